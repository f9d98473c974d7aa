package com.lw.internalmarkiting;

/**
 * The library's layouts, over its own R.
 */
public final class Layouts {
    public static final int activity_exit = R.layout.activity_exit;
    public static final int activity_hot_apps = R.layout.activity_hot_apps;
    public static final int activity_interstitial = R.layout.activity_interstitial;
    public static final int exitPromo = R.layout.exit_promo;
    public static final int itemLayout = R.layout.promo_item;
    public static final int nativeAdDefault = R.layout.native_ad_default;
    public static final int nativeAdMedia = R.layout.native_ad_media;
    public static final int nativeAdStyle1 = R.layout.native_ad_style1;
    public static final int popAd = R.layout.pop_ad;
    public static final int resultLayout = R.layout.promo_result;
}
