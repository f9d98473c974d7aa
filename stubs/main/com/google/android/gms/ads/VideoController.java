/*
 * Stand-in for the Google Mobile Ads SDK's VideoController (an ad service; not run here): the
 * stand-in's ads carry no video, so it never calls the callbacks it is given.
 */
package com.google.android.gms.ads;

public final class VideoController {

    /**
     * Always false, unlike the SDK.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
