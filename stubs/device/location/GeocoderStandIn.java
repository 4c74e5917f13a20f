// Stand-in for the platform's geocoding service behind android.location.Geocoder (a network service this host lacks;
// Robolectric's own shadow answers no address). Installed as a Robolectric shadow of Geocoder (robolectric.properties).
// Both getFromLocation forms answer the places of places.json beside this file that lie within 50 km of the point, nearest
// first: the place's name as the locality, its country and coordinates; none when no place is that near.
package location;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

@Implements(Geocoder.class)
public class GeocoderStandIn {
    static final String DATA = "stubs/device/location/places.json";
    static final double NEAR_KM = 50, EARTH_KM = 6371;
    static List<JsonObject> places;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> near = new ArrayList<>();
        for (JsonObject place : places()) {
            if (km(latitude, longitude, place) > NEAR_KM) continue;
            Address address = new Address(Locale.getDefault());
            address.setLocality(place.get("name").getAsString());
            address.setCountryName(place.get("country").getAsString());
            address.setLatitude(place.get("lat").getAsDouble());
            address.setLongitude(place.get("lng").getAsDouble());
            near.add(address);
        }
        near.sort(Comparator.comparingDouble(a -> km(latitude, longitude, a.getLatitude(), a.getLongitude())));
        return new ArrayList<>(near.subList(0, Math.min(maxResults, near.size())));
    }

    @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
    }

    static double km(double latitude, double longitude, JsonObject place) {
        return km(latitude, longitude, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
    }

    /** Great-circle distance in km between two points. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_KM * Math.asin(Math.sqrt(a));
    }

    static synchronized List<JsonObject> places() {
        if (places != null) return places;
        List<JsonObject> all = new ArrayList<>();
        try {
            InputStream in = GeocoderStandIn.class.getResourceAsStream("places.json");
            if (in == null) {
                Path d = Paths.get("").toAbsolutePath();
                while (d != null && !Files.exists(d.resolve(DATA))) d = d.getParent();
                in = Files.newInputStream(Objects.requireNonNull(d, DATA).resolve(DATA));
            }
            try (Reader r = new InputStreamReader(in, UTF_8)) {
                for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) all.add(e.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return places = all;
    }
}
