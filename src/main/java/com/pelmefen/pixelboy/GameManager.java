/*
 * Sizes the game to the screen height and runs a fixed-delay loop. start posts the runnable; each
 * update ticks the current scene, invalidates the view and reposts itself while running. onDraw
 * then scales the canvas so scenes draw in game units, while touches reach the scenes in screen
 * pixels. GAME_SCALE and GAME_WIDTH are static and set in the constructor, so they hold their
 * values from the moment the view is built.
 */
package com.pelmefen.pixelboy;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.pelmefen.pixelboy.misc.GameRunnable;
import com.pelmefen.pixelboy.misc.ICallable;

/**
 * The game view. The game is 150 units high and GAME_WIDTH units wide; the loop ticks the scenes
 * about 30 times a second on the main thread.
 */
public class GameManager extends View implements ICallable {

    public static final int GAME_HEIGHT = 150;
    private static final int FRAME_TIME = 33;

    public static float GAME_SCALE;
    public static int GAME_WIDTH;

    private ScenesManager scenesManager;
    private Handler handler;
    private GameRunnable gameRunnable;
    private boolean running;

    public GameManager(Context context, ScenesManager scenesManager) {
        super(context);
        this.scenesManager = scenesManager;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: a screen 360 pixels high gives 360 / 150 = 2.4, and 640 pixels wide then gives
        // GAME_WIDTH = 640 / 2.4 = 266.67, truncated to 266.
        GAME_SCALE = (float) metrics.heightPixels / GAME_HEIGHT;
        GAME_WIDTH = (int) (metrics.widthPixels / GAME_SCALE);
        scenesManager.canvasPositions.scale = GAME_SCALE;

        handler = new Handler(Looper.getMainLooper());
        gameRunnable = new GameRunnable(this);
    }

    public void start() {
        // The running guard keeps a second start from posting a second runnable, which would
        // double the tick rate.
        if (!running) {
            running = true;
            handler.postDelayed(gameRunnable, FRAME_TIME);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(gameRunnable);
    }

    @Override
    public void update() {
        scenesManager.update();
        invalidate();
        // Rescheduling only while running is what lets stop end the loop; the delay counts from
        // the end of this tick, so a frame takes a little over 33 ms.
        if (running) {
            handler.postDelayed(gameRunnable, FRAME_TIME);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(GAME_SCALE, GAME_SCALE);
        scenesManager.redraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scenesManager.touch(event);
        return true;
    }
}
