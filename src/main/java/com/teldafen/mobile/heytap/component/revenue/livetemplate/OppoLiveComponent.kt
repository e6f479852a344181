/*
 * A live component that declares OppoLiveComponentPresenter as its presenter through DelegateBind
 * and adds no behaviour of its own.
 */
package com.teldafen.mobile.heytap.component.revenue.livetemplate

import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.live.livetemplate.LiveComponent

@DelegateBind(presenter = OppoLiveComponentPresenter::class)
open class OppoLiveComponent : LiveComponent() {

}
