/*
 * Binds one PromoApp to a detail layout: two images, three texts and two click targets. Setting
 * the item or invalidating records bits in mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears those bits, loading content when bit 1 or 4 is set and attaching listeners
 * only for bit 4. Clicks come back through IndexedClickListener into handleClick, which calls the
 * item's open methods.
 */
package com.lw.internalmarkiting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lw.internalmarkiting.BR;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.listener.IndexedClickListener;
import com.lw.internalmarkiting.promo.model.PromoApp;

public class DetailBinding extends DetailBaseBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps six layout ids to slots 7 to 12 of a 13-slot bindings array; mapBindings fills slots 0
     * to 6 from the layout's bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.guideStart, 8);
        sViewsWithIds.put(R.id.guideEnd, 9);
        sViewsWithIds.put(R.id.guideMiddle, 10);
        sViewsWithIds.put(R.id.detailRatingBar, 11);
        sViewsWithIds.put(R.id.iconFirst, 12);
    }

    /**
     * Root card, kept here because the base class has no field for it.
     */
    @NonNull
    private final CardView cardView;
    private final View.OnClickListener appPageListener;
    private final View.OnClickListener accountPageListener;
    /**
     * Pending bits: 1 means the item changed, and 4 means a full rebind that also attaches
     * listeners.
     */
    private long mDirtyFlags;

    public DetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Slot mapping: guides 8, 10 and 9 (start, middle, end), button 6, icons 12, 1 and 2, content
     * layout 7 as rootLayout, rating bar 11, title 5, subtitle 4, footer 3, card 0.
     */
    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[8],
                (Guideline) bindings[10], (Guideline) bindings[9],
                (Button) bindings[6], (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2],
                (ConstraintLayout) bindings[7], (AppCompatRatingBar) bindings[11],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        // Only views taken from bound-view slots 0 to 6 have their binding tags cleared; views
        // found by id are left as they are.
        this.actionButton.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // actionButton gets index 2, which calls openAppPage; titleView gets index 1, which
        // calls openAccountPage.
        this.appPageListener = new IndexedClickListener(this, 2);
        this.accountPageListener = new IndexedClickListener(this, 1);
        // Queues a full rebind so that listeners and content are set on the first pass.
        markDirty();
    }

    /**
     * Replaces any pending bits with 4. Mask 5 in executeBindings still matches, so a pending item
     * change is not lost.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * SAM for click listeners
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // Reads item at click time; ids other than 1 and 2 do nothing, and so does a click while
        // item is null.
        switch (sourceId) {
            case 1: {
                PromoApp item = this.item;
                viewModelJavaLangObjectNull = (item != null);
                if (viewModelJavaLangObjectNull) {
                    item.openAccountPage();
                }
                break;
            }
            case 2: {
                PromoApp item = this.item;
                viewModelJavaLangObjectNull = (item != null);
                if (viewModelJavaLangObjectNull) {
                    item.openAppPage();
                }
                break;
            }
        }
    }

    /**
     * Takes and clears the flags under the lock, so updates made while binding queue a new pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String itemAppDescription = null;
        String itemAccountName = null;
        String itemAppName = null;
        String itemImageUrl = null;
        String itemFeatureUrl = null;
        PromoApp item = this.item;
        // Example: after setVariable the flags are 1, so 1 & 5 = 1 loads content and 1 & 4 = 0
        // leaves listeners alone; after markDirty, 4 matches both. A null item leaves all five
        // strings null, and they are still applied.
        if ((dirtyFlags & 5) != 0) {
            boolean itemJavaLangObjectNull;
            itemJavaLangObjectNull = (item != null);
            if (itemJavaLangObjectNull) {
                itemFeatureUrl = item.getFeatureUrl();
                itemAppDescription = item.getAppDescription();
                itemAccountName = item.getAccountName();
                itemAppName = item.getAppName();
                itemImageUrl = item.getImageUrl();
            }
        }

        if ((dirtyFlags & 4) != 0) {
            this.actionButton.setOnClickListener(this.appPageListener);
            this.titleView.setOnClickListener(this.accountPageListener);
        }
        if ((dirtyFlags & 5) != 0) {
            // Feature URL goes to iconSecond and image URL to iconThird; account name goes to
            // titleView, description to subtitleView and app name to footerView. iconFirst and
            // ratingBar are not bound here.
            ImageViewBindingAdapter.setImageUri(this.iconSecond, itemFeatureUrl);
            ImageViewBindingAdapter.setImageUri(this.iconThird, itemImageUrl);
            TextViewBindingAdapter.setText(this.titleView, itemAccountName);
            TextViewBindingAdapter.setText(this.subtitleView, itemAppDescription);
            TextViewBindingAdapter.setText(this.footerView, itemAppName);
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
     * Only BR.item is accepted; any other id returns false and changes nothing. Bit 1 is ORed in,
     * so a pending full rebind stays queued. A non-PromoApp value throws ClassCastException before
     * any field changes.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item != variableId) {
            return false;
        }
        this.item = (PromoApp) variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
        return true;
    }

    /**
     * No observed fields, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
