/*
 * Immutable carrier of one int index, set once and returned by getIndex.
 */
package com.yy.mobile.plugin.main.events;

public final  class EditModeEvent {
    private final int mIndex;

    public EditModeEvent(int index){
        mIndex=index;
    }

    public int getIndex() {
        return mIndex;
    }
}
