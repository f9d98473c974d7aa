/*
 * Mutable holder for a single Drawable, read and replaced through its getter and setter.
 */
package com.belnotor.face.oldfacemaker.faceapp.common;

import android.graphics.drawable.Drawable;

public class DrawableHolder {

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	Drawable drawable;
}
