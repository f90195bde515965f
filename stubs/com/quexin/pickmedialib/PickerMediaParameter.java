package com.quexin.pickmedialib;
// Stand-in for pickmedialib's picker request: what to pick and a caller-chosen type code.

public class PickerMediaParameter {
    private int type;

    /** Ask for videos: the picker lists nothing else. */
    public void video() {
    }

    /** A caller-chosen code handed back in PickerMediaResult.getType(). */
    public void type(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
