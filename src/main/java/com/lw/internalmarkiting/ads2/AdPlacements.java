/*
 * Loads promo ads for named placements and reports shown ad indices back to AdManager. Each public
 * load method passes its fixed placement key to loadAd. loadAd wraps AdManager's callback-based
 * request in an Observable that runs the request on the io scheduler and delivers events on the
 * Android main thread. It then turns those stream events back into calls on the caller's
 * AdCallback.
 */
package com.lw.internalmarkiting.ads2;

import com.lw.internalmarkiting.AdManager;
import com.lw.internalmarkiting.promo.model.PromoApp;

public class AdPlacements {

    public static void loadDialogAd(AdCallback<PromoApp> adListener) {
        AdPlacements.loadAd("dialog", adListener);
    }

    public static void loadExitAd(AdCallback<PromoApp> adListener) {
        loadAd("exit", adListener);
    }

    public static void loadHotAd(AdCallback<PromoApp> adListener) {
        loadAd("hot", adListener);
    }

    public static void loadInterstitialAd(AdCallback<PromoApp> adListener) {
        loadAd("inter", adListener);
    }

    /**
     * A failed request completes the stream with no items, so the caller gets onAdFailed through
     * onComplete rather than onError. A successful request emits onNext and never completes here,
     * so the caller gets only onAdLoaded.
     */
    private static void loadAd(String placement, AdCallback<PromoApp> callback) {
        RxSchedulers.<PromoApp>applySchedulers(e -> AdManager.getInstance().requestAd(placement, new AdCallback<PromoApp>() {
                    @Override
                    public void onAdFailed() {
                        e.onComplete();
                    }

                    @Override
                    public void onAdLoaded(PromoApp promoApp) {
                        e.onNext(promoApp);
                    }
                }))
                .subscribe(new SimpleSubscriber<PromoApp>() {
                    @Override
                    public void onComplete() {
                        callback.onAdFailed();
                    }

                    // An error is logged and ends the load as a failure.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onAdFailed();
                    }

                    @Override
                    public void onNext(PromoApp promoApp) {
                        callback.onAdLoaded(promoApp);
                    }
                });
    }

    public static void reportAd(String placement, int index) {
        String type = placement;
        // "hot" and "exit" go to the hot/exit report, and any other key, for example "dialog" or
        // "inter", goes to the general report. A null placement makes the string switch throw
        // NullPointerException.
        switch (type) {
            case "hot":
            case "exit":
                AdManager.getInstance().reportHotExitAd(index);
                break;
            default:
                AdManager.getInstance().reportAd(index);
                break;
        }
    }
}
