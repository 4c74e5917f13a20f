/*
 * Associates a function key and title with an integer free-times count.
 */
package com.garvovel.plantphoto.data.entity

data class FreeTimesRuleEntity(
    val freeTimes: Int,
    val functionKey: String,
    val functionTitle: String,
    val ruleId: String
)
