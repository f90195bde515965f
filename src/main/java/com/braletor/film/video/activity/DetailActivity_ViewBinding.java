/*
 * Fills DetailActivity's eight annotated view fields by looking up matching ids in the source
 * view. The fields are the top bar, the title, origin, rating, directors, actors and synopsis text
 * views, and the poster image view. findRequiredViewAsType throws if any view is missing or of the
 * wrong type, so the layout must contain all eight. unbind is empty, so the activity keeps every
 * view reference after unbinding.
 */
package com.braletor.film.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

public class DetailActivity_ViewBinding implements Unbinder {
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_locationName = Utils.findRequiredViewAsType(source, R.id.tv_locationName, "field 'tv_locationName'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_directors = Utils.findRequiredViewAsType(source, R.id.tv_directors, "field 'tv_directors'", TextView.class);
    target.tv_actors = Utils.findRequiredViewAsType(source, R.id.tv_actors, "field 'tv_actors'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The last lookup binds the poster ImageView that Glide loads into.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
