/*
 * Chooses the scene for a channel entry and tags the channel parameters with a fixed scene id and
 * a function name. findScene writes each string from findFunction2 into param and sets the current
 * scene to entertainment, so its stream can emit more than once. findFunction2 keeps lastChannel
 * between calls. When the plugin name is empty or "default", or the sid changes, it emits "oppo"
 * at once and later a status from a video-info query. Otherwise it emits the existing plugin name.
 */
package com.teldafen.mobile.heytap.template

import android.annotation.SuppressLint
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.duowan.mobile.basemedia.watchlive.template.FindSceneScope
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.duowan.mobile.basemedia.watchlive.template.SceneTemplate
import com.teldafen.mobile.heytap.core.live.OppoVideoInfoMgr
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList
import com.yy.mobile.ui.basicchanneltemplate.BasicChannelTemplate
import com.yy.mobile.util.log.MLog
import com.garvato.core.ent.EntError
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

@SpdtActual(Flavor236::class)
class OppoFindSceneStrategy : FindSceneStrategy {

    private var lastChannel = ChannelId(0, 0)

    companion object {
        private const val TAG = "OppoFindSceneStrategy"
    }

    @SuppressLint("DefaultLocale")
    override fun FindSceneScope.findScene(param: ChannelParam): Flowable<SceneTemplate<ChannelParam>> =
        findFunction2(param).map { function ->
            param.apply {
                sceneId = "16777217"
                sceneName = function
            }
            Scene.ENTERTAINMENT.apply {
                // The name is lowercased with the default locale, which is why DefaultLocale is
                // suppressed; ENTERTAINMENT gives "entertainment".
                BasicChannelTemplate.setCurrentScene(name.toLowerCase())
            }
        }

    /**
     * @return the current function, or "oppo" followed by "oppo" / "oppo_over"
     * when there is no function or the channel has changed
     */
    private fun findFunction2(param: ChannelParam): Flowable<String> {
        val function = param.pluginName
        val currentChannel = ChannelId(param.sid, param.ssid)
        MLog.info(TAG, "findFunction: lastChannel = $lastChannel, currentFunction = $function, currentChannel = $currentChannel")
        val noFunction = function == "default" || function.isBlank()
        val switchChannel = currentChannel != lastChannel   // 切换频道后, 重新查询视频状态
        return if (noFunction || switchChannel) {
            // The channel is recorded before the query runs, so a later call with the same sid and
            // a real plugin name returns that name without querying.
            lastChannel = currentChannel
            val parsing = Flowable.just("oppo")
            val complete = OppoVideoInfoMgr.queryVideoInfo(currentChannel.sid, currentChannel.ssid)
                .retry(RetryOnEntErrorPredicate)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ErrorLogConsumer)
                .map(VideoInfoStatusMapper)
                .onErrorReturnItem("oppo_over") // 查询出错, 默认结束
                .toFlowable()
            // merge subscribes to both sources: "oppo" is emitted straight away, and the query
            // status follows later on the main thread.
            Flowable.merge(parsing, complete)
        } else Flowable.just(param.pluginName)
    }


    // Channels are compared by sid only
    private class ChannelId(val sid: Long, val ssid: Long) {
        override fun equals(other: Any?): Boolean {
            return other is ChannelId && other.sid == sid
        }

        override fun hashCode(): Int {
            return sid.hashCode()
        }

        override fun toString(): String {
            return "ChannelId(sid=$sid, ssid=$ssid)"
        }
    }

    private object RetryOnEntErrorPredicate : BiPredicate<Int, Throwable> {
        override fun test(time: Int, error: Throwable): Boolean {
            // The retry count starts at 1, so an EntError is retried at most twice, giving three
            // queries in all; other errors fail at once and become "oppo_over".
            return time < 3 && error is EntError
        }
    }

    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            MLog.error(TAG, t)
        }

    }

    private object VideoInfoStatusMapper : Function<VideoList.MobVideoInfo, String> {
        override fun apply(t: VideoList.MobVideoInfo) = toStatus(t)

        private fun toStatus(info: VideoList.MobVideoInfo): String {
            val actId = info.actid
            MLog.info(TAG, "queryCurrentVideoInfo: actId = $actId")
            // A null or blank actid gives "oppo_over"; for example, an actid of "" ends the
            // function.
            return if (actId?.isNotBlank() == true) "oppo" else "oppo_over"
        }

    }
}
