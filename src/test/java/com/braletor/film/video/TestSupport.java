package com.braletor.film.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braletor.film.video.base.AdHelper;
import com.braletor.film.video.base.AppConfig;
import com.braletor.film.video.base.BaseActivity;
import com.braletor.film.video.base.NoticePrefs;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: a fresh process's static settings, the main looper, started screens, small
 * videos made by ffmpeg and a MediaStore that lists them.
 */
public final class TestSupport {
    /** Rows of the MediaStore stand-in: name, path, size, width, height, duration. */
    public static final List<Object[]> VIDEOS = new ArrayList<>();

    /** The app's static settings as a new process has them, with ads off and a new event bus. */
    public static void reset() {
        AppConfig.setChannelCode("1");
        AppConfig.setDeviceId("");
        AppConfig.adsDisabled = true;
        AppConfig.adMode = 1;
        AppConfig.trackingEnabled = true;
        BaseActivity.lastAdTime = 0;
        BaseActivity.adIntervalMillis = 1000 * 60 * 60;
        BaseActivity.adActivityName = null;
        AdHelper.getInstance().setEnabled(true);
        VIDEOS.clear();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Ads on with the ad SDK started, as the launcher leaves them. */
    public static void adsOn() {
        AppConfig.adsDisabled = false;
        NoticePrefs.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Runs the main looper until done holds; HTTP, the media query and ffmpeg answer on it. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The next screen started, waited for. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static Intent nextStarted(Class<?> screen) {
        Intent next = nextStarted();
        if (!next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return next;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static void clickItem(RecyclerView list, int position) {
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The view under root that shows text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A small video with sound made by ffmpeg from its test sources, listed in the MediaStore. */
    public static File video(File dir, String name, int seconds, String bitrate) throws Exception {
        File file = new File(dir, name);
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=320x240:rate=15",
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest",
                "-c:v", "libx264", "-b:v", bitrate, "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start();
        if (ffmpeg.waitFor() != 0) {
            throw new AssertionError("ffmpeg could not make " + file);
        }
        VIDEOS.add(new Object[]{name, file.getPath(), file.length(), 320, 240, seconds * 1000L});
        return file;
    }

    /** A player that reports a video of the given size and length, for prepared listeners. */
    public static MediaPlayer player(int width, int height, int duration) {
        return new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return width;
            }

            @Override
            public int getVideoHeight() {
                return height;
            }

            @Override
            public int getDuration() {
                return duration;
            }
        };
    }

    /** The device's MediaStore: answers video queries with VIDEOS. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name", "_data", "_size", "width", "height", "duration"});
            for (Object[] row : VIDEOS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
