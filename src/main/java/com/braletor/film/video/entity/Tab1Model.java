package com.braletor.film.video.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A movie category of the player tab; name is the movie type that MoreActivity looks up.
 */
public class Tab1Model {
    public String name;

    public Tab1Model(String name) {
        this.name = name;
    }

    public static List<Tab1Model> getList() {
        List<Tab1Model> list = new ArrayList<>();
        for (String name : new String[]{"剧情", "喜剧", "动作", "爱情", "科幻", "动画"}) {
            list.add(new Tab1Model(name));
        }
        return list;
    }
}
