/*
 * Shows the MVP seat view during a PK and keeps it in step with the PK info held by
 * ChannelPkService. On view creation it hands its PkNotifyProxy to that service. A PK start or
 * destruction resets both the seat view and the shared PK info. Events arrive through
 * OPPKMvpSeatModuleEventBinder: a prop list opens the winner props dialog, and a seat show event
 * fills the seats, may play an ace animation and posts the winner label. onEventBind creates that
 * binder on first use, and onEventUnBind detaches it.
 */
package com.teldafen.mobile.heytap.pk.module

import android.content.res.Resources
import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.mvp.AvatarUrlEvent
import com.teldafen.mobile.heytap.pk.mvp.MvpCommonDialog
import com.teldafen.mobile.heytap.pk.mvp.MvpProps
import com.teldafen.mobile.heytap.pk.mvp.MvpSeatView
import com.teldafen.mobile.heytap.pk.mvp.MvpWinnerPropsDialog
import com.teldafen.mobile.heytap.pk.mvp.PkNotifyProxy
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.coremodule.event.PkOpenToggle
import com.yy.mobile.channelpk.coremodule.event.PkPropListEvent
import com.yy.mobile.channelpk.coremodule.event.PkSeatShowEvent
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoCompatConstants
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveCore

class OPPKMvpSeatModule : LayoutModule() {

    companion object {
        const val TAG = "OPPKMvpSeatModule"
    }

    private var mvpSeatView: MvpSeatView? = null
    private var notifyProxy = PkNotifyProxy()
    /**
     * Created lazily in onEventBind and reused across later bind and unbind cycles.
     */
    private var eventBinder: EventBinder<OPPKMvpSeatModule>? = null

    override fun onViewAttach(): Int {
        return R.id.module_pk_seat
    }
    override fun onGetLayoutResId(): Int {
        return R.layout.op_module_pk_seat
    }
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        MLog.info(TAG, "onViewCreated")
        CoreManagerBase.getCore(ChannelPkService::class.java).setNotifyProxy(notifyProxy)
        mvpSeatView = view?.findViewById(R.id.pk_mvp_seat_view)
    }
    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        changeLayoutParam()
    }

    override fun onPkGoing() {

    }
    override fun onPkStart() {
        resetMvpSeat()
        mvpSeatView?.clearMask()
    }
    override fun onPkEnd() {

    }
    @BusEvent
    fun onModelChange(eventArgs: PkOpenToggle) {
        MLog.info(TAG, "onModelChange revenge isOpen:${eventArgs.isOpen}")
    }
    override fun onDestroy() {
        super.onDestroy()
        resetMvpSeat()
    }

    private fun resetMvpSeat() {
        val pkService =
            CoreManagerBase.getCore(ChannelPkService::class.java)
        // Resets the service's own info object in place, so any other reader of getChannelPkInfo
        // also sees cleared lists, pkWin "0" and ace -1.
        val channelPkInfo: ChannelPkNotifyInfo? = pkService.getChannelPkInfo()
        if (channelPkInfo != null) {
            channelPkInfo.leftList.clear()
            channelPkInfo.rightList.clear()
            channelPkInfo.pkWin = "0"
            channelPkInfo.ace = -1
        }
        mvpSeatView?.reset()
    }
    @BusEvent(sync = true)
    fun onPropNotify(event: PkPropListEvent) {
        // Each entry's type, toolName and toolUrl become one PropsData, in list order. An empty
        // list still opens the dialog, with no props.
        val props = MvpProps()
        for (info in event.props) {
            val propsData = MvpProps.PropsData()
            propsData.propId = info.type
            propsData.propsName = info.toolName
            propsData.propsUrl = info.toolUrl
            props.propsDatas.add(propsData)
        }

        val dialog: MvpCommonDialog = MvpWinnerPropsDialog.newInstance(props)
        dialog.show(mContext.get()?.supportFragmentManager!!, "MvpWinnerPropsDialog")

    }

    @BusEvent(busName = "plugin_telleren", busType = 1, sync = true)
    fun showPKMvpSeat(event: PkSeatShowEvent) {
        //显示座位图
        MLog.info(TAG, "PKSeatModule_ShowMvpSeat_Event $event")
        mvpSeatView?.setData()

        //播放ACE
        if (event.ace > 0) {
            // Within ace > 0, only 1 and 2 play, passing true and false respectively. Any larger
            // value plays nothing.
            if (event.ace == 1) {
                mvpSeatView?.playAce(true)
            } else if (event.ace == 2) {
                mvpSeatView?.playAce(false)
            }
        }
        val pkService =
            CoreManagerBase.getCore(ChannelPkService::class.java)
        val channelPkInfo: ChannelPkNotifyInfo = pkService.getChannelPkInfo()
        // Posted on the default bus after the seats are updated, carrying the winner label from
        // the shared PK info.
        EventBus.getDefault().post(AvatarUrlEvent(channelPkInfo.pkWinLabel))

    }
    /**
     * 调整MVP座位的上边距
     */
    private fun changeLayoutParam() {
        val params: RelativeLayout.LayoutParams = mRootView.layoutParams as RelativeLayout.LayoutParams
        val core: MobileLiveCore = CoreFactory.getCore(MobileLiveCore::class.java)
        // Only 42 dp is taken off the layout height here. For example, width 1080, layoutHeight
        // 300 and density 3 give 810 + 258 × 3 = 1584 px, less the status bar height outside a
        // mobile live.
        val currentHeight = VideoCompatConstants.layoutHeight - 42
        val topMargin = (DisplayUtils2.getScreenWidth(mContext.get()) * 3 / 4f).toInt() + (currentHeight * Resources.getSystem().displayMetrics.density).toInt()
        params.topMargin = if (core.isLoginUserMobileLive) topMargin else topMargin - ImmersionBar.getStatusBarHeight(activity)
        mRootView.layoutParams = params
    }


    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = OPPKMvpSeatModuleEventBinder()
        }
        // Called on each onEventBind, but the binder ignores a bind while it is already active.
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }
}
