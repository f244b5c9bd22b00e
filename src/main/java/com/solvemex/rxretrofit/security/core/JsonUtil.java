/*
 * Small org.json helpers. getIntField reads a named integer from a JSON object string and returns
 * 0 for empty text, invalid JSON or a missing field. toJsonString turns a string map into a JSON
 * object string, giving "{}" for null or an empty map.
 */
package com.solvemex.rxretrofit.security.core;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static int getIntField(String result, String name) {
        if (TextUtils.isEmpty(result)) {
            return 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            return jsonObject.getInt(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String  toJsonString(HashMap<String, String> map){
        if (map == null || map.size()<1) {
            return "{}";
        }
        return new JSONObject(map).toString();
    }
}
