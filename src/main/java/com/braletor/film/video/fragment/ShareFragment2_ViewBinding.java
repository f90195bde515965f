/*
 * Stores the RecyclerView with id list1 in ShareFragment2's field, throwing if the view is missing
 * or not a RecyclerView; unbind leaves the field set.
 */
package com.braletor.film.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hummingbird.drama.player.R;

public class ShareFragment2_ViewBinding implements Unbinder {

    public ShareFragment2_ViewBinding(ShareFragment2 target, View view) {
        target.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
    }

  @Override
  public void unbind() {
  }
}
