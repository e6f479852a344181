/*
 * Callback pair used by GroupInfoChangeEventHandler to report GroupInfo lists being added or
 * removed.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.groupinfo;

import com.yy.yylivekit.model.GroupInfo;

import java.util.List;

/**
 * 频道信息变换通知接口
 */
public interface GroupInfoChangeListener {
    /**
     * Both arguments are the list references given to
     * GroupInfoChangeEventHandler.notifyAddGroupInfos, so listeners share them with the caller and
     * with each other.
     */
    void onAddGroupInfoList(List<GroupInfo> oldGroupInfos, List<GroupInfo> newGroupInfos);

    void onRemoveGroupInfoList(List<GroupInfo> oldGroupInfos, List<GroupInfo> newGroupInfos);
}
