/*
 * Plays SVGA animations one at a time for users entering a channel and for user level-ups. Bus
 * events feed two queues: entries go into a priority queue with the highest level first, and
 * level-ups go into a FIFO queue and wait until their own animation has loaded. A busy flag gates
 * each kind; for level-ups the finish callback clears the flag and pulls the next item, so
 * playback chains until the queue empties. onCreate drains entries cached in PrivilegeCore, while
 * onDestroy and any ChannelInfoEvent clear the queues, the remembered levels and the running
 * animations.
 */
package com.teldafen.mobile.heytap.privilege

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextPaint
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.teldafen.mobile.heytap.privilege.event.SidInfoHolder
import com.teldafen.mobile.heytap.privilege.event.UserInfoHolder
import com.teldafen.mobile.heytap.privilege.info.NamePrivilegeInfo
import com.teldafen.mobile.heytap.privilege.info.SidPrivilegeInfo
import com.teldafen.mobile.heytap.privilege.utils.UserPrivilegeUtil
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.ui.utils.SvgaUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Comparator
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.PriorityBlockingQueue

class UserPrivilegePresent : MvpPresenter<UserPrivilegeView>(), EventCompat {

    private val TAG = "UserPrivilegePresent"

    /**
     * Created in onCreate with the level comparator, so poll returns the highest-level entry.
     */
    private lateinit var joinChannelQueue: PriorityBlockingQueue<SidPrivilegeInfo>// 进场队列
    /**
     * FIFO order; the head blocks the items behind it until its animation entity is set.
     */
    private val levelUpQueue = LinkedBlockingQueue<NamePrivilegeInfo>() // 升级队列

    private val levelComparator = LevelComparator
    /**
     * Set true when an entry animation starts; this class never sets it back to false, and while
     * it stays true playJoinChannelSVGA plays nothing.
     */
    var isJoinChannelPlaying = false
    private var levelUpPlaying = false

    // <userId, level>
    private var userLevels: MutableMap<String, Int> = HashMap()

    private object LevelComparator : Comparator<SidPrivilegeInfo> {
        override fun compare(o1: SidPrivilegeInfo?, o2: SidPrivilegeInfo?): Int {
            // Sorts by descending level, with null treated as 0: for levels 5 and 12, compare(5,
            // 12) = 12 - 5 = 7 > 0, so 12 comes out first.
            return (o2?.level ?: 0) - (o1?.level ?: 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onEventBind()
        // 100 is only the initial capacity; PriorityBlockingQueue grows without bound.
        joinChannelQueue = PriorityBlockingQueue<SidPrivilegeInfo>(100, levelComparator)
        CoreManagerBase.getCore(PrivilegeCore::class.java).isUserPrivilegeComponentIsInit(true)
        val joinChannelCacheQueue = CoreManagerBase.getCore(PrivilegeCore::class.java).userJoinChannelCacheQueue()
        // Entries cached in the core before this presenter existed are moved in and the cache is
        // emptied, then playback starts.
        if (joinChannelCacheQueue.isNotEmpty()) {
            MLog.info(TAG, "cache size = ${joinChannelCacheQueue.size}")
            joinChannelQueue.addAll(joinChannelCacheQueue)
            CoreManagerBase.getCore(PrivilegeCore::class.java).clearJoinChannleCacheQueue()
            playJoinChannelSVGA()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onEventUnBind()
        levelUpQueue.clear()
        joinChannelQueue.clear()
        userLevels.clear()
        view?.stopAllSVGA()
        CoreManagerBase.getCore(PrivilegeCore::class.java).isUserPrivilegeComponentIsInit(false)
    }

    fun playJoinChannelSVGA() {
        MLog.info(TAG, "[zhk][playJoinChannelSVGA]")
        if (!isJoinChannelPlaying && joinChannelQueue.peek() != null) {
            // Without a context the entry stays queued rather than being polled and lost.
            if (view?.getViewContext() == null) return
            val sidInfo = joinChannelQueue.poll()
            isJoinChannelPlaying = true
            view?.playJoinChannel(sidInfo)
        }
    }

    private fun getTextPaint(r: Int, g: Int, b: Int, fontSize: Float): TextPaint {
        val mTextPaint2 = TextPaint()
        mTextPaint2.textSize = fontSize
        mTextPaint2.isFakeBoldText = true
        // Alpha 255 makes the color fully opaque; r, g and b take values from 0 to 255.
        mTextPaint2.setARGB(255, r, g, b)
        mTextPaint2.isAntiAlias = true
        return mTextPaint2
    }

    private fun playLevelUpSVGA() {
        MLog.info(TAG, "[zhk][playLevelUpSVGA]")
        if (!levelUpPlaying && levelUpQueue.peek() != null) {
            val item = levelUpQueue.peek()
            // Waits while the head entry's animation has not loaded yet; its load callback starts it.
            if (item.mSVGAVideoEntity == null) {
                return
            }
            // Removed only now, once its entity is known to be loaded.
            levelUpQueue.poll()

            MLog.info(TAG, "[levelUpQueue play]" + item.level)

            val dynamicEntity = SVGADynamicEntity()
            view?.getViewContext()?.let {
                // Swaps the image at key "lv20" in the animation for this level's icon; the swap
                // is skipped when there is no context.
                dynamicEntity.setDynamicImage(UserPrivilegeUtil.getLevelUpIcon(it, item.level), "lv20")
            }
            // Set before playing so that load callbacks arriving meanwhile do not start a second
            // animation.
            levelUpPlaying = true
            view?.playLevelUpSVGA(item.mSVGAVideoEntity!!, dynamicEntity, object : SVGACallback {
                override fun onFinished() {
                    // Clears the flag before recursing, so the next queued item can start right
                    // away.
                    levelUpPlaying = false
                    view?.showLevelText(false, item)
                    playLevelUpSVGA()
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                    // Shows the level text at the first frame; onFinished hides it again.
                    if (frame == 0) {
                        view?.showLevelText(true, item)
                    }
                }

                override fun onPause() {
                }

            })
        }
    }

    @SuppressLint("CheckResult")
    @BusEvent
    fun onJoinChannelSVGAEvent(evt: SidInfoHolder) {
        MLog.info(TAG, "[zhk][onJoinChannelSVGAEvent]")
        // offer never blocks on this unbounded queue; the entry plays at once only if nothing is
        // playing.
        joinChannelQueue.offer(evt.info)
        playJoinChannelSVGA()
    }

    @SuppressLint("CheckResult")
    @BusEvent
    fun onLevelUpSVGAEvent(evt: UserInfoHolder) {
        val userId = evt.info.userId
        val level = evt.info.level
        MLog.info(TAG, "[zhk][onLevelUpSVGAEvent]，userId=$userId,level=$level")
        // An unseen user counts as level 0: with 7 stored, an event at 7 is ignored and one at 9
        // is stored and queued.
        val prevLevel = userLevels[evt.info.userId] ?: 0
        if (prevLevel >= evt.info.level) {
            MLog.info(TAG, "ignore this event, $prevLevel >= ${evt.info.level}")
            return
        }
        // A null userId is not recorded, so such events are only filtered against level 0.
        if (userId != null) {
            userLevels[userId] = level
        }
        levelUpQueue.offer(evt.info)

        // Each event loads its own animation and stores the result on its own info. Loads can
        // finish in any order, but only the queue head is played, so an item loaded early waits
        // behind an unloaded head.
        SvgaUtil.parserSvgaUrl(view?.getViewContext()!!, "http://svga.cdn.example/levelup.svga?id=8349")
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ svgaVideoEntity ->
                evt.info.mSVGAVideoEntity = svgaVideoEntity
                if (!levelUpPlaying && levelUpQueue.peek() != null) {
                    playLevelUpSVGA()
                }
            }, { t -> MLog.error(TAG, "[zhk][loadSVGASources]$t")
                // A failed load drops the item so that it cannot block the queue, then tries the
                // next one.
                levelUpQueue.remove(evt.info)
                playLevelUpSVGA()
            })
    }

    /**
     * Any ChannelInfoEvent resets all playback state, including the per-user levels, so level-ups
     * are judged afresh in the next channel.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        levelUpQueue.clear()
        joinChannelQueue.clear()
        userLevels.clear()
        view?.stopAllSVGA()
    }

    override fun onEventBind() {
        // Created once and reused on later binds.
        if (eventBinder == null) {
            eventBinder = EventBinderProxy()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }

    private var eventBinder: EventBinder<UserPrivilegePresent>? = null

    class EventBinderProxy : EventProxy<UserPrivilegePresent>() {
        override fun bindEvent(target: UserPrivilegePresent) {
            // compareAndSet makes the subscriptions register only once per proxy; each disposable
            // is kept so that unBindEvent can release it.
            if (invoke.compareAndSet(false, true)) {
                this.target = target
                mSniperDisposableList.add(EventBus.getDefault().register<SidInfoHolder>(SidInfoHolder::class.java, true).subscribe(mProjectConsumer))
                mSniperDisposableList.add(EventBus.getDefault().register<UserInfoHolder>(UserInfoHolder::class.java, true).subscribe(mProjectConsumer))
                mSniperDisposableList.add(EventBus.getDefault().register<ChannelInfoEvent>(ChannelInfoEvent::class.java, true, true).subscribe(mProjectConsumer))
            }
        }

        override fun projectEventConsume(o: Any) {
            // Events are dispatched by runtime type only while the proxy is marked as bound.
            if (invoke.get()) {
                if (o is SidInfoHolder) {
                    target!!.onJoinChannelSVGAEvent(o)
                }
                if (o is UserInfoHolder) {
                    target!!.onLevelUpSVGAEvent(o)
                }
                if (o is ChannelInfoEvent) {
                    target!!.leaveCurrentChannel(o)
                }
            }
        }
    }

}
