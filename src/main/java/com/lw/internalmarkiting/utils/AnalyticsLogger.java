/*
 * Sends Firebase Analytics events, each carrying a bundle of string parameters. init must run
 * before any log call, because the static instance stays null until then and an earlier log call
 * throws NullPointerException.
 */
package com.lw.internalmarkiting.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lw.internalmarkiting.AdManager;

public class AnalyticsLogger {

    private static FirebaseAnalytics analytics;

    public static void init() {
        analytics = FirebaseAnalytics.getInstance(AdManager.getContext());
    }

    public static void logPromoClick(String propertyName, String propertyValue) {
        Bundle bundle = new Bundle();
        bundle.putString(propertyName, propertyValue);
        analytics.logEvent("PROMO_CLICK", bundle);
    }


    /**
     * Logged under the event name internalmarketing with the campaign source and the package of
     * the app reporting it; ReferrerTracker calls this with the campaign that led to the install.
     */
    public static void logCampaign(String packageName, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("campaign", from);
        bundle.putString("app_package_name", packageName);
        analytics.logEvent("internalmarketing", bundle);
    }

    public static void logEvent(String propertyName, String propertyValue, String propertyCategory) {
        Bundle bundle = new Bundle();
        bundle.putString(propertyName, propertyValue);
        analytics.logEvent(propertyCategory, bundle);
    }

}
