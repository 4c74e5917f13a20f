/*
 * Three string lists that each default to empty when not supplied.
 */
package com.garvovel.plantphoto.data.entity

data class IdentifyContentEntity(
    val biological: List<String> = emptyList(),
    val chemical: List<String> = emptyList(),
    val prevention: List<String> = emptyList()
)
