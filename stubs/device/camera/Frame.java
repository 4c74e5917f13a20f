// Part of the camera stand-in (CameraStandIn): an image of its scene as CameraX hands it to the app, a frame to an image
// analysis (YUV_420_888) or a picture taken (JPEG, whose default toBitmap decodes it). It is its own ImageProxy, ImageInfo
// and the android.media.Image beneath (getImage), over the same planes.
package camera;

import android.graphics.Rect;
import android.media.Image;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.nio.ByteBuffer;

final class Frame extends Image implements ImageProxy, ImageInfo {
    private final int format, width, height;
    private final long timestamp = System.nanoTime();
    private final Plane[] planes;
    private Rect crop;
    volatile boolean closed;

    Frame(int format, int width, int height, byte[][] planeBytes, int[] rowStrides, int pixelStride) {
        this.format = format;
        this.width = width;
        this.height = height;
        crop = new Rect(0, 0, width, height);
        planes = new Plane[planeBytes.length];
        for (int i = 0; i < planes.length; i++) planes[i] = new Plane(ByteBuffer.wrap(planeBytes[i]).asReadOnlyBuffer(), rowStrides[i], pixelStride);
    }

    @Override public int getFormat() { return format; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public long getTimestamp() { return timestamp; }
    @Override public int getTransform() { return 0; }
    @Override public int getScalingMode() { return 0; }
    @Override public Plane[] getPlanes() { return planes; }
    @Override public Rect getCropRect() { return crop; }
    @Override public void setCropRect(Rect rect) { crop = rect == null ? new Rect(0, 0, width, height) : rect; }
    @Override public void close() { closed = true; }
    @Override public Image getImage() { return this; }
    @Override public ImageInfo getImageInfo() { return this; }
    @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
    @Override public int getRotationDegrees() { return 0; }
    @Override public void populateExifData(ExifData.Builder exif) { exif.setOrientationDegrees(0); }

    /** A plane both as CameraX's PlaneProxy and as the media Image's Plane. */
    static final class Plane extends Image.Plane implements ImageProxy.PlaneProxy {
        private final ByteBuffer buffer;
        private final int rowStride, pixelStride;

        Plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return pixelStride; }
        @Override public ByteBuffer getBuffer() { return buffer; }
    }
}
