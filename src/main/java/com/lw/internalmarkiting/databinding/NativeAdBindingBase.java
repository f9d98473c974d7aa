/*
 * Abstract base for the native ad binding: it holds final references to a NativeAdView and three
 * buttons, assigned once in the constructor from the arguments the concrete binding passes in
 * positional order.
 */
package com.lw.internalmarkiting.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.lw.internalmarkiting.ui.view.NativeAdView;

public abstract class NativeAdBindingBase extends ViewDataBinding {
  public final NativeAdView adView;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  protected NativeAdBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdView adView, Button primaryButton, Button secondaryButton, Button tertiaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }
}
