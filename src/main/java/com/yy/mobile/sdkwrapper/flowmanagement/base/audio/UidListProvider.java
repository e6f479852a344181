package com.yy.mobile.sdkwrapper.flowmanagement.base.audio;

/**
 * uid列表提供器
 */
public interface UidListProvider {

    /**
     * 获取当前直播间的所有uid
     */
    Long[] getUids();

}
