/*
 * Reads and writes one named private preference file through the application context.
 */
package com.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** One named preference file of the application. */
public class PreferenceUtil {

    private final SharedPreferences preferences;

    public PreferenceUtil(String name) {
        preferences = ToolsUtil.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        // Returns null when the key is missing.
        return preferences.getString(key, null);
    }

    public boolean get(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void set(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Every value that is not a Boolean is stored as text, so set("n", 1) stores "1"; a
            // null value removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes in the background, so the new value is readable at once but may not be on
        // disk yet.
        editor.apply();
    }

    public void delete() {
        preferences.edit().clear().apply();
    }
}
