// Part of the camera stand-in (CameraStandIn): a Robolectric shadow of CameraX's ImageCapture, installed by
// robolectric.properties. A picture taken comes from the stand-in camera that the use case is bound to.
package camera;

import androidx.camera.core.ImageCapture;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.concurrent.Executor;

@Implements(value = ImageCapture.class, isInAndroidSdk = false)
public class ShadowImageCapture {
    @RealObject private ImageCapture capture;

    @Implementation
    protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
        CameraStandIn.takePicture(capture, executor, callback);
    }
}
