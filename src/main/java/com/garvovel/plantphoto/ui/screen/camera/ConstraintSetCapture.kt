/*
 * Snapshots the scope's current constraints each time it is invoked. The first snapshot fills both
 * the start and end states, and each later snapshot is offered to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both states are set to the same snapshot, so they begin
        // equal.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else {
            // trySend never suspends. If the channel cannot accept the snapshot right now, the
            // snapshot is not sent and the failure is ignored.
            channel.trySend(rawConstraintSet)
        }
    }
}
