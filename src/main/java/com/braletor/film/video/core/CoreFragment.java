/*
 * Sets up each page in order: onAttach saves the context, onCreateView inflates the layout and
 * binds views against it, and onViewCreated then calls initViews, so bound fields are usable
 * there.
 */
package com.braletor.film.video.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of every page: inflates getLayoutId, binds its ButterKnife views and calls initViews once
 * the view exists.
 */
public abstract class CoreFragment extends Fragment {
    protected Context mContext;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach and not cleared on detach.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
