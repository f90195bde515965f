package com.quexin.pickmedialib;
// Stand-in for pickmedialib's media helpers: MediaStore video query, time text, scanner and delete.

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class MediaUtils {

    public interface MediaListener {
        void onSuccess(ArrayList<MediaModel> list);
    }

    /** Queries the device's videos on a background thread; the listener runs on the main thread. */
    public static void loadVideo(Activity activity, MediaListener listener) {
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            String[] columns = {
                    MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.SIZE, MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION};
            try (Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    list.add(new MediaModel(cursor.getString(0), cursor.getString(1),
                            cursor.getLong(2), cursor.getInt(3), cursor.getInt(4), cursor.getLong(5)));
                }
            } catch (RuntimeException e) {
                // No permission or no provider: deliver what was read so far.
            }
            activity.runOnUiThread(() -> listener.onSuccess(list));
        }).start();
    }

    /** "mm:ss", or "H:mm:ss" from one hour up. */
    public static String formatTime(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static void updateMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void notifyMediaScanner(Context context, String path) {
        updateMedia(context, path);
    }

    public static void removeMediaRecord(Context context, String path) {
        try {
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        } catch (Exception ignored) {
            // The record may not exist or the provider may refuse; nothing to undo.
        }
    }

    public static void removeMediaFile(Context context, String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
