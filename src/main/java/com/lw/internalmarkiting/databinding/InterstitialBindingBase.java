/*
 * Declares the abstract base of a data binding for an interstitial promo layout. It keeps final
 * references to the layout's guidelines, call-to-action button, icon and feature images, root
 * layout, rating bar and text views, all set once in the constructor. It also holds two variables,
 * a promo app and a click handler, in protected fields that concrete bindings fill through the
 * abstract setters.
 */
package com.lw.internalmarkiting.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.ui.activities.InterstitialActivity;

public abstract class InterstitialBindingBase extends ViewDataBinding {
    protected PromoApp promoApp;
    protected InterstitialActivity.ClickHandler clickHandler;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final AppCompatButton ctaButton;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView featureImage;
    public final ConstraintLayout rootLayout;
    public final AppCompatRatingBar ratingBar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView categoryText;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then stores
     * each view argument exactly as given; there is no null check, so a view the layout lacks
     * leaves its field null.
     */
    protected InterstitialBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart, Guideline guidelineEnd,
                                      AppCompatButton ctaButton, AppCompatImageView iconImage, AppCompatImageView featureImage,
                                      ConstraintLayout rootLayout, AppCompatRatingBar ratingBar, AppCompatTextView titleText,
                                      AppCompatTextView descriptionText, AppCompatTextView categoryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.ctaButton = ctaButton;
        this.iconImage = iconImage;
        this.featureImage = featureImage;
        this.rootLayout = rootLayout;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.categoryText = categoryText;
    }
    /**
     * Subclasses decide how a new handler or app reaches the views; the base only declares the two
     * setters.
     */
    public abstract void setClickHandler(InterstitialActivity.ClickHandler clickHandler);

    public abstract void setPromoApp(PromoApp promoApp);

}
