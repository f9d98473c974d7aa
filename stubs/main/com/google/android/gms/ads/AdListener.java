/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (an ad service; not run here): the
 * callbacks the app overrides, all empty.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
