/*
 * Binds the promo list screen to two variables, an adapter for the RecyclerView and a Boolean that
 * shows or hides the icon image and message text. Each setter stores the value, sets a dirty bit
 * and requests a rebind. executeBindings then takes and clears the bits under the lock and updates
 * only the views whose bits are set. The bits are 0x1 for the adapter, 0x2 for labelsVisible and
 * 0x4 for invalidate-all; 0x8 and 0x10 record which visibility branch ran.
 */
package com.lw.internalmarkiting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lw.internalmarkiting.BR;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.adapters.PromoAppAdapter;

public class PromoListBinding extends PromoListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 4 to 10 are views found by id; slots 1, 2 and 3 (icon, message and list) have no entry
     * here and slot 0 is the root, giving eleven slots in all.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.headerText, 7);
        sViewsWithIds.put(R.id.footerText, 8);
        sViewsWithIds.put(R.id.subHeaderText, 9);
        sViewsWithIds.put(R.id.loadingProgress, 10);
    }

    private final ConstraintLayout mboundView0;
    private long dirtyFlags = -1;

    public PromoListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PromoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppBarLayout) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[6]
                , (ProgressBar) bindings[10]
                , (RecyclerView) bindings[3]
                , (AppCompatTextView) bindings[9]
                , (Toolbar) bindings[5]
                , (AppCompatTextView) bindings[2]
        );
        // Clears the tags on the icon, the root, the list and the message view once they are
        // mapped.
        this.iconImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.promoList.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        markDirtyAndRebind();
    }

    public void markDirtyAndRebind() {
        synchronized (this) {
            // Overwrites the bits rather than ORing them, leaving only the invalidate-all bit; 0x4
            // lies inside both masks tested in executeBindings, so every view update runs.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        final PromoAppAdapter adapter;
        final Boolean labelsVisible;
        final int iconImageandmessageText;
        // Taking the bits and zeroing them under the lock means a setter called during binding
        // sets fresh bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        adapter = this.adapter;
        labelsVisible = this.labelsVisible;

        // Example: after setLabelsVisible(true) only 0x2 is set, so this mask gives 0x2 and
        // visibility becomes VISIBLE. 0x10 is added, the visibility block below runs, and the
        // adapter block (mask 0x5) is skipped.
        long label = dirtyFlags & 0x6L;
        boolean boxedVault = false;
        if (label != 0) {
            // A null labelsVisible unboxes to false, so the views are hidden.
            boxedVault = ViewDataBinding.safeUnbox(labelsVisible);
            if (label != 0) {
                if (boxedVault)
                    dirtyFlags |= 0x10L;
                else
                    dirtyFlags |= 0x8L;
            }
            // Hidden views are GONE and take no layout space.
            iconImageandmessageText = boxedVault ? View.VISIBLE : View.GONE;
        } else {
            // The block below tests the same 0x6 mask, so this value is never applied to a view.
            iconImageandmessageText = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.iconImage.setVisibility(iconImageandmessageText);
            this.messageText.setVisibility(iconImageandmessageText);
        }
        // Runs for a new adapter (0x1) or an invalidate-all (0x4); the RecyclerView receives null
        // if no adapter has been set.
        if ((dirtyFlags & 0x5L) != 0) {
            this.promoList.setAdapter(adapter);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setAdapter(PromoAppAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setLabelsVisible(Boolean LabelsVisible) {
        this.labelsVisible = LabelsVisible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.labelsVisible);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirtyAndRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type throws ClassCastException from the cast, and an unknown id
        // returns false.
        if (BR.adapter == variableId) {
            setAdapter((PromoAppAdapter) variable);
            return true;
        }
        if (BR.labelsVisible == variableId) {
            setLabelsVisible((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
