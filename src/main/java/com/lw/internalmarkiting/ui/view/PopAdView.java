/*
 * Inflates the pop_ad layout into this frame, keeps references to its image and content views, and
 * loads pop-in and pop-out animations. In the layout editor the content view is forced visible so
 * the preview shows it.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lw.internalmarkiting.R;

public class PopAdView extends FrameLayout {

  private ImageView imageView;
  private View contentView;
  private final Animation outAnimation;
  private final Animation inAnimation;

  public PopAdView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PopAdView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.pop_ad, this, true);

    imageView = findViewById(R.id.popImage);
    contentView = findViewById(R.id.popContent);

    // Outside the editor the content view keeps whatever visibility the layout gives it.
    if (isInEditMode()) {
      contentView.setVisibility(VISIBLE);
    }

    inAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_in);
    outAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_out);
  }
}
