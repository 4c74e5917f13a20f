// Stand-in for the phone's cameras, which this host lacks (CameraX finds no camera device under Robolectric): a back and
// a front camera, each looking at a scene that the caller sets (a plain grey frame until one is set). The shadows beside
// this file (ShadowProcessCameraProvider, ShadowImageCapture), installed for the start and every test by
// robolectric.properties, hand the app's CameraX calls to it: binding returns a Camera whose control and info answer the
// zoom range and ratio, a picture taken delivers the scene as a JPEG image, and a bound image analysis receives YUV frames
// of the scene while its lifecycle is started, one at a time, each after the last one was closed. A bound preview's
// surface provider (ShadowPreview) gets a surface request at the scene's size from the bound camera, which also answers
// what PreviewView reads of it; the surface stays unrendered (this host draws no camera stream), and unbinding ends the
// request.
package camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.CameraOrientationUtil;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.function.Predicate;

public final class CameraStandIn {
    /** The widest zoom of each camera, by lens facing (front 0, back 1); the narrowest is 1. */
    static final float[] MAX_ZOOM = {4f, 8f};
    /** How both sensors sit against the device's natural orientation: upright, as the frames (rotation 0) show. */
    private static final int SENSOR_DEGREES = 0;
    private static final Scene[] scenes = new Scene[2];
    private static final Map<UseCase, Binding> bound = new ConcurrentHashMap<>();
    private static final Map<Preview, SurfaceRequest> requests = new ConcurrentHashMap<>();

    /** What both cameras see from now on. */
    public static void setScene(Bitmap scene) {
        setScene(CameraSelector.LENS_FACING_FRONT, scene);
        setScene(CameraSelector.LENS_FACING_BACK, scene);
    }

    /** What the camera of this lens facing (CameraSelector.LENS_FACING_*) sees from now on. */
    public static void setScene(int lensFacing, Bitmap scene) {
        scenes[lensFacing] = new Scene(scene);
    }

    /** As the device starts: nothing bound, plain scenes. */
    public static void reset() {
        bound.clear();
        requests.clear();
        Arrays.fill(scenes, null);
    }

    private static Scene scene(int lens) {
        if (scenes[lens] == null) {
            Bitmap plain = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            plain.eraseColor(Color.GRAY);
            setScene(lens, plain);
        }
        return scenes[lens];
    }

    /** ProcessCameraProvider.bindToLifecycle: the selected camera takes the use cases until they are unbound or the lifecycle ends. */
    static Camera bind(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Integer facing = selector.getLensFacing();
        if (facing == null || facing < 0 || facing > 1) throw new IllegalArgumentException("No available camera can be found");
        scene(facing);
        Binding binding = new Binding(owner, facing);
        for (UseCase useCase : useCases) {
            if (useCase == null) continue;
            bound.put(useCase, binding);
            if (useCase instanceof ImageAnalysis) stream((ImageAnalysis) useCase, binding);
            if (useCase instanceof Preview) request((Preview) useCase);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override public void onDestroy(LifecycleOwner o) { unbind(b -> b.owner == o); }
        });
        return binding.camera;
    }

    static void unbindAll() {
        unbind(b -> true);
    }

    /** The use cases of the bindings that match leave their camera, which closes; a preview's surface request ends. */
    private static void unbind(Predicate<Binding> which) {
        bound.forEach((useCase, binding) -> {
            if (!which.test(binding)) return;
            bound.remove(useCase);
            binding.state.postValue(CameraInternal.State.CLOSED);
            if (useCase instanceof Preview) end((Preview) useCase);
        });
    }

    /**
     * On binding, and on each Preview.setSurfaceProvider: the preview's last request ends, and the camera it is bound to, if
     * any, asks its surface provider, if any, for a surface at its scene's size, with how the scene sits in it.
     */
    static void request(Preview preview) {
        end(preview);
        Binding binding = bound.get(preview);
        Preview.SurfaceProvider provider = preview.getSurfaceProvider();
        if (binding == null || provider == null) return;
        Bitmap scene = scene(binding.lens).bitmap;
        SurfaceRequest request = new SurfaceRequest(new Size(scene.getWidth(), scene.getHeight()), (CameraInternal) binding.camera,
            DynamicRange.SDR, SurfaceRequest.FRAME_RATE_RANGE_UNSPECIFIED, () -> request(preview));
        int target = preview.getTargetRotation();
        request.updateTransformationInfo(SurfaceRequest.TransformationInfo.of(new Rect(0, 0, scene.getWidth(), scene.getHeight()),
            rotation(binding.lens, target), target, true, new Matrix(), binding.lens == CameraSelector.LENS_FACING_FRONT));
        requests.put(preview, request);
        Executor executor = ReflectionHelpers.getField(preview, "mSurfaceProviderExecutor");
        executor.execute(() -> provider.onSurfaceRequested(request));
    }

    /** The preview's request, if any, ends: its surface is closed, which cancels a request still unanswered. */
    private static void end(Preview preview) {
        SurfaceRequest request = requests.remove(preview);
        if (request != null) request.getDeferrableSurface().close();
    }

    /** Degrees the sensor's image turns to stand upright on a display at this Surface.ROTATION_*. */
    private static int rotation(int lens, int surfaceRotation) {
        return CameraOrientationUtil.getRelativeImageRotation(CameraOrientationUtil.surfaceRotationToDegrees(surfaceRotation),
            SENSOR_DEGREES, lens == CameraSelector.LENS_FACING_BACK);
    }

    /** ImageCapture.takePicture: the bound camera's scene, as a JPEG image; an error when the use case is bound to none. */
    static void takePicture(ImageCapture capture, Executor executor, ImageCapture.OnImageCapturedCallback callback) {
        Binding binding = bound.get(capture);
        if (binding == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)));
            return;
        }
        Bitmap scene = scene(binding.lens).bitmap;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        scene.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        Frame picture = new Frame(ImageFormat.JPEG, scene.getWidth(), scene.getHeight(), new byte[][]{jpeg.toByteArray()}, new int[]{0}, 0);
        executor.execute(() -> callback.onCaptureSuccess(picture));
    }

    /** Frames of the scene for the analyzer that the app last set on the use case, every 100 ms while the lifecycle is started and the last frame was closed. */
    private static void stream(ImageAnalysis analysis, Binding binding) {
        Thread thread = new Thread(() -> {
            Frame last = null;
            while (bound.get(analysis) == binding) {
                ImageAnalysis.Analyzer analyzer = ReflectionHelpers.getField(analysis, "mSubscribedAnalyzer");
                Executor executor = ReflectionHelpers.getField(analysis, "mSubscribedAnalyzerExecutor");
                boolean started = binding.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
                Scene scene = scenes[binding.lens];
                if (analyzer != null && started && scene != null && (last == null || last.closed)) {
                    Frame frame = last = scene.frame();
                    executor.execute(() -> analyzer.analyze(frame));
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "camera stand-in frames");
        thread.setDaemon(true);
        thread.start();
    }

    /** One binding of use cases to a camera: the Camera object the app gets, with its zoom and its state (open until unbound). */
    private static final class Binding {
        final LifecycleOwner owner;
        final int lens;
        final MutableLiveData<ZoomState> zoom;
        final LiveDataObservable<CameraInternal.State> state = new LiveDataObservable<>();
        final Camera camera;
        final CameraInfoInternal info;

        Binding(LifecycleOwner owner, int lens) {
            this.owner = owner;
            this.lens = lens;
            zoom = new MutableLiveData<>(new Zoom(1f, MAX_ZOOM[lens]));
            state.postValue(CameraInternal.State.OPEN);
            camera = (Camera) Proxy.newProxyInstance(CameraStandIn.class.getClassLoader(), new Class<?>[]{CameraInternal.class, CameraControl.class}, this::answer);
            info = (CameraInfoInternal) Proxy.newProxyInstance(CameraStandIn.class.getClassLoader(), new Class<?>[]{CameraInfoInternal.class}, this::answer);
        }

        /**
         * The Camera with its CameraControl, also the CameraInternal that a surface request carries, and its CameraInfo as the
         * CameraInfoInternal (two objects: their getCameraState differ): the members the app and PreviewView call answer, others throw.
         */
        private Object answer(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "getCameraControl": return camera;
                case "getCameraInfo":
                case "getCameraInfoInternal": return info;
                case "getCameraState":
                    if (proxy == camera) return state;
                    break;
                case "getLensFacing": return lens;
                case "getImplementationType": return CameraInfo.IMPLEMENTATION_TYPE_FAKE;
                case "getSensorRotationDegrees": return rotation(lens, (Integer) args[0]);
                case "getSensorRect":
                    Bitmap scene = scene(lens).bitmap;
                    return new Rect(0, 0, scene.getWidth(), scene.getHeight());
                // no capture session runs (this host draws no camera stream), so no capture result reaches these callbacks
                case "addSessionCaptureCallback":
                case "removeSessionCaptureCallback": return null;
                case "getZoomState": return zoom;
                case "setZoomRatio":
                    float ratio = (Float) args[0];
                    if (ratio < 1f || ratio > MAX_ZOOM[lens]) return Futures.immediateFailedFuture(new IllegalArgumentException("zoom ratio " + ratio + " out of range"));
                    zoom.setValue(new Zoom(ratio, MAX_ZOOM[lens]));
                    return Futures.immediateFuture(null);
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return "camera stand-in (lens " + lens + ")";
            }
            throw new UnsupportedOperationException("camera stand-in: " + method.getName());
        }
    }

    private static final class Zoom implements ZoomState {
        final float ratio, max;

        Zoom(float ratio, float max) {
            this.ratio = ratio;
            this.max = max;
        }

        @Override public float getZoomRatio() { return ratio; }
        @Override public float getMaxZoomRatio() { return max; }
        @Override public float getMinZoomRatio() { return 1f; }
        @Override public float getLinearZoom() { return (ratio - 1f) / (max - 1f); }
    }

    /** A scene and its YUV 4:2:0 planes (BT.601), computed once on the thread that set it. */
    private static final class Scene {
        final Bitmap bitmap;
        final byte[] y, u, v;

        Scene(Bitmap bitmap) {
            this.bitmap = bitmap;
            int w = bitmap.getWidth(), h = bitmap.getHeight(), cw = (w + 1) / 2;
            int[] argb = new int[w * h];
            bitmap.getPixels(argb, 0, w, 0, 0, w, h);
            y = new byte[w * h];
            u = new byte[cw * ((h + 1) / 2)];
            v = new byte[u.length];
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    int c = argb[row * w + col], r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                    y[row * w + col] = (byte) Math.round(0.299 * r + 0.587 * g + 0.114 * b);
                    if (row % 2 == 0 && col % 2 == 0) {
                        int i = (row / 2) * cw + col / 2;
                        u[i] = (byte) Math.round(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
                        v[i] = (byte) Math.round(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
                    }
                }
            }
        }

        Frame frame() {
            int w = bitmap.getWidth(), cw = (w + 1) / 2;
            return new Frame(ImageFormat.YUV_420_888, w, bitmap.getHeight(), new byte[][]{y, u, v}, new int[]{w, cw, cw}, 1);
        }
    }
}
