/*
 * Shows the inherited pageCount as text in the count view of a banner layout. The constructor
 * locates three views and queues a full rebind. executeBindings then converts the count to a
 * string and sets it whenever bit 1 or 2 is pending.
 */
package com.lw.internalmarkiting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lw.internalmarkiting.R;

public class PageCountBinding extends BannerBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * labelText is found by id into slot 2; the root layout and count view come from bound-view
     * slots 0 and 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.labelText, 2);
    }

    /**
     * Bit 2 requests a full rebind, and mask 3 in executeBindings matches it.
     */
    private long mDirtyFlags;

    public PageCountBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PageCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * safeUnbox turns a null pageCount into 0, so the view shows "0" until a value is set; a count
     * of 12 shows as "12".
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String pageCountInt = null;
        Integer pageCount = this.pageCount;
        if ((dirtyFlags & 3) != 0) {
            pageCountInt = String.valueOf(ViewDataBinding.safeUnbox(pageCount));
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.countView, pageCountInt);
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
     * Accepts no variable ids, so pageCount cannot be set through setVariable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
