package com.lw.internalmarkiting.utils;

import android.content.Context;
import android.os.RemoteException;

public class ReferrerTracker {

    /**
     * Runs at most once: the flag is stored as soon as the referrer service answers, whatever the
     * response code.
     */
    public static void trackInstallReferrer(Context context) {
        if (d.e.a.a.a_2.b("KEY_LOGGED", false)) return;

        d.a.a.a.a_2 referrerClient = d.a.a.a.a_2.b(context).a();
        referrerClient.c(new d.a.a.a.c_2() {
            @Override
            public void a(int responseCode) {
                d.e.a.a.a_2.e("KEY_LOGGED", true);
                if (responseCode == 0) {
                    try {
                        String from = referrerClient.a().a();
                        if (from.contains("internalmarketing")) {
                            // Keeps the text after the last "%3D" (URL-encoded "="), e.g.
                            // "utm_source%3Dinternalmarketing%26x%3Dhome" gives "home". If "%3D"
                            // is absent the index is -1 and the substring starts at 2.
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
            public void b() {

            }
        });
    }

}
