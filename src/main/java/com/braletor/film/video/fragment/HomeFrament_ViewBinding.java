/*
 * Finds the five views of the home layout by id and stores them in HomeFrament's bound fields;
 * each lookup throws if its view is absent or of another type, so a layout change fails here
 * first.
 */
package com.braletor.film.video.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.youth.banner.Banner;

import hummingbird.drama.player.R;

public class HomeFrament_ViewBinding implements Unbinder {

    public HomeFrament_ViewBinding(HomeFrament target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tabSegment = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        target.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", QMUIViewPager.class);
        target.mBanner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'mBanner'", Banner.class);
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

  /**
   * Clears nothing, so the fragment keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
