package com.lw.internalmarkiting;

/**
 * The library's styleable attributes, over its own R.
 */
public final class Styleables {
    public static final int[] NativeAdView = R.styleable.NativeAdView;
    public static final int NativeAdView_layoutStyle = R.styleable.NativeAdView_layoutStyle;
}
