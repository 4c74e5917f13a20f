/*
 * Defines the row type of the local-history table and lets the same row travel between Android
 * components as a Parcelable. Room stores the two list fields through the converters named on
 * them. writeToParcel and createFromParcel flatten and rebuild every field in one fixed order that
 * both methods must share.
 */
package com.garvovel.plantphoto.data.room.local_history

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * The table name contains a hyphen, so every query must quote it in backticks. With autoGenerate,
 * an id of 0 counts as unset on insert, and Room assigns the next row id.
 */
@Entity(tableName = "local-history")
data class LocalHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val dataId: String,
    val type: String,
    @TypeConverters(LocalHistoryEntityConverters::class)
    val imgUriList: List<Uri> = emptyList(),
    @TypeConverters(LocalHistoryEntityConverters::class)
    val imgUrlList: List<String> = emptyList(),
    val timeMillis: Long,
    val location: String = "",
    val environment: String = "",
    val language: String = "",
    val sunlight: String = "",
    val wateringFrequency: String = "",
    val plantId: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(dataId)
        parcel.writeString(type)
        // The Uri list goes out as a count followed by each element, so the reader knows how many
        // to take back. For example, two URIs are written as 2 and then two parcelables.
        parcel.writeInt(imgUriList.size)
        imgUriList.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeStringList(imgUrlList)
        parcel.writeLong(timeMillis)
        parcel.writeString(location)
        parcel.writeString(environment)
        parcel.writeString(language)
        parcel.writeString(sunlight)
        parcel.writeString(wateringFrequency)
        parcel.writeString(plantId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalHistoryEntity> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LocalHistoryEntity {
            return LocalHistoryEntity(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                (0 until parcel.readInt()).map {
                    // readParcelable returns Uri?, so the mapped list is List<Uri?>; the unchecked
                    // cast only relabels it. This class's class loader is passed so that the
                    // parcelable can be resolved.
                    parcel.readParcelable<Uri>(LocalHistoryEntity::class.java.classLoader)
                } as List<Uri>,
                parcel.createStringArrayList()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LocalHistoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
