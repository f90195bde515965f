package com.braletor.film.video.base;

/**
 * des: 广告关闭事件
 */
public class AdCloseEvent {
}
