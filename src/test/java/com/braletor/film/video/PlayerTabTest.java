/*
 * Tests the player tab and the screens it opens. setUp resets shared state and lists two videos in
 * the MediaStore provider of TestSupport. assertPlays waits for a list to show both, then checks
 * that tapping the second starts SimplePlayer with its name and path. Tests cover listing with
 * permission granted, the empty view's grant flow, the category, more and local buttons, a movie's
 * detail text, and the local video screen.
 */
package com.braletor.film.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braletor.film.video.activity.DetailActivity;
import com.braletor.film.video.activity.LocalVideoActivity;
import com.braletor.film.video.activity.MoreActivity;
import com.braletor.film.video.activity.function.SimplePlayer;
import com.braletor.film.video.fragment.PlayerFragment;

import hummingbird.drama.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The player tab's device videos and categories, a movie's detail and the local video list.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
        // Fields follow the MediaStore column order: display name, path, size in bytes, width,
        // height, duration in ms.
        TestSupport.VIDEOS.add(new Object[]{"a.mp4", "/sdcard/Movies/a.mp4", 1000L, 320, 240, 5000L});
        TestSupport.VIDEOS.add(new Object[]{"b.mp4", "/sdcard/Movies/b.mp4", 2000L, 320, 240, 7000L});
    }

    private PlayerFragment playerTab(MainActivity main) {
        return MainScreenTest.fragment(main.getSupportFragmentManager().getFragments(), PlayerFragment.class);
    }

    private static void assertPlays(RecyclerView list) {
        // The device query answers on the looper, so the count is polled instead of read once.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Position 1 picks b.mp4, which shows the tap is tied to its row and does not simply start
        // the first video.
        TestSupport.clickItem(list, 1);
        Intent play = TestSupport.nextStarted(SimplePlayer.class);
        assertEquals("b.mp4", play.getStringExtra("name"));
        assertEquals("/sdcard/Movies/b.mp4", play.getStringExtra("path"));
    }

    @Test
    public void deviceVideosAreListedAndATapPlaysOne() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = TestSupport.open(MainActivity.class, null);
        assertPlays(playerTab(main).getView().findViewById(R.id.list1));
    }

    @Test
    public void withoutPermissionTheEmptyViewAsksAndLoadsOnGrant() {
        MainActivity main = TestSupport.open(MainActivity.class, null);
        View player = playerTab(main).getView();
        RecyclerView list = player.findViewById(R.id.list1);
        // With no read permission granted, the list stays empty and the empty view offers the
        // grant button, found here by its label.
        TestSupport.findText(player, "去授权").performClick();
        TestSupport.idle();
        // The request alone loads nothing; rows come only after the result delivered below.
        assertEquals(0, list.getAdapter().getItemCount());

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The test grants the permission and delivers the result to the activity itself, because
        // Robolectric records a request without answering it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertPlays(list);
    }

    @Test
    public void categoryMoreAndLocalButtonsOpenTheirLists() {
        View player = playerTab(TestSupport.open(MainActivity.class, null)).getView();
        // Category 0 must carry its name as the title extra into MoreActivity, which then lists
        // only that category's movies.
        TestSupport.clickItem(player.findViewById(R.id.list2), 0);
        Intent drama = TestSupport.nextStarted(MoreActivity.class);
        assertEquals("剧情", drama.getStringExtra("title"));
        // data.db holds ten 剧情 movies, two of them also 爱情
        RecyclerView dramaList = TestSupport.open(MoreActivity.class, drama).findViewById(ViewIds.list);
        assertEquals(10, dramaList.getAdapter().getItemCount());

        player.findViewById(R.id.moreButton).performClick();
        Intent all = TestSupport.nextStarted(MoreActivity.class);
        assertEquals("更多", all.getStringExtra("title"));
        RecyclerView allList = TestSupport.open(MoreActivity.class, all).findViewById(ViewIds.list);
        // The more button opens the same screen with a different title, and that screen lists all
        // 60 movies.
        assertEquals(60, allList.getAdapter().getItemCount());

        player.findViewById(R.id.localVideoButton).performClick();
        TestSupport.nextStarted(LocalVideoActivity.class);
    }

    @Test
    public void movieTapOpensItsDetail() {
        MoreActivity more = TestSupport.open(MoreActivity.class, new Intent(app, MoreActivity.class).putExtra("title", "更多"));
        TestSupport.clickItem(more.findViewById(ViewIds.list), 0);
        DetailActivity detail = TestSupport.open(DetailActivity.class, TestSupport.nextStarted(DetailActivity.class));
        String title = ((TextView) detail.findViewById(R.id.tv_title)).getText().toString();
        assertEquals(more.getAdapter().getItem(0).title, title);
        assertTrue(((TextView) detail.findViewById(R.id.tv_locationName)).getText().toString().startsWith("产地："));
        // The rating shows one digit, a point and one digit, such as 7.5.
        assertTrue(((TextView) detail.findViewById(R.id.tv_rating)).getText().toString().matches("评分：\\d\\.\\d"));
        String content = ((TextView) detail.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content.startsWith("简介："));
        // The literal two-character sequence slash-n must not reach the synopsis text.
        assertFalse(content.contains("/n"));
    }

    @Test
    public void localVideosAreListedAndATapPlaysOne() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LocalVideoActivity local = TestSupport.open(LocalVideoActivity.class, null);
        assertPlays(local.findViewById(ViewIds.list));
    }
}
