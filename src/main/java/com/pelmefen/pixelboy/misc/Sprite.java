/*
 * Cuts a sprite-sheet bitmap into a grid of equal frames and draws one frame, unscaled, at a given
 * canvas position. Frames are numbered row by row, from left to right.
 */
package com.pelmefen.pixelboy.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Sprite {

    private Bitmap src;
    private int framesHor;

    public int totalFrames;
    public int width;
    public int height;

    public Sprite(Bitmap src, int framesHor, int framesVer) {
        this.src = src;
        this.framesHor = framesHor;

        // Integer division drops any leftover pixels at the right and bottom edges.
        width = src.getWidth() / framesHor;
        height = src.getHeight() / framesVer;

        totalFrames = framesHor * framesVer;
    }

    public void draw(Canvas canvas, int dx, int dy, int frame) {
        // e.g. with 4 columns, frame 6 is column 2 of row 1.
        int x = (frame % framesHor);
        int y = (frame / framesHor);

        Rect srcRect = new Rect(x * width, y * height, x * width + width,  y * height + height);
        Rect dstRect = new Rect(dx, dy, dx + width, dy + height);

        canvas.drawBitmap(src, srcRect, dstRect, null);
    }

}
