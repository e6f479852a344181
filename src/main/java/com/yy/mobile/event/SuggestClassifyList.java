/*
 * Wraps a list of suggestion classifications so it can be passed as a single object.
 */
package com.yy.mobile.event;

import com.garvato.core.setting.SuggestClassify;

import java.util.ArrayList;

public final class SuggestClassifyList {

    private final ArrayList<SuggestClassify> suggestClassifies;

    public SuggestClassifyList(ArrayList<SuggestClassify> suggestClassifies) {
        // Stores the caller's list itself, and the getter returns that same list, so changes on
        // either side are shared.
        this.suggestClassifies = suggestClassifies;
    }

    public ArrayList<SuggestClassify> getSuggestClassifies() {
        return suggestClassifies;
    }
}
