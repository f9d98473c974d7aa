/*
 * Loads the photo from the intent's URI into the shared ImageHolder.faceBitmap. FaceView then
 * replaces that bitmap with the face crop, and if no face is found the activity finishes before
 * any other setup. Sticker and font lists are built from the two static arrays. A tap's position
 * indexes back into those arrays to add an image sticker or a text sticker to the StickerView. A
 * shake rebuilds faceBitmap from ImageHolder.faceBitmapCopy and removes the stickers. Save
 * flattens the stickers onto a copy of the face and writes it out.
 */
package com.belnotor.face.oldfacemaker.faceapp.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotor.face.oldfacemaker.faceapp.R;
import com.belnotor.face.oldfacemaker.faceapp.StickerView.StickerView;
import com.belnotor.face.oldfacemaker.faceapp.adapter.FontAdapter;
import com.belnotor.face.oldfacemaker.faceapp.adapter.StickerAdapter;
import com.belnotor.face.oldfacemaker.faceapp.common.DrawableHolder;
import com.belnotor.face.oldfacemaker.faceapp.common.FaceView;
import com.belnotor.face.oldfacemaker.faceapp.common.ImageHolder;
import com.belnotor.face.oldfacemaker.faceapp.common.MediaSaver;
import com.belnotor.face.oldfacemaker.faceapp.common.ShakeDetector;
import com.belnotor.face.oldfacemaker.faceapp.common.StringHolder;
import com.belnotor.face.oldfacemaker.faceapp.utils.GlobalData;
import com.lw.internalmarkiting.AdManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Edits the picked photo: finds the face and its markers, adds stickers and text, restores on a
 * shake and saves to the gallery. Without a face it shows a toast and returns to the main screen.
 */
public class EditorScreen extends AppCompatActivity implements View.OnClickListener, ShakeDetector.OnShakeListener {

    /**
     * A list position from the sticker adapter indexes this array directly, so the list and this
     * array must stay in the same order.
     */
    private static final int[] STICKERS = {R.drawable.sticker_circle, R.drawable.sticker_square};
    /**
     * Each name, lowercased with ".ttf" added, is an asset file name. For example, "Mono" gives
     * "mono.ttf".
     */
    private static final String[] FONTS = {"Mono", "Serif"};

    private FaceView faceView;
    private StickerView stickerView;
    private EditText textInput;
    private SensorManager sensorManager;
    private ShakeDetector shakeDetector;
    private final ArrayList<DrawableHolder> stickers = new ArrayList<>();
    private final ArrayList<StringHolder> fonts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        faceView = findViewById(R.id.face_view);
        // Cleared first so a bitmap left over from an earlier editor session cannot pass the null
        // check below if decoding fails.
        ImageHolder.faceBitmap = null;
        // The URI comes from the picker on the main screen. A failure to open it is an
        // IOException, which is caught and leaves faceBitmap null.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            ImageHolder.faceBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // BitmapFactory returns null for data it cannot decode, which is handled the same as
        // finding no face.
        if (ImageHolder.faceBitmap == null || !faceView.detectFaces()) {
            Toast.makeText(this, "No face found, please pick another photo", Toast.LENGTH_LONG).show();
            finish();
            // Returning here leaves sensorManager null, which onResume and onPause check before
            // touching the sensor.
            return;
        }
        stickerView = findViewById(R.id.sticker_view);
        textInput = findViewById(R.id.et_text);
        findViewById(R.id.btn_save).setOnClickListener(this);

        for (int id : STICKERS) {
            DrawableHolder holder = new DrawableHolder();
            holder.setDrawable(ContextCompat.getDrawable(this, id));
            stickers.add(holder);
        }
        StickerAdapter stickerAdapter = new StickerAdapter(this, stickers);
        // Fetches a fresh Drawable on each tap, so every placed sticker gets its own bounds,
        // separate from the one shown in the list.
        stickerAdapter.setListener(position -> stickerView.addSticker(
                ContextCompat.getDrawable(this, STICKERS[position])));
        setupList(R.id.rv_stickers, stickerAdapter);

        for (String name : FONTS) {
            StringHolder holder = new StringHolder();
            holder.setValue(name);
            fonts.add(holder);
        }
        FontAdapter fontAdapter = new FontAdapter(this, fonts);
        fontAdapter.setListener(this::addText);
        setupList(R.id.rv_fonts, fontAdapter);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        shakeDetector = new ShakeDetector();
        // The detector is itself the sensor listener registered in onResume; it calls onShake
        // here.
        shakeDetector.setListener(this);
    }

    private void setupList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    // Puts the typed text on the photo as a sticker in the chosen font.
    private void addText(int position) {
        // After trimming, input that is only spaces counts as empty.
        String text = textInput.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Please enter some text first", Toast.LENGTH_SHORT).show();
            return;
        }
        GlobalData.fontName = fonts.get(position).getValue();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.createFromAsset(getAssets(), GlobalData.fontName.toLowerCase() + ".ttf"));
        // 32 dp in pixels; on a display with density 2.75 this is 88 px.
        paint.setTextSize(getResources().getDisplayMetrics().density * 32);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Width is the measured text plus one pixel. Height is descent minus ascent; ascent is
        // negative, so a font with ascent -70.4 and descent 18.5 gives ceil(88.9), which is 89.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 1,
                (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
        // Drawing at y = -ascent puts the text's top at the bitmap's top edge.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        stickerView.addSticker(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onShake() {
        // A mutable copy, so later edits to faceBitmap leave faceBitmapCopy as the restore point.
        ImageHolder.faceBitmap = ImageHolder.faceBitmapCopy.copy(Bitmap.Config.ARGB_8888, true);
        stickerView.removeAllStickers();
        faceView.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null) {
            sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            // Unregistered while paused, so shakes are only detected while the editor is on
            // screen.
            sensorManager.unregisterListener(shakeDetector);
        }
    }

    // Save: the face with its stickers goes to the gallery, then the interstitial promo shows.
    @Override
    public void onClick(View v) {
        // Stickers are drawn onto a copy, so the bitmap FaceView shows stays without them.
        Bitmap result = ImageHolder.faceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        stickerView.draw(new Canvas(result));
        MediaSaver.saveBitmap(result);
        // The interstitial is shown with a null second argument after the save call returns.
        AdManager.getInstance().showInterstitial(this, null);
    }
}
