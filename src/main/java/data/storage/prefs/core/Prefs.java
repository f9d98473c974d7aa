/*
 * Reads and writes boolean flags in the default shared preferences of the context AdManager.init
 * stored, so both calls need init to have run.
 */
package data.storage.prefs.core;

import android.preference.PreferenceManager;

import com.lw.internalmarkiting.AdManager;

/**
 * Boolean flags in the app's default shared preferences.
 */
public class Prefs {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(AdManager.getContext()).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getBoolean right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(AdManager.getContext()).edit().putBoolean(key, value).apply();
    }
}
