/*
 * Stores one timestamp per key in the default shared preferences, under "PROMO " plus the key, and
 * treats the key as fresh for 24 hours after it is marked.
 */
package com.lw.internalmarkiting.promo.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefsPromoCache implements PromoCache {
    private final SharedPreferences prefs;
    public SharedPrefsPromoCache(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public boolean wasDownloadedToday(String key) {
        long lastPromoTime = this.prefs.getLong("PROMO " + key, -1);
        if (lastPromoTime == -1) {
            return false;
        }
        // downloaded within the last 24 hours
        boolean isWithin24H = System.currentTimeMillis() - lastPromoTime <= 86400000L;
        return isWithin24H;
    }

    @Override
    public void markDownloaded(String key) {
        // apply() writes to disk asynchronously, but a read straight after already sees the new
        // value in memory.
        this.prefs.edit().putLong("PROMO " + key, System.currentTimeMillis()).apply();
    }
}
