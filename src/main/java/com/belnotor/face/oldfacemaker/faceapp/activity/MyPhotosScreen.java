/*
 * Shows a three-column grid that reloads from load() on every resume and passes taps to open().
 * Subclasses change only those two hooks. The viewer finds the photo through the position and
 * source tag left in AppGlobals.
 */
package com.belnotor.face.oldfacemaker.faceapp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotor.face.oldfacemaker.faceapp.R;
import com.belnotor.face.oldfacemaker.faceapp.adapter.NameRowAdapter;
import com.belnotor.face.oldfacemaker.faceapp.common.ImageUtils;
import com.belnotor.face.oldfacemaker.faceapp.common.MediaSaver;
import com.belnotor.face.oldfacemaker.faceapp.global.AppGlobals;
import com.belnotor.face.oldfacemaker.faceapp.model.ImageItem;

import java.util.ArrayList;

/**
 * Grid of the photos the app saved; a tap opens the full-screen viewer at that photo.
 */
public class MyPhotosScreen extends AppCompatActivity {
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final ArrayList<ImageItem> items = new ArrayList<>();
    private NameRowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_grid);
        RecyclerView grid = findViewById(R.id.rv_photos);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        // Calls open through dynamic dispatch, so the favourites subclass gets its own tap
        // behaviour.
        adapter = new NameRowAdapter(this, items, (v, position) -> open(position));
        grid.setAdapter(adapter);
    }

    /**
     * Reloads on every resume, so the grid shows what the viewer deleted or unmarked once it closes.
     * Without storage permission the grid stays empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        items.clear();
        // Checked on every resume, so a permission granted after the first launch takes effect on
        // the next return to this screen.
        if (ContextCompat.checkSelfPermission(this, MediaSaver.getStoragePermission()) == PackageManager.PERMISSION_GRANTED) {
            items.addAll(load());
        }
        // Called even when nothing was loaded, so items from an earlier load disappear from the
        // grid.
        adapter.notifyDataSetChanged();
    }

    /**
     * Hook that supplies the items; this base version lists the photos the app saved.
     */
    protected ArrayList<ImageItem> load() {
        return ImageUtils.getMyPhotos(this);
    }

    protected void open(int position) {
        AppGlobals.currentFragment = "MyPhotosFragment";
        AppGlobals.myPhotosPosition = position;
        startActivity(new Intent(this, FullScreenImageScreen.class));
    }
}
