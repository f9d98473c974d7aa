/*
 * Robolectric tests that run the promo library end to end against the local server from
 * PromoServerRule. They cover loading placements through AdPlacements, caching each list in the
 * store for the day, skipping malformed entries, promo clicks (store intent, analytics logs, click
 * report) and install-referrer campaign logging. Each load hands a Promos collector to a placement
 * and waits until onAdFailed marks the end. Analytics events are read back from ShadowLog under
 * the FirebaseAnalytics tag.
 */
package com.lw.internalmarkiting;

import static com.lw.internalmarkiting.PromoServerRule.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belnotor.face.oldfacemaker.faceapp.FaceApp;
import com.lw.internalmarkiting.ads2.AdCallback;
import com.lw.internalmarkiting.ads2.AdPlacements;
import com.lw.internalmarkiting.data.room.PromoStoreImpl;
import com.lw.internalmarkiting.promo.PromoRepositoryImpl;
import com.lw.internalmarkiting.promo.model.PromoApp;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

import data.storage.prefs.core.Prefs;
import stubs.PlayStoreReferrer;

@RunWith(RobolectricTestRunner.class)
public class PromoLibraryTest {
    private static final String APP = "com.belnotor.face.oldfacemaker.faceapp";
    /** The referrer a promo click of this app hands to the store, as the store hands it back. */
    private static final String REFERRER = "utm_source%3Dinternalmarketing%26utm_campaign%3D" + APP;
    /**
     * Packages, in order, that the hot placement must yield when a test sets no answer for "hot".
     */
    private static final List<String> HOT = asList("com.br.caller.name.announcer", "com.statussaver.videosaver",
            "com.softtechnologiz.dbmeter.deciblemeter.soundmeter", "com.sg.flash.on.call.and.sms");

    /**
     * A new server per test; tests override a type's answer with answer(type, body), and count
     * list requests with lists(type) and click reports with reports(adId).
     */
    @Rule
    public final PromoServerRule promos = new PromoServerRule();

    /**
     * Collects every app a placement delivers; onAdFailed is used only as the end-of-loading
     * signal, so ended turns true even after a successful load.
     */
    private static class Promos implements AdCallback<PromoApp> {
        final List<PromoApp> apps = new ArrayList<>();
        boolean ended;

        @Override
        public void onAdLoaded(PromoApp app) {
            apps.add(app);
        }

        @Override
        public void onAdFailed() {
            ended = true;
        }

        /**
         * Keeps delivery order, so the assertions also check the order the library delivers in.
         */
        List<String> packages() {
            return apps.stream().map(PromoApp::getPackageName).collect(Collectors.toList());
        }
    }

    /**
     * Starts the placement with a fresh collector and blocks in waitFor until onAdFailed has run;
     * any app delivered before that is in apps. A placement that never calls onAdFailed leaves
     * ended false.
     */
    private static Promos load(Consumer<AdCallback<PromoApp>> placement) throws InterruptedException {
        Promos promos = new Promos();
        placement.accept(promos);
        waitFor(() -> promos.ended);
        return promos;
    }

    /**
     * Each event is logged as "name {key=value}", so matching on name plus " {" keeps, for
     * example, events("hot") from picking up other events whose names only start with "hot".
     */
    private static List<String> events(String name) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(name + " {")).collect(Collectors.toList());
    }

    /**
     * Removes the intent from the shadow queue, so each call returns the next started activity.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * One complete entry: the package goes in "url" and the publisher in "account name", a key
     * that contains a space.
     */
    private static String fullApp(String name, String packageName, int adId) {
        return "{\"app_name\": \"" + name + "\", \"app_description\": \"d\", \"image\": \"i\", \"featured\": \"f\","
                + " \"url\": \"" + packageName + "\", \"account name\": \"Blue Ray Apps\", \"ad_id\": " + adId + "}";
    }

    @Test
    public void promosComeFromTheServerFirstThenFromTheStoreThatDay() throws Exception {
        Promos first = load(AdPlacements::loadHotAd);
        assertEquals(HOT, first.packages());
        PromoApp app = first.apps.get(0);
        assertEquals("Caller Name Announcer", app.getAppName());
        assertEquals(promos.server.baseUrl() + "img/6a5acd-96x96.png", app.getImageUrl());
        assertEquals("hot", app.getType());
        assertEquals(301, app.getAdId());
        // writeCount reports the stored count through a callback; the array lets the lambda write
        // it back. Here it must be 4, one per HOT package.
        int[] stored = new int[1];
        new PromoStoreImpl(RuntimeEnvironment.getApplication()).writeCount("hot", count -> stored[0] = count);
        assertEquals(4, stored[0]);
        assertTrue(PromoRepositoryImpl.getInstance(AdManager.getContext()).wasDownloadedToday("hot"));

        // The server now returns an empty list, so identical apps on the second load prove they
        // came from the store.
        promos.server.answer("hot", "{\"application\": []}");
        Promos later = load(AdPlacements::loadHotAd);
        assertEquals(first.apps.toString(), later.apps.toString());
        assertEquals("Blue Ray Apps", later.apps.get(0).getAccountName());
    }

    @Test
    public void storedPromosGoStaleAfterADay() throws Exception {
        load(AdPlacements::loadHotAd);
        promos.server.answer("hot", "{\"application\": [{\"url\": \"com.br.new\", \"image\": \"i\", \"label\": \"New\","
                + " \"ad_id\": 9, \"account name\": \"Blue Ray Apps\"}]}");
        // "PROMO hot" holds the download time; 86,400,000 ms is 24 hours, and the extra 1000 ms
        // puts it just past a day, so the next load must ask the server again.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("PROMO hot", System.currentTimeMillis() - 86_400_000L - 1000).commit();

        assertEquals(asList("com.br.new"), load(AdPlacements::loadHotAd).packages());
    }

    @Test
    public void malformedEntriesAreSkipped() throws Exception {
        // Two full entries surround one entry with only a name and a bare number 7; only the two
        // full ones may come through, in order.
        promos.server.answer("inter", "{\"application\": [" + fullApp("One", "com.br.one", 1)
                + ", {\"app_name\": \"No other fields\"}, 7, " + fullApp("Two", "com.br.two", 2) + "]}");

        assertEquals(asList("com.br.one", "com.br.two"), load(AdPlacements::loadInterstitialAd).packages());
    }

    @Test
    public void aFailedRequestOrAnAnswerWithoutApplicationEndsEmptyAndIsAskedAgainNextTime() throws Exception {
        promos.server.answer("dialog", "{\"apps\": []}");
        // Not JSON: the request fails.
        promos.server.answer("hot", "Service Unavailable");
        // "dialog" answers JSON without an "application" key, while "hot" gets a failed request.
        // In each case the first load must end empty and leave the day unmarked, so the second
        // load asks again, giving 2 list requests.
        String[] types = {"dialog", "hot"};
        List<Consumer<AdCallback<PromoApp>>> placements = asList(AdPlacements::loadDialogAd, AdPlacements::loadHotAd);
        for (int i = 0; i < types.length; i++) {
            assertTrue(load(placements.get(i)).apps.isEmpty());
            assertFalse(PromoRepositoryImpl.getInstance(AdManager.getContext()).wasDownloadedToday(types[i]));
            load(placements.get(i));
            assertEquals(2, promos.server.lists(types[i]));
        }
    }

    @Test
    public void aPromoClickLogsItsEventsOpensItsStorePageAndReportsIt() throws Exception {
        // The first hot app is Caller Name Announcer with ad id 301; its report is sent in the
        // background, hence the waitFor below.
        load(AdPlacements::loadHotAd).apps.get(0).openAppPage();

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        assertEquals("com.br.caller.name.announcer", store.getData().getQueryParameter("id"));
        assertEquals(REFERRER, store.getData().getQueryParameter("referrer"));
        assertEquals(asList("PROMO_CLICK {com.br.caller.name.announcer=Caller Name Announcer}"), events("PROMO_CLICK"));
        assertEquals(asList("hot {com.br.caller.name.announcer=Caller Name Announcer}"), events("hot"));
        waitFor(() -> promos.server.reports(301) == 1);
    }

    @Test
    public void reportsOfOtherPlacementsGoToTheFullListAddress() throws Exception {
        // The second interstitial promo in the server's default answer has ad id 202.
        load(AdPlacements::loadInterstitialAd).apps.get(1).openAppPage();

        waitFor(() -> promos.server.reports(202) == 1);
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void theFirstStartWithAnInternalMarketingReferrerLogsTheCampaignOnce() throws Exception {
        PlayStoreReferrer.install(REFERRER);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> campaign = asList("internalmarketing {app_package_name=" + APP + ", campaign=" + APP + "}");
        assertEquals(campaign, events("internalmarketing"));

        ((FaceApp) app).onCreate(); // a later start
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(campaign, events("internalmarketing"));
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    public void otherReferrersLogNoCampaign() throws Exception {
        // An organic referrer must log no campaign, yet KEY_LOGGED must still end up true.
        PlayStoreReferrer.install("utm_source%3Dgoogle-play%26utm_medium%3Dorganic");
        RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events("internalmarketing").isEmpty());
        assertTrue(Prefs.getBoolean("KEY_LOGGED", false));
    }
}
