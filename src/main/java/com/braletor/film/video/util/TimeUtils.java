package com.braletor.film.video.util;

public class TimeUtils {
    /**
     * The label followed by the length in seconds, e.g. ("裁剪时长：", 12, 2) gives "裁剪时长：10秒".
     */
    public static String formatClipRange(String label, int endSeconds, int startSeconds) {
        return label + (endSeconds - startSeconds) + "秒";
    }
}
