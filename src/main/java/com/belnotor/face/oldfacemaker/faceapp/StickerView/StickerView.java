/*
 * Holds stickers in two parallel lists: the drawable at index i is drawn through the matrix at the
 * same index. List order is paint order, so a later sticker covers earlier ones, and hit-testing
 * scans from the end to find the topmost. A press on a sticker keeps its matrix in selected, and
 * each move then shifts that matrix by the finger's travel since the previous event.
 */
package com.belnotor.face.oldfacemaker.faceapp.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws stickers over the photo, each placed by its own matrix; a touch on a sticker drags it, a
 * touch elsewhere passes through to the view below.
 */
public class StickerView extends View {

    /**
     * Index i here pairs with index i in matrices; every add and clear touches both lists
     * together.
     */
    private final ArrayList<Drawable> stickers = new ArrayList<>();
    private final ArrayList<Matrix> matrices = new ArrayList<>();
    /**
     * The selected sticker's own matrix, not a copy, so translating it moves the sticker directly.
     */
    private Matrix selected;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the sticker at its own size, centred in the view, above the ones already there.
     */
    public void addSticker(Drawable drawable) {
        // Bounds at the drawable's natural size; findSticker hit-tests against these bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        // Centring offset. For example, a 1080 by 1920 view and a 200 by 200 sticker give a
        // translation of (440, 860).
        matrix.setTranslate((getWidth() - drawable.getIntrinsicWidth()) / 2f, (getHeight() - drawable.getIntrinsicHeight()) / 2f);
        stickers.add(drawable);
        matrices.add(matrix);
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        matrices.clear();
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            canvas.save();
            canvas.concat(matrices.get(i));
            stickers.get(i).draw(canvas);
            canvas.restore();
        }
    }

    // The topmost sticker whose corners, mapped through its matrix, enclose the point.
    private Matrix findSticker(float x, float y) {
        // Walks from the last-added sticker down, so overlapping stickers resolve to the one drawn
        // on top.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            RectF rect = new RectF(stickers.get(i).getBounds());
            // The four corners as x,y pairs, mapped together so the hit test follows the sticker's
            // current position.
            float[] corners = {rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
            matrices.get(i).mapPoints(corners);
            if (BoundsCalculator.computeBounds(corners).contains(x, y))
                return matrices.get(i);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected = findSticker(x, y);
                // Returning false on the press declines the whole gesture, so later moves go to
                // the view underneath.
                if (selected == null)
                    return false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    // Moves by the distance since the last event, using lastX and lastY saved at
                    // the end of the previous call.
                    selected.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = null;
                break;
        }
        // Saved on every event, including the press, so the first move's delta is measured from
        // where the finger went down.
        lastX = x;
        lastY = y;
        return true;
    }
}
