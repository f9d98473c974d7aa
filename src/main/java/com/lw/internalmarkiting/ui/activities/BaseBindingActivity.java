/*
 * Activity template for a data-binding layout. onCreate calls onPreCreate, then the platform
 * onCreate, then sets the layout from getLayoutId and attaches the binding to the activity
 * lifecycle, then calls setupListeners and finally onCreateExtras. Subclasses can use binding only
 * from setupListeners onward.
 */
package com.lw.internalmarkiting.ui.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingActivity<DataBinding extends ViewDataBinding> extends BaseActivity {

    protected DataBinding binding;

    protected Handler handler = new Handler();

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    protected void onPreCreate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any content view exists, which is where window
        // features such as a no-title request must be made.
        onPreCreate();
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(activity, getLayoutId());
        if (binding != null) {
            binding.setLifecycleOwner(activity);
        }

        setupListeners();
        onCreateExtras(savedInstanceState);
    }

    protected void onCreateExtras(Bundle savedInstanceState) {

    }

    protected abstract void setupListeners();

    protected abstract int getLayoutId();
}
