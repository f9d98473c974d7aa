/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader (an ad service; not run here): loadAd posts
 * one test native ad to the forUnifiedNativeAd listener on the main thread, as the SDK delivers.
 * The test ad has a headline, body, call to action, icon and store, and no price, star rating,
 * advertiser or video.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Builds a loader whose loadAd ignores the request and, with no network call, posts one fixed test
 * ad to the forUnifiedNativeAd listener on the main looper; unlike the SDK, the context and ad
 * unit ID are ignored, and no AdListener callback ever runs, not even on failure.
 */
public class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnifiedNativeAdLoaded(new TestAd()));
    }

    public static class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }

    private static final class TestAd extends UnifiedNativeAd {

        private final VideoController videoController = new VideoController();

        @Override
        public String getAdvertiser() {
            return null;
        }

        @Override
        public String getBody() {
            return "Test ad body";
        }

        @Override
        public String getCallToAction() {
            return "Install";
        }

        @Override
        public String getHeadline() {
            return "Test Ad: Google Mobile Ads";
        }

        @Override
        public NativeAd.Image getIcon() {
            return new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.BLUE);
                }
            };
        }

        @Override
        public MediaContent getMediaContent() {
            return () -> videoController;
        }

        @Override
        public String getPrice() {
            return null;
        }

        @Override
        public Double getStarRating() {
            return null;
        }

        @Override
        public String getStore() {
            return "Google Play";
        }

        @Override
        public VideoController getVideoController() {
            return videoController;
        }
    }
}
