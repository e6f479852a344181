package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.listener;

import com.yy.yylivekit.model.GroupInfo;

import java.util.List;

/**
 * GroupInfoChangeEventHandler calls both methods synchronously, in listener registration order.
 */
public interface GroupInfoListener {

    /**
     * 增加了组信息
     * @param less 之前的
     * @param more 新增加的
     */
    void onGroupsAdded(List<GroupInfo> less, List<GroupInfo> more);

    /**
     * 减少了组信息
     * @param less 当前的
     * @param more 被删减的
     */
    void onGroupsRemoved(List<GroupInfo> less, List<GroupInfo> more);
}
