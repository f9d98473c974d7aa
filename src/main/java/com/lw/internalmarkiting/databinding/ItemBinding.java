package com.lw.internalmarkiting.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.promo.model.PromoApp;

/**
 * Abstract binding for the list item layout; the inflate helpers create the matching generated
 * implementation.
 */
public abstract class ItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final AppCompatTextView bodyText;
    @NonNull
    public final AppCompatTextView captionText;
    @Bindable
    protected PromoApp mViewModel;

    /**
     * Views are assigned by position, not by parameter name, so the argument order in
     * ItemBindingImpl must follow this list.
     */
    protected ItemBinding(Object doDataBindingComponent, View root, int localFieldCount, AppCompatImageView doAppIcon, AppCompatTextView accountName, Guideline doBottomPadding, Guideline doBottomEnd, Guideline doBottomStart, Guideline doBottomTop, AppCompatImageView featureImage, CardView doContainer, AppCompatButton doCtaButton, AppCompatRatingBar doRatingBar, AppCompatTextView doTvAccountName, AppCompatTextView doTvAppDescription
    ) {
        super(doDataBindingComponent, root, localFieldCount);
        this.iconView = doAppIcon;
        this.titleText = accountName;
        this.startGuideline = doBottomPadding;
        this.topGuideline = doBottomEnd;
        this.endGuideline = doBottomStart;
        this.bottomGuideline = doBottomTop;
        this.imageView = featureImage;
        this.cardView = doContainer;
        this.actionButton = doCtaButton;
        this.ratingBar = doRatingBar;
        this.bodyText = doTvAccountName;
        this.captionText = doTvAppDescription;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater someInflater) {
        // Uses the default binding component.
        return inflate(someInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater someInflater, @Nullable Object doDataBindingComponent) {
        // The view is never attached to a parent here, so the caller must add binding.getRoot()
        // itself.
        return (ItemBinding) ViewDataBinding.inflateInternal(someInflater, R.layout.promo_item, null, false, doDataBindingComponent);
    }

    /**
     * Implementations store the model and schedule a rebind; null clears the bound texts.
     */
    public abstract void setViewModel(@Nullable PromoApp model);
}
