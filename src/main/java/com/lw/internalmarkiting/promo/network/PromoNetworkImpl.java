/*
 * Talks to the promo server through Volley. fetchPromos posts to a URL chosen by type, and the
 * JSON response is parsed on an RxJava io thread into PromoApp objects. Each object goes to the
 * listener through onAdLoaded, and a single onAdFailed then marks the end of the list. The types
 * "hot" and "exit" use a second endpoint and a parser that reads a "label" field in place of name
 * and description, so buildUrl and parseAppList must agree on that split. loadAllAdvert and
 * loadHotExitAdvert send GET requests whose responses are ignored.
 */
package com.lw.internalmarkiting.promo.network;

import android.content.Context;
import android.os.Build;

import com.lw.internalmarkiting.RequestQueues;
import com.lw.internalmarkiting.ads2.AdListener;
import com.lw.internalmarkiting.ads2.SimpleSubscriber;
import com.lw.internalmarkiting.promo.model.PromoApp;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PromoNetworkImpl implements PromoNetwork {
    private final Context context;

    /**
     * Base address of the promo server; the system property "promo.server" overrides it.
     */
    private static String server() {
        // Every path is appended straight after this base, so an override must end in a slash as
        // the default does.
        return System.getProperty("promo.server", "https://promo.example/androidpromo/json/");
    }

    public PromoNetworkImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadAllAdvert(int adId) {
        // The id is concatenated into the query string, and nothing is read back from the
        // response.
        enqueueGet(server() + "getalladv.php?ad_id="+adId);
    }

    @Override
    public void loadHotExitAdvert(int adId) {
        enqueueGet(server() + "gethotexit.php?ad_id=" + adId);
    }

    @Override
    public void fetchPromos(String key, AdListener listener) {
        final RequestQueue requestQueue = RequestQueues.getQueue(context);
        final String url = buildUrl(key);
        Timber.d("Promo url : %s", url);
        Timber.d("Promo type : %s", key);

        // POST with no JSON body; the type travels only in the query string that buildUrl builds.
        final Request<JSONObject> request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                null,
                response -> subscribeDeliver(key, listener, response),
                error -> listener.onAdFailed()
        );
        // Clears the whole response cache of the queue, dropping cached responses for every
        // request on that queue, not only this URL.
        requestQueue.getCache().clear();
        requestQueue.cancelAll(request);
        // Sets a 30000 ms timeout with one retry; with a backoff multiplier of 1.0, Volley doubles
        // the timeout, so the retry waits up to 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        // A request error ends the delivery with onAdFailed, as the end of a list does.
        requestQueue.add(request);
    }

    private void enqueueGet(String url) {
        // Both callbacks are empty and no retry policy is set, so the request runs under Volley's
        // default policy and its result is discarded.
        final StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                response -> {

                },
                error -> {

                }
        );
        RequestQueues.getQueue(context).add(request);
    }

    private List<PromoApp> parseApps(String type, JSONObject jsonObject) throws JSONException {
        // A response without an "application" array throws, which ends delivery with onAdFailed
        // before any app.
        final JSONArray appObjects = jsonObject.getJSONArray("application");
        // Array entries that are not objects, or that lack any of the keys parseFullApp reads,
        // become null and are filtered out. For example, a five-entry array with one entry missing
        // "featured" yields four apps.
        return IntStream.range(0, appObjects.length())
                .mapToObj(i -> getAppJson(appObjects, i))
                .filter(Objects::nonNull)
                .map(appObject -> toFullApp(type, appObject))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private List<PromoApp> parseHotExitApps(String type, JSONObject jsonObject) throws JSONException {
        final JSONArray appObjects = jsonObject.getJSONArray("application");
        return IntStream.range(0, appObjects.length())
                .mapToObj(i -> getHotExitJson(appObjects, i))
                .filter(Objects::nonNull)
                .map(appObject -> toLabelApp(type, appObject))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private JSONObject getAppJson(JSONArray items, int index) {
        return getJsonObjectAt(items, index);
    }

    private JSONObject getHotExitJson(JSONArray items, int index) {
        return getJsonObjectAt(items, index);
    }

    /**
     * Returns null for an entry that is not an object, so the stream can filter it out instead of
     * failing the whole list.
     */
    private JSONObject getJsonObjectAt(JSONArray items, int index) {
        JSONObject jsonObject;
        try {
            jsonObject = items.getJSONObject(index);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    private PromoApp toFullApp(String type, JSONObject json) {
        return parseFullApp(json, type);
    }

    private PromoApp toLabelApp(String type, JSONObject json) {
        return parseLabelApp(json, type);
    }

    /**
     * Needs app_name, app_description, image, featured, url, "account name" (with a space) and an
     * integer ad_id, and any missing key discards the app. The url field becomes the package name.
     */
    private PromoApp parseFullApp(JSONObject appObject, String type) {
        PromoApp app;
        try {
            app = new PromoApp();
            app.setAppName(appObject.getString("app_name"));
            app.setAppDescription(appObject.getString("app_description"));
            app.setImageUrl(appObject.getString("image"));
            app.setFeatureUrl(appObject.getString("featured"));
            app.setPackageName(appObject.getString("url"));
            app.setAccountName(appObject.getString("account name"));
            app.setAdId(appObject.getInt("ad_id"));
            app.setType(type);
        } catch (JSONException e) {
            app = null;
            e.printStackTrace();
        }
        return app;
    }

    /**
     * Leaves appDescription and featureUrl unset, so they stay null, and stores "label" as the app
     * name.
     */
    private PromoApp parseLabelApp(JSONObject appObject, String type) {
        PromoApp app;
        try {
            app = new PromoApp();
            app.setPackageName(appObject.getString("url"));
            app.setImageUrl(appObject.getString("image"));
            app.setAppName(appObject.getString("label"));
            app.setAdId(appObject.getInt("ad_id"));
            app.setAccountName(appObject.getString("account name"));
            app.setType(type);
        } catch (JSONException e) {
            app = null;
            e.printStackTrace();
        }
        return app;
    }

    private String buildUrl(String type) {
        // The default label comes first but only matches types other than the two cases; the type
        // is appended without URL encoding.
        switch (type) {
            default: return server() + "getalladv.php?ad_type="+type;
            case "hot":
            case "exit":
                return server() + "gethotexit.php?type="+type;
        }
    }

    private List<PromoApp> parseAppList(String adType, JSONObject response) throws JSONException {
        // Must split types exactly as buildUrl does, or a response would be read with the other
        // endpoint's field names.
        switch (adType) {
            default: return parseApps(adType, response);
            case "hot":
            case "exit":
                return parseHotExitApps(adType, response);
        }
    }

    /**
     * Runs on the io scheduler thread, so the listener receives every callback off the main
     * thread.
     */
    private void deliverPromos(JSONObject response, String type, AdListener listener, ObservableEmitter emitter) throws JSONException {
        Timber.d("Response : %s", response);
        final List<PromoApp> parsedPromoApps = parseAppList(type, response);
        // Both branches deliver the same apps in list order; the forEach branch needs API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            parsedPromoApps.forEach(promo -> {
                Timber.d("Downloaded promo : %s", promo);
                listener.onAdLoaded(promo);
            });
        }
        else {
            for (final PromoApp promo : parsedPromoApps) {
                Timber.d("Downloaded promo : %s", promo);
                listener.onAdLoaded(promo);
            }
        }
        // Called even for an empty list, so the listener still learns that the list has ended.
        listener.onAdFailed();
    }
    
    private void subscribeDeliver(String type, AdListener listener, JSONObject response) {
        // Runs parsing off the calling thread; a JSONException reaches the subscriber, which ends
        // delivery with onAdFailed.
        Observable.create(emitter -> deliverPromos(response, type, listener, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        // Also reached if the listener throws during delivery, which skips the
                        // remaining apps.
                        listener.onAdFailed();
                    }
                });
    }
}
