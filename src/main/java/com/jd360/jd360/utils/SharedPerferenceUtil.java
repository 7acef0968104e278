package com.jd360.jd360.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPerferenceUtil {

    public static final String FILE_NAME = "share_data";

    /**
     * The stored value of key, of defValue's type (Integer or String), or defValue.
     */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        }
        return sp.getString(key, (String) defValue);
    }
}
