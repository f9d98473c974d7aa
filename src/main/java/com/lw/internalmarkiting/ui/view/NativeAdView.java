/*
 * Loads a native ad when AdManager.enabled is set and shows it in a layout chosen by the
 * layoutStyle attribute, replacing this frame's content when the ad arrives. The constructor reads
 * the attribute first, so the chosen layout is known both for the editor preview and for the later
 * ad delivery. The preview just inflates the layout. Binding registers the asset views, fills in
 * text, images and rating, hides missing assets, and then hands the ad to the view.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lw.internalmarkiting.AdManager;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.ads.AdConfig;
import com.lw.internalmarkiting.utils.ViewTransitions;

public class NativeAdView extends FrameLayout {

  /**
   * Layout resource picked from layoutStyle. Its root must be a UnifiedNativeAdView, since
   * populateAd casts the inflated view to that type.
   */
  private int layoutResId;

  public NativeAdView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NativeAdView(final Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void readStyleAttributes(final Context context, final AttributeSet attrs) {
    // Load attributes
    final TypedArray a =
            context.getTheme().obtainStyledAttributes(attrs, R.styleable.NativeAdView, 0, 0);

    int mLayout;

    try {
      // Style 2 is the default when the attribute is absent. The TypedArray is recycled in finally
      // so it goes back to the pool even if reading throws.
      mLayout = a.getInt(R.styleable.NativeAdView_layoutStyle, 2);
    } finally {
      a.recycle();
    }
    switch (mLayout) {
      case 1:
        layoutResId = R.layout.native_ad_style1;
        break;
      case 2:
        layoutResId = R.layout.native_ad_default;
        break;
      // Styles 2 and 3 both map to native_ad_default, and only style 1 uses native_ad_style1.
      case 3:
        layoutResId = R.layout.native_ad_default;
        break;
    }
  }

  private void populateAd(Context context, UnifiedNativeAd nativeAd) {
    // Inflated with no parent, so the root's XML layout parameters are dropped. addView then gives
    // it the frame's defaults, which match the parent in both directions.
    UnifiedNativeAdView view =
            (UnifiedNativeAdView) LayoutInflater.from(context)
                    .inflate(layoutResId, null);
    populateAdView(nativeAd, view);
    // Binding happens before the old child is removed, and the transition helper runs between the
    // removal and the add.
    removeAllViews();
    ViewTransitions.animateLayoutChange(this);
    addView(view);
  }

  private void populateAdView(final UnifiedNativeAd nativeAd, final UnifiedNativeAdView adView) {

    // Asset views are registered before setNativeAd so the SDK can attach click and impression
    // tracking to them.
    adView.setHeadlineView(adView.findViewById(R.id.headline));
    adView.setBodyView(adView.findViewById(R.id.body));
    adView.setCallToActionView(adView.findViewById(R.id.callToAction));
    adView.setIconView(adView.findViewById(R.id.icon));
    adView.setPriceView(adView.findViewById(R.id.price));
    adView.setStarRatingView(adView.findViewById(R.id.starRating));
    adView.setStoreView(adView.findViewById(R.id.store));
    adView.setAdvertiserView(adView.findViewById(R.id.advertiser));

    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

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
      // GONE collapses optional views here, unlike body, price, store and call to action, which
      // keep their space as INVISIBLE.
      adView.getIconView().setVisibility(GONE);
    } else {
      ((ImageView) adView.getIconView())
              .setImageDrawable(nativeAd.getIcon().getDrawable());
      adView.getIconView().setVisibility(VISIBLE);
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

    // The rating arrives as a Double, and floatValue converts it for the RatingBar, so 4.5 becomes
    // 4.5f.
    if (nativeAd.getStarRating() == null) {
      adView.getStarRatingView().setVisibility(GONE);
    } else {
      ((RatingBar) adView.getStarRatingView())
              .setRating(nativeAd.getStarRating().floatValue());
      adView.getStarRatingView().setVisibility(VISIBLE);
    }

    if (nativeAd.getAdvertiser() == null) {
      adView.getAdvertiserView().setVisibility(GONE);
    } else {
      ((TextView) adView.getAdvertiserView())
              .setText(nativeAd.getAdvertiser());
      adView.getAdvertiserView().setVisibility(VISIBLE);
    }

    adView.setNativeAd(nativeAd);

    VideoController vc = nativeAd.getVideoController();
    // Lifecycle callbacks are set only for ads that carry video, and the end callback just defers
    // to the base class.
    if (vc.hasVideoContent()) {
      vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
        @Override
        public void onVideoEnd() {
          super.onVideoEnd();
        }
      });
    }
  }

  private void loadAd(final Context context) {
    AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");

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
      public void onAdFailedToLoad(int errorCode) {
      }
    }).build();

    adLoader.loadAd(AdConfig.getAdRequest());
  }

  void init(final Context context, AttributeSet attrs) {
    // Must run before the edit-mode check so layoutResId is already set for the preview inflate.
    readStyleAttributes(context, attrs);

    if (isInEditMode()) {
      // In the editor the layout is attached directly and no ad is requested.
      LayoutInflater.from(context).inflate(layoutResId, this, true);
      return;
    }

    if (AdManager.enabled) {
      loadAd(context);
    }
  }
}
