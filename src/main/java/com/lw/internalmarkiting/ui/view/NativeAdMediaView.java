/*
 * Loads one native ad with muted video when AdManager.enabled is set, starting from the
 * constructor. When the ad arrives, this frame's children are replaced with a freshly inflated
 * native_ad_media layout bound to that ad. Binding registers each asset view with the
 * UnifiedNativeAdView, fills in text and images, and hides any asset the ad lacks, all before the
 * ad is handed to the view. The load listener's overrides only defer to the base class.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lw.internalmarkiting.AdManager;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.ads.AdConfig;
import com.lw.internalmarkiting.utils.ViewTransitions;

public class NativeAdMediaView extends FrameLayout {

    public NativeAdMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdMediaView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAd(context);
    }

    private void populateAd(Context context, UnifiedNativeAd nativeAd) {
        // Inflated against this frame without attaching, so the root's XML layout parameters are
        // kept for the later addView.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.native_ad_media, this, false);
        populateAdView(nativeAd, (UnifiedNativeAdView) view.findViewById(R.id.nativeAdView));
        // The new view is bound before the old content is removed, so the frame is not left empty
        // while binding runs. The transition helper is called after the removal and before the
        // add.
        removeAllViews();
        ViewTransitions.animateLayoutChange(this);
        addView(view);
    }

    private void populateAdView(final UnifiedNativeAd nativeAd, final UnifiedNativeAdView adView) {
        adView.setVisibility(VISIBLE);

        // Asset views are registered before setNativeAd so the SDK can track clicks and
        // impressions on them.
        adView.setMediaView((MediaView) adView.findViewById(R.id.mediaView));
        adView.setHeadlineView(adView.findViewById(R.id.headline));
        adView.setBodyView(adView.findViewById(R.id.body));
        adView.setCallToActionView(adView.findViewById(R.id.callToAction));
        adView.setIconView(adView.findViewById(R.id.icon));
        adView.setPriceView(adView.findViewById(R.id.price));
        adView.setStoreView(adView.findViewById(R.id.store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Selecting the headline is what lets a TextView with marquee ellipsizing scroll.
        adView.getHeadlineView().setSelected(true);

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // A missing icon hides its whole container with GONE so the space collapses, while the
            // other missing assets use INVISIBLE and keep their space.
            adView.findViewById(R.id.iconContainer).setVisibility(GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.findViewById(R.id.iconContainer).setVisibility(VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        adView.setNativeAd(nativeAd);
        // The ad's own controller, as in NativeAdView, so an ad without media content has one too.
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
    }

    private void loadAd(final Context context) {
        AdLoader.Builder builder =
                new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");

        // Only unified native ads are requested, and each one delivered is bound through
        // populateAd, which replaces the frame's current content.
        builder.forUnifiedNativeAd(nativeAd -> populateAd(context, nativeAd));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(final int errorCode) {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        }).build();

        adLoader.loadAd(AdConfig.getAdRequest());
    }

    private void setupAd(final Context context) {
        if (AdManager.enabled) {
            loadAd(context);
        }
    }
}
