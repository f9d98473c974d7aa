/*
 * Binds one PromoApp to an ad item layout: its image, app name and account name, plus two click
 * targets. Setting the model or invalidating records bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits and updates only what they cover. Clicks
 * arrive through IndexedClickListener, which calls back into handleClick with the fixed index that
 * listener was built with.
 */
package com.lw.internalmarkiting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lw.internalmarkiting.BR;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.listener.IndexedClickListener;
import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.ui.view.AnimatingAdView;
import com.lw.internalmarkiting.utils.ImageLoader;

public class AdItemBinding extends ResultBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the rating bar's id to slot 5 of the six-slot bindings array; mapBindings fills slots 0
     * to 4 from the layout's bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.adRatingBar, 5);
    }

    private final View.OnClickListener appPageListener;
    private final View.OnClickListener accountPageListener;
    /**
     * Pending-update bits: 1 means the view model changed, and 2 means a full rebind that also
     * attaches the click listeners.
     */
    private long mDirtyFlags;

    public AdItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order fixes which view lands in which field: 1 image, 0 card, 5 rating bar, 2 title, 4
     * body, 3 caption.
     */
    private AdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AnimatingAdView) bindings[1],
                (CardView) bindings[0], (AppCompatRatingBar) bindings[5],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        // The views have been located, so their binding tags are cleared.
        this.adView.setTag(null);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // Index 2 routes a click to openAppPage and index 1 to openAccountPage, as handled in
        // handleClick.
        this.appPageListener = new IndexedClickListener(this, 2);
        this.accountPageListener = new IndexedClickListener(this, 1);
        // Queues a full rebind so that listeners and content are set on the first pass.
        markDirty();
    }

    /**
     * Sets only bit 1, so the next pass refreshes image and text but does not reattach listeners.
     * This is enough because handleClick reads mViewModel at click time.
     */
    @Override
    public void setViewModel(@Nullable PromoApp arg) {
        this.mViewModel = arg;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Assigns bit 2 rather than ORing it in, which drops a pending bit 1. Nothing is lost, because
     * mask 3 in executeBindings matches bit 2 too.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * SAM for click listeners
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // Ids other than 1 and 2 do nothing, and so does a click while the model is null.
        switch (sourceId) {
            case 1: {
                PromoApp viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openAccountPage();
                }
                break;
            }
            case 2: {
                PromoApp viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openAppPage();
                }
                break;
            }
        }
    }

    /**
     * Copies and clears the flags under the lock, so a change made during binding sets fresh bits
     * for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String viewModelImageUrl = null;
        String viewModelAccountName = null;
        String viewModelAppName = null;
        PromoApp viewModel = this.mViewModel;
        // With a null model the three strings stay null and are still passed to the image and text
        // views. Example: after setViewModel the flags are 1, so 1 & 3 = 1 updates content, while
        // 1 & 2 = 0 skips listener setup.
        if ((dirtyFlags & 3) != 0) {
            boolean viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {
                viewModelAccountName = viewModel.getAccountName();
                viewModelAppName = viewModel.getAppName();
                viewModelImageUrl = viewModel.getImageUrl();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ImageLoader.loadImage(this.adView, viewModelImageUrl);
            TextViewBindingAdapter.setText(this.titleText, viewModelAppName);
            TextViewBindingAdapter.setText(this.captionText, viewModelAccountName);
        }

        // Listeners are attached only on a full rebind, which the constructor and invalidateAll
        // request through markDirty.
        if ((dirtyFlags & 2) != 0) {
            this.bodyText.setOnClickListener(this.appPageListener);
            this.captionText.setOnClickListener(this.accountPageListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    /**
     * Accepts only BR.viewModel, and a value of another type throws ClassCastException. Any other
     * id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PromoApp) variable);
            return true;
        }
        return false;
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
