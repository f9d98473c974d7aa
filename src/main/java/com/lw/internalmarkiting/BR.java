package com.lw.internalmarkiting;

/**
 * The ids of the library's binding variables, numbered as the data-binding compiler numbers them.
 */
public final class BR {
    /**
     * 0 stands for all variables at once; the rest are numbered in alphabetical order.
     */
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int item = 2;
    public static final int labelsVisible = 3;
    public static final int promoApp = 4;
    public static final int viewModel = 5;
}
