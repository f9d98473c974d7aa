/*
 * Holds a single dialog slot in an enum. Once registered as a lifecycle observer, it dismisses any
 * showing dialog and clears the reference when the owner is destroyed.
 */
package com.lw.internalmarkiting.ui.view;

import android.app.Dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public enum InterstitialDialog implements LifecycleObserver {
  INSTANCE;

  private Dialog dialog;

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    dismissDialog();
  }

  public void dismissDialog() {
    try {
      if (dialog != null) {
        if (isDialogShowing()) {
          dialog.dismiss();
        }
      }
      // Cleared even when nothing was showing, so later checks never see a stale dialog.
      dialog = null;
    } catch (final IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  public boolean isDialogShowing() {
    return dialog != null && dialog.isShowing();
  }
}
