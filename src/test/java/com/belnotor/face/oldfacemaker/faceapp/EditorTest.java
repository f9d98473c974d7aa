/*
 * Drives the face editor end to end under Robolectric, with native graphics on a 360x800 dp
 * screen. Each test picks a generated picture through MainScreen and opens the EditorScreen it
 * starts. The checks read the pixels its views draw, or the static holders ImageHolder and
 * GlobalData. Pictures are PNG files in a temporary folder, fed back as the pick result. Face
 * detection runs through the ShadowFaceDetector shadow, and saved photos go to a media provider
 * registered per test. A local promo server runs for the whole class.
 */
package com.belnotor.face.oldfacemaker.faceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotor.face.oldfacemaker.faceapp.StickerView.StickerView;
import com.belnotor.face.oldfacemaker.faceapp.activity.EditorScreen;
import com.belnotor.face.oldfacemaker.faceapp.activity.FavouritesScreen;
import com.belnotor.face.oldfacemaker.faceapp.activity.MainScreen;
import com.belnotor.face.oldfacemaker.faceapp.activity.MyPhotosScreen;
import com.belnotor.face.oldfacemaker.faceapp.common.ImageHolder;
import com.belnotor.face.oldfacemaker.faceapp.common.ImageUtils;
import com.belnotor.face.oldfacemaker.faceapp.common.MediaSaver;
import com.belnotor.face.oldfacemaker.faceapp.utils.GlobalData;
import com.lw.internalmarkiting.ui.activities.ExitActivity;
import com.lw.internalmarkiting.ui.activities.HotAppsActivity;
import com.lw.internalmarkiting.ui.activities.InterstitialActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Supplier;

import stubs.MediaStoreProvider;
import stubs.PromoServer;
import stubs.ShadowFaceDetector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFaceDetector.class, qualifiers = "w360dp-h800dp")
public class EditorTest {
    // On the 480x720 picture the stand-in detector finds the face at (240, 288), eyes 120 apart: the
    // crop is 360x540 from (60, 48), as wide as the 360 px screen. Eyes, mouth, chin:
    private static final int[][] MARKERS = {{120, 240}, {240, 240}, {180, 360}, {180, 456}};
    /**
     * Fill colours of the generated picture (skin and a top band of hair), the colours of the eye,
     * mouth and chin markers and of the preview border. Also the centre colours of sticker 0, a
     * circle, and sticker 1, a square, as the assertions expect them.
     */
    private static final int SKIN = 0xFFE0B090, HAIR = 0xFF503020, EYE = 0xFF2196F3, MOUTH = 0xFFF44336,
            CHIN = 0xFF4CAF50, BOUNDARY = 0xFFFFEB3B, CIRCLE = 0xFFE91E63, SQUARE = 0xFF9C27B0;
    /**
     * One server serves every test in the class: it starts before the first test and stops after
     * the last.
     */
    private static PromoServer server;

    /**
     * Each test gets a fresh folder for its picked pictures, deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainScreen main;
    /**
     * Touches are sent to this view. pick sets it to the face view's parent, so touch only works
     * after pick.
     */
    private View frame;
    private MediaStoreProvider provider;

    @BeforeClass
    public static void startServer() {
        server = PromoServer.start();
        // The base URL is put in the promo.server system property before any test builds an
        // activity.
        System.setProperty("promo.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE);
        // Adds an accelerometer to the sensor shadow, so the shake test's getDefaultSensor finds
        // one.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        provider = MediaStoreProvider.register();
        // setup() takes the screen through create, start, resume and making it visible, so its
        // buttons can be clicked.
        main = Robolectric.buildActivity(MainScreen.class).setup().get();
    }

    @After
    public void tearDown() {
        // Shutting the provider down keeps the photos saved in one test from showing up in the
        // next.
        provider.shutdown();
    }

    /**
     * Picks a saved picture on the main screen and opens the editor it starts. The plain picture is
     * 520x760, which the detection's scale to 480 px wide does not divide exactly.
     */
    private ActivityController<EditorScreen> pick(boolean withFace) throws Exception {
        Bitmap picture = withFace ? Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(520, 760, Bitmap.Config.ARGB_8888);
        picture.eraseColor(SKIN);
        if (withFace) {
            Paint paint = new Paint();
            paint.setColor(HAIR);
            // Hair covers rows 0 to 149. The crop starts at y 48, so 150 - 48 = 102 rows of hair
            // remain at its top.
            new Canvas(picture).drawRect(0, 0, 480, 150, paint);
        }
        File file = folder.newFile();
        // PNG is lossless, so every pixel keeps the exact colour the assertions compare; the
        // quality value is ignored for PNG.
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main.findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The pick must ask for content with ACTION_GET_CONTENT; the file's URI is handed back as
        // the picked item.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The editor is built from the very intent MainScreen started after it got the result,
        // data and extras included.
        ActivityController<EditorScreen> editor = Robolectric.buildActivity(EditorScreen.class, shadowOf(main).getNextStartedActivity()).setup();
        // Cleared so that a later getNextStartedActivity on MainScreen sees only activities
        // started after the pick.
        shadowOf(main).clearNextStartedActivities();
        // The tests use the face view's parent both to drag markers and to move stickers.
        frame = (View) editor.get().findViewById(R.id.face_view).getParent();
        return editor;
    }

    private static Bitmap shot(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are 0 and there is no meta state; only the action and position
        // matter here.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        frame.dispatchTouchEvent(event);
        // recycle hands the event back to the pool once it has been dispatched.
        event.recycle();
    }

    private static void click(Activity activity, int list, int position, int child) {
        // The row must be bound, because findViewHolderForAdapterPosition returns null for a
        // position that is not and the next call would throw. A child of 0 clicks the row itself;
        // any other id clicks that view inside it.
        View row = ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
        (child == 0 ? row : row.findViewById(child)).performClick();
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about five seconds in all. Each round idles the
        // main looper so work posted from background threads gets to run; null means the value
        // never appeared.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null) return t;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void pickShowsCroppedFaceWithFourMarkers() throws Exception {
        Bitmap shot = shot(pick(true).get().findViewById(R.id.face_view));
        assertEquals(360, ImageHolder.faceBitmap.getWidth());
        assertEquals(540, ImageHolder.faceBitmap.getHeight());
        // The hair ends 102 px into the crop.
        assertEquals(HAIR, shot.getPixel(10, 100));
        // Row 104 lies below the last hair row, 101, so it shows skin.
        assertEquals(SKIN, shot.getPixel(10, 104));
        // Each marker is checked at its centre from MARKERS, in the order eyes, mouth, chin.
        int[] colours = {EYE, EYE, MOUTH, CHIN};
        for (int i = 0; i < 4; i++) {
            assertEquals(colours[i], shot.getPixel(MARKERS[i][0], MARKERS[i][1]));
        }
    }

    @Test
    public void draggingMarkerShowsPreviewAboveIt() throws Exception {
        View face = pick(true).get().findViewById(R.id.face_view);
        // Down on the centre of the left eye marker, then a move to (160, 130) drags it up and to
        // the right.
        touch(MotionEvent.ACTION_DOWN, 120, 240);
        touch(MotionEvent.ACTION_MOVE, 160, 130);
        Bitmap dragging = shot(face);
        assertEquals(EYE, dragging.getPixel(160, 130));
        // The 80 px eye preview sits a mask height plus half a marker above the marker and shows the
        // face around the marker, 52 px below each preview pixel: skin at (140, 80) over the hair.
        assertEquals(BOUNDARY, dragging.getPixel(160, 130 - 80 - 12 + 1));
        // The preview shows face row 80 + 52 = 132, which is below the hair, so skin appears here
        // even though the face itself has hair at this spot.
        assertEquals(SKIN, dragging.getPixel(140, 80));
        touch(MotionEvent.ACTION_UP, 160, 130);
        Bitmap released = shot(face);
        assertEquals(EYE, released.getPixel(160, 130));
        // Once released, the preview is gone: the old marker spot shows skin, and (140, 80) shows
        // the hair that is really there.
        assertEquals(SKIN, released.getPixel(120, 240));
        assertEquals(HAIR, released.getPixel(140, 80));
        // A touch off the markers selects none and shows no preview.
        touch(MotionEvent.ACTION_DOWN, 300, 40);
        touch(MotionEvent.ACTION_MOVE, 300, 100);
        // sameAs compares size and every pixel, so nothing at all may have changed.
        assertTrue(shot(face).sameAs(released));
    }

    @Test
    public void oneColourPictureGivesNoFaceToast() throws Exception {
        // The plain picture has no face, so the editor is already finishing right after setup.
        assertTrue(pick(false).get().isFinishing());
        assertEquals("No face found, please pick another photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoStickersAddedAndOneMoved() throws Exception {
        EditorScreen editor = pick(true).get();
        // Sticker 0 draws a circle and sticker 1 a square; the one added last lies on top at the
        // centre.
        click(editor, R.id.rv_stickers, 0, 0);
        click(editor, R.id.rv_stickers, 1, 0);
        View stickers = editor.findViewById(R.id.sticker_view);
        int x = stickers.getWidth() / 2, y = stickers.getHeight() / 2;
        assertEquals(SQUARE, shot(stickers).getPixel(x, y));
        // Touching the centre grabs the top sticker, the square, and drags it 100 px right and 20
        // px down. The circle then shows again at the centre.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 100, y + 20);
        touch(MotionEvent.ACTION_UP, x + 100, y + 20);
        Bitmap moved = shot(stickers);
        assertEquals(CIRCLE, moved.getPixel(x, y));
        assertEquals(SQUARE, moved.getPixel(x + 100, y + 20));
    }

    private static int whitePixels(View view) {
        // Counts only pixels that are exactly Color.WHITE, the colour the text shows up in here.
        Bitmap shot = shot(view);
        int count = 0;
        for (int y = 0; y < shot.getHeight(); y++)
            for (int x = 0; x < shot.getWidth(); x++)
                if (shot.getPixel(x, y) == Color.WHITE) count++;
        return count;
    }

    @Test
    public void textGoesOnInChosenFontAndEmptyTextGivesToast() throws Exception {
        EditorScreen editor = pick(true).get();
        View stickers = editor.findViewById(R.id.sticker_view);
        click(editor, R.id.rv_fonts, 0, R.id.tv_font_name);
        // Font row 0 with an empty text box only shows a toast and draws nothing.
        assertEquals("Please enter some text first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, whitePixels(stickers));
        ((EditText) editor.findViewById(R.id.et_text)).setText("Old");
        click(editor, R.id.rv_fonts, 0, R.id.tv_font_name);
        // Rows bound again, as when the list scrolls, leave the chosen font in GlobalData.
        RecyclerView list = editor.findViewById(R.id.rv_fonts);
        // Every row is bound again, and the looper idled so the bind runs, yet fontName must still
        // hold the font that was clicked.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mono", GlobalData.fontName);
        // More than 100 white pixels shows that the text was drawn.
        assertTrue(whitePixels(stickers) > 100);
        // The same text in Serif looks different.
        Bitmap mono = shot(stickers);
        ((StickerView) stickers).removeAllStickers();
        // Row 1 is Serif; the same text in it must draw an image different from the Mono one.
        click(editor, R.id.rv_fonts, 1, R.id.tv_font_name);
        assertFalse(shot(stickers).sameAs(mono));
    }

    @Test
    public void shakeRestoresFaceAndRemovesStickers() throws Exception {
        ActivityController<EditorScreen> controller = pick(true);
        EditorScreen editor = controller.get();
        click(editor, R.id.rv_stickers, 0, 0);
        View stickers = editor.findViewById(R.id.sticker_view);
        int x = stickers.getWidth() / 2, y = stickers.getHeight() / 2;
        assertEquals(CIRCLE, shot(stickers).getPixel(x, y));
        // A blank bitmap replaces the face, so matching faceBitmapCopy afterwards proves the shake
        // put the copy back.
        ImageHolder.faceBitmap = Bitmap.createBitmap(360, 540, Bitmap.Config.ARGB_8888);
        SensorManager sensors = (SensorManager) editor.getSystemService(Activity.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Three readings of 20, 0 and 20 m/s² on the x axis go to every registered listener; the
        // other axes stay at 0.
        for (float a : new float[]{20, 0, 20}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{a, 0, 0}).build());
        }
        assertTrue(ImageHolder.faceBitmap.sameAs(ImageHolder.faceBitmapCopy));
        assertEquals(SKIN, shot(editor.findViewById(R.id.face_view)).getPixel(10, 104));
        // A transparent pixel (0) at the centre means the circle sticker has been removed.
        assertEquals(0, shot(stickers).getPixel(x, y));
        controller.pause();
        // After pause the sensor shadow must have no listeners left.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void saveShowsInterstitialAndPhotoInGrid() throws Exception {
        // Saving needs the storage permission, so it is granted before the editor is built.
        shadowOf(main.getApplication()).grantPermissions(MediaSaver.getStoragePermission());
        EditorScreen editor = pick(true).get();
        click(editor, R.id.rv_stickers, 1, 0);
        View stickers = editor.findViewById(R.id.sticker_view);
        editor.findViewById(R.id.btn_save).performClick();
        // The interstitial may start only after background work, so waitFor polls until an
        // activity has been started.
        Intent interstitial = waitFor(() -> shadowOf(editor).getNextStartedActivity());
        assertEquals(InterstitialActivity.class.getName(), interstitial.getComponent().getClassName());

        main.findViewById(R.id.btn_my_photos).performClick();
        // MyPhotosScreen is built from the intent MainScreen started, and its grid must list
        // exactly the one saved photo.
        MyPhotosScreen grid = Robolectric.buildActivity(MyPhotosScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView photos = grid.findViewById(R.id.rv_photos);
        assertEquals(1, photos.getAdapter().getItemCount());
        Bitmap saved;
        // The saved photo is read back from the media provider through the URI of the first item.
        try (InputStream in = grid.getContentResolver().openInputStream(ImageUtils.getMyPhotos(grid).get(0).getImage())) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(360, saved.getWidth());
        // The square sticker sits at the sticker view's centre in the saved image too, so the
        // saved image lines up with the sticker view's coordinates.
        assertEquals(SQUARE, saved.getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2));
        assertEquals(EYE, shot(editor.findViewById(R.id.face_view)).getPixel(120, 240));
        // The eye marker shows on screen at (120, 240) but is not in the saved photo.
        assertNotEquals(EYE, saved.getPixel(120, 240));
    }

    @Test
    public void mainScreenAsksPermissionAndOpensScreens() {
        // With the w360dp qualifier and a density of 1, the screen is 360 px wide.
        assertEquals(360, MainScreen.screenWidth);
        // Starting MainScreen must ask for the storage permission.
        assertEquals(MediaSaver.getStoragePermission(), shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // A cancelled pick opens no editor.
        main.findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).clearNextStartedActivities();
        // RESULT_CANCELED with no data must start nothing.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        int[] buttons = {R.id.btn_my_photos, R.id.btn_favourites, R.id.btn_hot_apps};
        Class<?>[] screens = {MyPhotosScreen.class, FavouritesScreen.class, HotAppsActivity.class};
        // Each button must start the screen at the same index in screens; the started intent's
        // component names its class.
        for (int i = 0; i < 3; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backOpensExitScreenAndOnlyItsOkEndsTheApp() {
        // In the first round cancel keeps MainScreen open; in the second, OK finishes it, which is
        // checked after the loop.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            assertFalse(main.isFinishing());
            main.onBackPressed();
            Intent exit = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
            shadowOf(main).receiveResult(exit, result, null);
        }
        assertTrue(main.isFinishing());
    }
}
