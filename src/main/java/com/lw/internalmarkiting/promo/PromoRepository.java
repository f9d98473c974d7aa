/*
 * Combines the day-marker cache and the promo network behind one type, and adds loadPromos, which
 * delivers promo apps for a key through a callback.
 */
package com.lw.internalmarkiting.promo;

import com.lw.internalmarkiting.ads2.AdCallback;
import com.lw.internalmarkiting.promo.cache.PromoCache;
import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.promo.network.PromoNetwork;

public interface PromoRepository extends PromoCache, PromoNetwork {
    void loadPromos(String key, AdCallback<PromoApp> cb);
}
