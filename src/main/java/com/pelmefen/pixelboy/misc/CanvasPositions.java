/*
 * Plain holder for a canvas offset x, y and a scale factor.
 */
package com.pelmefen.pixelboy.misc;

public class CanvasPositions {
    public int x;
    public int y;
    public float scale;
}
