/*
 * Binds SettingFragment's top bar, toggle icon and ad frame by id and routes clicks on the toggle,
 * feedback, policy and layoutPrivacy views to viewClick, which tells them apart by id. Each lookup
 * throws if its view is missing.
 */
package com.braletor.film.video.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

public class SettingFragment_ViewBinding implements Unbinder {

    /**
     * target is final because the anonymous click listeners capture it.
     */
    public SettingFragment_ViewBinding(final SettingFragment target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The toggle is both a field and a click target, so it is found as a plain View for the
        // listener and then cast to ImageView for the field.
        View view2 = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view2, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // Feedback, policy and layoutPrivacy only get listeners; no field keeps them.
        Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(view, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

  /**
   * Leaves the listeners attached and the fields set.
   */
  @Override
  public void unbind() {
  }
}
