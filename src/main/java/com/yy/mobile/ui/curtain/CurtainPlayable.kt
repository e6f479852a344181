/*
 * Describes content that a CurtainPlayMaster queues and plays on a FrameLayout container; only
 * startPlay has to be implemented, and every other member has a default. Each special end callback
 * (error, timeout, invisible, cannot play) defaults to calling endPlay. Overriding endPlay alone
 * therefore covers all of these endings, unless one of them is overridden separately.
 * requestSelfPlay and requestSelfPlayEnd reach the master through CurtainPlayMaster.get, which may
 * return null.
 */
package com.yy.mobile.ui.curtain

import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

/**
 * 可加入CurtainPlayMaster队列，在容器上按顺序播放的内容
 */
interface CurtainPlayable {
    /**
     * 容器的界别，本项目用于播放在那一块儿Animator容器上，
     */
    fun playOnLevelNumber(): Int {
        // The default level 0 equals CurtainPosition.BOTTOM.
        return 0
    }

    /**
     * 优先级：1-100 数字越高优先级越高
     */
    fun priority(): Int = 1

    fun selfPriority(): Int = 1

    /**
     * 名字，用于Log
     */
    fun name(): String = this::class.java.simpleName

    /**
     * 播放前的准备工作，例如：检查权限， 检查登录状态；以及预载数据等；
     * 如果需要提前返回，则自行调用endPlay();
     */
    fun prePlay() {}

    /**
     * This is the only abstract member, so every implementation must supply it; it receives the
     * container to draw into.
     */
    fun startPlay(container: FrameLayout)

    /**
     * 手动/强制结束时调用
     */
    fun endPlay() {}

    /**
     * 当前是否能播放，在请求队列中的事件，开始播放前会先判断 canPlay
     *
     * 默认直接返回true
     */
    fun canPlay() = true

    /**
     * timeOut时间长度（单位：秒）,超过这个时间就调用endPlayWithPlayDurationOfTimeOut()
     */
    fun maxPlayTime(): Int = 10

    /**
     * 设置 CurtainPlayable 对container.view的引用关系：
     * true: 强引用，播放期间，只有调用endPlay()，才会改变底层ViewTree的开关状态；
     * false: 弱引用，播放时存在destroy, 那么就会开启ViewTree 的Show；
     */
    fun isWeakReference() = true

    /**
     * 标记不可见的时间长度（秒），超过这个时间再开启可见，则自动调用endPlayWithInvisible();
     */
    fun invisibleAwaitTime(): Int = 5

    /**
     * 播放时发生异常时调用
     */
    fun endPlayWithError() {
        endPlay()
    }

    /**
     * 播放超过最大时间的处理，maxPlayTime()
     */
    fun endPlayWithPlayDurationOfTimeOut() {
        endPlay()
    }

    /**
     * 标记不可显示时间自动转为，endPlay
     */
    fun endPlayWithInvisible() {
        endPlay()
    }

    /**
     * 播放前检查不可播放时（canPlay为false）
     */
    fun endPlayWithCanNotPlay() {
        endPlay()
    }

    /**
     * 请求播放，加入CurtainPlayMaster维护的队列中
     */
    fun requestSelfPlay(activity: FragmentActivity?) {
        // If CurtainPlayMaster.get returns null for this activity, the request is dropped without
        // any callback on this object.
        CurtainPlayMaster.get(activity)?.requestPlay(this)
    }

    fun requestSelfPlayEnd(activity: FragmentActivity?) {
        CurtainPlayMaster.get(activity)?.requestPlayEnd(this)
    }

}
