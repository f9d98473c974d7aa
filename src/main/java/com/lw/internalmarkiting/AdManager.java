package com.lw.internalmarkiting;

import android.content.Context;
import android.content.Intent;

import com.lw.internalmarkiting.ads.PromoRepository;
import com.lw.internalmarkiting.ads2.AdCallback;
import com.lw.internalmarkiting.ads2.AdPlacements;
import com.lw.internalmarkiting.promo.PromoRepositoryImpl;
import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.ui.activities.InterstitialActivity;
import com.lw.internalmarkiting.utils.AnalyticsLogger;
import com.lw.internalmarkiting.utils.ReferrerTracker;

/**
 * Entry point of the promotion library: set up once by the app's Application class, then hands
 * placement requests and ad reports to the promo repository.
 */
public class AdManager {
    public static boolean enabled;
    private static Context context;
    private static AdManager instance;

    public static Context getContext() {
        return context;
    }

    /**
     * Created on first use and not synchronized, so the first call belongs on one thread.
     */
    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /**
     * Must run before anything else here, since getContext returns null until then. Only the
     * application context is kept, so a passed activity is not held in a static field.
     */
    public static void init(Context context, boolean enabled) {
        AdManager.context = context.getApplicationContext();
        AdManager.enabled = enabled;
        AnalyticsLogger.init();
        ReferrerTracker.trackInstallReferrer(context);
    }

    public void requestAd(String placement, AdCallback<PromoApp> callback) {
        // Builds the repository from the context stored by init.
        PromoRepositoryImpl.getInstance(context).loadPromos(placement, callback);
    }

    public void reportAd(int adId) {
        PromoRepositoryImpl.getInstance(context).loadAllAdvert(adId);
    }

    public void reportHotExitAd(int adId) {
        PromoRepositoryImpl.getInstance(context).loadHotExitAdvert(adId);
    }

    /**
     * Shows the best "inter" promo, the first valid one loaded, in InterstitialActivity started from
     * context; closing it (button or back) runs onClose once.
     */
    public void showInterstitial(Context context, Runnable onClose) {
        AdPlacements.loadInterstitialAd(new AdCallback<PromoApp>() {
            // Only the first valid promo opens the interstitial; later onAdLoaded calls are
            // ignored.
            private boolean shown;

            @Override
            public void onAdLoaded(PromoApp promoApp) {
                if (!shown && promoApp.isValid()) {
                    shown = true;
                    PromoRepository.setBestPromo(promoApp, onClose);
                    // Started from the caller's context, not the application context stored by
                    // init.
                    context.startActivity(new Intent(context, InterstitialActivity.class));
                }
            }

            // When no valid promo loads, onClose is never handed on, so the caller's close code
            // does not run.
            @Override
            public void onAdFailed() {
            }
        });
    }
}
