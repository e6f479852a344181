/*
 * Replaces the base broadcast module's view with a HeyTapBroadcastController built in init, then
 * relays orientation, pause, dispose, gone, invisible and visible events to it. Each relay uses a
 * null-safe call, so events before init, or after an init where mContext was null, do nothing.
 */
package com.teldafen.mobile.heytap.gift.broadcast

import android.content.Context
import android.view.ViewGroup

import com.yy.live.basic.module.management.ELModuleContext
import com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule
import com.yy.mobile.ui.fullservicebroadcast.DiamondBroadcastViewController

open class HeyTapFullServiceBroadcastModule : FullSeviceBoradCastModule() {

    protected var broadcastController:HeyTapBroadcastController?=null

    override fun init(moduleContext: ELModuleContext, extend: String) {
        super.init(moduleContext, extend)
        var container = moduleContext.getView(0)
        // The null check stops a repeated init from replacing an existing controller; the
        // container is the module context's view at index 0.
        if (null==broadcastController && null!= mContext) {
            broadcastController = HeyTapBroadcastController(mContext,container)
        }
    }

     /**
      * Supplies no view controller of the base type.
      */
     override fun createViewController(context: Context?, group: ViewGroup?): DiamondBroadcastViewController? {
        return null
    }

    override fun onOrientationChanges(isLandscape: Boolean) {
        broadcastController?.onOrientationChanges(isLandscape)
    }

    override fun onPause() {
        super.onPause()
        broadcastController?.onPause()
    }

    override fun onDispose() {
        super.onDispose()
        broadcastController?.onDestory()
    }

    override fun onModuleGone() {
        super.onModuleGone()
        broadcastController?.hide()
    }

    override fun onModuleInvisible() {
        super.onModuleInvisible()
        broadcastController?.hide()
    }

    override fun onModuleVisible() {
        super.onModuleVisible()
        broadcastController?.show()
    }
}
