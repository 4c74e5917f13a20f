/*
 * Reads an asset file as text and parses JSON with Gson into a single object or a list. The
 * string-based forms skip the asset read, and each call builds its own Gson instance.
 */
package com.lorvalio.basecommon.ext

import android.content.Context
import com.google.gson.Gson
import java.lang.reflect.Type
import java.nio.charset.Charset

fun readLocalJson(context: Context, fileName: String): String {
    // The buffer is sized from available() and filled with one read call. The bytes are then
    // decoded with the platform default charset.
    val buffer = context.assets.open(fileName).use { stream ->
        ByteArray(stream.available()).also { stream.read(it) }
    }
    return String(buffer, Charset.defaultCharset())
}


/**
 * The list's element type is not checked here; javaType alone decides what Gson builds.
 */
fun <T> getLocalJsonList(context: Context, fileName: String, javaType: Type): MutableList<T> {
    val json: String = readLocalJson(context, fileName)
    return Gson().fromJson(json, javaType)
}

fun <T> getJsonEntityListByStr(json: String, javaType: Type): MutableList<T> {
    return Gson().fromJson(json, javaType)
}

fun <T> getJsonEntityByStr(json: String, clazz: Class<T>): T {
    return Gson().fromJson(json, clazz)
}

fun <T> getLocalJsonEntity(context: Context, fileName: String, clazz: Class<T>): T {
    val json: String = readLocalJson(context, fileName)
    return Gson().fromJson(json, clazz)
}
