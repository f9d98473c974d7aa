/*
 * Abstract base for a detail layout binding: it holds the views a subclass locates and the
 * PromoApp item being shown. The subclass resolves each view and passes it to the constructor,
 * which stores it in a public final field that callers reach directly. item is protected and
 * @Bindable, so the subclass sets it and notifies observers of the change.
 */
package com.lw.internalmarkiting.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.promo.model.PromoApp;

public abstract class DetailBaseBinding extends ViewDataBinding {

    /**
     * Parameter order must match the order in which the subclass passes its resolved views.
     * Swapping two views of the same type still compiles but binds the wrong view.
     */
    protected DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Guideline guideStart, Guideline guideMiddle, Guideline guideEnd,
                                Button actionButton, AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird,
                                ConstraintLayout rootLayout, AppCompatRatingBar ratingBar, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideStart = guideStart;
        this.guideMiddle = guideMiddle;
        this.guideEnd = guideEnd;
        this.actionButton = actionButton;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.rootLayout = rootLayout;
        this.ratingBar = ratingBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Stays null until a subclass assigns it, so readers must handle null.
     */
    @Nullable
    @Bindable
    protected PromoApp item;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final Guideline guideMiddle;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final AppCompatImageView iconThird;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView footerView;
}
