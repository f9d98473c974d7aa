package com.lw.internalmarkiting.ui.view;

import android.content.Context;

import com.lw.internalmarkiting.ads2.AdCallback;
import com.lw.internalmarkiting.promo.model.PromoApp;

/**
 * Shows each loaded "dialog" promo in the start dialog of the activity that asked for it;
 * StartPromoDialog.show skips installed apps and never stacks a second dialog.
 */
public class DialogAdCallback implements AdCallback<PromoApp> {
    private final Context context;

    public DialogAdCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded(PromoApp promoApp) {
        // Runs for every loaded promo; StartPromoDialog.show decides whether a dialog actually
        // appears.
        StartPromoDialog.show(context, promoApp);
    }

    /**
     * A failed load shows no dialog.
     */
    @Override
    public void onAdFailed() {
    }
}
