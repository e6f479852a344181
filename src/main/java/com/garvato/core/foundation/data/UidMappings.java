/*
 * Pairs a map from a key to a list of member ids with a map from id to nickname; both maps are
 * public and stored by reference as passed.
 */
package com.garvato.core.foundation.data;

import java.util.List;
import java.util.Map;

/**
 * uid相关信息
 */
public class UidMappings {
    //群成员列表
    public Map<Long, List<Long>> groupMembers;
    //uid昵称
    public Map<Long, String> userNames;

    public UidMappings(Map<Long, List<Long>> groupMembers, Map<Long, String> userNames) {
        this.groupMembers = groupMembers;
        this.userNames = userNames;
    }
}
