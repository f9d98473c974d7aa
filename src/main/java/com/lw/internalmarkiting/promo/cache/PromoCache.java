/*
 * Records, for each key, whether promos were fetched recently, and checks that marker.
 */
package com.lw.internalmarkiting.promo.cache;

public interface PromoCache {
    boolean wasDownloadedToday(String key);
    void markDownloaded(String key);
}
