// Part of the camera stand-in (CameraStandIn): a Robolectric shadow of CameraX's Preview, installed by
// robolectric.properties. Setting the surface provider works as in CameraX; on a bound preview the stand-in camera then
// ends its last surface request and asks the new provider for a surface, as a phone's camera does.
package camera;

import androidx.camera.core.Preview;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.concurrent.Executor;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(value = Preview.class, isInAndroidSdk = false)
public class ShadowPreview {
    @RealObject private Preview preview;

    @Implementation
    protected void setSurfaceProvider(Executor executor, Preview.SurfaceProvider provider) {
        reflector(PreviewReflector.class, preview).setSurfaceProvider(executor, provider);
        CameraStandIn.request(preview);
    }

    @ForType(Preview.class)
    interface PreviewReflector {
        @Direct void setSurfaceProvider(Executor executor, Preview.SurfaceProvider provider);
    }
}
