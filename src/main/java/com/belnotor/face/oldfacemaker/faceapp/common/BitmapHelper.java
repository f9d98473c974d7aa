package com.belnotor.face.oldfacemaker.faceapp.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapHelper {

	/**
	 * FaceDetector reads RGB_565 pixels and needs an even width, so the picture is redrawn in that
	 * form, dropping the last column when the width is odd.
	 */
	public static Bitmap prepareForFaceDetection(Bitmap bitmap) {
		// Rounds the width down to even; for example, 1081 becomes 1080, and an even width is
		// unchanged.
		int width = bitmap.getWidth() - bitmap.getWidth() % 2;
		Bitmap result = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.RGB_565);
		// Drawing at 0,0 onto the narrower bitmap clips the odd last column.
		new Canvas(result).drawBitmap(bitmap, 0, 0, null);
		return result;
	}
}
