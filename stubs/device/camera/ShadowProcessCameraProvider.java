// Part of the camera stand-in (CameraStandIn): a Robolectric shadow of CameraX's ProcessCameraProvider, installed by
// robolectric.properties. Its initialisation has no Camera2 backend to start, and binding hands the use cases to the
// stand-in's back or front camera.
package camera;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
public class ShadowProcessCameraProvider {
    @Implementation
    protected ListenableFuture<Void> initAsync(Context context) {
        return Futures.immediateFuture(null);
    }

    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return CameraStandIn.bind(owner, selector, useCases);
    }

    @Implementation
    protected void unbindAll() {
        CameraStandIn.unbindAll();
    }
}
