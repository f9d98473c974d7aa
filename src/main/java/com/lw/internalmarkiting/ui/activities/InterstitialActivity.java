/*
 * Promo screen that shows the best promo from PromoRepository. It can be left only through the
 * icon image or the back key, and both paths notify the repository listener before finishing.
 */
package com.lw.internalmarkiting.ui.activities;

import android.view.View;
import android.view.Window;

import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.ads.PromoRepository;
import com.lw.internalmarkiting.databinding.InterstitialBindingBase;

public class InterstitialActivity extends BaseBindingActivity<InterstitialBindingBase> {

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Must come before setContentView, which is why it sits in onPreCreate; ignoring outside
        // touches means the screen cannot finish without notifying the listener.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interstitial;
    }


    @Override
    protected void setupListeners() {

        binding.setPromoApp(PromoRepository.getBestPromo());
        binding.setClickHandler(new ClickHandler());
        binding.iconImage.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        closeInterstitial();
    }

    @Override
    public void onBackPressed() {
        closeInterstitial();
    }

    private void closeInterstitial() {
        PromoRepository.notifyListener();
        finish();
    }

    public static class ClickHandler {
    }
}
