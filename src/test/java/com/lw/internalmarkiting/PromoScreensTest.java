/*
 * Robolectric tests for the promo screens: the hot apps list, the exit screen, the interstitial,
 * the start dialog and the standalone item bindings, all fed by PromoServerRule. Frames are
 * paused, and the local waitFor moves the main looper in 20 ms steps while real time passes, so
 * background requests and main-thread callbacks both progress. Taps are checked through the intent
 * they start: a store details page for the app, or a publisher search for the account name.
 */
package com.lw.internalmarkiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.ads.PromoRepository;
import com.lw.internalmarkiting.databinding.*;
import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.ui.activities.ExitActivity;
import com.lw.internalmarkiting.ui.activities.HotAppsActivity;
import com.lw.internalmarkiting.ui.activities.InterstitialActivity;
import com.lw.internalmarkiting.ui.view.DialogAdCallback;
import com.lw.internalmarkiting.ui.view.StartPromoDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import data.storage.prefs.core.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PromoScreensTest {
    /**
     * Tests append the URL-encoded account name, so "Blue Ray Apps" becomes "Blue%20Ray%20Apps".
     */
    private static final String PUB = "market://search?q=pub:";

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final PromoServerRule promos = new PromoServerRule();

    @Before
    public void pauseFrames() {
        // The promo rows' ad views animate forever: draw frames only as waitFor moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Runs at most 250 rounds, each moving the main looper 20 ms and sleeping 20 ms, so about 5 s
     * of both clocks pass. The assertion after the loop turns a timeout into a test failure.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
        // One more frame, which runs the bindings the change requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * The first child of the content frame is the root the activity or dialog inflated; the
     * binding type is taken from the assignment, so a wrong type fails there with a
     * ClassCastException.
     */
    private static <T extends ViewDataBinding> T binding(View root) {
        return DataBindingUtil.getBinding(((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The address of the store page the last tap opened. */
    private String opened() {
        // Consumes one started intent; if the tap started nothing, the intent is null and the test
        // fails here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData().toString();
    }

    /**
     * The referrer value is left open, which is why callers compare with startsWith.
     */
    private static String storePage(String packageName) {
        return "market://details?id=" + packageName + "&referrer=";
    }

    @Test
    public void hotAppsListsValidHotPromosAndOpensTheirStorePages() throws Exception {
        // The first entry has an empty package and must be left out of the list, leaving a single
        // Status Saver row.
        promos.server.answer("hot", "{\"application\": [{\"url\": \"\", \"image\": \"{server}img/000000-8x8.png\","
                + " \"label\": \"No package\", \"account name\": \"Blue Ray Apps\", \"ad_id\": 1},"
                + " {\"url\": \"com.statussaver.videosaver\", \"image\": \"{server}img/228b22-96x96.png\","
                + " \"label\": \"Status Saver\", \"account name\": \"Blue Ray Apps\", \"ad_id\": 302}]}");
        HotAppsActivity hot = Robolectric.buildActivity(HotAppsActivity.class).setup().get();
        PromoListBindingBase list = binding(hot.getWindow().getDecorView());
        assertEquals(list.toolbar, hot.findViewById(R.id.toolbar));
        assertTrue((hot.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.GONE, list.iconImage.getVisibility());

        // Waits until loading has finished and the list has laid out its one row, which needs
        // frames from waitFor.
        waitFor(() -> list.loadingProgress.getVisibility() == View.GONE && list.promoList.getChildCount() == 1);
        assertEquals(1, list.promoList.getAdapter().getItemCount());
        ResultBinding row = DataBindingUtil.getBinding(list.promoList.getChildAt(0));
        assertEquals("Status Saver", row.titleText.getText().toString());
        assertEquals("Blue Ray Apps", row.captionText.getText().toString());
        // Waits for the row's image to load before tapping.
        waitFor(() -> row.adView.getDrawable() != null);
        row.bodyText.performClick();
        assertTrue(opened().startsWith(storePage("com.statussaver.videosaver")));
        row.captionText.performClick();
        assertEquals(PUB + "Blue%20Ray%20Apps", opened());

        // Up navigation must both be handled and finish the activity.
        assertTrue(hot.onSupportNavigateUp());
        assertTrue(hot.isFinishing());
    }

    @Test
    public void exitScreenOpensThePublisherDismissesOrConfirms() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The publisher link opens the store without closing the screen; dismiss then finishes
        // with RESULT_CANCELED.
        exit.findViewById(R.id.open_store).performClick();
        assertEquals(PUB + "Blue%20Ray%20Apps", opened());
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.dismiss).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());

        // A second instance, because the first has already finished; confirm_exit must finish with
        // RESULT_OK.
        ExitActivity confirm = Robolectric.buildActivity(ExitActivity.class).setup().get();
        confirm.findViewById(R.id.confirm_exit).performClick();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }

    @Test
    public void interstitialShowsTheBestPromoAndCloseRunsTheListenerOnce() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int[] closed = {0};
        // The listener counts close callbacks; showInterstitial loads promos in the background and
        // then starts InterstitialActivity, hence the wait.
        AdManager.getInstance().showInterstitial(host, () -> closed[0]++);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), intent.getComponent().getClassName());

        // Built with the started intent; the card must show the best promo, Metal Detector, with
        // its publisher as the title.
        InterstitialActivity inter = Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
        InterstitialBindingBase card = binding(inter.getWindow().getDecorView());
        assertEquals("Metal Detector", card.categoryText.getText().toString());
        assertEquals("Blue Ray Apps", card.titleText.getText().toString());
        card.titleText.performClick();
        assertEquals(PUB + "Blue%20Ray%20Apps", opened());
        card.ctaButton.performClick();
        assertTrue(opened().startsWith(storePage("com.br.metaldetector.goldfinder.silverfinder")));
        // The call-to-action tap must report ad id 201 to the server.
        waitFor(() -> promos.server.reports(201) == 1);

        // Back finishes the card and runs the listener once; a later icon tap on the finished card
        // must not run it again.
        inter.onBackPressed();
        assertTrue(inter.isFinishing());
        assertEquals(1, closed[0]);
        card.iconImage.performClick();
        assertEquals(1, closed[0]);

        // Stores the same promo with a new listener that adds 10, so a card built without an
        // intent reads this state; a total of 11 shows that only the new listener ran.
        PromoRepository.setBestPromo(PromoRepository.getBestPromo(), () -> closed[0] += 10);
        InterstitialActivity second = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        InterstitialBindingBase secondCard = binding(second.getWindow().getDecorView());
        secondCard.iconImage.performClick();
        assertTrue(second.isFinishing());
        assertEquals(11, closed[0]);
    }

    @Test
    public void startDialogShowsOncePerInstallWhenEnabledSkipsInstalledAppsAndCloses() throws Exception {
        // An installed package the dialog is expected to pass over, leaving Net Speed Test as the
        // shown promo.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tm.barcode.reader";
        shadowOf(app.getPackageManager()).installPackage(installed);
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // While AdManager is disabled, showPromo must leave KEY_SHOW_PROMO at its default.
        AdManager.enabled = false;
        StartPromoDialog.showPromo(main);
        assertTrue(Prefs.getBoolean("KEY_SHOW_PROMO", true));
        AdManager.enabled = true;
        StartPromoDialog.showPromo(main);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ItemBinding item = binding(dialog.getWindow().getDecorView());
        assertEquals("Net Speed Test", item.bodyText.getText().toString());
        assertEquals("Logic Worms Apps", item.captionText.getText().toString());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(dialog).hasBeenDismissed());

        // After one showing the flag is false, so a third call must neither request the list again
        // (still 1) nor open a new dialog.
        assertFalse(Prefs.getBoolean("KEY_SHOW_PROMO", true));
        StartPromoDialog.showPromo(main);
        assertEquals(1, promos.server.lists("dialog"));
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // Calling DialogAdCallback directly with a promo that has only a package must still show a
        // dialog, and an icon tap must close it.
        PromoApp promo = new PromoApp();
        promo.setPackageName("logicwarms.com.netspeedtest");
        new DialogAdCallback(main).onAdLoaded(promo);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        ItemBinding againItem = binding(again.getWindow().getDecorView());
        againItem.iconView.performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void otherBindingsBindAPromoAndRouteTheirClicks() {
        // Inflates with the PromoDialog theme so the layouts resolve their theme attributes
        // outside any activity.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.PromoDialog));
        PromoApp promo = new PromoApp();
        promo.setPackageName("com.br.spiritlevel.bubblelevel.preciselevel");
        promo.setAppName("Spirit Level");
        promo.setAppDescription("A bubble level.");
        promo.setAccountName("Blue Ray Apps");
        promo.setType("inter");
        promo.setAdId(202);

        PopAdBindingImpl pop = DataBindingUtil.inflate(inflater, R.layout.promo_pop, null, false);
        // setVariable returns true only if the layout declares that variable;
        // executePendingBindings applies it at once, because frames are paused.
        assertTrue(pop.setVariable(BR.viewModel, promo));
        pop.executePendingBindings();
        assertEquals("Spirit Level", pop.actionText.getText().toString());
        pop.contentLayout.performClick();
        assertTrue(opened().startsWith(storePage(promo.getPackageName())));

        // This layout names its variable item rather than viewModel.
        DetailBinding detail = DataBindingUtil.inflate(inflater, R.layout.promo_detail, null, false);
        assertTrue(detail.setVariable(BR.item, promo));
        detail.executePendingBindings();
        assertEquals("Spirit Level", detail.footerView.getText().toString());
        assertEquals("A bubble level.", detail.subtitleView.getText().toString());
        detail.titleView.performClick();
        assertEquals(PUB + "Blue%20Ray%20Apps", opened());
        detail.actionButton.performClick();
        assertTrue(opened().startsWith(storePage(promo.getPackageName())));

        // Its primary button must open the store page, and its title must open the publisher
        // search.
        SecondaryContentBindingImpl secondary = DataBindingUtil.inflate(inflater, R.layout.promo_secondary, null, false);
        assertTrue(secondary.setVariable(BR.viewModel, promo));
        secondary.executePendingBindings();
        assertEquals("Spirit Level", secondary.captionText.getText().toString());
        assertEquals("A bubble level.", secondary.bodyText.getText().toString());
        secondary.titleText.performClick();
        assertEquals(PUB + "Blue%20Ray%20Apps", opened());
        secondary.primaryButton.performClick();
        assertTrue(opened().startsWith(storePage(promo.getPackageName())));
    }
}
