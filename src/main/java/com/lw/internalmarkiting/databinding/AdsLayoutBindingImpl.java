/*
 * Binds the three-ad layout, which has no variables and shows no model data. The public
 * constructor maps the view tree into an indexed array, the private one casts the array slots into
 * the base class's fields, and markDirty() then sets the single dirty bit and asks for a rebind.
 * Because there is nothing to bind, that bit only governs what hasPendingBindings() reports
 * between construction or invalidateAll() and the next executeBindings().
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

import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.ui.view.AnimatingAdView;

public class AdsLayoutBindingImpl extends AdsLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's markDirty() call replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot table for mapBindings(): each listed id puts its view at that index, filling slots
        // 1 to 5, while slot 0 holds the view the constructor casts to rightLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainTitle, 1);
        sViewsWithIds.put(R.id.mainTitleLayout, 2);
        sViewsWithIds.put(R.id.adLeft, 3);
        sViewsWithIds.put(R.id.adMiddle, 4);
        sViewsWithIds.put(R.id.adRight, 5);
    }

    public AdsLayoutBindingImpl(@NonNull DataBindingComponent doDataBindingComponent, @NonNull View root) {
        this(doDataBindingComponent, root, ViewDataBinding.mapBindings(doDataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @SuppressLint({"RestrictedApi"})
    private AdsLayoutBindingImpl(@NonNull DataBindingComponent doDataBindingComponent, @NonNull View rootView, @NonNull Object[] bindings) {
        // Slots are reordered into the base constructor's parameter order, e.g. slot 3 (adLeft)
        // becomes firstAd and slot 0 becomes rightLayout; the 0 is the number of observed fields.
        super(doDataBindingComponent, rootView, 0, (AnimatingAdView) bindings[3], (AnimatingAdView) bindings[4], (AnimatingAdView) bindings[5], (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0]);
        rightLayout.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(rootView);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Any nonzero value counts as pending work; requestRebind() then asks the base class
            // to schedule executeBindings().
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so clearing the flags is enough for hasPendingBindings() to report no
        // pending work.
        synchronized(this) {
            mDirtyFlags = 0x0;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
