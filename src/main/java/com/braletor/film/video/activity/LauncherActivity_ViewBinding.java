/*
 * Binds the splash_container view from the source into LauncherActivity.mSplashContainer;
 * findRequiredViewAsType requires the view to be present. unbind does nothing.
 */
package com.braletor.film.video.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hummingbird.drama.player.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

  @Override
  public void unbind() {
  }
}
