/*
 * Gives the game access to the activity's resources. It loads bitmaps at the default density,
 * looks up strings, drawables and raw streams by resource name, and builds two bitmap fonts once
 * in the constructor. The sound object passed in is only stored. Each by-name method resolves the
 * name with getIdentifier and then hands the id to the id-based method.
 */
package com.pelmefen.pixelboy.misc;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.pelmefen.pixelboy.R;

import java.io.InputStream;

public class ResourcesManager {

    private Activity activity;

    public GameSounds sounds;

    public DrawFont smallFont;
    public DrawFont bigFont;


    public ResourcesManager(Activity activity, GameSounds sounds) {
        this.activity = activity;

        this.sounds = sounds;

        // Both fonts are decoded once here through getImage, so their bitmaps share the density
        // handling below.
        smallFont = new DrawFont(getImage(R.drawable.font), 7, 10, -1);
        bigFont = new DrawFont(getImage(R.drawable.font_big), 9, 12, 0);
    }

    public String getText(int key) {
        return activity.getText(key).toString();
    }

    public String getTextByCode(String code) {
        Resources r = activity.getResources();
        int resId = r.getIdentifier(code, "string", activity.getPackageName());

        return getText(resId);
    }

    public Bitmap getImage(int key) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Scaling to DENSITY_DEFAULT keeps a bitmap's pixel size the same on every screen density,
        // so game art keeps its authored dimensions.
        options.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;

        return BitmapFactory.decodeResource(activity.getResources(),
                key,
                options);
    }

    public Bitmap getImageByCode(String code) {
        Resources r = activity.getResources();
        // The name is the drawable's file name without extension.
        int resId = r.getIdentifier(code, "drawable", activity.getPackageName());

        return getImage(resId);
    }

    public InputStream openInputStream(String code) {
        Resources r = activity.getResources();
        // With a null type, the name must include its own type prefix, e.g. "raw/name".
        int resId = r.getIdentifier(code, null, activity.getPackageName());

        return r.openRawResource(resId);
    }
}
