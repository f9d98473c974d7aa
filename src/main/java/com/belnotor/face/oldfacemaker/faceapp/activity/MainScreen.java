/*
 * Entry screen. It records the screen width, asks for the storage permission and shows the start
 * promo. It then routes its four buttons to the photo picker, the two grids and Hot apps. A picked
 * image URI is passed to EditorScreen as the intent's data. Back opens the exit screen instead of
 * closing this one, and only a RESULT_OK reply from that screen finishes the activity.
 */
package com.belnotor.face.oldfacemaker.faceapp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belnotor.face.oldfacemaker.faceapp.R;
import com.belnotor.face.oldfacemaker.faceapp.common.MediaSaver;
import com.lw.internalmarkiting.ui.activities.ExitActivity;
import com.lw.internalmarkiting.ui.activities.HotAppsActivity;
import com.lw.internalmarkiting.ui.view.StartPromoDialog;

/**
 * Start screen: pick a photo for the editor, open the photo grids or Hot apps; Back asks the exit
 * screen, which ends the app on RESULT_OK.
 */
public class MainScreen extends AppCompatActivity implements View.OnClickListener {

    // Read by FaceMarkers: the face crop is scaled to this width.
    public static int screenWidth;

    private ActivityResultLauncher<String> pickLauncher;
    private ActivityResultLauncher<Intent> exitLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before any editor can open, since FaceMarkers scales the face crop to this width.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        String permission = MediaSaver.getStoragePermission();
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // The answer to this request is not handled here; the grid screens check the
            // permission again each time they resume.
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
        StartPromoDialog.showPromo(this);

        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_my_photos).setOnClickListener(this);
        findViewById(R.id.btn_favourites).setOnClickListener(this);
        findViewById(R.id.btn_hot_apps).setOnClickListener(this);

        // Result launchers must be registered during creation, before the activity starts.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // The URI is null when the user backs out of the picker, so nothing opens.
            if (uri != null) {
                startActivity(new Intent(this, EditorScreen.class).setData(uri));
            }
        });
        exitLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Any other result, such as backing out of the exit screen, leaves the app open.
            if (result.getResultCode() == RESULT_OK) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pick_photo) {
            // The MIME filter limits the picker to images.
            pickLauncher.launch("image/*");
        } else if (id == R.id.btn_my_photos) {
            startActivity(new Intent(this, MyPhotosScreen.class));
        } else if (id == R.id.btn_favourites) {
            startActivity(new Intent(this, FavouritesScreen.class));
        } else if (id == R.id.btn_hot_apps) {
            startActivity(new Intent(this, HotAppsActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back alone never closes this screen; only the exit screen's
        // RESULT_OK does.
        exitLauncher.launch(new Intent(this, ExitActivity.class));
    }
}
