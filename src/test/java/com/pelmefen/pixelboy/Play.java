package com.pelmefen.pixelboy;

import com.pelmefen.pixelboy.scenes.game.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start: runs GameActivity in Robolectric and plays the steps given in -Dplay, e.g.
 * mvn -q test -Dtest=Play -Dplay="wait 200; tap 130 75; shot chapters"
 * Steps: wait N (frames), tap X Y, down X Y, up X Y, swipe X1 Y1 X2 Y2, back, shot NAME (PNG in
 * target/). X and Y are game units, 0..GAME_WIDTH and 0..150.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        GameDriver game = new GameDriver();
        System.out.println("game is " + GameManager.GAME_WIDTH + " x 150 units; " + game.sceneName());
        for (String step : System.getProperty("play", "").split(";")) {
            String[] w = step.trim().split("\\s+");
            float[] n = new float[w.length];
            for (int i = 1; i < w.length && !w[0].equals("shot"); i++) n[i] = Float.parseFloat(w[i]);
            switch (w[0]) {
                case "wait": game.frames((int) n[1]); break;
                case "tap": game.tap(n[1], n[2]); break;
                case "down": game.down(n[1], n[2]); game.frames(1); break;
                case "up": game.up(n[1], n[2]); game.frames(1); break;
                case "swipe": game.swipe(n[1], n[2], n[3], n[4]); break;
                case "back": game.back(); game.frames(1); break;
                case "shot": game.shot(w[1]); break;
                case "": continue;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            String line = step.trim() + " -> " + game.sceneName();
            if (game.scenes().scene instanceof Game) {
                Game g = (Game) game.scenes().scene;
                line += " chapter " + (game.scenes().settingsManager.chapter + 1) + " level " + (game.scenes().settingsManager.level + 1)
                        + ", lives " + game.scenes().settingsManager.heroLives + ", bonuses " + game.scenes().settingsManager.collectedBonuses
                        + ", hero at " + (int) g.hero.x + " " + (int) g.hero.y;
            }
            System.out.println(line);
        }
    }
}
