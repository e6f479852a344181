/*
 * Immutable wrapper of a uid, its integer-keyed data, and nested integer maps keyed by long. The
 * maps are stored by reference as passed.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

import java.util.Map;

public class MediaSourceInfo {
    public final long uid;
    public final Map<Integer, Integer> intDatas;
    public final Map<Long, Map<Integer, Integer>> subDatas;

    public MediaSourceInfo(long uid, Map<Integer, Integer> intDatas, Map<Long, Map<Integer, Integer>> subDatas) {
        this.uid = uid;
        this.intDatas = intDatas;
        this.subDatas = subDatas;
    }
}
