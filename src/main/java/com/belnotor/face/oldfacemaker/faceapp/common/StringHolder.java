package com.belnotor.face.oldfacemaker.faceapp.common;

/**
 * A mutable holder for a single String, such as a font name.
 */
public class StringHolder {

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Package-private, so classes in common can also set it directly.
	 */
	String value;
}
