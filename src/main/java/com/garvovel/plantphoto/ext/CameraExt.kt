/*
 * Center-crops a bitmap to 1:1 or 3:4 and saves the result as a JPEG in the shared MediaStore
 * images collection, returning the new content Uri or null. calculateCropSize finds the largest
 * box of the target ratio that fits the source, and cropImageByAspectRatio centers that box. From
 * Android Q on, the row is inserted with IS_PENDING set to 1 and cleared only after the JPEG is
 * written, so the half-written item stays hidden. Errors never escape: they delete the inserted
 * row, show a toast and lead to a null return.
 */
package com.garvovel.plantphoto.ext

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.App
import java.io.IOException

/**
 * Center-crops the bitmap to the target aspect ratio and saves it as a JPEG into DCIM.
 * targetAspectRatio: "1:1", anything else is treated as 3:4
 */
fun cropImageByAspectRatio(
    bitmap: Bitmap,
    targetAspectRatio: String
): Uri? {
    // Example: a 4000x3000 bitmap with "3:4" gives 2250x3000.
    val sizePair =
        calculateCropSize(bitmap.width, bitmap.height, targetAspectRatio)

    val newWidth = sizePair.first
    val newHeight = sizePair.second

    // Splits the trimmed margin evenly; for the 4000x3000 example, x = (4000 - 2250) / 2 = 875 and
    // y = 0.
    val x = (bitmap.width - newWidth) / 2
    val y = (bitmap.height - newHeight) / 2

    // Clamping keeps the crop rectangle inside the source bounds, which createBitmap requires.
    val croppedBitmap = Bitmap.createBitmap(
        bitmap,
        x.coerceIn(0..bitmap.width),
        y.coerceIn(0..bitmap.height),
        newWidth.coerceAtMost(bitmap.width),
        newHeight.coerceAtMost(bitmap.height)
    )

    // Stays null until insert succeeds and is reset to null on failure, so the caller gets null
    // whenever the save does not complete.
    var imageUri: Uri? = null

    // The outer catch handles errors outside the inner try, such as building the values, reading
    // the resolver, or a delete that throws inside the inner catch.
    try {
        val contentValues = ContentValues().apply {
            put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                "IMG_${System.currentTimeMillis()}.jpg"
            )
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH and IS_PENDING exist only from API 29, so older versions insert just
            // the name and MIME type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM
                )
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        val contentResolver = App.instance.contentResolver

        try {
            // A null insert result is turned into an IOException, so the inner catch handles it
            // with imageUri still null and nothing to delete.
            imageUri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: throw IOException(
                StringUtils.getString(R.string.failed_to_create_media_file)
            )

            // use closes the stream before IS_PENDING is cleared below, so the item is only
            // published once the bytes are flushed.
            contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                val compressSuccess = croppedBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    90,
                    outputStream
                )
                if (!compressSuccess) {
                    throw IOException(
                        StringUtils.getString(R.string.failed_to_save_bitmap)
                    )
                }
            }

            // Setting IS_PENDING back to 0 makes the finished image visible in the media
            // collection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentResolver.update(
                    imageUri,
                    contentValues,
                    null,
                    null
                )
            }
        } catch (e: Exception) {
            if (imageUri != null) {
                // If saving fails, clean up the empty entry in MediaStore
                contentResolver.delete(imageUri, null, null)
                imageUri = null
            }
            ToastUtils.showShort(
                StringUtils.getString(R.string.failed_to_save_bitmap) + ": " + e.message
            )
        } finally {
            // Recycle the bitmap to free memory
            croppedBitmap.recycle()
        }
    } catch (e: Exception) {
        ToastUtils.showShort(
            StringUtils.getString(R.string.failed_to_save_bitmap) + ": " + e.message
        )
    }

    return imageUri
}

/**
 * Any ratio other than "1:1" is treated as 3:4.
 */
private fun calculateCropSize(
    originalWidth: Int,
    originalHeight: Int,
    ratio: String
): Pair<Int, Int> {
    val ratioPair = when (ratio) {
        "1:1" -> Pair(1, 1)
        else -> Pair(3, 4)
    }

    val targetRatio = ratioPair.first.toFloat() / ratioPair.second.toFloat()
    val originalRatio = originalWidth.toFloat() / originalHeight.toFloat()

    // Example: "1:1" on 3000x4000 gives an original ratio of 0.75, not above 1.0, so the else
    // branch keeps width 3000 and computes height 3000.
    return if (originalRatio > targetRatio) {
        // Original is wider, crop width based on its full height
        val newWidth = (originalHeight * targetRatio).toInt()
        Pair(newWidth, originalHeight)
    } else {
        // Original is taller or same ratio, crop height based on its full width
        val newHeight = (originalWidth / targetRatio).toInt()
        Pair(originalWidth, newHeight)
    }
}
