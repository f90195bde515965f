package com.braletor.film.video.entity;

import java.util.Map;

/**
 * Reply of api/queryConfigByKey: code 200 on success, closeAd 1 turns ads off, vacation is the
 * default ad mode and obj holds the key's entries.
 */
public class AdConfigModel {
    private int code;
    private int closeAd;
    private int vacation;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}
