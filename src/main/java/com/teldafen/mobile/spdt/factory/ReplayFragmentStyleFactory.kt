/*
 * Selects the replay fragment style. Flavor236Op gets OpReplayFragmentStyle, and every other
 * flavor gets DefaultReplayFragmentStyle, so the result is never null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.mobilelive.DefaultReplayFragmentStyle
import com.yy.mobile.ui.mobilelive.OpReplayFragmentStyle
import com.yy.mobile.ui.mobilelive.SpdtReplayFragmentStyle

@SpdtIndex(
        clsName = "com.yy.mobile.ui.mobilelive.SpdtReplayFragmentStyle"
)
class ReplayFragmentStyleFactory : SpdtFactory<SpdtReplayFragmentStyle> {

    override fun create(): SpdtReplayFragmentStyle? {
        // Matching uses KClass equality on the flavor instance's class, so only exactly
        // Flavor236Op takes the first branch. A subclass of it would get the default style.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            Flavor236Op::class -> return OpReplayFragmentStyle()
            else -> return DefaultReplayFragmentStyle()
        }
    }
}
