package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's MediaContent (an ad service; not run here).
 */
public interface MediaContent {

    VideoController getVideoController();
}
