/*
 * Stand-in for the Google Mobile Ads SDK's MediaContent (an ad service; not run here).
 */
package com.google.android.gms.ads;

public interface MediaContent {

    VideoController getVideoController();
}
