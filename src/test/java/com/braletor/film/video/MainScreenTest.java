/*
 * Exercises the main screen's four tabs. Each test opens MainActivity after TestSupport.reset.
 * page selects a tab, runs the looper so the pager attaches its fragment, and finds that fragment
 * by type. Checks cover the tab count and labels, the banner's click into the image preview with
 * its list and index, and the two article grids on the home tab. They also cover the cleaned HTML
 * shown in the article screen and copying a quote to the clipboard with its toast.
 */
package com.braletor.film.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braletor.film.video.activity.ArticleDetailActivity;
import com.braletor.film.video.adapter.DataModelAdapter;
import com.braletor.film.video.entity.CardModel;
import com.braletor.film.video.entity.Tab2Model;
import com.braletor.film.video.fragment.HomeFrament;
import com.braletor.film.video.fragment.ShareFragment;
import com.braletor.film.video.fragment.ShareFragment2;
import com.braletor.film.video.fragment.Tab2Frament;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import hummingbird.drama.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The four tabs, the home banner, the article grids and the quotes.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        main = TestSupport.open(MainActivity.class, null);
    }

    /**
     * Returns the first fragment of the given type in list order. With no match it fails the test
     * with the type's name instead of returning null.
     */
    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private <T extends Fragment> T page(int tab, Class<T> type) {
        main.tabSegment.selectTab(tab);
        // Without this, the selected page's fragment may not be added yet and the lookup fails.
        TestSupport.idle();
        return fragment(main.getSupportFragmentManager().getFragments(), type);
    }

    @Test
    public void fourTabsSwitchTheirPages() {
        assertEquals(4, main.tabSegment.getTabCount());
        assertEquals("视频工具", main.tabSegment.getTab(3).getText().toString());
        page(2, Tab2Frament.class);
        assertEquals(2, main.viewPager.getCurrentItem());
    }

    @Test
    public void bannerTapOpensThePreviewAtThatCard() {
        Banner banner = page(1, HomeFrament.class).getView().findViewById(R.id.banner);
        // ViewPager2 holds its pages in a RecyclerView as its first child; the first attached card
        // is the one tapped.
        RecyclerView cards = (RecyclerView) banner.getViewPager2().getChildAt(0);
        View card = cards.getChildAt(0);
        // The banner's adapter positions can differ from data positions, so getRealPosition maps
        // the tapped card back to the index the preview must receive.
        int index = ((BannerAdapter<?, ?>) banner.getAdapter()).getRealPosition(cards.getChildAdapterPosition(card));
        card.performClick();
        Intent preview = TestSupport.nextStarted();
        assertEquals("cc.shinichi.library.ImagePreview$PreviewActivity", preview.getComponent().getClassName());
        assertEquals(CardModel.getRecommend(), preview.getStringArrayListExtra("ImagePreview.images"));
        assertEquals(index, preview.getIntExtra("ImagePreview.index", -1));
    }

    @Test
    public void articleGridsShowTheirRowsAndOpenTheCleanedArticle() {
        HomeFrament home = page(1, HomeFrament.class);
        List<Fragment> grids = home.getChildFragmentManager().getFragments();
        RecyclerView first = fragment(grids, ShareFragment.class).getView().findViewById(R.id.list1);
        RecyclerView second = fragment(grids, ShareFragment2.class).getView().findViewById(R.id.list1);
        // Both grids hold 50 rows, consistent with the first starting at row 21 and the second at
        // row 71.
        assertEquals(50, first.getAdapter().getItemCount());
        assertEquals(50, second.getAdapter().getItemCount());
        // datamodel rows 21 on: 精选 starts at row 21, 热门 at row 71
        assertTrue(((DataModelAdapter) first.getAdapter()).getItem(0).title.startsWith("影评21："));
        assertTrue(((DataModelAdapter) second.getAdapter()).getItem(0).title.startsWith("影评71："));

        TestSupport.clickItem(first, 0);
        ArticleDetailActivity article = TestSupport.open(ArticleDetailActivity.class, TestSupport.nextStarted(ArticleDetailActivity.class));
        WebView web = article.findViewById(R.id.webView);
        // The article HTML reaches the WebView asynchronously, so the looper runs until a
        // loadDataWithBaseURL call is recorded.
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The displayed HTML must have image sizes set to auto and no inline styles or links left,
        // while keeping the expected section text.
        assertTrue(html.contains("width=\"auto\" height=\"auto\""));
        assertFalse(html.contains("style="));
        assertFalse(html.contains("href"));
        assertTrue(html.contains("相关阅读"));
    }

    @Test
    public void quoteTapCopiesIt() {
        Tab2Frament quotes = page(2, Tab2Frament.class);
        // The test taps position 1, not 0, so the assertion shows the copied text comes from the
        // tapped row.
        TestSupport.clickItem(quotes.getView().findViewById(R.id.list1), 1);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Tab2Model.getDatas().get(1).title1, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());
    }
}
