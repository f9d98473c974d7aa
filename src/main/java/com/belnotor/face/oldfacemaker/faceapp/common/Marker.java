/*
 * A marker icon drawn centred at (posX, posY). Hit testing uses the icon's bounds, and drag moves
 * the marker only while FaceMarkers has set it active.
 */
package com.belnotor.face.oldfacemaker.faceapp.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public class Marker {
	Bitmap bitmap;
	float posX,posY;
	boolean active;

	Marker(Bitmap bitmap, float posX, float posY) {
		this.bitmap = bitmap;
		this.posX = posX;
		this.posY = posY;
	}

	void draw(Canvas canvas) {
		canvas.save();
		canvas.rotate(0,posX, posY);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		canvas.drawBitmap(bitmap, posX - bitmap.getWidth() / 2.0F,
				posY - bitmap.getHeight() / 2.0F, null);
		canvas.restore();
	}

	int getHeight() 
	{
		return bitmap.getHeight();
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}

	/**
	 * Strict box test on half-extents; the half sizes use integer division, so a 31-pixel icon
	 * counts 15 pixels each side.
	 */
	boolean contains(float posX, float posY) {

		if (posX <= (this.posX - bitmap.getWidth() / 2))
			return false;
		if (posX >= (this.posX + bitmap.getWidth() / 2))
			return false;

		if (posY <= (this.posY - bitmap.getHeight() / 2))
			return false;
		if (posY >= (this.posY + bitmap.getHeight() / 2))
			return false;

		return true;
	}

	void drag(float dx, float dy) {
		Log.d("check", "marker pos x " + dx + " y " + dy);
		if (active) {
			this.posX += dx;
			this.posY += dy;
			// A step below 0 is undone, while going past the view size clamps to it; e.g. posX 5
			// with dx -10 goes to -5 and returns to 5.
			if(this.posX<0)
				this.posX-=dx;
			if(this.posX>ImageHolder.viewWidth)
				this.posX=ImageHolder.viewWidth;
			if(this.posY<0)
				this.posY-=dy;
			if(this.posY>ImageHolder.viewHeight)
				this.posY=ImageHolder.viewHeight;
		}
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
