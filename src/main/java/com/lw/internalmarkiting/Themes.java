package com.lw.internalmarkiting;

/**
 * The library's themes, over its own R.
 */
public final class Themes {
    public static final int promoDialog = R.style.PromoDialog;
}
