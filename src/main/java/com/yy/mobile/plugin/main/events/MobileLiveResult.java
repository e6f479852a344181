/*
 * Pairs an integer result code with the MobileLiveInfo it describes; both are fixed when the
 * object is built.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.mobilelive.MobileLiveInfo;

public final class MobileLiveResult {

    private final int mResult;

    private final MobileLiveInfo info;

    public MobileLiveResult(int result,MobileLiveInfo info) {
        mResult = result;
        this.info = info;
    }

    /**
     * 结果码
     */
    public int getResult() {
        return mResult;
    }

    /**
     * 移动直播信息
     */
    public MobileLiveInfo getInfo() {
        return info;
    }

}
