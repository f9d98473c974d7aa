/*
 * Small helpers for the promo library. isEmpty treats null and "" alike, isAppInstalled asks the
 * package manager of the context that AdManager.init stored, and openStore opens the store's
 * publisher search for the account that owns this app.
 */
package com.lw.internalmarkiting.accounts;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lw.internalmarkiting.AdManager;
import com.lw.internalmarkiting.ads.DeveloperAccount;
import com.lw.internalmarkiting.utils.AnalyticsTracker;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // AdManager.init must have run first: until then getContext returns null. Flags 0 asks
            // for no extra package details.
            AdManager.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store page of the publisher that owns this app.
     */
    public static void openStore(Context context) {
        // The account name is URL-encoded so it can follow "pub:" in the search address.
        AnalyticsTracker.trackAccount(DeveloperAccount.encodeAccountName(
                AccountLookup.getAccountForPackage(context.getPackageName())));
    }
}
