/*
 * Integer codes that name each scene. close stores one, and SScene.update passes it to
 * ScenesManager.setScene to switch scenes.
 */
package com.pelmefen.pixelboy.scenes;

public class ScenesCodes {
    /**
     * Intro
     */
    public static final int SCENE_INTRO_LOGO = 0;
    public static final int SCENE_INTRO_MAIN = 1;
    public static final int SCENE_INTRO_WELCOME = 2;

    public static final int SCENE_INTRO_COMPLETED = 3;
    public static final int SCENE_INTRO_SUMMARY = 4;
    public static final int SCENE_INTRO_GAME_OVER = 5;
    public static final int SCENE_INTRO_THE_END = 6;
    public static final int SCENE_INTRO_ABOUT = 7;
    public static final int SCENE_MENU_CHAPTERS = 8;
    public static final int SCENE_MENU_SETTINGS = 9;


    /**
     * The playable level; its completion countdown closes to SCENE_INTRO_COMPLETED.
     */
    public static final int SCENE_GAME = 10;
}
