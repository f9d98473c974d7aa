/*
 * Abstract base for the promo list binding. It keeps ten view references fixed at construction and
 * two protected variables, the adapter and the labels flag, which PromoListBinding's setters write
 * and its executeBindings reads.
 */
package com.lw.internalmarkiting.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lw.internalmarkiting.adapters.PromoAppAdapter;

public abstract class PromoListBindingBase extends ViewDataBinding {
    /**
     * Boxed, so it may be null; PromoListBinding unboxes null as false and hides the labelled
     * views.
     */
    protected Boolean labelsVisible;

    protected PromoAppAdapter adapter;

    public final AppCompatTextView footerText;

    public final AppCompatTextView headerText;

    public final AppBarLayout appBar;

    public final AppCompatImageView iconImage;

    public final ConstraintLayout contentLayout;

    public final ProgressBar loadingProgress;

    public final RecyclerView promoList;

    public final AppCompatTextView subHeaderText;

    public final Toolbar toolbar;

    public final AppCompatTextView messageText;

    /**
     * Views are taken by position and several share a type, such as the four AppCompatTextView
     * parameters, so a swapped argument still compiles and binds the wrong view.
     */
    protected PromoListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView footerText, AppCompatTextView headerText,
                                   AppBarLayout appBar, AppCompatImageView iconImage,
                                   ConstraintLayout contentLayout, ProgressBar loadingProgress, RecyclerView promoList,
                                   AppCompatTextView subHeaderText, Toolbar toolbar, AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerText = footerText;
        this.headerText = headerText;
        this.appBar = appBar;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.loadingProgress = loadingProgress;
        this.promoList = promoList;
        this.subHeaderText = subHeaderText;
        this.toolbar = toolbar;
        this.messageText = messageText;
    }
    /**
     * PromoListBinding's setters store the value, mark it dirty and request a rebind.
     */
    public abstract void setAdapter(PromoAppAdapter adapter);

    public abstract void setLabelsVisible(Boolean labelsVisible);

}
