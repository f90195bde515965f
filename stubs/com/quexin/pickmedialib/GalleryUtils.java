package com.quexin.pickmedialib;
// Stand-in for pickmedialib's gallery helper: asks the media scanner to index a file.

import android.content.Context;

public class GalleryUtils {

    public static void refreshMedia(Context context, String path) {
        MediaUtils.updateMedia(context, path);
    }
}
