/*
 * Supplies the current top and sub channel ids, as text, for the SDK to add to MBSDK_DO acts;
 * HiidoStatisticNewCoreImpl registers it in init.
 */
package com.garvato.core.statistic

import com.yy.hiidostatis.defs.b.a_2
import com.yy.hiidostatis.defs.obj.Act
import com.garvato.core.ent.v2.EntChannelInfoUtilCoreImp

class ChannelAdditionProvider : a_2 {
    override fun getAct(): Act {
        return Act.MBSDK_DO
    }

    override fun getAdditionMap(): MutableMap<String, String> {
        var map = HashMap<String, String>()

        map.put("sid", EntChannelInfoUtilCoreImp.get().channelInfoTopSid.toString())
        map.put("subsid", EntChannelInfoUtilCoreImp.get().channelInfoSubSid.toString())

        return map
    }
}
