/*
 * Stores text values as files in a folder under the app's cache directory, one file per key.
 * Callers obtain one shared instance per folder from get(). put writes a value, getAsString reads
 * it, and remove deletes it; the JSONObject forms convert to and from text. I/O failures are
 * logged and swallowed, so callers only ever see a missing value.
 */
package com.common.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/** A small disk cache of text values, one file per key, in a folder of the app's cache directory. */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Keyed by the folder's absolute path, so every caller of the same folder shares one instance
     * and its instance lock.
     */
    private static final Map<String, ACache> caches = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Creates the folder if it is missing.
        dir.mkdirs();
    }

    public static ACache get() {
        return get(ToolsUtil.getApplicationContext(), "ACache");
    }

    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        ACache cache = caches.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            caches.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public synchronized void put(String key, String value) {
        // A null value deletes the entry instead of writing it.
        if (value == null) {
            remove(key);
            return;
        }
        // Each put replaces the whole file.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            // On failure the value is simply not stored; the caller is not told.
            LogUtil.e("ACache", e.getMessage());
        }
    }

    public void put(String key, JSONObject value) {
        put(key, value == null ? null : value.toString());
    }

    /** null when nothing is stored under key. */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // Reads the entire file back as UTF-8.
            return new String(ApplicationUtils.readBytes(in), UTF8);
        } catch (IOException e) {
            LogUtil.e("ACache", e.getMessage());
            return null;
        }
    }

    public JSONObject getAsJSONObject(String key) {
        String json = getAsString(key);
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            // Unparsable text reads as null, just like a missing entry.
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when nothing was stored under the key.
        return file(key).delete();
    }

    private File file(String key) {
        // The file name is the decimal hashCode of the key, for example "a" becomes file "97"; a
        // null key throws.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
