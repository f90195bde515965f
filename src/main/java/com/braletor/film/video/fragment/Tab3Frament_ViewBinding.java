/*
 * Binds Tab3Frament's views in Butter Knife style. The top bar and the feed container are assigned
 * to the target's fields. Each of the five tool buttons gets a debouncing listener that forwards
 * to target.onClick, where the view id selects the picker type.
 */
package com.braletor.film.video.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

public class Tab3Frament_ViewBinding implements Unbinder {
    public Tab3Frament_ViewBinding(final Tab3Frament target, View view) {
        // findRequiredViewAsType throws an exception naming the field if the id is missing or has
        // another type, so a layout mismatch shows up at bind time.
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        View clipView = Utils.findRequiredView(view, R.id.iv_clip, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, which limits a quick double tap to one onClick.
        clipView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View wordView = Utils.findRequiredView(view, R.id.iv_word, "method 'onClick'");
        wordView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View stickerView = Utils.findRequiredView(view, R.id.iv_sticker, "method 'onClick'");
        stickerView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View gifView = Utils.findRequiredView(view, R.id.iv_gif, "method 'onClick'");
        gifView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View compressView = Utils.findRequiredView(view, R.id.iv_compress, "method 'onClick'");
        compressView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

  /**
   * Nothing is released here, so the fields and click listeners stay attached after unbind.
   */
  @Override
  public void unbind() {
  }
}
