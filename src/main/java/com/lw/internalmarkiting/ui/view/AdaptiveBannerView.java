/*
 * Builds an anchored adaptive banner inside this frame as soon as the view is constructed, but
 * only while AdManager.enabled is set. The banner width is the default display's pixel width
 * converted to density-independent units, and the ad SDK turns that width into a height suited to
 * the current orientation.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lw.internalmarkiting.AdManager;
import com.lw.internalmarkiting.ads.AdConfig;

public class AdaptiveBannerView extends FrameLayout {

  public AdaptiveBannerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AdaptiveBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    addBannerAd(context);
  }

  private void addBannerAd(Context context) {

    // Checked once at construction, so if ads are disabled the frame stays empty, and turning the
    // flag on later adds nothing.
    if (AdManager.enabled) {
      AdView bannerAdView = new AdView(context);
      bannerAdView.setAdSize(getAdSize());
      bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

      bannerAdView.loadAd(AdConfig.getAdRequest());
      addView(bannerAdView);
    }
  }

  private AdSize getAdSize() {
    int adWidth = getAdWidth();

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
  }

  private int getAdWidth() {
    // Determine the screen width (less decorations) to use for the ad width.
    DisplayMetrics metrics = getDisplayMetrics();

    float widthPixels = metrics.widthPixels;
    float density = metrics.density;

    // Converts pixels to dp and truncates: 1080 px at density 2.75 gives 392.7, so 392 is passed
    // as the ad width.
    return (int) (widthPixels / density);
  }

  private DisplayMetrics getDisplayMetrics() {
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager manager = getWindowManager();
    Display display = manager.getDefaultDisplay();
    display.getMetrics(metrics);

    return metrics;
  }

  private WindowManager getWindowManager() {
    return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
  }
}
