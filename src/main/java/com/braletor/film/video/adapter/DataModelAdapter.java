package com.braletor.film.video.adapter;

import com.braletor.film.video.entity.DataModel;

import java.util.List;

/**
 * The same cards as MovieAdapter, filled from the start with the given list.
 */
public class DataModelAdapter extends MovieAdapter {

    public DataModelAdapter(List<DataModel> data) {
        super(data);
    }
}
