/*
 * Takes the scene emitted by the PREPARE switch, applies it to the host's root and then starts the
 * channel search for the stored sid and ssid. The reply is delivered on the Android main thread.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.duowan.mobile.basemedia.watchlive.template.SceneHost
import com.duowan.mobile.basemedia.watchlive.template.SceneTemplate
import com.garvato.core.dispensechannel.DispenseChannelCore
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

internal class SceneApplyAndFetchFunction(
    private val viewingRoom: SceneHost,
    private val sid: Long,
    private val ssid: Long,
) : Function<SceneTemplate<ChannelParam>, Flowable<DispenseChannelCore.ChannelSearchResp>> {

    override fun apply(scene: SceneTemplate<ChannelParam>): Flowable<DispenseChannelCore.ChannelSearchResp> {
        // The scene is applied before the search starts, so it is already in place while the
        // request is pending.
        viewingRoom.applySceneToRoot(scene)
        return DispenseChannelCore
                .searchChannel(sid, ssid)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
