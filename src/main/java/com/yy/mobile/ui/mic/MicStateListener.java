/*
 * Callback contract for changes to numbered mic slots; each change reports the slot position with
 * its new info, user or status.
 */
package com.yy.mobile.ui.mic;

import com.garvato.core.channel.micinfo.MicInfo;

/**
 * Besides the three change callbacks, implementers answer isMicEnabled with a boolean.
 */
public interface MicStateListener {

    /** 麦位详细信息发生变化*/
    void onMicInfoChanged(int position, MicInfo micInfo);

    /** 指定麦位上的用户发生变化*/
    void onMicUserChanged(int position, String oldUid, int oldUserUid);

    /** 指定麦位的状态发生变化*/
    void onMicStatusChanged(int position, String uid, int status);

    /** 麦位是否可以用*/
    boolean isMicEnabled();
}
