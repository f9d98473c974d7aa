package com.lw.internalmarkiting.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lw.internalmarkiting.AdManager;

/**
 * Opens store pages for promos; the app page carries an install referrer that names
 * internalmarketing and this app, which ReferrerTracker reads back in the promoted app.
 */
public class AnalyticsTracker {

    public static void trackApp(String packageName) {
        Context context = AdManager.getContext();
        // The store hands the referrer over decoded once, so it arrives as
        // "utm_source%3Dinternalmarketing%26utm_campaign%3D<this app>".
        String referrer = "utm_source%3Dinternalmarketing%26utm_campaign%3D" + context.getPackageName();
        // appendQueryParameter encodes the value again, so each "%" becomes "%25", e.g. "%3D"
        // turns into "%253D" in the URI.
        openStorePage(context, Uri.parse("market://details").buildUpon()
                .appendQueryParameter("id", packageName)
                .appendQueryParameter("referrer", referrer)
                .build());
    }

    public static void trackAccount(String accountName) {
        // accountName goes into the URI unchanged, so it must already be encoded.
        openStorePage(AdManager.getContext(), Uri.parse("market://search?q=pub:" + accountName));
    }

    private static void openStorePage(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because the application context from AdManager is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no app handles the link; nothing here catches it.
        context.startActivity(intent);
    }
}
