/*
 * Event that hands over a list of SuggestClassify entries; the constructor keeps the given list
 * reference and the getter returns that same list.
 */
package com.yy.mobile.event;

import com.garvato.core.setting.SuggestClassify;

import java.util.ArrayList;

/**
 * 获取提示信息的对应的分类信息的事件.
 */
public final class SuggestClassifiesEvent {

    private final  ArrayList<SuggestClassify> suggestClassifies;

    public SuggestClassifiesEvent(ArrayList<SuggestClassify> suggestClassifies) {
        this.suggestClassifies = suggestClassifies;
    }

    public ArrayList<SuggestClassify> getSuggestClassifies() {
        return suggestClassifies;
    }

}
