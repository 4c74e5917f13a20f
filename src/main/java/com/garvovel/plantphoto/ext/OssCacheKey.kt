/*
 * Holds two string constants whose values equal their own names.
 */
package com.garvovel.plantphoto.ext

class OssCacheKey {
    companion object {
        const val OSS_RESULT_ENTITY = "OSS_RESULT_ENTITY"
        const val OSS_LAST_SET_MILLIS = "OSS_LAST_SET_MILLIS"
    }
}
