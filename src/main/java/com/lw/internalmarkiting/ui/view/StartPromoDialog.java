/*
 * Shows a one-time promo dialog for an app that is not yet installed. showPromo checks that ads
 * are enabled and that the stored KEY_SHOW_PROMO flag is set. It then clears the flag, registers
 * the shared instance on the activity's lifecycle, and requests a dialog ad through
 * DialogAdCallback. show builds the dialog from a data-bound item layout and keeps it in a static
 * field so onDestroy can dismiss it.
 */
package com.lw.internalmarkiting.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lw.internalmarkiting.AdManager;
import com.lw.internalmarkiting.ads2.AdPlacements;
import com.lw.internalmarkiting.databinding.ItemBinding;
import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.promo.model.PromoApp;
import com.lw.internalmarkiting.accounts.StringUtils;
import data.storage.prefs.core.Prefs;
import logging.debug.DebugLog;

public class StartPromoDialog implements LifecycleObserver {

  /**
   * Static, so at most one promo dialog is tracked across all activities, and show returns early
   * while that dialog is showing.
   */
  private static Dialog dialog;
  private static StartPromoDialog instance;

  private static void dismissDialog() {
    if (isDialogShowing()) {
      dialog.dismiss();
    }
    dialog = null;
  }

  private static StartPromoDialog getInstance() {
    if (instance == null) {
      instance = new StartPromoDialog();
    }
    return instance;
  }

  private static boolean isDialogShowing() {
    return dialog != null && dialog.isShowing();
  }

  static void show(final Context context, final PromoApp ad) {
    if (StringUtils.isAppInstalled(ad.getPackageName())) {
      DebugLog.log("App is already installed");
      return;
    }

    if (isDialogShowing()) {
      return;
    }

    // The dialog holds the activity context; onDestroy dismisses it and drops the reference, so
    // neither the window nor the activity is kept once the activity is destroyed.
    dialog = new Dialog(context);

    LayoutInflater inflater = LayoutInflater.from(context)
            .cloneInContext(new ContextThemeWrapper(context, R.style.PromoDialog));

    ItemBinding itemBinding = ItemBinding.inflate(inflater);

    itemBinding.setViewModel(ad);
    dialog.setContentView(itemBinding.getRoot());

    // With setCancelable(false) the back key would not close the dialog, so this listener cancels
    // it explicitly and passes other keys through.
    dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
      if (i == KeyEvent.KEYCODE_BACK) {
        dialogInterface.cancel();
        return true;
      } else {
        return false;
      }
    });

    // Tapping the icon dismisses the dialog, and the static field keeps its reference until
    // dismissDialog clears it.
    itemBinding.iconView.setOnClickListener(view -> dialog.dismiss());
    dialog.setCancelable(false);

    //set width 80% screen
    int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.8F);

    FrameLayout.LayoutParams onlongLayoutParams =
            (FrameLayout.LayoutParams) itemBinding.cardView.getLayoutParams();
    onlongLayoutParams.width = width;
    onlongLayoutParams.gravity = Gravity.CENTER;

    // The context must be an Activity since it is cast here. A finishing activity gets no dialog
    // shown, though the field still holds the dialog.
    if (!((Activity) context).isFinishing()) {
      dialog.show();
    }

    itemBinding.cardView.setLayoutParams(onlongLayoutParams);

    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  public static void showPromo(AppCompatActivity activity) {
    if (AdManager.enabled) {
      if (Prefs.getBoolean("KEY_SHOW_PROMO", true)) {
        // Cleared before the ad loads, so later calls skip the promo even if the load fails.
        Prefs.putBoolean("KEY_SHOW_PROMO", false);
        activity.getLifecycle().addObserver(getInstance());
        AdPlacements.loadDialogAd(new DialogAdCallback(activity));
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    dismissDialog();
  }
}
