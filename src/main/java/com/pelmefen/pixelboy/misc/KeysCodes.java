/*
 * Integer constants naming the left, right and B keys.
 */
package com.pelmefen.pixelboy.misc;

public class KeysCodes {
	public static final int KEY_LEFT = 0;
	public static final int KEY_RIGHT = 1;
	public static final int KEY_B = 2;
}
