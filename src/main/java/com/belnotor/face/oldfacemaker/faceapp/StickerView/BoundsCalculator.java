/*
 * Computes the axis-aligned bounding rectangle of a flat array of alternating x and y values,
 * rounding each value to one decimal place before comparing it.
 */
package com.belnotor.face.oldfacemaker.faceapp.StickerView;

import android.graphics.RectF;

class BoundsCalculator {

    public static RectF computeBounds(float[] array) {
        // Starting from inverted infinities lets the first point set all four edges.
        final RectF bounds = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        float floatx;
        float floaty;

        // Walks the array in pairs, with i on each y value, so a trailing unpaired value is
        // ignored.
        for (int i = 1; i < array.length; i += 2) {
            floatx = round(array, i - 1);
            floaty = round(array, i);

            bounds.left = floatx < bounds.left ? floatx : bounds.left;
            bounds.top = floaty < bounds.top ? floaty : bounds.top;
            bounds.right = floatx > bounds.right ? floatx : bounds.right;
            bounds.bottom = floaty > bounds.bottom ? floaty : bounds.bottom;
        }

        bounds.sort();

        return bounds;
    }

    // Rounds the value to one decimal place.
    private static float round(float[] array, int i) {
        float place = 10f;
        // Example: 3.14159 times 10 is 31.4159, which rounds to 31 and divides back to 3.1.
        return ((float) Math.round(array[i] * place)) / place;
    }

}
