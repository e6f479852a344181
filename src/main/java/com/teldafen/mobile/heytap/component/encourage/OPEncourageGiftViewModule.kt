/*
 * A view model that keeps one EncourageGiftController per gift config and merges their LiveData
 * into the shared isShowView, giftConfigInfo and isGiftSent outputs. updateGifts detaches and
 * clears the old controllers before it builds new ones, then orders them by seqNum. A gift event
 * starts counting on the controller whose seqNum matches the event, and that subscription ends in
 * onCleared.
 */
package com.teldafen.mobile.heytap.component.encourage

import com.teldafen.mobile.heytap.eventargs.EncourageGiftEventArgs
import com.yy.mobile.EventBus
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftController
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftViewModule
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import io.reactivex.android.schedulers.AndroidSchedulers

class OPEncourageGiftViewModule : EncourageGiftViewModule() {

    /**
     * EventBus在主线程进行回调
     */
    private val disposable = EventBus.getDefault().register(EncourageGiftEventArgs::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
                MLog.info("OPEncourageGiftViewModule", "seqNum = ${it.seqNum}")
                // Only the first controller whose seqNum matches gets the event. If none matches,
                // the event is dropped.
                giftItems.find { item -> item.giftConfigInfo.seqNum == it.seqNum }?.let { item ->
                    item.onStartCount {
                        it.callback.invoke()
                    }
                }
            },
            RxUtils.errorConsumer(TAG)
        )

    override fun updateGifts(tips: List<GiftConfigRepository.EncourageGiftInfo>?) {
        // Every controller is cleared and removed as a source, so it stops feeding the merged
        // outputs before the list is emptied.
        giftItems.forEach {
            it.onClear()
            removeSources(it)
        }
        giftItems.clear()
        // A null list leaves no controllers.
        tips?.forEach { info ->
            val controller = EncourageGiftController(info) {
                giftItems.forEach {
                    it.onClear()
                    removeSources(it)
                }
                giftItems.clear()
            }
            isShowView.addSource(controller.isShowView) {
                // The result is true if any controller is showing, and a null value counts as
                // false.
                isShowView.value = giftItems.any { it.isShowView.value ?: false }
            }
            giftConfigInfo.addSource(controller.isShowView) {
                // This picks the first visible controller's config, or null if none is visible.
                // After sorting, first means lowest seqNum.
                giftConfigInfo.value = giftItems.find { it.isShowView.value ?: false }?.giftConfigInfo
            }
            isGiftSent.addSource(controller.isGiftSent) {
                // This mirrors the sent state of the visible controller, and it is false when none
                // is visible.
                isGiftSent.value = giftItems.find { it.isShowView.value ?: false }?.isGiftSent?.value ?: false
            }
            giftItems.add(controller)
        }
        if (giftItems.size > 1) {
            // For example, seqNums 3 and 1 become 1, 3, so the lookups above prefer seqNum 1.
            giftItems.sortWith(SeqNumComparator())
        }
    }

    class SeqNumComparator<T> : Comparator<T>{
        override fun compare(o1: T, o2: T): Int {
            // The unchecked casts limit this comparator to lists of EncourageGiftController.
            return compareValues((o1 as EncourageGiftController).giftConfigInfo.seqNum,
                (o2 as EncourageGiftController).giftConfigInfo.seqNum)
        }
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

}
