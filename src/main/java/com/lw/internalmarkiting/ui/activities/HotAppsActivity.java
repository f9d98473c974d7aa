/*
 * Lists promoted apps under a toolbar with an up button. setupListeners binds an empty
 * PromoAppAdapter and then asks AdPlacements for a hot ad. Each promo delivered to the callback is
 * added to the adapter when valid, and the loading indicator is hidden after any delivery. The
 * EXTRA_VIDEO_AD boolean from the launching intent, false by default, only toggles label
 * visibility.
 */
package com.lw.internalmarkiting.ui.activities;

import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.adapters.PromoAppAdapter;
import com.lw.internalmarkiting.ads2.AdCallback;
import com.lw.internalmarkiting.ads2.AdPlacements;
import com.lw.internalmarkiting.databinding.PromoListBindingBase;
import com.lw.internalmarkiting.promo.model.PromoApp;

import timber.log.Timber;

public class HotAppsActivity extends BaseBindingActivity<PromoListBindingBase> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_apps;
    }

    @Override
    protected void setupListeners() {
        boolean showVideoAd = getIntent().getBooleanExtra("EXTRA_VIDEO_AD", false);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        PromoAppAdapter adapter = new PromoAppAdapter();
        binding.setAdapter(adapter);

        binding.setLabelsVisible(showVideoAd);

        AdPlacements.loadHotAd(new AdCallback<PromoApp>() {
            @Override
            public void onAdLoaded(PromoApp promoApp) {
                Timber.d("Promo Apps : %s", promoApp);

                if (promoApp.isValid()) {
                    adapter.addPromoApp(promoApp);
                }

                // Runs whether or not the promo passed isValid, so a rejected promo leaves an
                // empty list with no indicator; onAdFailed does nothing, so on failure the
                // indicator stays visible.
                binding.loadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
