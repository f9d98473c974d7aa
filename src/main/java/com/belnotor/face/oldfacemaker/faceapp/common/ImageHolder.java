package com.belnotor.face.oldfacemaker.faceapp.common;

import android.graphics.Bitmap;

/**
 * The picture being edited, shared by the editor and the face markers: faceBitmap is the face
 * shown, faceBitmapCopy the face as first cropped, and viewWidth/viewHeight the face view's size.
 */
public class ImageHolder {
	/**
	 * Static, so there is one picture per process, and each editor replaces the one before it.
	 */
	public static Bitmap faceBitmap, faceBitmapCopy;
	public static int viewWidth, viewHeight;
}
