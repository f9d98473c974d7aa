/*
 * Reports the campaign that led to an install, at most once per install. It reads the Play install
 * referrer and, when the referrer mentions internalmarketing, logs the trailing value through
 * AnalyticsLogger.logCampaign.
 */
package com.lw.internalmarkiting.utils;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import data.storage.prefs.core.Prefs;

public class ReferrerTracker {

    public static void trackInstallReferrer(Context context) {
        // The flag is set on the first setup callback whatever the response code, so a failed or
        // unsupported response is not retried later; if the callback never arrives, the next call
        // tries again.
        if (Prefs.getBoolean("KEY_LOGGED", false)) return;

        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Prefs.putBoolean("KEY_LOGGED", true);
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        String from = referrerClient.getInstallReferrer().getInstallReferrer();
                        if (from.contains("internalmarketing")) {
                            // Keeps the text after the last %3D, so a referrer ending in %3Dbanner
                            // yields banner. Without %3D, lastIndexOf gives -1 and the substring
                            // starts at index 2.
                            from = from.substring(from.lastIndexOf("%3D") + 3);
                            System.out.println("From : " + from);
                            AnalyticsLogger.logCampaign(context.getPackageName(), from);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

}
