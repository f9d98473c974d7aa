/*
 * Animates the next layout change among a view's siblings by starting a 400 ms auto transition on
 * its parent.
 */
package com.lw.internalmarkiting.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public class ViewTransitions {

    /**
     * Animate the layout changes.
     */
    public static void animateLayoutChange(View view) {
        // Call this before changing the view. A parent that is not a ViewGroup throws
        // ClassCastException, which is caught and printed instead of crashing.
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            Transition transition = new AutoTransition();
            transition.setDuration(400L);
            TransitionManager.beginDelayedTransition(parent, transition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
