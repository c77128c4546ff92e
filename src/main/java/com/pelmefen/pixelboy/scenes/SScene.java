/*
 * Base scene that takes the shared managers from ScenesManager and draws a black transition circle
 * centred at half the game width and y 75. The radius starts at the full game width, and each
 * update eases it toward zero, which uncovers the scene. close stores a scene code and retargets
 * the radius to 0.7 of the width. Once the radius gets within 5 of that target, update calls
 * setScene.
 */
package com.pelmefen.pixelboy.scenes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.SettingsManager;
import com.pelmefen.pixelboy.misc.SoundsManager;

public class SScene implements IScene {
    public ResourcesManager resourcesManager;
    public ScenesManager scenesManager;
    public SoundsManager soundsManager;
    public SettingsManager settingsManager;

    protected int state; //состояние сцены
    private int nextSceneCode;
    private float hideRadius;

    private final static int STATE_NORMAL = 0;
    private final static int STATE_HIDE_ANIMATION = 1;

    public SScene(ScenesManager sManager) {
        scenesManager = sManager;
        soundsManager = sManager.soundsManager;
        resourcesManager = sManager.resourcesManager;
        settingsManager = sManager.settingsManager;

        state = STATE_NORMAL;

        hideRadius = GameManager.GAME_WIDTH;
    }

    public boolean isAnimated() {
        // This is also true during the opening reveal. Easing 20% per update from the full width,
        // the radius drops below 0.3 of the width only after 6 updates (0.8^6 ≈ 0.26).
        return state == STATE_HIDE_ANIMATION || hideRadius > GameManager.GAME_WIDTH * 0.3;
    }

    public void close(int nextSceneCode, boolean clickSound) {
        if (clickSound)
            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);

        // Calling close again before the switch only replaces the target code.
        this.nextSceneCode = nextSceneCode;
        startHideScene();

    }

    private void startHideScene() {
        state = STATE_HIDE_ANIMATION;
    }

    @Override
    public void update() {
        double radius = 0;
        if (state == STATE_HIDE_ANIMATION)
            radius = GameManager.GAME_WIDTH * 0.7;

        hideRadius += (radius - hideRadius) * 0.2;
        if (state == STATE_HIDE_ANIMATION && hideRadius > radius - 5) {
            scenesManager.setScene(nextSceneCode);
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        if (hideRadius > 0) {
            Paint backPaint = new Paint();
            backPaint.setColor(Color.BLACK);
            canvas.drawCircle((float) (GameManager.GAME_WIDTH * 0.5), 75, hideRadius, backPaint);
        }
    }

    @Override
    public void touch(MotionEvent event) {
    }

    @Override
    public boolean backPressed() {
        return false;
    }

    @Override
    public void destroy() {

    }
}
