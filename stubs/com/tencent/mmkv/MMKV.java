// Stand-in for com.tencent.mmkv.MMKV (served only with Android-native code, which can't run here): a
// key-value store that really stores, handing every value on to the app's SharedPreferences file
// "mmkv_default".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;

/**
 * The library keeps its values in its own memory-mapped files through native code and its
 * initialize returns the root directory it uses; this stub's initialize returns nothing and hands
 * every value to SharedPreferences.
 */
public class MMKV {

    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must run before defaultMMKV(). */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultInstance = null;
    }

    public static MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("initialize(context) has not run");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs.edit().putFloat(key, value).commit();
    }

    /** Kept as the double's bits, which decodeDouble reads back. */
    public boolean encode(String key, double value) {
        return prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Long || v instanceof Integer ? ((Number) v).longValue() : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = prefs.getAll().get(key);
        if (v instanceof Long) return Double.longBitsToDouble((Long) v);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    public String decodeString(String key) {
        Object v = prefs.getAll().get(key);
        return v instanceof String ? (String) v : null;
    }

    /** The stored bytes of a string value (UTF-8), or null when the key holds none. */
    public byte[] decodeBytes(String key) {
        String v = decodeString(key);
        return v == null ? null : v.getBytes(StandardCharsets.UTF_8);
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}
