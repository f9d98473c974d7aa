package com.belnotor.face.oldfacemaker.faceapp.utils;

/**
 * Static, so the chosen font stays set when list rows are bound again.
 */
public class GlobalData {
	// The font name whose asset <lowercase name>.ttf is used for text.
	public static String fontName;
}
