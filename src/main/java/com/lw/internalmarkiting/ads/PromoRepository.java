package com.lw.internalmarkiting.ads;

import com.lw.internalmarkiting.promo.model.PromoApp;

/**
 * Hands the interstitial the promo it shows and, when it closes, runs the caller's listener.
 */
public final class PromoRepository {
    /**
     * Static, so the interstitial can read the promo after it starts.
     */
    private static PromoApp bestPromo;
    private static Runnable listener;

    /**
     * A second call before a close replaces both values, and the earlier listener never runs.
     */
    public static void setBestPromo(PromoApp promoApp, Runnable onClose) {
        bestPromo = promoApp;
        listener = onClose;
    }

    public static PromoApp getBestPromo() {
        return bestPromo;
    }

    /**
     * Runs the listener once; it is dropped before running, so a second close finds none.
     */
    public static void notifyListener() {
        Runnable onClose = listener;
        listener = null;
        if (onClose != null) {
            onClose.run();
        }
    }
}
