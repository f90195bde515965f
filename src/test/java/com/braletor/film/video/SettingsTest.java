/*
 * Tests settings and the screens reached from it. Each test starts from TestSupport.reset. tap
 * clicks a view and runs the looper, so the started intent or toast is recorded before the checks.
 * Checks cover the top-right icon of all four main tabs, the recommendation toggle with its toast,
 * and the feedback, agreement and privacy entries. They also cover feedback input checking and the
 * picture preview closing when it gets no path.
 */
package com.braletor.film.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braletor.film.video.activity.FeedbackActivity;
import com.braletor.film.video.activity.PreviewPicActivity;
import com.braletor.film.video.activity.PrivacyActivity;
import com.braletor.film.video.activity.SettingActivity;
import com.braletor.film.video.base.NoticePrefs;
import com.braletor.film.video.fragment.HomeFrament;
import com.braletor.film.video.fragment.PlayerFragment;
import com.braletor.film.video.fragment.Tab2Frament;
import com.braletor.film.video.fragment.Tab3Frament;

import hummingbird.drama.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings page and its entries, feedback and the picture preview.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static void tap(View view) {
        view.performClick();
        TestSupport.idle();
    }

    @Test
    public void everyTabsTopRightIconOpensSettings() {
        MainActivity main = TestSupport.open(MainActivity.class, null);
        Class<?>[] tabs = {PlayerFragment.class, HomeFrament.class, Tab2Frament.class, Tab3Frament.class};
        // Tab order here matches the pager order, so the fragment found by class is the one just
        // selected.
        for (int i = 0; i < tabs.length; i++) {
            main.tabSegment.selectTab(i);
            TestSupport.idle();
            Fragment tab = MainScreenTest.fragment(main.getSupportFragmentManager().getFragments(), tabs[i].asSubclass(Fragment.class));
            tap(tab.getView().findViewById(R.id.top_bar_right_image));
            // Each call takes the recorded intent off the queue, so every round checks its own
            // tab's start of SettingActivity.
            TestSupport.nextStarted(SettingActivity.class);
        }
    }

    @Test
    public void toggleFeedbackAgreementAndPrivacyEntriesWork() {
        SettingActivity settings = TestSupport.open(SettingActivity.class, null);
        View toggle = settings.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        // Recommendation starts enabled after reset, so one tap must switch it off and show the
        // disabled toast.
        assertTrue(NoticePrefs.isRecommendEnabled());
        tap(toggle);
        assertFalse(NoticePrefs.isRecommendEnabled());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());

        tap(settings.findViewById(R.id.feedback));
        TestSupport.nextStarted(FeedbackActivity.class);

        tap(settings.findViewById(R.id.policy));
        // Both entries open PrivacyActivity. They differ only in which string resource fills
        // tv_content, checked here against the agreement text and then the privacy text.
        PrivacyActivity agreement = TestSupport.open(PrivacyActivity.class, TestSupport.nextStarted(PrivacyActivity.class));
        assertEquals(app.getString(R.string.user_agreement), ((TextView) agreement.findViewById(R.id.tv_content)).getText().toString());

        tap(settings.findViewById(R.id.layoutPrivacy));
        PrivacyActivity privacy = TestSupport.open(PrivacyActivity.class, TestSupport.nextStarted(PrivacyActivity.class));
        assertEquals(app.getString(R.string.privacy_policy), ((TextView) privacy.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void feedbackRefusesEmptyInputAndAcceptsFilled() {
        FeedbackActivity feedback = TestSupport.open(FeedbackActivity.class, null);
        ((EditText) feedback.findViewById(R.id.etContent1)).setText("  ");
        tap(feedback.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.etContent2)).setText("希望多一些贴纸");
        tap(feedback.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void previewStaysForAPictureAndClosesWithout() {
        Intent withPath = new Intent(app, PreviewPicActivity.class).putExtra("imagePath", "/sdcard/Pictures/a.gif");
        assertFalse(TestSupport.open(PreviewPicActivity.class, withPath).isFinishing());
        // Without an imagePath extra, the preview finishes during setup.
        assertTrue(TestSupport.open(PreviewPicActivity.class, null).isFinishing());
    }
}
