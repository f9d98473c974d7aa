/*
 * Declares two advert calls keyed by ad id and a promo fetch that reports through a listener.
 */
package com.lw.internalmarkiting.promo.network;

import com.lw.internalmarkiting.ads2.AdListener;

public interface PromoNetwork {
    void loadAllAdvert(int adId);
    void loadHotExitAdvert(int adId);

    void fetchPromos(String key, AdListener listener);
}
