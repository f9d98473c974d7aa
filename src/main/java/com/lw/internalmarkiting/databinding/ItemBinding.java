/*
 * Declares typed view references and a bindable PromoApp model for the promo_item layout, plus
 * static inflate helpers. inflate() builds the view tree and returns the binding the library maps
 * to that layout, cast to ItemBinding; the concrete subclass fills the fields in its constructor
 * and implements setViewModel(). Callers set the model after inflating, and the subclass then
 * schedules the view update.
 */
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
    /**
     * Read by the subclass on each rebind; null until setViewModel() stores a model.
     */
    @Bindable
    protected PromoApp mViewModel;

    /**
     * Views are assigned by position, so the argument order in ItemBindingImpl must follow this
     * list.
     */
    protected ItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, AppCompatTextView titleText, Guideline startGuideline, Guideline topGuideline, Guideline endGuideline, Guideline bottomGuideline, AppCompatImageView imageView, CardView cardView, AppCompatButton actionButton, AppCompatRatingBar ratingBar, AppCompatTextView bodyText, AppCompatTextView captionText
    ) {
        // localFieldCount goes unchanged to the base class; ItemBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.endGuideline = endGuideline;
        this.bottomGuideline = bottomGuideline;
        this.imageView = imageView;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.ratingBar = ratingBar;
        this.bodyText = bodyText;
        this.captionText = captionText;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater someInflater) {
        // Uses DataBindingUtil's app-wide default component, which is null unless one has been
        // set.
        return inflate(someInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater someInflater, @Nullable Object doDataBindingComponent) {
        // Inflates with no parent and attachToParent false, so the root's XML layout params are
        // not applied until the caller adds the view to a parent; the cast assumes promo_item maps
        // to an ItemBinding.
        return (ItemBinding) ViewDataBinding.inflateInternal(someInflater, R.layout.promo_item, null, false, doDataBindingComponent);
    }

    /**
     * Implementations store the model and request a rebind; the views change on the next
     * executeBindings(), not during this call.
     */
    public abstract void setViewModel(@Nullable PromoApp model);
}
