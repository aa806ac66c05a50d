// Stands in for the app framework's JSON helper, handing on to Gson.
package com.jh.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String format(Object object) {
        return GSON.toJson(object);
    }

    /** The parsed object, or null where the text cannot be parsed. */
    public static <T> T parseMessage(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
