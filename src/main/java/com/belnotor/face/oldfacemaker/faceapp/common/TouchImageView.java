/*
 * Zooms the view itself through its scale properties, not the image matrix. The running factor is
 * clamped to the 1x to 4x range and pivoted on the pinch focus.
 */
package com.belnotor.face.oldfacemaker.faceapp.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch, between 1x and 4x, around the pinch's focus.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private float currentZoom = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped product: at 3.5x a scale factor of 1.5 gives 5.25, so 4 is kept; at 1x a
                // factor of 0.5 stays at 1.
                currentZoom = Math.max(1f, Math.min(MAX_ZOOM, currentZoom * detector.getScaleFactor()));
                // Each scale step moves the pivot to the current focus, so zooming follows the
                // fingers.
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(currentZoom);
                setScaleY(currentZoom);
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Always claims the event so the pinch keeps receiving the rest of the gesture.
        return true;
    }
}
