/*
 * Wraps the default MMKV key-value store in one lazily created shared instance that reads and
 * writes primitives, Parcelables and other objects. An object that implements Parcelable is stored
 * through MMKV's Parcelable encoding. Any other object is turned into a JSON string with Gson and
 * stored as a string, and getObject and getList parse that string back. The store is opened in
 * init, so MMKV has to be initialized before instance is first used.
 */
package com.lorvalio.basecommon.utils

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

class CacheUtils {
    private var kv: MMKV

    /**
     * Picks the read path from the class. Parcelable classes go straight to decodeParcelable; any
     * other class reads the string with an empty default and parses it with Gson. A missing or
     * empty string gives null.
     */
    fun <T> getObject(key: String, keyClass: Class<T>): T? {
        if (Parcelable::class.java.isAssignableFrom((keyClass))) return kv.decodeParcelable(
            key,
            keyClass as Class<Parcelable?>
        ) as T
        val toRead = kv.decodeString(key, "")
        if (!TextUtils.isEmpty(toRead)) return Gson().fromJson(toRead, keyClass) as T
        return null
    }

    /**
     * The type must be the full generic list type, such as a Gson TypeToken for List<T>. With a
     * raw List, Gson cannot know the element type, so the elements will not be of type T.
     */
    fun <T> getList(key: String, type: Type?): List<T>? {
        val toRead = kv.decodeString(key, "")
        if (!TextUtils.isEmpty(toRead)) return Gson().fromJson<List<T>>(toRead, type) as List<T>
        return null
    }

    fun getBoolean(key: String): Boolean {
        return kv.decodeBool(key)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return kv.decodeBool(key, defaultValue)
    }

    fun getLong(key: String): Long {
        return kv.decodeLong(key)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return kv.decodeLong(key, defaultValue)
    }

    fun getString(key: String): String? {
        return kv.decodeString(key)
    }

    fun getString(key: String, defaultValue: String): String? {
        return kv.decodeString(key, defaultValue)
    }

    fun getInt(key: String): Int {
        return kv.decodeInt(key).toInt()
    }

    fun put(key: String): Long {
        return kv.decodeLong(key)
    }

    fun put(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    fun put(key: String, value: String) {
        kv.encode(key, value)
    }

    fun put(key: String, value: Int) {
        kv.encode(key, value)
    }

    fun put(key: String, value: Long) {
        kv.encode(key, value as Long)
    }

    /**
     * The Parcelable check comes first, so the value is stored in the form getObject reads back
     * for a Parcelable class. Everything else, null included, is written as Gson JSON.
     */
    fun put(key: String, setObject: Any?) {
        if (setObject is Parcelable) {
            kv.encode(key, setObject)
            return
        }
        val json = Gson().toJson(setObject)
        kv.encode(key, json)
    }

    companion object {
        /**
         * Created once, on first access, under a lock. JvmName lets Java callers call instance(),
         * and getInstance() returns the same object.
         */
        @get:JvmName("instance")
        val instance: CacheUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CacheUtils() }

        fun getInstance() = instance
    }

    init {
        kv = MMKV.defaultMMKV();
    }
}
