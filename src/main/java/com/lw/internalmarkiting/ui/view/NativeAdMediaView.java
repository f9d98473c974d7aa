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
import com.lw.internalmarkiting.Ids;
import com.lw.internalmarkiting.Layouts;
import com.lw.internalmarkiting.ads.AdConfig;
import com.lw.internalmarkiting.utils.ViewTransitions;

/**
 * Loads one native ad with media on construction and swaps it in once loaded; empty while
 * AdManager.enabled is false.
 */
public class NativeAdMediaView extends FrameLayout {

    public NativeAdMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdMediaView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAd(context);
    }

    private void populateAd(Context context, UnifiedNativeAd nativeAd) {
        View view = LayoutInflater.from(context)
                .inflate(Layouts.nativeAdMedia, this, false);
        populateAdView(nativeAd, (UnifiedNativeAdView) view.findViewById(Ids.nativeAdView));
        // Clears previous children first so repeated loads never stack ad views.
        removeAllViews();
        // Set before addView so the addition itself is animated.
        ViewTransitions.animateLayoutChange(this);
        addView(view);
    }

    private void populateAdView(final UnifiedNativeAd nativeAd, final UnifiedNativeAdView adView) {
        adView.setVisibility(VISIBLE);

        adView.setMediaView((MediaView) adView.findViewById(Ids.mediaView));
        adView.setHeadlineView(adView.findViewById(Ids.headline));
        adView.setBodyView(adView.findViewById(Ids.body));
        adView.setCallToActionView(adView.findViewById(Ids.callToAction));
        adView.setIconView(adView.findViewById(Ids.icon));
        adView.setPriceView(adView.findViewById(Ids.price));
        adView.setStoreView(adView.findViewById(Ids.store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        adView.getHeadlineView().setSelected(true);

        // Optional assets are hidden as INVISIBLE, keeping their space so the layout does not
        // shift; the icon container uses GONE instead.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (nativeAd.e() == null) {
            adView.findViewById(Ids.iconContainer).setVisibility(GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(nativeAd.e().a());
            adView.findViewById(Ids.iconContainer).setVisibility(VISIBLE);
        }

        if (nativeAd.h() == null) {
            adView.getPriceView().setVisibility(INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.h());
        }

        if (nativeAd.j() == null) {
            adView.getStoreView().setVisibility(INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.j());
        }

        // Registered after all asset views are bound and filled, so the ad view sees the final
        // views.
        adView.setNativeAd(nativeAd);
        // No null check here, unlike NativeAdView which tests the controller first; a missing
        // media content would throw.
        VideoController vc = nativeAd.g().getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void a() {
                super.a();
            }
        });
    }

    private void loadAd(final Context context) {
        AdLoader.Builder builder =
                new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");

        builder.e(nativeAd -> populateAd(context, nativeAd));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .b(true)
                .a();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .a();

        builder.withNativeAdOptions(adOptions);

        // Failures are silently ignored, so the view simply stays empty.
        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(final int errorCode) {
            }

            @Override
            public void L() {
                super.L();
            }

            @Override
            public void W() {
                super.W();
            }

            @Override
            public void t() {
                super.t();
            }
        }).a();

        adLoader.a(AdConfig.getAdRequest());
    }

    private void setupAd(final Context context) {
        if (AdManager.enabled) {
            loadAd(context);
        }
    }
}
