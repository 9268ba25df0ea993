/*
 * Saves and reads two strings in the app's default SharedPreferences, one under the key "my" and
 * one under the key held in Flag. Each call works through the application context. The setters use
 * apply, so the new value is readable at once while the disk write finishes later. The getters
 * return an empty string when nothing was stored.
 */
package com.brivotro.timeclock.multiple.clock.Utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefManager {

    private static final String Flag = "Tag";

    public static void setdata(Context context, String data) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit().putString("my", data).apply();

    }

    public static String getdata(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("my", "");

    }

    public static void setflag(Context context, String data) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit().putString(Flag, data).apply();

    }

    public static String getflag(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(Flag, "");

    }
}
