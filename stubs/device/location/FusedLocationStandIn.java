// Stand-in for Play services' fused location provider (play-services-location's LocationServices and the client it hands
// out), which this host lacks: the library's client never answers. Installed as a Robolectric shadow of LocationServices
// (robolectric.properties). Its client answers the last location with the device's: the newest fix the LocationManager
// holds over its providers (what a test sets, e.g. ShadowLocationManager.simulateLocation), or null when it holds none.
// Only getLastLocation is served; the client's other members throw.
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class FusedLocationStandIn {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) { return client(context); }

    static FusedLocationProviderClient client(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (self, method, args) -> {
                    switch (method.getName() + (args == null ? 0 : args.length)) {
                        case "getLastLocation0": return Tasks.forResult(newest(context));
                        case "equals1": return self == args[0];
                        case "hashCode0": return System.identityHashCode(self);
                        case "toString0": return "FusedLocationStandIn client";
                        default: throw new UnsupportedOperationException(method.toString());
                    }
                });
    }

    /** The newest last-known location over the device's providers, null when none has a fix. */
    static Location newest(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) newest = fix;
        }
        return newest;
    }
}
