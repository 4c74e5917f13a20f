/*
 * Callback that snapshots the scope's current constraints, seeding the start and end states on
 * first use and afterwards queueing each snapshot on the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SendConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The clone keeps later changes to the container out of the captured set.
        val set = scope.containerObject.clone()
        // The first set initialises both states; later ones are sent for animation.
        if (start.value == null || end.value == null) {
            start.value = RawConstraintSet(set)
            end.value = start.value
        } else {
            // trySend never suspends; a set the channel can't take is dropped.
            channel.trySend(RawConstraintSet(set))
        }
    }
}
