// Stands in for MMKV (com.tencent:mmkv), whose native library does not load on the JVM: the members the app calls, backed by
// the SharedPreferences of the context last given to initialize (Parcelables stored as Base64 of their Parcel bytes).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class MMKV {
    private static Context app;
    private static final MMKV DEFAULT = new MMKV("mmkv.default");
    private final String name;

    private MMKV(String name) { this.name = name; }

    private SharedPreferences sp() { return app.getSharedPreferences(name, Context.MODE_PRIVATE); }

    public static String initialize(Context context) {
        app = context.getApplicationContext();
        return app.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (app == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return DEFAULT;
    }

    public boolean encode(String key, boolean value) { return sp().edit().putBoolean(key, value).commit(); }
    public boolean encode(String key, int value) { return sp().edit().putInt(key, value).commit(); }
    public boolean encode(String key, long value) { return sp().edit().putLong(key, value).commit(); }
    public boolean encode(String key, String value) { return sp().edit().putString(key, value).commit(); }

    public boolean encode(String key, Parcelable value) {
        Parcel p = Parcel.obtain();
        value.writeToParcel(p, 0);
        String s = Base64.encodeToString(p.marshall(), Base64.NO_WRAP);
        p.recycle();
        return encode(key, s);
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }
    public boolean decodeBool(String key, boolean defaultValue) { return sp().getBoolean(key, defaultValue); }
    /** Any stored number, as MMKV's varints read back whatever width they were written with (a long written, an int read). */
    public int decodeInt(String key) { return sp().getAll().get(key) instanceof Number n ? n.intValue() : 0; }
    public long decodeLong(String key) { return decodeLong(key, 0L); }
    public long decodeLong(String key, long defaultValue) { return sp().getLong(key, defaultValue); }
    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String defaultValue) { return sp().getString(key, defaultValue); }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String s = decodeString(key);
        if (s == null) return null;
        byte[] bytes = Base64.decode(s, Base64.NO_WRAP);
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            return ((Parcelable.Creator<T>) tClass.getField("CREATOR").get(null)).createFromParcel(p);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            p.recycle();
        }
    }
}
