package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.listener;

import com.yy.yylivekit.model.GroupInfo;

import java.util.Set;

/**
 * listener for group info set
 */

public interface GroupInfoSetListener {
    /**
     * group info set added.
     */
    void onGroupSetAdded(Set<GroupInfo> groupInfos);

    /**
     * group info set removed.
     */
    void onGroupSetRemoved(Set<GroupInfo> groupInfos);
}
