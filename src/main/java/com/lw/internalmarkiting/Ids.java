package com.lw.internalmarkiting;

/**
 * The library's view ids, over its own R.
 */
public final class Ids {
    public static final int adActionText = R.id.adActionText;
    public static final int adLeft = R.id.adLeft;
    public static final int adMiddle = R.id.adMiddle;
    public static final int adRatingBar = R.id.adRatingBar;
    public static final int adRight = R.id.adRight;
    public static final int adView = R.id.adView;
    public static final int advertiser = R.id.advertiser;
    public static final int appBar = R.id.appBar;
    public static final int appIcon = R.id.appIcon;
    public static final int body = R.id.body;
    public static final int bottomGuideline = R.id.bottomGuideline;
    public static final int callToAction = R.id.callToAction;
    public static final int confirm_exit = R.id.confirm_exit;
    public static final int contentLayout = R.id.contentLayout;
    public static final int detailRatingBar = R.id.detailRatingBar;
    public static final int dismiss = R.id.dismiss;
    public static final int endGuideline = R.id.endGuideline;
    public static final int exitPromo = R.id.exitPromo;
    public static final int firstIcon = R.id.firstIcon;
    public static final int footerText = R.id.footerText;
    public static final int guideEnd = R.id.guideEnd;
    public static final int guideMiddle = R.id.guideMiddle;
    public static final int guideStart = R.id.guideStart;
    public static final int headerText = R.id.headerText;
    public static final int headline = R.id.headline;
    public static final int icon = R.id.icon;
    public static final int iconContainer = R.id.iconContainer;
    public static final int iconFirst = R.id.iconFirst;
    public static final int labelText = R.id.labelText;
    public static final int loadingProgress = R.id.loadingProgress;
    public static final int mainTitle = R.id.mainTitle;
    public static final int mainTitleLayout = R.id.mainTitleLayout;
    public static final int mediaView = R.id.mediaView;
    public static final int midTitleLayout = R.id.midTitleLayout;
    public static final int nativeAdView = R.id.nativeAdView;
    public static final int open_store = R.id.open_store;
    public static final int popContent = R.id.popContent;
    public static final int popImage = R.id.popImage;
    public static final int price = R.id.price;
    // The exit screen's three buttons, in the order its binding takes them.
    public static final int primaryButton = R.id.confirm_exit;
    public static final int secondaryButton = R.id.dismiss;
    public static final int tertiaryButton = R.id.open_store;
    public static final int promoImage1 = R.id.promoImage1;
    public static final int promoImage2 = R.id.promoImage2;
    public static final int promoImage3 = R.id.promoImage3;
    public static final int ratingBar = R.id.ratingBar;
    public static final int starRating = R.id.starRating;
    public static final int startGuideline = R.id.startGuideline;
    public static final int store = R.id.store;
    public static final int subHeaderText = R.id.subHeaderText;
    public static final int toolbar = R.id.toolbar;
    public static final int topGuideline = R.id.topGuideline;
}
