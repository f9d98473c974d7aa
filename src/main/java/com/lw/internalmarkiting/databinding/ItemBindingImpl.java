/*
 * Binds a PromoApp to a promo list item. setViewModel() stores the model and sets dirty bit 0x1,
 * the constructor's markDirty() sets bit 0x2, and executeBindings() snapshots and clears the bits,
 * copies the model's strings into three text views and its image URL into the image, and on bit
 * 0x2 also attaches two click listeners. Those listeners route their ids to handleClick(), which
 * opens the app or account page of the model current at click time.
 */
package com.lw.internalmarkiting.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lw.internalmarkiting.BR;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.listener.IndexedClickListener;
import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.utils.ImageLoader;

/**
 * List item binding; its text fields are filled from differently named model getters, as
 * executeBindings() shows.
 */
public class ItemBindingImpl extends ItemBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * All bits set at first; markDirty() in the constructor replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views with these ids go to slots 6 to 11; slots 0 to 5 hold the other views the
        // constructor reads from the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.endGuideline, 6);
        sViewsWithIds.put(R.id.topGuideline, 7);
        sViewsWithIds.put(R.id.bottomGuideline, 8);
        sViewsWithIds.put(R.id.startGuideline, 9);
        sViewsWithIds.put(R.id.appIcon, 10);
        sViewsWithIds.put(R.id.ratingBar, 11);
    }

    public ItemBindingImpl(@NonNull DataBindingComponent doDataBindingComponent, @NonNull View root) {
        this(doDataBindingComponent, root, ViewDataBinding.mapBindings(doDataBindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @SuppressLint({"RestrictedApi"})
    private ItemBindingImpl(@NonNull DataBindingComponent doDataBindingComponent, @NonNull View rootView, @NonNull Object[] bindings) {
        // Reorders slots into ItemBinding's parameter order, e.g. slot 10 (appIcon) becomes
        // iconView and slot 0 becomes cardView; the 0 means no observed fields.
        super(doDataBindingComponent, rootView, 0, (AppCompatImageView) bindings[10], (AppCompatTextView) bindings[4], (Guideline) bindings[9], (Guideline) bindings[7], (Guideline) bindings[6], (Guideline) bindings[8], (AppCompatImageView) bindings[1], (CardView) bindings[0], (AppCompatButton) bindings[5], (AppCompatRatingBar) bindings[11], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        titleText.setTag(null);
        imageView.setTag(null);
        cardView.setTag(null);
        actionButton.setTag(null);
        bodyText.setTag(null);
        captionText.setTag(null);
        setRootTag(rootView);
        // The button sends 2, which opens the app page; the caption sends 1, which opens the
        // account page.
        mCallback1 = new IndexedClickListener(this, 2);
        mCallback2 = new IndexedClickListener(this, 1);
        markDirty();
    }


    @Override
    public void setViewModel(@Nullable PromoApp model) {
        this.mViewModel = model;
        synchronized(this) {
            // OR keeps a pending 0x2, so a model set before the first rebind still gets the
            // listeners attached: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0X1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized(this) {
            // Plain assignment drops a pending 0x1; no update is lost because the 0x3 mask also
            // rereads the model on 0x2.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock means a model set while views update raises a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String categoryVal = null;
        String titleVal = null;
        String descriptionVal = null;
        String imageVal = null;
        PromoApp viewModel = mViewModel;
        // 0x1: model changed, 0x2: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model all four values stay null, so the texts are cleared and the loader
            // receives a null URL.
            if (viewModel != null) {
                categoryVal = viewModel.getAppName();
                titleVal = viewModel.getAccountName();
                descriptionVal = viewModel.getAppDescription();
                imageVal = viewModel.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Value to view: description to titleText, app name to bodyText, account name to
            // captionText, image URL to imageView.
            TextViewBindingAdapter.setText(titleText, descriptionVal);
            ImageLoader.loadImage(imageView, imageVal);
            TextViewBindingAdapter.setText(bodyText, categoryVal);
            TextViewBindingAdapter.setText(captionText, titleVal);
        }
        // Listeners only on a full rebind; after a model change alone the flags are 0x1, and 0x1 &
        // 0x2 = 0, so they are not attached again.
        if ((dirtyFlags & 0x2L) != 0) {
            actionButton.setOnClickListener(mCallback1);
            captionText.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void handleClick(int sourceId, View arg1) {
        // Reads the model at click time, so a null model makes the click do nothing; ids other
        // than 1 and 2 are ignored.
        PromoApp appModel = mViewModel;
        switch (sourceId) {
            case 2: {
                boolean hasContent = appModel != null;
                if (hasContent) {
                    appModel.openAppPage();
                }
                break;
            }
            case 1: {
                boolean loadedVal = appModel != null;
                if (loadedVal) {
                    appModel.openAccountPage();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; it goes through setViewModel() so the dirty bit and the
        // rebind request apply.
        if (BR.viewModel == variableId) {
            setViewModel((PromoApp) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
