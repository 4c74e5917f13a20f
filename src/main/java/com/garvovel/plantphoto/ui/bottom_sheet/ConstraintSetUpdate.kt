/*
 * Each call snapshots the scope's current container object as a RawConstraintSet. While either
 * start or end is still null, that snapshot seeds both states. Once both are set, later snapshots
 * go to the channel through trySend, which never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            // Assigned from start after start is written, so both states hold the identical set.
            end.value = start.value
        }
    }
}
