/*
 * Parses a JSON array text with Gson into a list of the given element type, building the List<T>
 * type at run time.
 */
package com.belvarex.app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {

    public static <T> List<T> fromJsonArray(String json, Class<T> type) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
