/*
 * Application subclass that publishes itself through a static accessor, hooks the runtime context
 * installer as soon as a base context is attached, and starts the UI, network, database and
 * analytics libraries in onCreate. Its path helpers return per-app folders named after the
 * app_name string under the shared Music, Pictures and Movies directories, calling
 * FileUtils.createDir on the path each time. They also return a temp folder inside the external
 * cache directory. Other code reaches these helpers through getInstance, which only returns a
 * value once onCreate has run.
 */
package com.braletor.film.video;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.braletor.film.video.base.AppConfig;
import com.braletor.film.video.util.FileUtils;
import com.braletor.film.video.util.HttpInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import framework.runtime.ContextInstaller;

import helper.base.app.LibraryConfig;

import java.io.File;

import org.litepal.LitePal;
import hummingbird.drama.player.R;

public class App extends Application {

    /**
     * Set in onCreate and never cleared, so getInstance returns null if called before the
     * application is created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public void copyToClipboard(String message) {
        // Copies the message as plain text with the label "text" into the primary clip, then shows
        // a short confirmation toast.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", message);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The framework calls attachBaseContext before onCreate, so the installer runs before any
        // library below is initialized.
        ContextInstaller.install(this);
    }

    public String getMusicPath() {
        // Built as <public Music dir>/<app_name>; for example, an app_name of "Player" gives
        // .../Music/Player.
        String path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                .getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createDir(path);
        return path;
    }

    public String getCachePath() {
        return getExternalCacheDir().getAbsolutePath();
    }

    public String getTempPath() {

        // The result is <external cache dir>/temp, so it sits inside the app's cache folder rather
        // than a shared one.
        File file = new File(getCachePath() + "/temp");
        // 路径不存在或者是文件
        if (!file.exists() || file.isFile()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    public String getPicturesPath() {
        String path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createDir(path);
        return path;
    }

    public String getMoviesPath() {

        String path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                .getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createDir(path);
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library initializers so that code they trigger can already use
        // getInstance.
        instance = this;
        LibraryConfig.setEnabled(true);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.initNetwork(this);
        LitePal.initialize(this);


        // Only pre-initialization runs here, using the app key from AppConfig and the channel name
        // from string resources.
        UMConfigure.preInit(this, AppConfig.appKey, getString(R.string.channel));
    }
}
