/*
 * Emits a scene template once, switching the host to it first when it is not already the current
 * scene, and then completes; it serves as the source of a single-item Flowable.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.duowan.mobile.basemedia.watchlive.template.SceneHost
import com.duowan.mobile.basemedia.watchlive.template.SceneTemplate
import com.yy.mobile.ui.basicchanneltemplate.BasicChannelTemplate
import com.yy.mobile.util.log.MLog
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.util.Locale

internal class ChangeSceneSubscriber(private val viewingRoom: SceneHost, private val scene: SceneTemplate<ChannelParam>, private val param: ChannelParam) : FlowableOnSubscribe<SceneTemplate<ChannelParam>> {

    override fun subscribe(emitter: FlowableEmitter<SceneTemplate<ChannelParam>>) {
        // Identity check: when this exact scene is already current, nothing is updated, but the
        // scene is still emitted.
        if (viewingRoom.currentScene !== scene) {
            MLog.info(viewingRoom.TAG, "janedoe current scene:${viewingRoom.currentScene}" + " new scene:${scene}")
            if (viewingRoom.currentScene != null) {
                // Switching away from an existing scene other than PREPARE resets the param's
                // scene name to "default"; the first switch, or one out of PREPARE, keeps the
                // name.
                if (viewingRoom.currentScene !== Scene.PREPARE) {
                    param.setSceneName("default")
                }
            }
            viewingRoom.updateScene(scene)
            var currentScene = scene.getName()
            // The template name is lowercased with the device locale before it is passed on.
            currentScene = currentScene.lowercase(Locale.getDefault())
            BasicChannelTemplate.updateTemplateName(currentScene)
        }
        emitter.onNext(scene)
        emitter.onComplete()
    }
}
