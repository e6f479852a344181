/*
 * Hosts a scrolling danmaku (bullet-comment) view inside a channel component. Once the view is
 * created, it looks up the danmaku view, builds a DanmakuContext and prepares the view with a
 * parser that yields no items. A draw callback starts and then pauses the view, and pauses it
 * again whenever its timer passes lastBarrageHideTime. Subclasses supply the text cache stuffer
 * and its proxy, and may change the layout or the line limits. The view is released on back press
 * or destroy.
 */
package com.yy.mobile.ui.barrage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import io.reactivex.schedulers.Schedulers
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.Duration
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView
import java.util.HashMap

/**
 *<p>  展示弹幕 </p>
 *
 */
abstract class BaseBarrageComponent : Component<MvpPresenter<MvpView>, MvpView>(), EventCompat {

    /**
     * Set in onViewCreated from R.id.danmaku_view; stays null if the layout lacks that id, and
     * initDanmaku then does nothing.
     */
    protected var mDanmakuView: DanmakuView? = null
    /**
     * Built once in initDanmaku and passed to prepare, so style changes must be made on this same
     * instance.
     */
    protected var mDanmakuContext: DanmakuContext? = null
    /**
     * Created in initDanmaku after the view is prepared; the code shown here never reads it.
     */
    protected var baseDuration: Duration? = null
    // 关闭弹幕的时间，根据这个时间，发现有弹幕走进来就要关闭弹幕
    protected var lastBarrageHideTime: Long = 0

    /**
     * Binds events after the base onCreate; onDestroy unbinds them, so each bind has a matching
     * unbind.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onEventBind()
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root layout's own layout params are
     * not applied here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getRootViewResId(), null, false)
    }

    /**
     * Subclasses may return their own layout, but it must contain R.id.danmaku_view or no danmaku
     * is set up.
     */
    open fun getRootViewResId(): Int {
        return R.layout.base_barrage_component
    }

    /**
     * The view lookup must come before initDanmaku, which returns early when mDanmakuView is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDanmakuView = view.findViewById(R.id.danmaku_view)
        initDanmaku()
    }

    /**
     * Runs once per view creation and needs a non-null context, because context!! throws if the
     * component is detached.
     */
    @SuppressLint("UseSparseArrays")
    private fun initDanmaku() {
        MLog.info(TAG, "initDanmaku")

        if (mDanmakuView == null) {
            return
        }
        mDanmakuContext = DanmakuContext.create()

        // 允许重叠的弹幕类型
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true

        // 设置最大显示行数
        val maxLinesPair = getMaxLinesSetting()

        // Style 0, no merging of duplicate items, overlap allowed for right-to-left scrolling and
        // top-fixed types, line limits from getMaxLinesSetting, text scale 1.0, scroll speed ×1.8
        // and a 30 margin.
        mDanmakuContext?.setDanmakuStyle(0)?.setDuplicateMergingEnabled(false)?.setOverlapping(overlappingEnablePair)?.setMaximumLines(maxLinesPair)?.setScaleTextSize(1.0f)?.setScrollSpeedFactor(1.8f)?.setDanmakuMargin(30)
                ?.setCacheStuffer(getTextCacheStuffer(), getCacheStufferProxy(context!!, mDanmakuView!!))

        if (mDanmakuView != null) {
            mDanmakuView?.run {
                // Prepared with DanmakuParserFactory, which returns an empty collection, so the
                // view starts with no items.
                enableDanmakuDrawingCache(true)
                // 准备
                prepare(DanmakuParserFactory(), mDanmakuContext)
                setCallback(object : DrawHandler.Callback {
                    // start() followed by pause() leaves the view ready but idle until something
                    // resumes it.
                    override fun prepared() {
                        mDanmakuView?.run {
                            start()
                            pause()
                        }
                    }

                    // Runs on each timer tick. With lastBarrageHideTime at 0, any tick past 0 ms
                    // pauses the view; pause failures are logged, not thrown.
                    override fun updateTimer(timer: DanmakuTimer?) {
                        timer?.let {
                            if (timer.currMillisecond > lastBarrageHideTime) {
                                try {
                                    mDanmakuView?.pause()
                                } catch (e: Exception) {
                                    MLog.error(TAG, "updateTimer mDanmakuView.pause:$e")
                                }
                            }
                        }
                    }

                    override fun danmakuShown(danmaku: BaseDanmaku?) {

                    }

                    override fun drawingFinished() {

                    }
                })
            }
        }

        // A 7200 ms base duration scaled by factor 1.8, which DanmakuFlameMaster's Duration turns
        // into 12960 ms.
        baseDuration = Duration(7200L)

        baseDuration?.run {
            this.setFactor(1.8f)
        }

    }

    /**
     * Key 1 is mapped to a limit of one line; override to give a type more rows.
     */
    protected open fun getMaxLinesSetting(): HashMap<Int, Int> {
        return hashMapOf(1 to 1)
    }

    abstract fun getTextCacheStuffer(): BaseCacheStuffer

    abstract fun getCacheStufferProxy(context: Context, danmakuView: DanmakuView): BaseCacheStuffer.Proxy

    /**
     * Hands prepare an empty Danmakus, so no items come from parsing.
     */
    class DanmakuParserFactory : BaseDanmakuParser() {
        override fun parse(): IDanmakus {
            return Danmakus()
        }
    }

    /**
     * Frees the view's resources and drops the reference before the base class handles back.
     */
    override fun onBackPressed(): Boolean {
        mDanmakuView?.release()
        mDanmakuView = null
        return super.onBackPressed()
    }

    override fun onDestroy() {
        // Release is chosen per flavor, and it happens before events are unbound and before the
        // base onDestroy runs.
        when (ServiceLocator.currentFlavor()) {
            is Flavor236Op -> {
                // For this flavor the view is released on an IO thread and its reference is kept;
                // other flavors release it directly and then drop the reference.
                Schedulers.io().scheduleDirect { mDanmakuView?.release() }
            }

            else -> {
                mDanmakuView?.release()
                mDanmakuView = null
            }
        }

        onEventUnBind()

        super.onDestroy()

    }

    companion object {
        private const val TAG = "BaseBarrageComponent"
    }


    /**
     * Empty hook for subclasses; it is called from onCreate.
     */
    override fun onEventBind() {

    }

    /**
     * Empty hook for subclasses; it is called from onDestroy before super.onDestroy.
     */
    override fun onEventUnBind() {

    }
}
