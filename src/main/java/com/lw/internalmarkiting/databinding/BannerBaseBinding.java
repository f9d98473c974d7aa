/*
 * Abstract base for a page count banner binding. It holds the root layout, count text and label
 * text that a subclass passes in after locating them, and a bindable page count.
 */
package com.lw.internalmarkiting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BannerBaseBinding extends ViewDataBinding {

    protected BannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
                                AppCompatTextView countView, AppCompatTextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.countView = countView;
        this.labelView = labelView;
    }
    /**
     * Nullable Integer; PageCountBinding shows a null count as 0 through safeUnbox.
     */
    @Nullable
    @Bindable
    protected Integer pageCount;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView countView;

    @NonNull
    public final AppCompatTextView labelView;
}
