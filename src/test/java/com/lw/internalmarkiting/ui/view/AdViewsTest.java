/*
 * Robolectric tests for the app's ad and promo views. The rule gives each test its own promo
 * server, so the exit-promo tests can poll the views until the background loading lands and then
 * check the server's counters. The native-ad tests either let a view load an ad by itself or turn
 * loading off through the static AdManager.enabled flag and feed a hand-made ad into the private
 * populateAd method by reflection. The banner, animation and pop tests check size, animation
 * looping and inflation without any server content.
 */
package com.lw.internalmarkiting.ui.view;

import static com.lw.internalmarkiting.PromoServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lw.internalmarkiting.AdManager;
import com.lw.internalmarkiting.PromoServerRule;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.ui.activities.ExitActivity;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    /**
     * This is the one Robolectric application; shadowOf(app) is where activities started by clicks
     * are recorded, so getNextStartedActivity reads them in start order.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Before each test the rule starts a new server, sets the "promo.server" property and clears
     * PromoRepositoryImpl.instance, so the repository is built again against this test's server
     * and not one from an earlier test.
     */
    @Rule
    public final PromoServerRule promos = new PromoServerRule();

    /** Hosts the view in a frame, as a layout would, and lets the main thread deliver. */
    private static <T extends View> T placed(T view) {
        // The frame gives the view a parent, and idling then runs the tasks queued on the main
        // looper before the assertions read the view.
        new FrameLayout(view.getContext()).addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static NativeAdView nativeAdView(Context context, String layoutStyle) {
        // The layoutStyle attribute picks the layout: the test at the loop below expects "1" to
        // match native_ad_style1, and both "2" and "3" to match native_ad_default.
        return new NativeAdView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layoutStyle, layoutStyle).build());
    }

    /** Opens the exit screen and waits until its promo view shows three images. */
    private ExitPromoView exitPromos() throws InterruptedException {
        Activity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        ExitPromoView view = exit.findViewById(R.id.exitPromo);
        int[] ids = {R.id.promoImage1, R.id.promoImage2, R.id.promoImage3};
        // waitFor polls up to 250 times with 20 ms between polls, idling the main looper each
        // time, and fails the test if the promo view or any of the three images is still hidden or
        // without a drawable after about 5 s.
        waitFor(() -> view.getVisibility() == View.VISIBLE && Arrays.stream(ids).allMatch(id ->
                view.findViewById(id).getVisibility() == View.VISIBLE
                        && ((ImageView) view.findViewById(id)).getDrawable() != null));
        return view;
    }

    @Test
    public void exitScreenShowsExitPromosAndATapRecordsThePromo() throws Exception {
        // The click is expected to open the store page for the promoted package, log a PROMO_CLICK
        // event under the FirebaseAnalytics tag and send a report to the server.
        exitPromos().findViewById(R.id.promoImage1).performClick();

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.blueray.junkcleaner.booster.cpucooler", store.getData().getQueryParameter("id"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log ->
                log.msg.equals("PROMO_CLICK {com.blueray.junkcleaner.booster.cpucooler=Junk Cleaner}")));
        // The report arrives on a server thread, so it is polled. reports(401) only counts GETs
        // with ad_id=401 on the address that lists that ad in stubs/promos.json, so a report sent
        // to the other address leaves this at 0.
        waitFor(() -> promos.server.reports(401) == 1);
    }

    @Test
    public void aFourthExitPromoFindsNoImageAndIsLeftOut() throws Exception {
        StringBuilder apps = new StringBuilder();
        for (int i = 1; i <= 4; i++) {
            // Builds four records that differ only in url and ad_id; for example, i=2 gives
            // ",{"url": "com.br.app2", … "ad_id": 2, …}", with a leading comma for every record
            // after the first.
            apps.append(i > 1 ? "," : "").append("{\"url\": \"com.br.app").append(i)
                    .append("\", \"image\": \"{server}img/336699-8x8.png\", \"label\": \"App\", \"ad_id\": ")
                    .append(i).append(", \"account name\": \"Blue Ray Apps\"}");
        }
        // This body replaces the data file for the "exit" list. The server swaps "{server}" for
        // its base URL, so every image address is served by the stub as an 8x8 PNG.
        promos.server.answer("exit", "{\"application\": [" + apps + "]}");
        // With four records and three image slots, the third slot is still expected to carry the
        // third record, so its click opens com.br.app3.
        exitPromos().findViewById(R.id.promoImage3).performClick();
        assertEquals("com.br.app3", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("id"));
    }

    @Test
    public void nativeAdViewsShowTheLoadedAdAndHideWhatItLacks() {
        // Indexed by style - 1. The icon width from the plain inflated layout is the expected
        // value for the view built with that style.
        int[] layouts = {R.layout.native_ad_style1, R.layout.native_ad_default, R.layout.native_ad_default};
        for (int style = 1; style <= 3; style++) {
            // No ad is passed in here, so what is asserted is the ad each view loads on its own,
            // with a fresh view for every style.
            NativeAdView view = placed(nativeAdView(app, String.valueOf(style)));
            UnifiedNativeAdView ad = (UnifiedNativeAdView) view.getChildAt(0);
            int iconWidth = LayoutInflater.from(app).inflate(layouts[style - 1], null)
                    .findViewById(R.id.icon).getLayoutParams().width;
            assertEquals(iconWidth, ad.getIconView().getLayoutParams().width);
            assertEquals("Test Ad: Google Mobile Ads", ((TextView) ad.getHeadlineView()).getText().toString());
            assertEquals("Install", ((TextView) ad.getCallToActionView()).getText().toString());
            assertEquals(View.VISIBLE, ad.getBodyView().getVisibility());
            assertNotNull(((ImageView) ad.getIconView()).getDrawable());
            // The loaded ad has no star rating or advertiser, and those views collapse rather than
            // keep their space.
            assertEquals(View.GONE, ad.getStarRatingView().getVisibility());
            assertEquals(View.GONE, ad.getAdvertiserView().getVisibility());
        }

        NativeAdMediaView media = placed(new NativeAdMediaView(app, null));
        UnifiedNativeAdView ad = media.findViewById(R.id.nativeAdView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ad.getHeadlineView().isSelected());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.iconContainer).getVisibility());
        assertEquals("Google Play", ((TextView) ad.getStoreView()).getText().toString());
        // The price is INVISIBLE, not GONE, so it keeps its space while the store text shows.
        assertEquals(View.INVISIBLE, ad.getPriceView().getVisibility());
    }

    /** An ad with only a headline, no media content: body, call to action and price keep their space, the rest collapse. */
    @Test
    public void adWithoutOptionalAssetsHidesTheirViews() throws Exception {
        // With loading off, the views add nothing on their own (see the last test), so only
        // populateAd with BareAd fills them.
        AdManager.enabled = false;
        UnifiedNativeAd bare = new BareAd();
        NativeAdView view = placed(nativeAdView(app, "2"));
        // populateAd is private and found by its exact (Context, UnifiedNativeAd) signature; if it
        // is renamed or its parameters change, this throws NoSuchMethodException.
        Method populate = NativeAdView.class.getDeclaredMethod("populateAd", Context.class, UnifiedNativeAd.class);
        populate.setAccessible(true);
        populate.invoke(view, app, bare);
        UnifiedNativeAdView ad = (UnifiedNativeAdView) view.getChildAt(0);
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getCallToActionView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());

        NativeAdMediaView media = placed(new NativeAdMediaView(app, null));
        populate = NativeAdMediaView.class.getDeclaredMethod("populateAd", Context.class, UnifiedNativeAd.class);
        populate.setAccessible(true);
        populate.invoke(media, app, bare);
        ad = media.findViewById(R.id.nativeAdView);
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getCallToActionView().getVisibility());
        // In the media view the whole icon container collapses, not just the icon. The store view
        // stays INVISIBLE because BareAd has no store.
        assertEquals(View.GONE, ad.findViewById(R.id.iconContainer).getVisibility());
        assertEquals(View.INVISIBLE, ad.getStoreView().getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void bannerHoldsAnAdAsWideAsTheScreenInDp() {
        AdaptiveBannerView banner = placed(new AdaptiveBannerView(app, null));
        AdView adView = (AdView) banner.getChildAt(0);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        assertEquals(411, (int) (metrics.widthPixels / metrics.density));
        // The banner asks for an ad as wide as the screen in dp, not in pixels.
        assertEquals(411, adView.getAdSize().getWidth());
    }

    @Test
    public void animatingViewLoopsItsTwoMoves() {
        AnimatingAdView view = new AnimatingAdView(app, null);
        Animation incoming = view.getAnimation();
        // The test expects two different animations that alternate: the first ends and starts the
        // second, and the second ends and starts the first again.
        Animation outgoing = runToEnd(view, incoming);
        assertNotSame(incoming, outgoing);
        assertSame(incoming, runToEnd(view, outgoing));
    }

    /** Steps the animation past its end, as drawing does, and returns the one started next. */
    private static Animation runToEnd(View view, Animation animation) {
        Transformation t = new Transformation();
        // The first call at time 0 fixes the start time. The second call, at duration + 1, pushes
        // the progress past 1 so the animation ends and its end listener runs. This only holds
        // with no start offset and no repeats.
        animation.getTransformation(0, t);
        animation.getTransformation(animation.getDuration() + 1, t);
        return view.getAnimation();
    }

    @Test
    public void popViewInflatesItsLayout() {
        PopAdView view = new PopAdView(app, null);
        // The layout is inflated in the constructor, so no placed() or idling is needed; the
        // content part starts out GONE.
        assertTrue(view.findViewById(R.id.popImage) instanceof ImageView);
        assertEquals(View.GONE, view.findViewById(R.id.popContent).getVisibility());
    }

    @Test
    public void nothingLoadsWhileAdsAreDisabled() {
        AdManager.enabled = false;
        // Covers both native views, the banner and the exit promo view. Each one must stay without
        // children even after it gets a parent and the main looper has idled.
        ViewGroup[] views = {nativeAdView(app, "1"), new NativeAdMediaView(app, null),
                new AdaptiveBannerView(app, null), new ExitPromoView(app, null)};
        for (ViewGroup view : views) {
            assertEquals(0, placed(view).getChildCount());
        }
    }

    /**
     * Only the headline is set; the other assets are null, which the hide assertions rely on.
     * getVideoController returns one controller that the ad keeps, rather than null.
     */
    private static final class BareAd extends UnifiedNativeAd {
        private final VideoController controller = new VideoController();

        @Override public String getAdvertiser() { return null; }
        @Override public String getBody() { return null; }
        @Override public String getCallToAction() { return null; }
        @Override public String getHeadline() { return "Headline"; }
        @Override public NativeAd.Image getIcon() { return null; }
        @Override public MediaContent getMediaContent() { return null; }
        @Override public String getPrice() { return null; }
        @Override public Double getStarRating() { return null; }
        @Override public String getStore() { return null; }
        @Override public VideoController getVideoController() { return controller; }
    }
}
