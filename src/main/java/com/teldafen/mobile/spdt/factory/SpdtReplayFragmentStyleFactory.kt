package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.mobilelive.DefaultReplayFragmentStyle
import com.yy.mobile.ui.mobilelive.SpdtReplayFragmentStyle

@SpdtIndex("com.yy.mobile.ui.mobilelive.SpdtReplayFragmentStyle")
class SpdtReplayFragmentStyleFactory : SpdtFactory<SpdtReplayFragmentStyle?> {
    override fun create(): SpdtReplayFragmentStyle? {
        // The when has only an else branch, so every flavor gets a new DefaultReplayFragmentStyle and
        // null never comes back.
        return when (SpdtManager.getFlavor()::class) {
            else -> DefaultReplayFragmentStyle()
        }
    }
}
