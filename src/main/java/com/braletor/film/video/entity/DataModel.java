package com.braletor.film.video.entity;

import java.io.Serializable;

/**
 * One row of data.db: an article (datamodel) or a movie (moviemodel), as MovieDao fills it.
 */
public class DataModel implements Serializable {
    public String title;
    public String img;
    public String content;
    public String des;
    public String movieContentType;
    public String rating;
    public String directors;
    public String actors;
    public String locationName;
}
