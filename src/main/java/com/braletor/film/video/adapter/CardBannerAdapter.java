/*
 * Feeds a banner with image urls. onCreateHolder builds each page's ImageView in code, with no
 * layout file, and onBindView loads that page's url into it with Glide.
 */
package com.braletor.film.video.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import hummingbird.drama.player.R;

/**
 * Banner pages that each show one image url, cropped to fill the page.
 */
public class CardBannerAdapter extends BannerAdapter<String, CardBannerAdapter.ImageHolder> {

    public CardBannerAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT on both sides makes each page fill the banner, and CENTER_CROP trims the
        // image to fit the page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // Glide is keyed to the view, so loading into a recycled holder replaces its earlier
        // request; ic_empty shows until the image arrives.
        Glide.with(holder.imageView)
                .load(data)
                .placeholder(R.mipmap.ic_empty)
                .into(holder.imageView);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        /**
         * The holder's root view is the image itself, kept here so binding needs no lookup.
         */
        public final ImageView imageView;

        public ImageHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
