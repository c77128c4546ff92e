/*
 * Keeps the player's progress and options in the activity's private preferences: the best star
 * count per chapter under keys "chapter0" to "chapter3", plus a sound flag. The constructor loads
 * these values and picks the chapter to start from. saveCurrentLevelStars turns the bonuses of a
 * finished level into stars and persists only improvements. Chapter unlocking compares the star
 * total with CHAPTERS_MIN_STARS. setActiveChapter and resetLevelState reset the per-level counters
 * that the game updates during play.
 */
package com.pelmefen.pixelboy.misc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

public class SettingsManager {

    public static final int CHAPTERS_COUNT      = 4;
    public static final int LEVELS_PER_CHAPTER  = 4;

    public static final int BACKGROUNDS[] = {1,2,3,1};
    /**
     * Indexed by chapter; e.g. chapter 3 opens once the star total reaches 9.
     */
    public static final int CHAPTERS_MIN_STARS[] = {0,2,4,9};

    private SharedPreferences sharedPreferences;

    /**
     * Best stars earned per chapter, where 0 means not yet completed; every level of a chapter
     * writes to the same slot.
     */
    public int[] completedChapters;

    public int chapter      = 0;
    public int level;

    public int collectedBonuses;
    public int levelBonuses;
    public int heroLives;

    public boolean isMobile;
    public boolean soundsEnabled;

    public String introId;


    public SettingsManager(Activity activity) {
        sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);

        completedChapters = new int[CHAPTERS_COUNT];
        for (int i=0; i<CHAPTERS_COUNT; i++) {
            completedChapters[i] = sharedPreferences.getInt("chapter" + i, 0);

            // After the loop, chapter is one past the last completed chapter, capped at the final
            // one; e.g. with chapters 0 and 1 done it is 2, and with all four done it stays 3.
            if (completedChapters[i] > 0) {
                chapter = Math.min(CHAPTERS_COUNT - 1, i + 1);
            }
        }

        soundsEnabled = sharedPreferences.getBoolean("soundsEnabled", true);

        // The WebView exists only to read the user agent, so this constructor must run on the UI
        // thread.
        WebView wv = new WebView(activity);
        String ua = wv.getSettings().getUserAgentString();
        isMobile = ua.contains("Mobile");
        wv.destroy();
    }

    public void setActiveChapter(int index) {
        chapter = index;
        // e.g. index 0 gives "intro1".
        introId = "intro" + (index + 1);

        resetLevelState();
    }

    public void resetLevelState() {
        collectedBonuses = 0;
        levelBonuses = 0;
        heroLives = 3;

        level = 0;
    }

    public boolean isChapterUnlocked(int index) {
        return getTotalStars() >= CHAPTERS_MIN_STARS[index];
    }

    public int getChapterStars(int index) {
        return completedChapters[index];
    }

    public int getTotalStars() {
        int gained = 0;
        for (int i : completedChapters) {
            gained += i;
        }

        return gained;
    }

    public boolean resetAllowed() {
        // Reset is offered only once chapter 0 has at least one star.
        return completedChapters[0] > 0;
    }

    public void resetSavedLevels() {
        chapter = 0;

        for (int i=0; i < completedChapters.length; i++) {
            completedChapters[i] = 0;
        }

        saveState();
    }

    public void saveState() {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        for (int i=0; i < CHAPTERS_COUNT; i++) {
            editor.putInt("chapter" + i, completedChapters[i]);
        }

        editor.putBoolean("soundsEnabled", soundsEnabled);
        // commit writes synchronously, so the caller waits until the values are stored.
        editor.commit();
    }

    public void saveCurrentLevelStars() {
        // Integer division maps the collected share to whole stars, plus one below; e.g. 3 of 4
        // bonuses gives 6/4 = 1, so 2 stars, all bonuses give 3, and a level with no bonuses gives
        // 1.
        int stars = levelBonuses > 0 ?
                (2 * collectedBonuses) / levelBonuses :
                0;

        stars ++;

        // Only an improvement is stored, so a worse replay never lowers the record.
        if (completedChapters[chapter] < stars) {
            completedChapters[chapter] = stars;

            saveState();
        }
    }
}
