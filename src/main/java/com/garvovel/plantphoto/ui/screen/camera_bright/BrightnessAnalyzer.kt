/*
 * Averages the first image plane's byte values (luma for YUV frames) over a disc centred in the
 * frame, with a radius of 140dp in pixels, and passes the mean to the listener. The row range is
 * clamped to the frame and each row's column range is bounded. Only pixels inside the circle are
 * summed. The frame is closed right away if it has no image or planes, and otherwise after the
 * callback.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.blankj.utilcode.util.ConvertUtils

/**
 * 计算图像中心圆形区域的平均亮度
 */
class BrightnessAnalyzer(
    val onGetAverageBrightnessListener: OnGetAverageBrightnessListener
) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        // 获取图像平面数据
        val planes = image.planes
        val imgPlane = image.image
        if (imgPlane == null || planes.isEmpty()) {
            image.close()
            return
        }
        val buffer = planes[0].buffer
        val width = imgPlane.width
        val height = imgPlane.height
        //获取每行的像素数
        val fullWidth = imgPlane.planes[0].rowStride

        //获取每个像素的占用数
        val pixelStride = imgPlane.planes[0].pixelStride

        // 设定采样区域 - 仅中心140dp区域
        val centerX = width / 2
        val centerY = height / 2
        val radius = ConvertUtils.dp2px(140f)

        // Clamps the disc's rows to the frame, so for a frame 480 pixels high and a radius of 420,
        // rows 0 until 480 are scanned.
        val startY = maxOf(centerY - radius, 0)
        val endY = minOf(centerY + radius, height)

        var totalBrightness = 0.0
        var pixelCount = 0

        for (y in startY until endY) {
            // 计算当前行中心区域的起始和结束 X 坐标
            val deltaX = radius * pixelStride
            // With pixelStride 1, width 1080 and radius 420, centerX is 540, so the columns run
            // from 120 until 960.
            val startX = maxOf(centerX - deltaX, 0)/pixelStride
            val endX = minOf(centerX + deltaX, width * pixelStride) / pixelStride

            // 遍历中心区域的 X 坐标
            for (xCoordinates in startX until endX) {
                // 计算相对于中心点的偏移量
                val deltaX = xCoordinates - centerX
                val deltaY = y - centerY

                // 检查当前坐标是否在中心圆形区域内
                if (deltaX * deltaX + deltaY * deltaY <= radius * radius) {
                    // Uses rowStride rather than width because rows can be padded beyond the
                    // visible width.
                    val pixelOffset = y * fullWidth + xCoordinates * pixelStride
                    // Skips offsets past the buffer end, since the last row may be shorter than a
                    // full rowStride.
                    if (pixelOffset < buffer.limit()) {
                        // Masks the signed byte to an unsigned 0..255 value.
                        val value = buffer[pixelOffset].toInt() and 0xFF
                        totalBrightness += value
                        pixelCount++
                    }
                }
            }
        }

        // Falls back to 0.0 when no pixel was sampled, which avoids dividing by zero.
        val avgBrightness = if (pixelCount > 0) totalBrightness / pixelCount else 0.0
        // The finally block closes the frame even if the listener throws, so that the analyzer
        // keeps receiving frames.
        try {
            onGetAverageBrightnessListener.onGetAverageBrightness(avgBrightness)
        } finally {
            image.close()
        }
    }

    /**
     * 回调亮度信息的接口
     */
    interface OnGetAverageBrightnessListener {
        /**
         * Receives a value from 0.0 to 255.0.
         */
        fun onGetAverageBrightness(averageBrightness: Double)
    }
}
