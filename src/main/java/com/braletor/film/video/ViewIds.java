/*
 * Gathers layout view ids into one constant class so screens can name them without touching the
 * generated resource class. Each constant copies the generated R.id value of the same name, so
 * renaming or removing a view id in a layout breaks this class at compile time rather than at
 * lookup. Pairs such as topBar and top_bar, or videoView and video_view, are separate resource
 * names and so separate ids, and they are not interchangeable.
 */
package com.braletor.film.video;

import hummingbird.drama.player.R;

/**
 * Ids of the views that the list, preview, player, GIF and editor screens look up; each is the id
 * of the same name in their layouts.
 */
public final class ViewIds {
    public static final int adContainer = R.id.adContainer;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerViewSecondary = R.id.bannerViewSecondary;
    public static final int btnAddTag = R.id.btnAddTag;
    public static final int btnClearTab4 = R.id.btnClearTab4;
    public static final int btnClearTab5 = R.id.btnClearTab5;
    public static final int btnCloseTab5 = R.id.btnCloseTab5;
    /**
     * The Tab1, Tab4 and Tab5 suffixes are part of the layout id names and must match them
     * exactly.
     */
    public static final int cbEditTab1 = R.id.cbEditTab1;
    public static final int cbEditTab4 = R.id.cbEditTab4;
    public static final int cbEditTab5 = R.id.cbEditTab5;
    public static final int cropView = R.id.cropView;
    public static final int emptyView = R.id.emptyView;
    public static final int etEditText = R.id.etEditText;
    public static final int flVideo = R.id.flVideo;
    public static final int flVideoContainer = R.id.flVideoContainer;
    /**
     * list, list1 and list2 are three distinct ids, so a lookup with one cannot find a view
     * declared under another.
     */
    public static final int list = R.id.list;
    public static final int list1 = R.id.list1;
    public static final int list2 = R.id.list2;
    public static final int llSticker = R.id.llSticker;
    public static final int localVideoButton = R.id.localVideoButton;
    public static final int moreButton = R.id.moreButton;
    public static final int photoView = R.id.photoView;
    public static final int recyclerEditSticker = R.id.recyclerEditSticker;
    public static final int rlSticker = R.id.rlSticker;
    public static final int rlText = R.id.rlText;
    public static final int topBar = R.id.topBar;
    public static final int top_bar = R.id.top_bar;
    public static final int tvDelete = R.id.tvDelete;
    public static final int tvEndTime = R.id.tvEndTime;
    public static final int tvPlayTime = R.id.tvPlayTime;
    public static final int tvStartTime = R.id.tvStartTime;
    public static final int tvTagText = R.id.tvTagText;
    public static final int tvTotalTime = R.id.tvTotalTime;
    public static final int tv_time1 = R.id.tv_time1;
    public static final int tv_time2 = R.id.tv_time2;
    public static final int tv_video_cutter_time = R.id.tv_video_cutter_time;
    public static final int videoCropSeekBar = R.id.videoCropSeekBar;
    public static final int videoView = R.id.videoView;
    public static final int video_seek_bar = R.id.video_seek_bar;
    public static final int video_view = R.id.video_view;
}
