/*
 * Listens for the live-finish broadcast of one viewing room and, on the main thread, switches the
 * room to the live-over scene, tells the host side that the live has ended and clears the video
 * info state. register starts that subscription. It also asks the activity's OPLiveOverViewModel
 * to register its hint notify. unregister disposes only the broadcast subscription, so it has an
 * effect only after register.
 */
package com.teldafen.mobile.heytap.liveover

import androidx.fragment.app.FragmentActivity
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.teldafen.mobile.heytap.api.YY2OPChannelAction
import com.teldafen.mobile.heytap.core.live.HeytapVideoInfoMgr
import com.yy.ent.mobile.anchor.startlive.pb.nano.ClientVideo
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LiveOverReceiver {

    companion object {
        private const val TAG = "OPLiveOverReceiver"
    }

    /**
     * Set by register and null until then, so unregister returns null if register was never
     * called.
     */
    private var liveFinishDisposable: Disposable? = null

    fun register(liveRoom: IViewingRoom<ChannelParam>) {
        // Results are moved to the main thread because LiveFinishConsumer changes the room's root
        // scene.
        liveFinishDisposable = CoreManagerBase.getEntCore().registerBroadcast(ClientVideo.LiveFinishNotify::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LiveFinishConsumer(liveRoom), LiveFinishErrorConsumer.instance)

        // Only a FragmentActivity can supply the view model. Any other or null activity only logs
        // an error, and the broadcast subscription above stays active.
        val fragmentActivity = liveRoom.activity as? FragmentActivity
        fragmentActivity?.let {
            OPLiveOverViewModel.get(it).registerLiveOverHintNotify()
        } ?: MLog.error(TAG, "context is null")
    }

    fun unregister(): Unit? {
        return liveFinishDisposable?.dispose()
    }

    private class LiveFinishConsumer(private val liveRoom: IViewingRoom<ChannelParam>) : Consumer<ClientVideo.LiveFinishNotify> {
        override fun accept(resp: ClientVideo.LiveFinishNotify) {
            MLog.info(TAG, "LiveFinishNotify: resp = $resp")
            // 插入直播结束模板
            liveRoom.applySceneToRoot(Scene.ENTERTAINMENT, "heytap_over")
            // 通知上层直播间结束
            RepluginBridge.getApi(YY2OPChannelAction::class.java)?.onCurrentLiveOver()
            HeytapVideoInfoMgr.onLeaveChannel()
        }
    }

    /**
     * Logs stream errors by message only. One shared instance is enough because it keeps no state.
     */
    private class LiveFinishErrorConsumer : Consumer<Throwable> {

        companion object {
            val instance = LiveFinishErrorConsumer()
        }

        override fun accept(e: Throwable) {
            MLog.error(TAG, "LiveFinishNotify: error = ${e.message}")
        }
    }

}
