package com.teldafen.mobile.heytap.component.revenue.livetemplate

import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.live.livetemplate.LiveComponent

/**
 * The heytap live component: the modules that OPLiveComponentPresenter's manager creates under this
 * class name (OPLiveComponent$$ELModulesFactory).
 */
@DelegateBind(presenter = OPLiveComponentPresenter::class)
open class OPLiveComponent : LiveComponent()
