/*
 * Tests the launcher's start path against the config server that setUp starts on a free port. Ads
 * are switched on beforehand, so a server answer that turns them off shows up. launch builds
 * LauncherActivity and waits until it starts MainActivity; each test then checks what the answer
 * left in AppConfig and BaseActivity. The last test replaces the server with one that always
 * answers 503.
 */
package com.braletor.film.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braletor.film.video.activity.LauncherActivity;
import com.braletor.film.video.base.AppConfig;
import com.braletor.film.video.base.BaseActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The launcher asks the config server, applies its answer, starts the ad SDK and opens the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        AppConfig.adsDisabled = false;
        server = ConfigServer.start(0);
        System.setProperty("config.server", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void launch() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSupport.nextStarted(MainActivity.class);
    }

    @Test
    public void firstStartAppliesTheAppConfigAndOpensMain() {
        // After reset the channel is "1" and the device id is empty, so the answer must supply
        // channel, device id and token, plus ad mode 1 with a 60 s interval. The ad SDK must also
        // report a successful init.
        launch();
        assertEquals("xiaomi", AppConfig.getChannelCode());
        assertEquals("900000001", AppConfig.getDeviceId());
        assertEquals("token-0001", AppConfig.getToken());
        assertEquals(1, AppConfig.adMode);
        assertEquals(60_000, BaseActivity.adIntervalMillis);
        assertFalse(AppConfig.adsDisabled);
        assertTrue(AppConfig.trackingEnabled);
        assertTrue(TTAdSdk.isInitSuccess());
    }

    @Test
    public void knownChannelGetsItsAdConfig() {
        // A stored channel and device id get a different answer: ad mode 2 with a 120 s interval.
        AppConfig.setChannelCode("xiaomi");
        AppConfig.setDeviceId("900000001");
        launch();
        assertEquals(2, AppConfig.adMode);
        assertEquals(120_000, BaseActivity.adIntervalMillis);
        assertFalse(AppConfig.adsDisabled);
    }

    @Test
    public void closeAdEntryTurnsAdsOff() {
        AppConfig.setChannelCode("huawei");
        AppConfig.setDeviceId("900000001");
        launch();
        assertTrue(AppConfig.adsDisabled);
    }

    @Test
    public void serverDownMakesThreeRequestsThenOpensMainWithAdsOff() throws Exception {
        // The handler runs on the server's thread, so the count is atomic.
        AtomicInteger requests = new AtomicInteger();
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        down.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        System.setProperty("config.server", "http://localhost:" + down.getAddress().getPort() + "/");
        try {
            launch();
        } finally {
            down.stop(0);
        }
        // The launcher gives up after exactly three failed requests, still opens the main screen,
        // and leaves ads off.
        assertEquals(3, requests.get());
        assertTrue(AppConfig.adsDisabled);
    }
}
