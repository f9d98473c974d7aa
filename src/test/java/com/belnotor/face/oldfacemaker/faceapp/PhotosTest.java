/*
 * Tests the saved-photo grids and the full-screen viewer. Photos are saved through MediaSaver into
 * a media provider registered per test. A grid screen is then opened, one cell is tapped, and the
 * viewer is built from the intent the grid started. Assertions read the page label, the visible
 * favourite icon, the favourites table through a second DatabaseHelper, files on disk, dialogs,
 * toasts and the intents the viewer starts. The storage permission is granted in setUp; one test
 * denies it, and another swaps in a provider that refuses direct deletes.
 */
package com.belnotor.face.oldfacemaker.faceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnotor.face.oldfacemaker.faceapp.activity.FavouritesScreen;
import com.belnotor.face.oldfacemaker.faceapp.activity.FullScreenImageScreen;
import com.belnotor.face.oldfacemaker.faceapp.activity.MyPhotosScreen;
import com.belnotor.face.oldfacemaker.faceapp.common.ImageUtils;
import com.belnotor.face.oldfacemaker.faceapp.common.MediaSaver;
import com.belnotor.face.oldfacemaker.faceapp.database.DatabaseHelper;
import com.belnotor.face.oldfacemaker.faceapp.global.AppGlobals;
import com.belnotor.face.oldfacemaker.faceapp.model.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stubs.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    /**
     * The storage permission MediaSaver names, granted in setUp and denied in one test.
     */
    private static final String PERMISSION = MediaSaver.getStoragePermission();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds either MyPhotosScreen or FavouritesScreen, which extends it; pause then resume makes
     * the grid load again.
     */
    private ActivityController<? extends MyPhotosScreen> grid;
    private FullScreenImageScreen viewer;
    private MediaStoreProvider provider;
    /**
     * A second helper on the app's favourites database, so tests can read and write favourites
     * directly.
     */
    private DatabaseHelper db;

    @Before
    public void setUp() {
        provider = MediaStoreProvider.register();
        db = new DatabaseHelper(app);
        shadowOf(app).grantPermissions(PERMISSION);
    }

    @After
    public void tearDown() {
        db.close();
        provider.shutdown();
    }

    private static void save(int count) {
        for (int i = 0; i < count; i++) {
            // Each save is a 4x4 bitmap; the photos differ only in their ids and order.
            MediaSaver.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        }
    }

    private int gridSize() {
        return ((RecyclerView) grid.get().findViewById(R.id.rv_photos)).getAdapter().getItemCount();
    }

    /** Opens the grid screen, taps the photo at position and starts the viewer it asks for. */
    private void open(Class<? extends MyPhotosScreen> screen, int position) {
        // setup() builds the grid and lays out its cells. The tapped position must be bound, or
        // findViewHolderForAdapterPosition returns null.
        grid = Robolectric.buildActivity(screen).setup();
        RecyclerView photos = grid.get().findViewById(R.id.rv_photos);
        photos.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(grid.get()).getNextStartedActivity();
        // The viewer is built from the intent the grid started, with whatever extras the grid put
        // in it.
        viewer = Robolectric.buildActivity(FullScreenImageScreen.class, intent).setup().get();
    }

    private String page() {
        // The two labels joined, for example "05 / 12" for position 4 of 12: the position plus one
        // and the total, both with two digits.
        return text(R.id.tv_current_page) + text(R.id.tv_total_page);
    }

    private String text(int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        viewer.findViewById(id).performClick();
        // Idles the main looper so whatever the click posted, such as a dialog or a page change,
        // is done before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(int id) {
        return viewer.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void answer(int button) {
        // The latest dialog must be an AlertDialog that is still showing. Its button is pressed
        // and the looper idled so the choice takes effect.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long favourites() {
        return db.getFavoriteCount();
    }

    @Test
    public void gridListsSavedPhotosNewestFirstAndOpensViewerAtTappedOne() throws InterruptedException {
        save(12);
        open(MyPhotosScreen.class, 4);
        assertEquals(12, gridSize());
        // Glide loads on its own threads: the first cell trades its placeholder for the photo.
        ImageView cell = ((RecyclerView) grid.get().findViewById(R.id.rv_photos)).getChildAt(0).findViewById(R.id.iv_cake_image);
        // Polls for up to 250 rounds, advancing the looper clock 20 ms and also sleeping 20 ms of
        // real time each round so the loader threads get to finish.
        for (int i = 0; i < 250 && !(cell.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(cell.getDrawable() instanceof BitmapDrawable);
        // The tap records which grid opened the viewer and at what position.
        assertEquals("MyPhotosFragment", AppGlobals.currentFragment);
        assertEquals(4, AppGlobals.myPhotosPosition);
        assertEquals("05 / 12", page());
        // Twelve saves get ids 1..12; newest first puts id 8 at position 4.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/8", AppGlobals.selectedImagePath);
    }

    @Test
    public void closeFinishesViewer() {
        save(1);
        open(MyPhotosScreen.class, 0);
        click(R.id.iv_close_pager);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void favouriteAndUnfavouriteFromPhotosNeedNoConfirmation() {
        save(2);
        open(MyPhotosScreen.class, 1);
        assertTrue(shown(R.id.iv_unfav));
        // In My Photos a tap on the outline icon adds a favourite at once, and the filled icon
        // takes its place.
        click(R.id.iv_unfav);
        assertTrue(shown(R.id.iv_fav));
        assertEquals(1, favourites());
        // The favourite is stored under the photo's URI string, and a lookup by that string
        // returns it.
        assertEquals(AppGlobals.selectedImagePath, db.getFavoritePath(AppGlobals.selectedImagePath));
        click(R.id.iv_fav);
        // Removing a favourite from My Photos shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shown(R.id.iv_unfav));
        assertEquals(0, favourites());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void unfavouriteInFavouritesAsksFirstAndClosesWhenNoneRemain() {
        save(3);
        // The two newest photos become favourites. String.valueOf(item) gives the URI string, the
        // same key the viewer uses.
        for (ImageItem item : ImageUtils.getMyPhotos(app).subList(0, 2)) {
            db.addFavorite(null, String.valueOf(item));
        }
        open(FavouritesScreen.class, 1);
        assertEquals(2, gridSize());
        assertEquals("FavouriteFragment", AppGlobals.currentFragment);
        assertEquals("02 / 02", page());
        // Delete is disabled when the viewer pages through favourites.
        assertFalse(viewer.findViewById(R.id.iv_delete_pager_items).isEnabled());
        click(R.id.iv_fav);
        // No keeps the favourite, and the filled icon stays.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shown(R.id.iv_fav));
        assertEquals(2, favourites());
        click(R.id.iv_fav);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, favourites());
        // Removing one of two favourites leaves a single page, and the viewer stays open.
        assertEquals("01 / 01", page());
        assertFalse(viewer.isFinishing());
        click(R.id.iv_fav);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, favourites());
        // Removing the last favourite closes the viewer.
        assertTrue(viewer.isFinishing());
        // Pause then resume makes the grid load again, now with no favourites left.
        grid.pause().resume();
        assertEquals(0, gridSize());
    }

    private File file(String uri) {
        // Looks up the file path in the DATA column. The URI must match a row, or getString fails
        // on the empty cursor.
        try (Cursor cursor = app.getContentResolver().query(Uri.parse(uri), new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return new File(cursor.getString(0));
        }
    }

    @Test
    public void deleteAsksThenRemovesFileMovesBackAndClosesOnLast() {
        save(3);
        open(MyPhotosScreen.class, 1);
        // Favourited first, so the delete must also remove the favourite.
        click(R.id.iv_unfav);
        File photo = file(AppGlobals.selectedImagePath);
        assertTrue(photo.exists());
        click(R.id.iv_delete_pager_items);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // No leaves the file, the favourite and the page as they were.
        assertTrue(photo.exists());
        assertEquals(1, favourites());
        assertEquals("02 / 03", page());
        click(R.id.iv_delete_pager_items);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(photo.exists());
        assertEquals(0, favourites());
        // Two photos remain in the media provider.
        assertEquals(2, ImageUtils.getMyPhotos(app).size());
        // Deleting page 2 of 3 moves back to page 1.
        assertEquals("01 / 02", page());
        for (int left = 2; left > 0; left--) {
            click(R.id.iv_delete_pager_items);
            answer(DialogInterface.BUTTON_POSITIVE);
        }
        // Deleting the last photo closes the viewer.
        assertTrue(viewer.isFinishing());
        grid.pause().resume();
        assertEquals(0, gridSize());
    }

    /** The media provider for photos the app does not own: it refuses a direct delete, and a delete request asks the user. */
    public static class RefusingProvider extends MediaStoreProvider {
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Every direct delete fails, as if the app did not own the photo.
            throw new SecurityException("not the owner");
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            // Hands back a PendingIntent under the "result" key, wrapping an intent whose action
            // is the called method's name.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
    }

    /** Taps delete, says Yes, and gives the system's consent dialog this answer. */
    private void deleteWithConsent(int result) {
        click(R.id.iv_delete_pager_items);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The viewer asks for consent through an IntentSender request; its request code routes the
        // answer back.
        int request = shadowOf(viewer).getLastIntentSenderRequest().requestCode;
        // Dispatching through the activity result registry delivers the answer as the system
        // dialog would.
        viewer.getActivityResultRegistry().dispatchResult(request, result, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteThatNeedsConsentRemovesThePhotoOnlyOnceApproved() {
        // The default provider is shut down and the refusing one installed under the media store
        // authority before anything is saved; saving still works through it.
        provider.shutdown();
        provider = Robolectric.setupContentProvider(RefusingProvider.class, MediaStore.AUTHORITY);
        save(2);
        open(MyPhotosScreen.class, 1);
        deleteWithConsent(Activity.RESULT_CANCELED);
        // With consent cancelled the photo stays: a failure toast shows and the page is still 2 of
        // 2.
        assertEquals("Photo couldn't be deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("02 / 02", page());
        deleteWithConsent(Activity.RESULT_OK);
        assertEquals("Photo deleted successfully", ShadowToast.getTextOfLatestToast());
        // Once consent is approved the photo goes, and the viewer moves back to page 1 of 1.
        assertEquals("01 / 01", page());
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A bare PackageInfo is enough for the package manager shadow to report the app as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The intent the share button started, unwrapped from its chooser when there is one. */
    private Intent shared(int button) {
        click(button);
        Intent started = shadowOf(viewer).getNextStartedActivity();
        // A chooser wraps the real intent in EXTRA_INTENT; otherwise the started intent is the
        // real one.
        return Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }

    @Test
    public void shareGoesToEachInstalledAppThroughTheChooser() {
        save(1);
        open(MyPhotosScreen.class, 0);
        // The three apps that the dedicated share buttons target are installed, so each button
        // sends to its package.
        install("com.instagram.android");
        install("com.facebook.katana");
        install("com.whatsapp");
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = mail.activityInfo.name = "mail";
        // A handler for SENDTO with a mailto: address lets the email share find a mail app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        Uri photo = Uri.parse(AppGlobals.selectedImagePath);
        // Expected package and action for each button. The three app buttons send to their
        // package, email uses SENDTO with no package, and the general share uses SEND with no
        // package. Every intent must carry the photo's URI in EXTRA_STREAM.
        String[][] cases = {{"com.instagram.android", Intent.ACTION_SEND}, {"com.facebook.katana", Intent.ACTION_SEND},
                {"com.whatsapp", Intent.ACTION_SEND}, {null, Intent.ACTION_SENDTO}, {null, Intent.ACTION_SEND}};
        int[] buttons = {R.id.iv_instagram_share, R.id.iv_facebook_share, R.id.iv_whatsup_share, R.id.iv_email_share, R.id.iv_share_image};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = shared(buttons[i]);
            assertEquals(cases[i][0], intent.getPackage());
            assertEquals(cases[i][1], intent.getAction());
            assertEquals(photo, intent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void shareFallsBackToStoreBrowserOrToastWhenAppIsMissing() {
        save(1);
        open(MyPhotosScreen.class, 0);
        // With none of the apps installed, the first two buttons open the store page of the
        // missing app.
        assertEquals("market://details?id=com.instagram.android", shared(R.id.iv_instagram_share).getDataString());
        assertEquals("market://details?id=com.facebook.katana", shared(R.id.iv_facebook_share).getDataString());
        click(R.id.iv_whatsup_share);
        // The next two buttons only show a toast, and nothing is started.
        assertEquals("Whatsapp have not been installed", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_email_share);
        assertEquals("Mail app have not been installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(viewer).getNextStartedActivity());
        // Without a store app the market link cannot start; the web store page opens instead.
        shadowOf(app).checkActivities(true);
        // From here on only intents that resolve to an activity can start, and the only activity
        // added is a browser, for one web page at a time.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        int[] buttons = {R.id.iv_instagram_share, R.id.iv_facebook_share};
        String[] packages = {"com.instagram.android", "com.facebook.katana"};
        for (int i = 0; i < buttons.length; i++) {
            String page = "https://play.google.com/store/apps/details?id=" + packages[i];
            // The browser answers only the web store page, so the market link cannot start and the
            // viewer must open this page instead.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
            assertEquals(page, shared(buttons[i]).getDataString());
        }
    }

    @Test
    public void withoutPermissionNothingLoadsAndRationaleLeadsToAppSettings() {
        save(2);
        shadowOf(app).denyPermissions(PERMISSION);
        // With the permission denied, the grid loads nothing.
        grid = Robolectric.buildActivity(MyPhotosScreen.class).setup();
        assertEquals(0, gridSize());
        // Set by hand because no grid tap opens this viewer; it tells the viewer which list to
        // page through.
        AppGlobals.currentFragment = "MyPhotosFragment";
        viewer = Robolectric.buildActivity(FullScreenImageScreen.class).setup().get();
        // No adapter is set while the permission is missing, and the viewer asks for the
        // permission.
        assertNull(((ViewPager) viewer.findViewById(R.id.viewpager)).getAdapter());
        assertEquals(PERMISSION, shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Denied for good (no rationale): no dialog.
        viewer.onRequestPermissionsResult(1, new String[]{PERMISSION}, denied);
        assertNull(ShadowDialog.getLatestDialog());
        // Once the shadow says a rationale should be shown, the same answer opens a dialog. Its
        // negative button opens this app's details page in system settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        viewer.onRequestPermissionsResult(1, new String[]{PERMISSION}, denied);
        answer(DialogInterface.BUTTON_NEGATIVE);
        Intent settings = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
