package com.braletor.film.video.base;

/**
 * des: 广告对话框关闭事件
 */
public class AdDialogCloseEvent {
}
