package com.quexin.pickmedialib;
// Stand-in for pickmedialib's picker result: the picked media and the request's type code.

import java.util.ArrayList;

public class PickerMediaResult {
    private final boolean picked;
    private final int type;
    private final ArrayList<MediaModel> resultData;

    public PickerMediaResult(boolean picked, int type, ArrayList<MediaModel> resultData) {
        this.picked = picked;
        this.type = type;
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return picked;
    }

    public int getType() {
        return type;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
