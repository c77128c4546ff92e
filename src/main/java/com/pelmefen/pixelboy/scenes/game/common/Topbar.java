/*
 * Draws the in-game top bar: a horizontally centred panel built from repeated panel frames,
 * holding a lives icon with the hero's life count and two coin icons with the collected bonus
 * count. The panel width is recomputed from the text widths of both numbers on every redraw, so it
 * grows and shrinks with them. Sprites come from the SceneResources taken from the Game at
 * construction.
 */
package com.pelmefen.pixelboy.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.scenes.game.Game;

public class Topbar {

    private static final int BORDER = 6;

    private static final int SEPARATOR_WIDTH = 8;
    private static final int ICON_WIDTH = 12;

    private Game game;
    private SceneResources sceneResources;

    public Topbar(Game game) {
        this.game = game;
        sceneResources = game.sceneResources;
    }

    public void update() {

    }

    public void redraw(Canvas canvas) {

        int heroLivesWidth = game.resourcesManager.smallFont.getTextWidth(String.valueOf(game.settingsManager.heroLives)) + 2;
        int bonusWidth = game.resourcesManager.smallFont.getTextWidth(String.valueOf(game.settingsManager.collectedBonuses)) + 2;

        // Example: if both numbers measure 4 px, each width is 6 and totalWidth = 12 + 18 + 8 + 18
        // = 56.
        int totalWidth = BORDER * 2 + (ICON_WIDTH + heroLivesWidth) + SEPARATOR_WIDTH + (ICON_WIDTH + bonusWidth);
        int panelStartX = (GameManager.GAME_WIDTH - totalWidth) / 2;
        // With totalWidth 56 and a panel piece 8 px wide this is 6, so the loop draws frame 1 at
        // offsets 8 through 40. The two fixed pieces below then end the panel exactly at its right
        // edge and may overlap pieces drawn by the loop.
        int totalTilesCount = totalWidth / sceneResources.topbarPanel.width - 1;

        sceneResources.topbarPanel.draw(canvas, panelStartX, 0, 0);

        for (int i = 1; i < totalTilesCount; i++) {
            sceneResources.topbarPanel.draw(canvas, panelStartX + i * sceneResources.topbarPanel.width, 0, 1);
        }

        sceneResources.topbarPanel.draw(canvas, panelStartX + totalWidth - sceneResources.topbarPanel.width * 2, 0, 1);
        sceneResources.topbarPanel.draw(canvas, panelStartX + totalWidth - sceneResources.topbarPanel.width, 0, 2);

        // Content starts BORDER pixels inside the panel's left edge.
        panelStartX += BORDER;

        // по кадрам: 0-сердце, 1-сдвоенная монета (минимальная), 2-монета
        sceneResources.topbarIcons.draw(canvas, panelStartX, 1, 0);
        // сердце (хит-поинты) + отсутп
        game.resourcesManager.smallFont.textOut(canvas, panelStartX + ICON_WIDTH + 2, 3, String.valueOf(game.settingsManager.heroLives), 0, 0, DrawFont.ALIGN_LEFT);
        // Advance past the first icon, the 2 px gap and the lives text to reach the coin icons.
        panelStartX += ICON_WIDTH + 2 + heroLivesWidth;

        // монета + сдвоенная монетка + отступ
        sceneResources.topbarIcons.draw(canvas, panelStartX, 1, 2);
        // The second coin icon sits SEPARATOR_WIDTH pixels right of the first, and the bonus count
        // is placed after it.
        panelStartX += SEPARATOR_WIDTH;
        sceneResources.topbarIcons.draw(canvas, panelStartX, 1, 1);
        // бонусы + отсуп
        game.resourcesManager.smallFont.textOut(canvas, panelStartX + ICON_WIDTH + 2, 3, String.valueOf(game.settingsManager.collectedBonuses), 0, 0, DrawFont.ALIGN_LEFT);

    }

}
