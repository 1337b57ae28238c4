/*
 * Gives the app one shared Gson instance and thin wrappers for converting objects to and from
 * JSON.
 */
package com.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }

    /** Callers pass {@code new TypeToken<List<X>>(){}.getType()}. */
    public static <T> T strToList(String json, Type type) {
        // T is inferred from the caller's assignment and is not checked against type.
        return gson.fromJson(json, type);
    }
}
