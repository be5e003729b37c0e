/*
 * Wraps one shared Gson instance for converting between JSON text and objects. It also uses
 * org.json's JSONObject to read single fields from an object string. The field readers parse the
 * whole string again on each call. Each parsing helper prints the stack trace of the exception it
 * catches and returns a fallback instead of throwing: null for objects and strings, 0 for
 * getIntValue.
 */
package com.eltator.gamesdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 功能：Gson解析
 */

public class JsonUtils {
    private static Gson gson = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            //泛型解析很方便，之后直接将数据变成对应的bean对象
            return gson.fromJson(json, (Type) clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析为 JSONObject，失败返回 null
     */
    public static JSONObject getArray(String jsonString) {
        JSONObject jsonObject = null;
        try {
            // A top-level array or malformed text makes the constructor throw, so null is
            // returned.
            jsonObject = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static Double getDoubleValue(String jsonString, String key) {
        Double result = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            // getDouble also accepts numeric strings such as "2.5"; a missing key or non-numeric
            // value throws and leaves result null.
            result = jsonObject.getDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getIntValue(String jsonString, String str) {
        int result = 0;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            // getInt truncates a double such as 3.9 to 3; a missing key or bad JSON leaves the
            // default 0.
            result = jsonObject.getInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getListValue(String jsonString) {
        String result = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            // Reads the fixed key "list", returning null when the key is absent or parsing fails.
            result = jsonObject.getString("list");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getValue(String jsonString, String str) {
        String result = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            result = jsonObject.getString(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toJson(Object obj) {
        if (obj == null) {
            // A null object becomes the JSON literal text "null" rather than a Java null.
            return gson.toJson(JsonNull.INSTANCE);
        } else {
            try {
                return gson.toJson(obj);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
