package com.belnotor.face.oldfacemaker.faceapp.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows ImageHolder.faceBitmap at its own size with the face markers over it; a touch picks a
 * marker and drags it.
 */
public class FaceView extends View {

	private FaceMarkers faceMarkers;
	private float lastX, lastY;

	public FaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		faceMarkers = new FaceMarkers(context);
	}

	/**
	 * Replaces ImageHolder.faceBitmap with the face crop and places the markers; false when no face
	 * is found.
	 */
	public boolean detectFaces() {
		boolean found = faceMarkers.detectFaces(ImageHolder.faceBitmap);
		invalidate();
		return found;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Updated on every resize for readers of ImageHolder.
		ImageHolder.viewWidth = w;
		ImageHolder.viewHeight = h;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drawn unscaled at the origin, so touch coordinates are bitmap pixels.
		canvas.drawBitmap(ImageHolder.faceBitmap, 0, 0, null);
		faceMarkers.drawMarkers(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				faceMarkers.selectMarker(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				faceMarkers.moveMarker(x - lastX, y - lastY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The release also receives the last delta.
				faceMarkers.releaseMarker(x - lastX, y - lastY);
				break;
		}
		lastX = x;
		lastY = y;
		// Redraws after every event, including ones that moved nothing.
		invalidate();
		// Returning true keeps the whole gesture in this view.
		return true;
	}
}
