package com.lw.internalmarkiting.promo;

import android.content.Context;

import com.lw.internalmarkiting.ads2.AdCallback;
import com.lw.internalmarkiting.ads2.AdCountListener;
import com.lw.internalmarkiting.ads2.AdListener;
import com.lw.internalmarkiting.data.room.PromoStore;
import com.lw.internalmarkiting.data.room.PromoStoreImpl;
import com.lw.internalmarkiting.promo.cache.PromoCache;
import com.lw.internalmarkiting.promo.cache.SharedPrefsPromoCache;
import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.promo.network.PromoNetwork;
import com.lw.internalmarkiting.promo.network.PromoNetworkImpl;

import timber.log.Timber;

/**
 * Process-wide repository that serves promos from the local store when a type was fetched within
 * the last day, otherwise from the server.
 */
public class PromoRepositoryImpl implements PromoRepository {
    private final PromoStore store;
    private final PromoCache  cache;
    private final PromoNetwork  network;
    private static PromoRepository instance;

    /**
     * Lazily creates the single instance; the check is not synchronized, so concurrent first calls
     * can build two instances.
     */
    public static PromoRepository getInstance(Context context) {
        if (instance == null) instance = new PromoRepositoryImpl(context);
        return instance;
    }

    private PromoRepositoryImpl(Context context) {
        this.store = new PromoStoreImpl(context);
        this.cache = new SharedPrefsPromoCache(context);
        this.network = new PromoNetworkImpl(context);
    }

    /**
     * Replays stored promos of the given types to the callback; the count argument is not used and
     * per-item counts are ignored.
     */
    private void loadFromCache(String types, AdCallback<PromoApp> callback, int count) {
        this.store.writeAll(types, new AdCountListener() {
            @Override
            public void onAdFailed() {
                callback.onAdFailed();
            }

            @Override
            public void onAdLoaded(PromoApp app) {
                callback.onAdLoaded(app);
            }

            @Override
            public void onCount(int count) {

            }
        });
    }

    @Override
    public boolean wasDownloadedToday(String type) {
        return cache.wasDownloadedToday(type);
    }

    @Override
    public void loadAllAdvert(int adId) {
        network.loadAllAdvert(adId);
    }

    @Override
    public void loadHotExitAdvert(int adId) {
        network.loadHotExitAdvert(adId);
    }

    @Override
    public void loadPromos(String type, AdCallback<PromoApp> callback) {
        // A type counts as fresh for 24 hours after markDownloaded, so the server is hit at most
        // about once a day per type.
        if (!wasDownloadedToday(type)) {
            Timber.d("Downloading from server : %s", type);
            fetchPromos(type, new AdListener() {
                @Override
                public void onAdFailed() {
                    callback.onAdFailed();
                }

                @Override
                public void onAdLoaded(PromoApp app) {
                    callback.onAdLoaded(app);
                }
            });
        } else {
            Timber.d("These are download today, loading from cache : %s", type);
            // The stored count is read first and then handed to loadFromCache, which still replays
            // every stored row.
            this.store.writeCount(type, count -> loadFromCache(type, callback, count));
        }
    }

    @Override
    public void fetchPromos(String type, AdListener listener) {
        // Stored rows for this type are dropped before the request, so a failed request leaves the
        // type empty, and unmarked, until the next fetch.
        this.store.clear(type);
        this.network.fetchPromos(type, new AdListener() {
            @Override
            public void onAdLoaded(PromoApp app) {
                // Each app is persisted before the caller sees it, so a later cache load returns
                // the same set. The day marker is written only once an app has arrived.
                store.save(app);
                PromoRepositoryImpl.this.markDownloaded(type);
                listener.onAdLoaded(app);
            }

            @Override
            public void onAdFailed() {
                // The network layer calls onAdFailed after delivering the last app as well as on
                // error, so it does not mark the day; a type that got no app is retried on the
                // next load.
                listener.onAdFailed();
            }
        });
    }

    @Override
    public void markDownloaded(String type) {
        cache.markDownloaded(type);
    }
}
