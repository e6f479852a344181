/*
 * Hands each create call to a new YBugChannelInfoFactory. The nullable return type allows it to
 * yield no channel info.
 */
package com.yy.mobile.baseapi.common

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.YBugChannelInfoFactory

@SpdtKeep
class YBugChannelInfo_SpdtFactory : SpdtFactory<YBugChannelInfo> {
    override fun create(): YBugChannelInfo? = YBugChannelInfoFactory().create()
}
