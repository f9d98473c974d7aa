/*
 * Declares typed references to the pop-up ad's views and a bindable PromoApp model; the final
 * fields are filled once by the constructor in parameter order, and the subclass reads mViewModel
 * on each rebind.
 */
package com.lw.internalmarkiting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.ui.view.PopAdView;

/**
 * Binding for the pop-up ad: it shows the app name and opens its store page when tapped.
 */
public abstract class PopAdBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final PopAdView adView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView actionText;
    /**
     * Null until the subclass's setVariable() stores a model; the subclass checks for null before
     * reading it.
     */
    @Bindable
    protected PromoApp mViewModel;

    /**
     * localFieldCount is forwarded unchanged; PopAdBindingImpl passes 0.
     */
    protected PopAdBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, PopAdView adView, ConstraintLayout contentLayout, AppCompatTextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.adView = adView;
        this.contentLayout = contentLayout;
        this.actionText = actionText;
    }
}
