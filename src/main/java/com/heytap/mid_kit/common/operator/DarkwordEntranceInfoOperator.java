/*
 * Copies a dark-word entrance protobuf message field by field into a new DarkwordEntranceInfo: id,
 * icon, copywriter, name, jump type and value, and start and end time. It does no checks and no
 * transformation.
 */
package com.heytap.mid_kit.common.operator;

import com.heytap.mid_kit.common.network.pb.PbDarkWords;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo;

import java.io.Serializable;

public class DarkwordEntranceInfoOperator implements Serializable {
    public static DarkwordEntranceInfo translatePbToDarkwordEntraInfo(PbDarkWords.DarkwordEntrance darkwordEntrance) {
        DarkwordEntranceInfo item = new DarkwordEntranceInfo();
        item.setId(darkwordEntrance.getId());
        item.setIcon(darkwordEntrance.getIcon());
        item.setCopywriter(darkwordEntrance.getCopywriter());
        item.setName(darkwordEntrance.getName());
        item.setJumpType(darkwordEntrance.getJumpType());
        item.setJumpValue(darkwordEntrance.getJumpValue());
        item.setStartTime(darkwordEntrance.getStartTime());
        item.setEndTime(darkwordEntrance.getEndTime());
        return item;
    }
}
