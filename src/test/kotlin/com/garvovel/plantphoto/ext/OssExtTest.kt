/*
 * Compresses a 2000x1500 bitmap of seeded random noise, which resists compression. Checks that the
 * file is 1 byte to 300 KB and scaled to 900x675, which is 0.45 of each side.
 */
package com.garvovel.plantphoto.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.random.Random

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OssExtTest {
    @Test
    fun compressedImageStaysUnderItsBound() {
        // Seed 1 gives the same pixels on each run; the OR sets alpha to 0xFF, so every pixel is
        // opaque.
        val noise = Random(1).let { r -> IntArray(2000 * 1500) { r.nextInt() or (0xFF shl 24) } }
        val bitmap = Bitmap.createBitmap(noise, 2000, 1500, Bitmap.Config.ARGB_8888)
        var out: File? = null
        imageSaveAndCompressToFileWithBitmap(bitmap) { out = it }
        // out!! expects the callback to have run before the call returned.
        val bytes = out!!.readBytes()
        assertTrue(bytes.size in 1..300 * 1024)
        val saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(900 to 675, saved.width to saved.height)
    }
}
