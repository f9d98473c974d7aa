/*
 * Declares typed references for a promo content card (four guidelines, a button, three images, a
 * constraint layout, a rating bar and three text views) plus a bindable PromoApp model. A subclass
 * looks the views up, passes them to the constructor once, stores the model in mViewModel and
 * reads it back on every rebind. The view fields are final, so a binding never swaps a view after
 * construction.
 */
package com.lw.internalmarkiting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.promo.model.PromoApp;

public abstract class ContentBinding extends ViewDataBinding {

    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView bodyText;
    @NonNull
    public final AppCompatTextView captionText;
    /**
     * Stays null until a subclass's setVariable() stores a model; SecondaryContentBindingImpl
     * checks for null before calling any getter on it.
     */
    @Bindable
    protected PromoApp mViewModel;

    /**
     * Assignment is by position, so subclass constructors must pass views in exactly this order.
     */
    protected ContentBinding(Object bindingComponent, View root, int localFieldCount, Guideline startGuideline, Guideline topGuideline, Guideline endGuideline, Guideline bottomGuideline, AppCompatButton primaryButton, AppCompatImageView firstIcon, AppCompatImageView imageView, AppCompatImageView secondIcon, ConstraintLayout rootLayout, AppCompatRatingBar ratingBar, AppCompatTextView titleText, AppCompatTextView bodyText, AppCompatTextView captionText
    ) {
        // localFieldCount goes to the base class unchanged; SecondaryContentBindingImpl passes 0,
        // so no fields are observed.
        super(bindingComponent, root, localFieldCount);
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.endGuideline = endGuideline;
        this.bottomGuideline = bottomGuideline;
        this.primaryButton = primaryButton;
        this.firstIcon = firstIcon;
        this.imageView = imageView;
        this.secondIcon = secondIcon;
        this.rootLayout = rootLayout;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.captionText = captionText;
    }
}
