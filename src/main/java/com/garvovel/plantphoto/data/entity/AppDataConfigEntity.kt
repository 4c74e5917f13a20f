/*
 * Holds a configuration payload with its content type, return type and version.
 */
package com.garvovel.plantphoto.data.entity

data class AppDataConfigEntity(
    val content: String,
    val contentType: String,
    val returnType: String,
    val version: String
)
