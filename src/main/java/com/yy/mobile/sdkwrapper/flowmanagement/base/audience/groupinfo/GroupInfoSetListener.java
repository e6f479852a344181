/*
 * Callback pair that receives sets of GroupInfo being added or removed.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.groupinfo;

import com.yy.yylivekit.model.GroupInfo;

import java.util.Set;

/**
 * 频道信息集合变换监听
 */
public interface GroupInfoSetListener {
    void addGroupInfoSet(Set<GroupInfo> groupInfos);
    void removeGroupInfoSet(Set<GroupInfo> groupInfos);
}
