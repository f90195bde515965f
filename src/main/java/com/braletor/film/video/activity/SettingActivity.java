/*
 * Hosts the settings page: when BaseBindActivity's onCreate calls initView, a new SettingFragment
 * is added into the container view of activity_setting and committed.
 */
package com.braletor.film.video.activity;

import com.braletor.film.video.base.BaseActivity;
import com.braletor.film.video.fragment.SettingFragment;

import hummingbird.drama.player.R;

/**
 * Holds the settings page.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, new SettingFragment()).commit();
    }
}
