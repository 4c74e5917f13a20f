/*
 * Turns the current layout of a ConstraintLayoutScope into a RawConstraintSet each time it is
 * invoked as a no-argument function. The first capture seeds both the start and end states; after
 * that, each new capture goes to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ApplyConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newConstraints = RawConstraintSet(
            scope.containerObject.clone()
        )
        // Once both start and end are set, further constraint sets are queued to the channel
        if (start.value == null || end.value == null) {
            start.value = newConstraints
            // End is given the very object that was just stored in start, so both states refer to
            // one instance.
            end.value = start.value
        } else {
            // trySend never suspends, which suits this non-suspending invoke.
            channel.trySend(newConstraints)
        }
    }
}
