/*
 * Turns any object into JSON text with a default Gson.
 */
package com.calnotix.photo.utils;

import com.google.gson.Gson;

public class JsonUtil {

    public static String Serialize(Object object) {
        return new Gson().toJson(object);
    }
}
