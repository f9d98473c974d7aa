/*
 * Binds a PromoApp to an interstitial card. setPromoApp() or setVariable() stores the model and
 * sets dirty bit 0x1, the constructor's markDirty() sets bit 0x4, and executeBindings() reads and
 * clears those bits under the object lock before touching any view. Bit 0x4 also attaches two
 * click listeners whose ids reach handleClick(), which calls the model's open-page methods. Fields
 * such as promoApp, clickHandler, ctaButton and featureImage are inherited from
 * InterstitialBindingBase.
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
import com.lw.internalmarkiting.ui.activities.InterstitialActivity;
import com.lw.internalmarkiting.utils.ImageLoader;

public class InterstitialContentBindingImpl extends InterstitialBindingBase implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at first; markDirty() in the constructor overwrites this with 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * The card root, taken from slot 0 and kept here rather than in the base class.
     */
    @NonNull
    private final CardView cardContainer;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        // Views with these ids land in slots 6 to 12; slots 0 to 5 hold the remaining views, which
        // the constructor also reads out of the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.midTitleLayout, 6);
        sViewsWithIds.put(R.id.bottomGuideline, 7);
        sViewsWithIds.put(R.id.startGuideline, 8);
        sViewsWithIds.put(R.id.endGuideline, 9);
        sViewsWithIds.put(R.id.topGuideline, 10);
        sViewsWithIds.put(R.id.ratingBar, 11);
        sViewsWithIds.put(R.id.firstIcon, 12);
    }

    public InterstitialContentBindingImpl(@NonNull DataBindingComponent doDataBindingComponent, @NonNull View root) {
        this(doDataBindingComponent, root, ViewDataBinding.mapBindings(doDataBindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private InterstitialContentBindingImpl(@NonNull DataBindingComponent doDataBindingComponent, @NonNull View rootView, @NonNull Object[] bindings) {
        // The view order must match InterstitialBindingBase's constructor parameters; the 0 means
        // no observed fields, which is why onFieldChange() has nothing to handle.
        super(doDataBindingComponent, rootView, 0, (Guideline) bindings[10], (Guideline) bindings[7], (Guideline) bindings[8], (Guideline) bindings[9], (AppCompatButton) bindings[5], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[6], (AppCompatRatingBar) bindings[11], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
        ctaButton.setTag(null);
        featureImage.setTag(null);
        cardContainer = (CardView) bindings[0];
        cardContainer.setTag(null);
        titleText.setTag(null);
        descriptionText.setTag(null);
        categoryText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(rootView);
        // Id 1 goes to the title text and id 2 to the call-to-action button, as executeBindings()
        // attaches them; handleClick() switches on these ids.
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        markDirty();
    }

    /**
     * Stores the handler without setting a dirty bit or requesting a rebind, so this call changes
     * no view.
     */
    @Override
    public void setClickHandler(@Nullable InterstitialActivity.ClickHandler handler) {
        this.clickHandler = handler;
    }

    @Override
    public void setPromoApp(@Nullable PromoApp model) {
        this.promoApp = model;
        // The flag write is synchronized because executeBindings() reads and clears the flags
        // under the same lock, possibly on another thread.
        synchronized (this) {
            mDirtyFlags |= 0X1;
        }
        notifyPropertyChanged(BR.promoApp);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; no model update is lost,
            // because executeBindings() also rereads the model on 0x4 (mask 0x5).
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot then clear, so a change arriving while views are being updated sets a new
            // bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String categoryVal = null;
        String titleVal = null;
        String viewModelImageUrlVal = null;
        String descriptionVal = null;
        PromoApp viewModel = promoApp;
        // 0x1: model changed, 0x4: full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            // A null model leaves every value null, so the texts are cleared and the image loader
            // receives a null URL.
            if (viewModel != null) {
                descriptionVal = viewModel.getAppDescription();
                titleVal = viewModel.getAccountName();
                categoryVal = viewModel.getAppName();
                viewModelImageUrlVal = viewModel.getImageUrl();
            }
        }
        // Listeners are attached only on a full rebind: after a plain model change the flags are
        // 0x1, and 0x1 & 0x4 = 0 skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            ctaButton.setOnClickListener(mCallback2);
            titleText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageLoader.loadImage(featureImage, viewModelImageUrlVal);
            TextViewBindingAdapter.setText(titleText, titleVal);
            TextViewBindingAdapter.setText(descriptionText, descriptionVal);
            TextViewBindingAdapter.setText(categoryText, categoryVal);
        }
    }

    /**
     * Reads promoApp at click time, so a click after a model swap acts on the new model; with no
     * model the click does nothing, and ids other than 1 and 2 fall through.
     */
    @Override
    public final void handleClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                PromoApp appModel = promoApp;
                boolean viewModelNotNull = appModel != null;
                if (viewModelNotNull) {
                    appModel.openAccountPage();
                }
                break;
            }
            case 2: {
                PromoApp appModel = promoApp;
                boolean viewModelNotNull = appModel != null;
                if (viewModelNotNull) {
                    appModel.openAppPage();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.promoApp is accepted; any other id returns false and stores nothing.
        if (BR.promoApp == variableId) {
            setPromoApp((PromoApp) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
