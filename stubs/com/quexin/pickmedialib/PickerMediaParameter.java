package com.quexin.pickmedialib;
// Stand-in for pickmedialib's picker request: what to pick and a caller-chosen type code.

public class PickerMediaParameter {
    private boolean video;
    private int type;

    /** Ask for videos. */
    public void video() {
        video = true;
    }

    /** A caller-chosen code handed back in PickerMediaResult.getType(). */
    public void type(int type) {
        this.type = type;
    }

    public boolean isVideo() {
        return video;
    }

    public int getType() {
        return type;
    }
}
