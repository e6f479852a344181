/*
 * Immutable holder of a uid and its integer-keyed data map, which is kept by reference.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

import java.util.Map;

public class ViewerDataEvent  {
    public final long uid;
    public final Map<Integer, Integer> intDatas;

    public ViewerDataEvent(long uid, Map<Integer, Integer> intDatas) {
        this.uid = uid;
        this.intDatas = intDatas;
    }
}
