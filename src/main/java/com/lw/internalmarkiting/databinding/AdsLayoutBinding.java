package com.lw.internalmarkiting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.ui.view.AnimatingAdView;

/**
 * Binding for the three-ad layout; it has no variables, so it only exposes its views.
 */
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
     * Assignment is positional: the first three views become firstAd, secondAd and thirdAd, then
     * the title and the two layouts.
     */
    protected AdsLayoutBinding(Object doDataBindingComponent, View root, int localFieldCount, AnimatingAdView doAdLeft, AnimatingAdView doAdMiddle, AnimatingAdView doAdRight, AppCompatTextView doMainTitle, ConstraintLayout doMainTitleGuideLayout, ConstraintLayout bottomLeftAd
    ) {
        super(doDataBindingComponent, root, localFieldCount);
        this.firstAd = doAdLeft;
        this.secondAd = doAdMiddle;
        this.thirdAd = doAdRight;
        this.titleText = doMainTitle;
        this.leftLayout = doMainTitleGuideLayout;
        this.rightLayout = bottomLeftAd;
    }
}
