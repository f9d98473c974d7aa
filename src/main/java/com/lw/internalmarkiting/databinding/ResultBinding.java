/*
 * Declares typed references for the promo_result layout (an animating ad view, a card, a rating
 * bar and three text views) plus a bindable PromoApp model and static inflate helpers. A caller
 * inflates through inflate(), then supplies the model via setViewModel(), which the concrete
 * subclass implements.
 */
package com.lw.internalmarkiting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.ui.view.AnimatingAdView;

public abstract class ResultBinding extends ViewDataBinding {

    @NonNull
    public final AnimatingAdView adView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView bodyText;
    @NonNull
    public final AppCompatTextView captionText;
    /**
     * Null until setViewModel() stores a model.
     */
    @Bindable
    protected PromoApp mViewModel;

    /**
     * localFieldCount goes unchanged to the base class.
     */
    protected ResultBinding(Object bindingComponent, View root, int localFieldCount, AnimatingAdView adView, CardView cardView, AppCompatRatingBar ratingBar, AppCompatTextView titleText, AppCompatTextView bodyText, AppCompatTextView captionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.cardView = cardView;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.captionText = captionText;
    }

    @NonNull
    public static ResultBinding inflate(@NonNull LayoutInflater someInflater, @Nullable ViewGroup someContainer, boolean attachToParent) {
        // Uses DataBindingUtil's default component, null unless one was set app-wide.
        return inflate(someInflater, someContainer, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResultBinding inflate(@NonNull LayoutInflater someInflater, @Nullable ViewGroup someContainer, boolean attachToParent, @Nullable Object doDataBindingComponent) {
        // With attachToParent true the root is added to someContainer; with false the container
        // only supplies layout params, and a null container supplies none. The cast assumes
        // promo_result maps to a ResultBinding.
        return (ResultBinding) ViewDataBinding.inflateInternal(someInflater, R.layout.promo_result, someContainer, attachToParent, doDataBindingComponent);
    }

    public abstract void setViewModel(@Nullable PromoApp model);
}
