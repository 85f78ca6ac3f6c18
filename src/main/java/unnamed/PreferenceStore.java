/*
 * Static read and write helpers over one SharedPreferences file named by prefsName, opened in
 * private mode on every call. Setters put a single value, commit it and return whether the write
 * reached storage. Getters return the given default when the key is absent. The string fields are
 * key names that callers pass in.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public static String isFirst = "IS_FIRST";
    public static String loginLast = "LOGIN_LAST";
    /**
     * This field is not final, so assigning a new name here sends every later read and write to a
     * different preferences file.
     */
    public static String prefsName = "Timo";
    public static String floatingWindow = "FLOATING_WINDOW";
    public static String genderType = "GENDER_TYPE";
    public static String bannerWindow = "BANNER_WINDOW";
    public static String bannerWindow2 = "BANNER_WINDOW_2";
    public static String bannerWindow3 = "BANNER_WINDOW_3";
    public static String timoVideoTime = "TIMO_VIDEO_TIME";
    /** The time of the last video call that asked for a rating (VideoChatPresenter); the same key. */
    public static String lastVideoTime = timoVideoTime;
    public static String timoFloatingWindowTime = "TIMO_FLOATING_WINDOW_TIME";
    public static String storiesVideo = "STORIES_VIDEO";
    public static String agoraNetworkPoor = "AGORA_NETWORK_POOR";
    public static String timoStoreTime = "TIMO_STORE_TIME";

    public static boolean setBooleanPref(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit() writes to storage synchronously on the calling thread, so a call from the main
        // thread blocks until the write finishes.
        return editor.commit();
    }

    public static boolean setStringPref(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // If the key already holds a value of another type, such as an int stored with setIntPref,
        // getLong throws ClassCastException instead of returning the default.
        return prefs.getLong(key, defaultValue);
    }

    public static boolean setLongPref(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean setIntPref(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Same type rule applies here: a string or int stored under this key makes getBoolean
        // throw ClassCastException.
        return prefs.getBoolean(key, defaultValue);
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }
}
