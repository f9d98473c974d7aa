/*
 * Makes an image view move back and forth forever by chaining two animations. When the incoming
 * move ends the outgoing one starts, and when that ends the incoming one starts again. Both
 * animations are loaded once in the constructor and reused on every cycle.
 */
package com.lw.internalmarkiting.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.lw.internalmarkiting.R;

public class AnimatingAdView extends AppCompatImageView {

  public AnimatingAdView(Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AnimatingAdView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    final Animation incomingMoveAnim =
        AnimationUtils.loadAnimation(context, R.anim.incoming_move);
    final Animation outgoingMoveAnim =
        AnimationUtils.loadAnimation(context, R.anim.outgoing_move);

    // Starting before the listeners are attached still works, because the animation only runs once
    // the view is drawn, and both listeners are in place by then.
    startAnimation(incomingMoveAnim);

    incomingMoveAnim.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(final Animation animation) {
      }

      @Override
      public void onAnimationEnd(final Animation animation) {
        startAnimation(outgoingMoveAnim);
      }

      @Override
      public void onAnimationRepeat(final Animation animation) {
      }
    });

    outgoingMoveAnim.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(final Animation animation) {
      }

      @Override
      public void onAnimationEnd(final Animation animation) {
        startAnimation(incomingMoveAnim);
      }

      @Override
      public void onAnimationRepeat(final Animation animation) {
      }
    });
  }
}
