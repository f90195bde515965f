package com.braletor.film.video.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of the home banner: the stills of the quotes in Tab2Model.
 */
public class CardModel {
    public static List<String> getRecommend() {
        List<String> images = new ArrayList<>();
        for (Tab2Model model : Tab2Model.getDatas()) {
            images.add(model.img);
        }
        return images;
    }
}
