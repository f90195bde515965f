package com.braletor.film.video.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class NameUtils {
    /**
     * A timestamp file name without extension, such as "20240101_120000_12345".
     */
    public static String generateName() {
        return FileUtils.getTimestampName();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its size. The view must be laid out: a zero
     * width or height makes createBitmap throw.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
