/*
 * Binds a PromoApp to the pop-up ad. setVariable() stores the model and sets dirty bit 0x1, the
 * constructor's markDirty() sets 0x2, and executeBindings() copies the app name into actionText
 * and, on 0x2, attaches the click listener to contentLayout. A click goes through handleClick(),
 * which opens the app page of the model current at that moment.
 */
package com.lw.internalmarkiting.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lw.internalmarkiting.BR;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.listener.IndexedClickListener;
import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.ui.view.PopAdView;

public class PopAdBindingImpl extends PopAdBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * All bits set until the constructor's markDirty() sets 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // adView goes to slot 2 and adActionText to slot 3; slots 0 and 1 hold the views cast to
        // contentLayout and actionText.
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.adActionText, 3);
    }

    public PopAdBindingImpl(@NonNull DataBindingComponent doDataBindingComponent, @NonNull View root) {
        this(doDataBindingComponent, root, ViewDataBinding.mapBindings(doDataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @SuppressLint({"RestrictedApi"})
    private PopAdBindingImpl(@NonNull DataBindingComponent doDataBindingComponent, @NonNull View rootView, @NonNull Object[] bindings) {
        // Slot 3 (adActionText) becomes titleText and slot 1 becomes actionText, so the app name
        // set in executeBindings() lands in slot 1's view.
        super(doDataBindingComponent, rootView, 0, (AppCompatTextView) bindings[3], (PopAdView) bindings[2], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
        contentLayout.setTag(null);
        actionText.setTag(null);
        setRootTag(rootView);
        // The only listener, id 1; it is attached to contentLayout on a full rebind.
        mCallback1 = new IndexedClickListener(this, 1);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Assignment replaces a pending 0x1; no update is lost because mask 0x3 rereads the
            // model on 0x2 too.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String appNameVal = null;
        PromoApp viewModel = mViewModel;
        // Example: after a model change the flags are 0x1, so the name is reread and set, but 0x1
        // & 0x2 = 0 leaves the listener as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                appNameVal = viewModel.getAppName();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            contentLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(actionText, appNameVal);
        }
    }

    @Override
    public final void handleClick(int sourceId, View arg1) {
        // Every click opens the app page when a model is set, whatever the source.
        PromoApp appModel = mViewModel;
        boolean hasContent = appModel != null;
        if (hasContent) {
            appModel.openAppPage();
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
        // Any other variable id is rejected with false and leaves the model untouched.
        if (BR.viewModel != variableId) {
            return false;
        }
        mViewModel = (PromoApp) variable;
        synchronized (this) {
            // OR, not assignment, so a pending 0x2 survives and the first rebind still attaches
            // the listener.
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
