/*
 * Carries a limit check's result state and its accompanying message.
 */
package com.garvovel.plantphoto.data.entity

data class CheckLimitEntity (
    val checkMessage: String,
    val checkState: String
)
