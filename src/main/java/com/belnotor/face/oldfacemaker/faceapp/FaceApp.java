package com.belnotor.face.oldfacemaker.faceapp;

import android.app.Application;

import com.lw.internalmarkiting.AdManager;

/**
 * Sets up the promotion library once per process.
 */
public class FaceApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so the library is set up before
        // MainScreen shows its promo.
        AdManager.init(this, true);
    }
}
