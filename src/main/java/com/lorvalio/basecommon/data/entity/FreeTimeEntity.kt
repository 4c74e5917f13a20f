/*
 * Immutable data holder carrying a single free-times count as Int.
 */
package com.lorvalio.basecommon.data.entity

data class FreeTimeEntity(
    val freeTimes: Int,
)
