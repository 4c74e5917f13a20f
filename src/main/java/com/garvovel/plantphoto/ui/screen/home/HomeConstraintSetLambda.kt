/*
 * Turns a ConstraintLayoutScope into a no-argument callback that snapshots the scope's constraints
 * on each call. The first snapshot seeds both states, and later ones go to the channel. The
 * suppression allows references to otherwise invisible library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.home

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class HomeConstraintSetLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>

) : () -> Unit {
    override fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // once both the start and end sets are present, further sets go to the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot take the set, the set is dropped and
            // the result is ignored.
            channel.trySend(newSet)
        } else {
            start.value = newSet
            // end gets the same instance as start, so the next call takes the channel branch.
            end.value  = start.value
        }
    }
}
