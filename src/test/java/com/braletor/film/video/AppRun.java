/*
 * Starts the config server on a port the OS picks, points the config.server property at it, and
 * runs the launcher under Robolectric. It then steps the main looper until the launcher starts
 * another screen, builds that screen from the recorded intent, and prints its class and tab
 * labels. The server is stopped in finally, so a failed step does not leave it bound.
 */
package com.braletor.film.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.braletor.film.video.activity.LauncherActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * The host's part of a start (README): the config server stand-in on a loopback port, then the
 * launcher, then each screen it opens, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void start() throws Exception {
        HttpServer server = ConfigServer.start(0);
        System.setProperty("config.server", "http://localhost:" + server.getAddress().getPort() + "/");
        try {
            Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            System.out.println("screen: " + screen.getClass().getSimpleName());
            Intent next = null;
            // Runs up to 200 rounds of a 20 ms real sleep plus 100 ms of looper time. This leaves
            // room for the network answer to arrive on another thread before the looper runs its
            // callback.
            for (int i = 0; i < 200 && next == null; i++) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = Shadows.shadowOf(screen).getNextStartedActivity();
            }
            System.out.println("asked config server " + System.getProperty("config.server"));
            // The started screen is built from the intent's class name, then cast to MainActivity
            // so its tabs can be read.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            QMUITabSegment tabs = ((MainActivity) screen).tabSegment;
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                names.append(' ').append(tabs.getTab(i).getText());
            }
            System.out.println("screen: " + screen.getClass().getSimpleName() + ", tabs:" + names);
        } finally {
            server.stop(0);
        }
    }
}
