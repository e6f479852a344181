/*
 * Supplies the current join-channel token under the key screen for the SDK to add to MBSDK_EVENT
 * acts; an empty or null token leaves the map empty.
 */
package com.garvato.core.statistic

import android.text.TextUtils
import com.yy.hiidostatis.defs.b.a_2
import com.yy.hiidostatis.defs.obj.Act
import com.yy.mobile.joinchanneltoken.JoinChannelTokenUtil

class JoinTokenAdditionProvider : a_2 {
    override fun getAct(): Act {
        return Act.MBSDK_EVENT
    }

    override fun getAdditionMap(): MutableMap<String, String> {
        var map = HashMap<String, String>()

        if (!TextUtils.isEmpty(JoinChannelTokenUtil.getJoinChannelToken())) {
            map.put("screen", JoinChannelTokenUtil.getJoinChannelToken())
        }

        return map
    }
}
