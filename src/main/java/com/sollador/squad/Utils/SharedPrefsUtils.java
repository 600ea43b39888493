package com.sollador.squad.Utils;

import android.content.Context;

/**
 * Reads and writes single string values in a named private preferences file.
 */
public class SharedPrefsUtils {

    public static String getSharedPrefString(Context context, String prefsName, String key, String defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setSharedPrefString(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
