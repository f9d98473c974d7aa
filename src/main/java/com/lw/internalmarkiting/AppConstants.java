package com.lw.internalmarkiting;

/**
 * The ids of the library's binding variables, as the data-binding compiler numbers them in BR.
 */
public final class AppConstants {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int item = 2;
    public static final int labelsVisible = 3;
    public static final int promoApp = 4;
    public static final int viewModel = 5;
}
