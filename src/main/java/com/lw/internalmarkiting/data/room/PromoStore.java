package com.lw.internalmarkiting.data.room;

import com.lw.internalmarkiting.ads2.AdCountListener;
import com.lw.internalmarkiting.ads2.IndexCallback;
import com.lw.internalmarkiting.promo.model.PromoApp;

/**
 * Local copy of the promos last downloaded, per type.
 */
public interface PromoStore {
    /**
     * Adds a row and keeps earlier ones, so clear the type before saving a fresh set.
     */
    void save(PromoApp app);

    /**
     * Removes only the promos of this type.
     */
    void clear(String type);

    /**
     * Hands the number of stored promos of the type to the callback.
     */
    void writeCount(String type, IndexCallback callback);

    /**
     * Replays each stored promo of the type through onAdLoaded, then onCount, then onAdFailed as
     * the end mark.
     */
    void writeAll(String type, AdCountListener listener);
}
