/*
 * Decides which function string a channel template should use and turns each string into the
 * entertainment scene. findFunction keeps the last channel it saw. When the requested function is
 * "default" or blank, or the sid differs from that channel, it emits "heytap" at once and merges
 * in a video-info query that later yields "heytap" or "heytap_over". Otherwise it re-emits the
 * requested function. Every emitted string passes through FunctionToScene, which writes the
 * template id and function back into the ChannelParam, so the query path can update it twice.
 */
package com.teldafen.mobile.heytap.template

import android.annotation.SuppressLint
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.duowan.mobile.basemedia.watchlive.template.SceneHost
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene
import com.teldafen.mobile.heytap.core.live.HeytapVideoInfoMgr
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder
import com.yy.mobile.util.log.MLog
import com.garvato.core.ent.EntError
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * 寻找环节场景策略.
 */
@SpdtActual(Flavor236Op::class)
internal class HeytapFindSceneStrategy : FindSceneStrategy {


    @SuppressLint("DefaultLocale")
    override fun SceneHost.findScene(param: ChannelParam): Flowable<TemplateScene<ChannelParam>> {
        return findFunction(param)
                .map(FunctionToScene(param))
    }

    /**
     * Starts at sid 0, so a first call for sid 0 with a non-blank, non-default function skips the
     * query.
     */
    private var lastChannel: ChannelId = ChannelId(0, 0)

    private fun findFunction(param: ChannelParam): Flowable<String> {
        val currentFunction = param.function
        val currentChannel = ChannelId(param.sid, param.ssid)
        MLog.info(TAG, "findFunction: lastChannel = $lastChannel, currentFunction = $currentFunction, currentChannel = $currentChannel")
        val needQueryVideoInfo = currentFunction == "default" || currentFunction.isBlank()
        val channelChanged: Boolean = currentChannel != lastChannel
        return if (needQueryVideoInfo || channelChanged) {
            // Set before the query runs, so a failed query still counts the channel as seen.
            lastChannel = currentChannel
            val onlyLive: Flowable<String> = Flowable.just("heytap")
            // Only EntError failures are retried. After the final failure, or after any other
            // error, the chain logs the error and falls back to "heytap_over", so this source
            // never fails downstream.
            val queryAndLive = HeytapVideoInfoMgr.queryVideoInfo(currentChannel.sid, currentChannel.ssid)
                    .retry(RetryOnEntError.RETRY_CHECK)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(ErrorLogger.LOG_ERROR)
                    .map(ActIdToScene.ACT_ID_MAPPER)
                    .onErrorReturnItem("heytap_over")
                    .toFlowable()

            Flowable.merge(onlyLive, queryAndLive)
        } else {
            Flowable.just(param.function)
        }
    }

    /**
     * The function string does not affect which scene is chosen: every input returns ENTERTAINMENT
     * and sets the business id to "entertainment".
     */
    private class FunctionToScene(private val param: ChannelParam) : Function<String, Scene> {
        override fun apply(function: String): Scene {
            param.updateTemplateId("16777217")
            param.updateFunction(function)
            val sceneName = Scene.ENTERTAINMENT.name.toLowerCase()
            BusinessIdHolder.setCurrentBussinessId(sceneName)
            return Scene.ENTERTAINMENT
        }
    }

    private class RetryOnEntError : BiPredicate<Int, Throwable> {
        override fun test(time: Int, error: Throwable): Boolean {
            // RxJava counts retries starting at 1, so at most two retries follow the first
            // attempt.
            return time < 3 && error is EntError
        }

        companion object {
            val RETRY_CHECK = RetryOnEntError()
        }
    }

    private class ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            MLog.error(TAG, throwable)
        }

        companion object {
            val LOG_ERROR = ErrorLogger()
        }
    }

    private class ActIdToScene : Function<VideoList.MobVideoInfo, String> {
        override fun apply(info: VideoList.MobVideoInfo): String {
            val actId = info.actid
            MLog.info(TAG, "queryCurrentVideoInfo: actId = $actId")
            // A null or blank actid maps to the same "heytap_over" value that query errors
            // produce.
            return if (actId.isNullOrBlank()) {
                "heytap_over"
            } else {
                "heytap"
            }
        }

        companion object {
            val ACT_ID_MAPPER = ActIdToScene()
        }
    }

    /**
     * Equality and hash use only sid, so a change of ssid alone does not count as a channel change
     * and does not trigger a query.
     */
    private data class ChannelId(val sid: Long, val ssid: Long) {
        override fun equals(other: Any?): Boolean {
            return other is ChannelId && other.sid == sid
        }

        override fun hashCode(): Int = sid.hashCode()
    }

    companion object {
        private const val TAG = "OPFindSceneStrategy"
    }
}
