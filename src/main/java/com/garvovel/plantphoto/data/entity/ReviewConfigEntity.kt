/*
 * Wraps a single non-null configState string as the whole review config.
 */
package com.garvovel.plantphoto.data.entity

data class ReviewConfigEntity(
    val configState: String
)
