package com.garvovel.plantphoto.data.room.local_history

import android.net.Uri
import androidx.room.TypeConverter

/**
 * Each list is stored as one comma-joined string, e.g. ["a","b"] becomes "a,b" and reads back as
 * ["a","b"]; a string without a comma reads back as one element. An empty URL list reads back
 * empty, while an empty URI list reads back as one blank Uri.
 */
class LocalHistoryEntityConverters {

    @TypeConverter
    fun fromUriList(uriList: List<Uri>): String {
        return uriList.joinToString(separator = ",") { it.toString() }
    }

    @TypeConverter
    fun toUriList(uriString: String): List<Uri> {
        return uriString.split(",").map { Uri.parse(it) }
    }

    @TypeConverter
    fun fromUrlList(uriList: List<String>): String {
        return uriList.joinToString(separator = ",")
    }

    @TypeConverter
    fun toUrlList(uriString: String): List<String> {
        return if (uriString.isEmpty()) emptyList() else uriString.split(",")
    }

}
