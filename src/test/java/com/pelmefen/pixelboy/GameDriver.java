package com.pelmefen.pixelboy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.misc.SettingsManager;
import com.pelmefen.pixelboy.scenes.game.Game;
import com.pelmefen.pixelboy.scenes.game.level.LevelConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts GameActivity inside Robolectric as its host would and plays it: frames of the game
 * loop, fingers on the game view in game units, back presses and screenshots.
 */
public class GameDriver {

    public ActivityController<GameActivity> controller;
    public GameActivity activity;

    private final List<float[]> fingers = new ArrayList<>();
    private Bitmap frame;

    public GameDriver() {
        start();
    }

    /**
     * The host's part: Robolectric decodes no audio, so every sound gets empty media info.
     */
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        fingers.clear();
        frame = null;
    }

    /** Destroys the activity and starts it again, as after the app is closed and reopened. */
    public void restart() {
        controller.pause().stop().destroy();
        start();
    }

    public ScenesManager scenes() {
        return activity.scenesManager;
    }

    public SettingsManager settings() {
        return scenes().settingsManager;
    }

    public String sceneName() {
        return scenes().scene.getClass().getSimpleName();
    }

    /** Runs the game loop for the given number of frames, drawing each one. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            draw();
        }
    }

    private View gameView() {
        return ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private Bitmap draw() {
        View v = gameView();
        if (frame == null) {
            frame = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        }
        v.draw(new Canvas(frame));
        return frame;
    }

    public void shot(String name) throws IOException {
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A finger goes down at game units x, y and stays there. */
    public void down(float x, float y) {
        fingers.add(new float[]{x * GameManager.GAME_SCALE, y * GameManager.GAME_SCALE, freeId()});
        int index = fingers.size() - 1;
        touch(index == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, index);
    }

    /** The finger nearest to game units x, y is lifted. */
    public void up(float x, float y) {
        int index = 0;
        for (int i = 1; i < fingers.size(); i++) {
            if (distance(fingers.get(i), x, y) < distance(fingers.get(index), x, y)) index = i;
        }
        touch(fingers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, index);
        fingers.remove(index);
    }

    public void tap(float x, float y) {
        down(x, y);
        frames(2);
        up(x, y);
        frames(1);
    }

    public void swipe(float x1, float y1, float x2, float y2) {
        down(x1, y1);
        for (int i = 1; i <= 5; i++) {
            float[] finger = fingers.get(fingers.size() - 1);
            finger[0] = (x1 + (x2 - x1) * i / 5) * GameManager.GAME_SCALE;
            finger[1] = (y1 + (y2 - y1) * i / 5) * GameManager.GAME_SCALE;
            touch(MotionEvent.ACTION_MOVE, 0);
            frames(1);
        }
        up(x2, y2);
        frames(1);
    }

    /** Frames enough for a scene to close and the next one to open. */
    public void settle() {
        frames(25);
    }

    /** Taps the logo away and waits for the title. */
    public void toTitle() {
        frames(8);
        tap(130, 75);
        settle();
        assertEquals("IntroMain", sceneName());
    }

    public Game game() {
        return (Game) scenes().scene;
    }

    /**
     * Holds RIGHT for up to the given frames, and with jumping on holds JUMP while a gap, a wall or
     * a death block is ahead; stops when the scene changes.
     */
    public void runRight(int maxFrames, boolean jumping) {
        down(65, 125);
        boolean held = false;
        for (int f = 0; f < maxFrames && scenes().scene instanceof Game; f += 2) {
            LevelConfig lc = game().levelConfig;
            int x = (int) game().hero.x, y = (int) game().hero.y;
            boolean jump = jumping && (Common.findArrayValue(lc.colliBlocks, lc.getLevelMapCell(x + 22, y + 2)) == -1
                    || Common.findArrayValue(lc.fullColliBlocks, lc.getLevelMapCell(x + 14, y - 6)) != -1
                    || Common.findArrayValue(lc.dieBlocks, lc.getLevelMapCell(x + 22, y - 4)) != -1);
            if (jump != held) {
                if (jump) down(241, 125); else up(241, 125);
                held = jump;
            }
            frames(2);
        }
        if (held) up(241, 125);
        up(65, 125);
    }

    /** Reads a private field, for what the game keeps to itself (the sound pool, the music). */
    public static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private int freeId() {
        for (int id = 0; ; id++) {
            boolean used = false;
            for (float[] f : fingers) used |= f[2] == id;
            if (!used) return id;
        }
    }

    private static float distance(float[] finger, float x, float y) {
        return Math.abs(finger[0] / GameManager.GAME_SCALE - x) + Math.abs(finger[1] / GameManager.GAME_SCALE - y);
    }

    private void touch(int action, int index) {
        int count = fingers.size();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = (int) fingers.get(i)[2];
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers.get(i)[0];
            coords[i].y = fingers.get(i)[1];
        }
        long now = SystemClock.uptimeMillis();
        int masked = action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        MotionEvent event = MotionEvent.obtain(now, now, masked, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        gameView().dispatchTouchEvent(event);
        event.recycle();
    }
}
