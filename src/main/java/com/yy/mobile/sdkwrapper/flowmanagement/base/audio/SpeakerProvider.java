/*
 * Supplies the current speakers as an array of boxed uids.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audio;

public interface SpeakerProvider {

    /**
     * 获取发言人信息
     */
    Long[] getSpeakers();
}
