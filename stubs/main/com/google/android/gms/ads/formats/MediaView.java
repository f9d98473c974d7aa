/*
 * Stand-in for the Google Mobile Ads SDK's MediaView (an ad service; not run here): an empty
 * frame where the SDK would play the ad's media.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
