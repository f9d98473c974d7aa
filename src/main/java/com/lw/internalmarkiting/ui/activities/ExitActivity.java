/*
 * Exit prompt that inflates the exit layout and routes clicks from the three registered buttons
 * through onClick, which acts by view id. The open-store id opens the store listing. The dismiss
 * id closes the screen, and the confirm id sets RESULT_OK before closing, so the caller can tell a
 * confirmed exit from a dismissal.
 */
package com.lw.internalmarkiting.ui.activities;

import android.view.View;

import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.accounts.StringUtils;
import com.lw.internalmarkiting.databinding.NativeAdBindingBase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExitActivity extends BaseBindingActivity<NativeAdBindingBase> implements View.OnClickListener {

    public static final Companion Companion = new Companion(null);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exit;
    }

    @Override
    protected void setupListeners() {
        binding.tertiaryButton.setOnClickListener(this);
        binding.primaryButton.setOnClickListener(this);
        binding.secondaryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Integer id;
        // A null view leaves id null, which matches no branch, so the click does nothing.
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }

        if (id != null && id.intValue() == R.id.open_store) {
            StringUtils.openStore(context);
        }

        if ((id != null && id.intValue() == R.id.dismiss) || (id != null && id.intValue() == R.id.confirm_exit)) {
            if (id != null && id.intValue() == R.id.confirm_exit) {
                setResult(RESULT_OK);
            }

            finish();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
