/*
 * Holds typed references to the views of a three-ad layout: three animating ad views, a title text
 * and two constraint layouts. The fields are final and set once by the constructor, so a subclass
 * must find every view before calling it and pass them in this parameter order.
 */
package com.lw.internalmarkiting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.ui.view.AnimatingAdView;

public abstract class AdsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AnimatingAdView firstAd;
    @NonNull
    public final AnimatingAdView secondAd;
    @NonNull
    public final AnimatingAdView thirdAd;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout leftLayout;
    @NonNull
    public final ConstraintLayout rightLayout;

    /**
     * localFieldCount goes unchanged to the base class; AdsLayoutBindingImpl passes 0 because it
     * observes no fields.
     */
    protected AdsLayoutBinding(Object bindingComponent, View root, int localFieldCount, AnimatingAdView firstAd, AnimatingAdView secondAd, AnimatingAdView thirdAd, AppCompatTextView titleText, ConstraintLayout leftLayout, ConstraintLayout rightLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstAd = firstAd;
        this.secondAd = secondAd;
        this.thirdAd = thirdAd;
        this.titleText = titleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
