/*
 * Combines per-gift controllers into three mediator values for the view: whether to show, the
 * config to show and whether it was sent. A join success into a different top/sub channel loads
 * the gift config once and rebuilds the controllers. Each mediator recomputes from the first
 * controller whose isShowView is true, in ascending seqNum order. Sliding the channel disposes
 * pending loads. Clicks and teardown are routed to the controllers.
 */
package com.yy.mobile.ui.profile.encouragegift

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.yy.mobile.ui.BaseLiveViewModule
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfo
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.ChannelInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlin.comparisons.compareValues

open class EncourageGiftViewModule : BaseLiveViewModule() {

    override val TAG: String = "EncourageGiftViewModule"
    //当前显示的是否是首次鼓励礼物
    private val firstGiftLiveData = MediatorLiveData<Boolean>()

    val isFirstGift: MediatorLiveData<Boolean>
        get() = firstGiftLiveData

    //是否显示当前控件
    val isShowView: MediatorLiveData<Boolean> by lazy { MediatorLiveData<Boolean>() }

    //礼物配置数据
    val giftConfigInfo: MediatorLiveData<EncourageGiftInfo> by lazy { MediatorLiveData<EncourageGiftInfo>() }

    //是否已赠送
    val isGiftSent: MediatorLiveData<Boolean> by lazy { MediatorLiveData<Boolean>() }


    protected val mCompositeDisposable = CompositeDisposable()
    //每个礼物对应的控制器
    protected var giftItems = mutableListOf<EncourageGiftController>()

    private var curChannel: ChannelInfo? = null

    init {
        registerJoinChannelSuc {
            MLog.info(TAG, "onJoinChannelSuccess:${it}")
            MLog.debug(TAG, "curChannel:${curChannel}")
            // On the first join curChannel is null, so the comparison with null counts any channel
            // as changed.
            val isChangedRoom = (it.topSid != curChannel?.topSid
                    || it.subSid != curChannel?.subSid)
            MLog.info(TAG, "isChangedRoom:${isChangedRoom}")
            if (isChangedRoom) {
                curChannel = ChannelInfo().apply {
                    this.topSid = it.topSid
                    this.subSid = it.subSid
                }
                startCount()
            }
            // This is reset on every join success, even when the room did not change.
            isFirstGift.value = true
        }

        registerSlideChannel {
            // curChannel is kept, so a later join to the same channel does not call startCount
            // again.
            mCompositeDisposable.clear()
        }
    }


    /**
     * The config mediator observes the controller's isShowView, not its config, matching how it is
     * added below. Sources must be removed before a controller is dropped, or the mediators keep
     * observing it.
     */
    protected fun removeSources(item: EncourageGiftController) {
        isShowView.removeSource(item.isShowView)
        giftConfigInfo.removeSource(item.isShowView)
        isGiftSent.removeSource(item.isGiftSent)
    }

    private fun startCount() {
        mCompositeDisposable.add(GiftConfigRepository.getGiftConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    updateGifts(it)
                }, RxUtils.errorConsumer(TAG)))
    }

    /**
     * Old controllers are cleared and detached first. New ones are then wired, sorted and only
     * then started. A null or empty list leaves no controllers.
     */
    protected open fun updateGifts(giftInfos: List<EncourageGiftInfo>?) {
        giftItems.forEach {
            it.onClear()
            removeSources(it)
        }
        giftItems.clear()
        giftInfos?.forEach {
            // When any single gift is not sent, every controller is cleared and detached, not just
            // this one.
            val item = EncourageGiftController(it, onGiftNotSend = {
                giftItems.forEach { item ->
                    item.onClear()
                    removeSources(item)
                }
                giftItems.clear()
            })
            isShowView.addSource(item.isShowView, Observer {
                // Each mediator scans the whole list when its source changes, so it always
                // reflects the current list and its sort order.
                isShowView.value = giftItems.any { item ->
                    item.isShowView.value == true
                }
            })
            giftConfigInfo.addSource(item.isShowView, Observer {
                giftConfigInfo.value = giftItems.find { item ->
                    item.isShowView.value == true
                }?.giftConfigInfo
            })
            isGiftSent.addSource(item.isGiftSent, Observer {
                // The value is false when no controller is showing.
                isGiftSent.value = (giftItems.find { item ->
                    item.isShowView.value == true
                })?.isGiftSent?.value ?: false
            })
            giftItems.add(item)
        }
        if (giftItems.size > 1) {
            // Sorting is ascending by seqNum. For example, seqNums 3 and 1 put the seqNum 1
            // controller first, so the lookups prefer it when both are showing.
            giftItems.sortWith(SeqNumComparator())
        }
        giftItems.forEach {
            it.onStartCount()
        }


    }


    /**
     * compareValues orders a null seqNum before any non-null one.
     */
    internal class SeqNumComparator : Comparator<EncourageGiftController> {
        override fun compare(o1: EncourageGiftController, o2: EncourageGiftController): Int {
            return compareValues(o1.giftConfigInfo.seqNum, o2.giftConfigInfo.seqNum)
        }
    }

    /**
     * Only the first showing controller sends. If none is showing, nothing happens.
     */
    fun onClickSendGift() {
        giftItems.find {
            it.isShowView.value == true
        }?.onSendGift()
    }

    /**
     * Controllers get onDestroy here rather than onClear. Their sources are not removed because
     * the mediators are discarded with this view model.
     */
    override fun onCleared() {
        MLog.info(TAG, "onClear")
        mCompositeDisposable.clear()
        giftItems.forEach {
            it.onDestroy()
        }
        giftItems.clear()
        super.onCleared()
    }
}
