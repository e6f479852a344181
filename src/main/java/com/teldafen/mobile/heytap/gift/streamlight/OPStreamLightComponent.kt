/*
 * Extends the stream light component so that it plays stream light banners and a gift combo view
 * in the live room. heyTapStreamLight fetches the view model and subscribes to its LiveData.
 * Stream light entries go to StreamLightObserver, which builds a StreamLightViewManager once and
 * runs the animation for the entry's slot. Combo updates build the combo view on first arrival.
 * Leaving the channel or opening chat input ends running animations, and closing chat input shows
 * the layout again after a 500 ms delay. onDestroyView releases the manager, pending messages and
 * the combo reset subscription.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.duowan.mobile.entlive.events.GiftComboResetEvent
import com.teldafen.mobile.heytap.gift.streamlight.combo.HeyTapComboView
import com.teldafen.mobile.heytap.gift.streamlight.vm.HeyTapStreamLightViewModel
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.streamlight.StreamLightComponent
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.SafeDispatchHandler
import com.yy.mobile.util.log.MLog
import com.garvato.core.gift.GiftConfigParser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * <p> OP直播间的流光飘屏组件，同时负责礼物连击视图的展示 </p>
 * */
class OPStreamLightComponent : StreamLightComponent() {

    private lateinit var mHeyTapStreamLightViewModel: HeyTapStreamLightViewModel

    private var comboView: HeyTapComboView? = null

    private var comboContainer: RelativeLayout? = null

    /**
     * Runs on the main looper and handles one message code, which makes the stream light layout
     * visible again; queued messages can still be cancelled with removeMessages before they fire.
     */
    private val safeDispatchHandler: SafeDispatchHandler = object : SafeDispatchHandler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            msg?.what?.let { what ->
                when (what) {
                    showStreamLiveViewMessageType ->
                        layout.let {
                            if (it.visibility != View.VISIBLE) {
                                it.visibility = View.VISIBLE
                            }
                        }
                }
            }
        }
    }


    /**
     * Kept so onDestroyView can dispose the event bus subscription made in onViewCreated.
     */
    private var comboResetDisposable: Disposable? = null

    override fun heyTapStreamLight() {
        MLog.info(TAG,"OPStreamLightComponent => heyTapStreamLight")
        // Scoped to this fragment; the lateinit field must be set here before onPause or onResume
        // read it.
        ViewModelProviders.of(this).get(HeyTapStreamLightViewModel::class.java).let {
            mHeyTapStreamLightViewModel = it
            liveDataObserve()
        }
    }

    private fun liveDataObserve() {
        // 观察待播放的流光数据
        mHeyTapStreamLightViewModel.launcherStreamLightLiveData.observe(this, OPStreamLightComponent.StreamLightObserver(this))

        // 观察退出频道的liveData
        mHeyTapStreamLightViewModel.leaveChannelLiveData.observe(this, Observer {
            if (it == true) {
                viewManager?.endAnimation()
                comboView?.endAnimator()
            }
        })

        // 观察聊天输入的切换
        mHeyTapStreamLightViewModel.chatInputSwitchLiveData.observe(this, Observer {
            if (it == true) {
                // Drops a reshow that an earlier close of chat input may still have queued, so the
                // layout cannot turn visible while input is open.
                safeDispatchHandler.removeMessages(showStreamLiveViewMessageType)
                layout.let { view ->
                    if (view.visibility != View.GONE) {
                        // 隐藏流光布局
                        view.visibility = View.GONE
                    }
                }
                // 结束连击动画
                comboView?.endAnimator()
            } else {
                // If chat input opens again within these 500 ms, the removeMessages call above
                // cancels the reshow.
                safeDispatchHandler.sendEmptyMessageDelayed(showStreamLiveViewMessageType, 500)
            }
        })

        mHeyTapStreamLightViewModel.closeComboLiveData.observe(this, Observer {
            if (it == true) {
                comboView?.endAnimator()
            }
        })

        // 观察礼物连击信息
        mHeyTapStreamLightViewModel.comboInfoLiveData.observe(this, Observer<ComboInfo> {
            // Runs before the null check, so the first emission builds the container even when it
            // is null; later calls do nothing because comboView is already set.
            createdGiftComboView()
            it?.let { comboInfo ->
                GiftConfigParser.getInstance().getGiftConfigItemByType(comboInfo.type)?.let { item ->
                    if (comboInfo.isGrade) {
                        // 等级礼物的连击展示
                        comboView?.showGradeCombo(item, comboInfo.num, comboInfo.nowCombo, comboInfo.nextCombo, comboInfo.bcType, comboInfo.bcBar)
                    } else {
                        // If GiftConfigParser has no item for comboInfo.type, the update is
                        // dropped without showing anything.
                        comboView?.showCombo(item, comboInfo.num)
                    }
                }
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any GiftComboResetEvent resets the combo view on the main thread; the subscription is
        // disposed in onDestroyView.
        comboResetDisposable = EventBus.getDefault().register(GiftComboResetEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                comboView?.reset()
            }, RxUtils.errorConsumer(TAG))
    }

    override fun onPause() {
        super.onPause()
        // Turned off while paused and back on in onResume, so the model's put-gift flag follows
        // the fragment's foreground state.
        mHeyTapStreamLightViewModel.mStreamLightModel.setIsNeedPutGift(false)
    }

    override fun onResume() {
        super.onResume()
        mHeyTapStreamLightViewModel.mStreamLightModel.setIsNeedPutGift(true)
    }


    /**
     * 流推荐位飘屏ViewManager
     */
    internal var viewManager: StreamLightViewManager? = null

    /**
     * 将待播放的流光数据绑定到对应槽位并播放动画
     */
    internal class StreamLightObserver(private val component: OPStreamLightComponent) : Observer<StreamLightInfo> {

        /**
         * 绑定当前UI礼物数据
         * @param streamInfo 礼物动画资源信息
         */

        override fun onChanged(streamInfo: StreamLightInfo?) {
            // Entries flagged isEndAnimator are ignored here and start no animation.
            if (streamInfo != null && !streamInfo.isEndAnimator) {


                // The manager is created once, on the first playable entry. Its callback uses the
                // view's own streamLightInfo to set that slot's state and report endStreamLight,
                // with isMySelf comparing the gift's fromUid to the logged-in uid.
                if (component.viewManager == null) {
                    component.viewManager = StreamLightViewManager(component.activity, component.context, component.layout as ViewGroup, component.fragmentManager, { view: StreamLightView2? ->
                        val isMySelf = view?.giftItem?.fromUid == LoginUtil.getUid()
                        view?.streamLightInfo?.let { it ->
                            component.mHeyTapStreamLightViewModel.setStreamLightState(it.slot, it.priotiry, true, isMySelf)
                            component.mHeyTapStreamLightViewModel.endStreamLight(it.info, isMySelf)
                        }
                    })
                    component.viewManager?.addView()
                }

                component.viewManager?.let { manager ->
                    val giftItem = streamInfo.info
                    // An entry without gift info stops here, although the manager may already have
                    // been created above.
                    giftItem ?: return

                    // If the slot key is not in slotMap, the entry is skipped. streamLightInfo is
                    // stored before runAnimation so the manager's callback can read it from the
                    // view.
                    manager.slotMap[streamInfo.slot]?.let {
                        it.initData(giftItem)
                        it.streamLightInfo = streamInfo
                        manager.runAnimation(streamInfo.slot)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tears down the manager, then all queued messages (a null token removes every one), then
        // the combo reset subscription.
        viewManager?.onDispose()
        safeDispatchHandler.removeCallbacksAndMessages(null)
        comboResetDisposable?.dispose()
    }

    private fun createdGiftComboView() {
        // The elvis run block builds the container only while comboView is null.
        comboView?:run {
            comboContainer = RelativeLayout(context)
            comboView = HeyTapComboView(context!!)
            // The combo view uses its own reported size and is pinned to the container's right
            // edge with a 10 dp margin.
            val params = RelativeLayout.LayoutParams(comboView?.comboWidth?:0, comboView?.comboHeight?:0)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.rightMargin = DisplayUtils2.convertDpToPixel(10F, BasicConfig.getInstance().appContext).toInt()
            // The banner and click view are loaded into the container before comboView is added,
            // so comboView is the last child and draws above them.
            comboView?.loadAirPlaneBCBanner(comboContainer!!)
            comboView?.onLoadedClickView(comboContainer!!, params)
            comboContainer?.addView(comboView, params)
            val paramsContainer = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            paramsContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            // 连击区域距离底部110dp
            paramsContainer.bottomMargin = DisplayUtils2.convertDpToPixel(110F, BasicConfig.getInstance().appContext).toInt()
            // The container spans the full width at the bottom of the stream light layout, 110 dp
            // up from the bottom.
            layout.addView(comboContainer, paramsContainer)
        }
    }

    override fun bottomValueConfig(): Int {
        return OPPOPUBLICCHAT_HEIGHT
    }

    companion object {
        const val TAG = "OPStreamLightComponent"

        /**
         * bottomValueConfig returns this value; showStreamLiveViewMessageType is the only message
         * code the handler acts on.
         */
        const val  OPPOPUBLICCHAT_HEIGHT = 210
        const val showStreamLiveViewMessageType = 1
    }
}
