/*
 * Receives a loaded PromoApp, or a failure signal that carries no detail.
 */
package com.lw.internalmarkiting.ads2;

import com.lw.internalmarkiting.promo.model.PromoApp;

public interface AdListener {

    void onAdLoaded(PromoApp feed);

    void onAdFailed();
}
