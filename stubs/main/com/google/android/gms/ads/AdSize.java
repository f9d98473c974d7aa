/*
 * Stand-in for the Google Mobile Ads SDK's AdSize (an ad service; not run here): an adaptive
 * banner size of the asked width in dp and the anchored banner's least height.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Height is fixed at 50; the SDK scales it to the screen.
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }
}
