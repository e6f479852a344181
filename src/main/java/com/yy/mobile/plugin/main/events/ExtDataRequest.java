/*
 * Immutable request pairing a string-to-string map of extra data with an int type code.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class ExtDataRequest {
    /**
     * 附加数据
     */
    private final Map<String, String> extData;
    /**
     * 附加数据类型
     */
    private final int mType;

    public ExtDataRequest(Map<String, String> extData, int type) {
        // The map reference is kept as passed, so later changes to it are visible through
        // getExtData.
        this.extData = extData;
        mType = type;
    }

    /**
     * 附加数据
     */
    public Map<String, String> getExtData() {
        return extData;
    }

    /**
     * 附加数据类型
     */
    public int getType() {
        return mType;
    }
}
