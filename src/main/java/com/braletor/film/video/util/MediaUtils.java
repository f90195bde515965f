package com.braletor.film.video.util;

import java.util.ArrayList;
import java.util.List;

import hummingbird.drama.player.R;

public class MediaUtils {
    /**
     * Milliseconds as "mm:ss", the same text as the pickmedialib formatter.
     */
    public static String formatTime(long ms) {
        return com.quexin.pickmedialib.MediaUtils.formatTime(ms);
    }

    /**
     * The editor's stickers, sticker_1 to sticker_8 in order.
     */
    public static List<Integer> getStickers() {
        List<Integer> stickers = new ArrayList<>();
        stickers.add(R.mipmap.sticker_1);
        stickers.add(R.mipmap.sticker_2);
        stickers.add(R.mipmap.sticker_3);
        stickers.add(R.mipmap.sticker_4);
        stickers.add(R.mipmap.sticker_5);
        stickers.add(R.mipmap.sticker_6);
        stickers.add(R.mipmap.sticker_7);
        stickers.add(R.mipmap.sticker_8);
        return stickers;
    }
}
