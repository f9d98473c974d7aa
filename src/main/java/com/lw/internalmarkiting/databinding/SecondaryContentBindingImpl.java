/*
 * Binds a PromoApp to a secondary content card built on ContentBinding. setVariable() stores the
 * model in mViewModel and sets dirty bit 0x1, markDirty() sets 0x2, and executeBindings()
 * snapshots the bits, fills two images and three texts from the model, and on 0x2 attaches click
 * listeners to primaryButton and titleText. handleClick() then opens the app or account page of
 * whatever model is set at click time.
 */
package com.lw.internalmarkiting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lw.internalmarkiting.BR;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.listener.IndexedClickListener;
import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.utils.ImageLoader;

public class SecondaryContentBindingImpl extends ContentBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Card root from slot 0, kept here because ContentBinding has no field for it.
     */
    @NonNull
    private final CardView cardContainer;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;

    /**
     * All bits set until markDirty() in the constructor sets 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 7 to 13; slots 0 to 6 are the remaining views, all read in the
        // constructor.
        sViewsWithIds.put(R.id.midTitleLayout, 7);
        sViewsWithIds.put(R.id.bottomGuideline, 8);
        sViewsWithIds.put(R.id.startGuideline, 9);
        sViewsWithIds.put(R.id.endGuideline, 10);
        sViewsWithIds.put(R.id.topGuideline, 11);
        sViewsWithIds.put(R.id.ratingBar, 12);
        sViewsWithIds.put(R.id.firstIcon, 13);
    }

    public SecondaryContentBindingImpl(@NonNull DataBindingComponent doDataBindingComponent, @NonNull View root) {
        this(doDataBindingComponent, root, ViewDataBinding.mapBindings(doDataBindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SecondaryContentBindingImpl(@NonNull DataBindingComponent doDataBindingComponent, @NonNull View rootView, @NonNull Object[] bindings) {
        // Slots reordered into ContentBinding's parameter order, e.g. slot 13 (firstIcon) becomes
        // firstIcon and slot 1 becomes secondIcon; the 0 means no observed fields.
        super(doDataBindingComponent, rootView, 0, (Guideline) bindings[9], (Guideline) bindings[11], (Guideline) bindings[10], (Guideline) bindings[8], (AppCompatButton) bindings[6], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[7], (AppCompatRatingBar) bindings[12], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
        primaryButton.setTag(null);
        imageView.setTag(null);
        secondIcon.setTag(null);
        cardContainer = (CardView) bindings[0];
        cardContainer.setTag(null);
        titleText.setTag(null);
        bodyText.setTag(null);
        captionText.setTag(null);
        setRootTag(rootView);
        // The button listener carries id 2 (app page) and the title listener id 1 (account page).
        mCallback1 = new IndexedClickListener(this, 2);
        mCallback2 = new IndexedClickListener(this, 1);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Assignment drops a pending 0x1; no update is lost because mask 0x3 rereads the model
            // on 0x2.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a model set mid-update raises a fresh bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String categoryVal = null;
        String titleVal = null;
        String imageVal = null;
        String descriptionVal = null;
        String actionUrlVal = null;
        PromoApp viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves all five values null: the texts are cleared and both image calls
            // get a null URL.
            if (viewModel != null) {
                descriptionVal = viewModel.getAppDescription();
                actionUrlVal = viewModel.getFeatureUrl();
                titleVal = viewModel.getAccountName();
                categoryVal = viewModel.getAppName();
                imageVal = viewModel.getImageUrl();
            }
        }
        // Example: the first pass has 0x2 and attaches both listeners; a later setVariable() gives
        // 0x1, so 0x1 & 0x2 = 0 and only the values below are refreshed.
        if ((dirtyFlags & 0x2L) != 0) {
            primaryButton.setOnClickListener(mCallback1);
            titleText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // imageView takes the feature URL and secondIcon the image URL; titleText gets the
            // account name, bodyText the description, captionText the app name.
            ImageLoader.loadImage(imageView, actionUrlVal);
            ImageLoader.loadImage(secondIcon, imageVal);
            TextViewBindingAdapter.setText(titleText, titleVal);
            TextViewBindingAdapter.setText(bodyText, descriptionVal);
            TextViewBindingAdapter.setText(captionText, categoryVal);
        }
    }

    @Override
    public final void handleClick(int sourceId, View arg1) {
        // Read at click time; without a model the click does nothing, and ids other than 1 and 2
        // fall through.
        PromoApp appModel = mViewModel;
        switch (sourceId) {
            case 1: {
                boolean loadedVal = appModel != null;
                if (loadedVal) {
                    appModel.openAccountPage();
                }
                break;
            }
            case 2: {
                boolean hasContent = appModel != null;
                if (hasContent) {
                    appModel.openAppPage();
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
        if (BR.viewModel != variableId) {
            return false;
        }
        mViewModel = (PromoApp) variable;
        synchronized (this) {
            // OR keeps a pending 0x2, so a model set before the first pass still gets listeners:
            // 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
