/*
 * Picks the template scene for a channel and switches the SceneHost to it, emitting the chosen
 * scene as a Flowable. When the param already carries a template id, the scene is resolved and
 * switched to at once. Otherwise the host first switches to Scene.PREPARE, applies it to the root,
 * requests the channel type for sid/ssid, and then switches to the scene resolved from the
 * template id that request yields. Scene lookup maps template id, sid and ssid to a plugin name
 * through PluginConfigManager and falls back to "general". Each switch is deferred until
 * subscription, when it mutates host.currentScene and the current business id.
 */
package com.yy.mobile.ui.ylink

import android.text.TextUtils
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.duowan.mobile.basemedia.watchlive.template.SceneHost
import com.duowan.mobile.basemedia.watchlive.template.SceneRegistry
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.pluginmanager.PluginConfigInfo
import com.garvato.core.CoreManagerBase
import com.garvato.core.dispensechannel.DispenseChannelProtocol
import com.garvato.core.dispensechannel.DispenseChannelProtocol.ChannelTypeResponse
import com.garvato.core.ent.EntNoConnectionError
import com.garvato.core.ent.EntTimeoutError
import com.garvato.core.ent.MaxRetryReachError
import com.garvato.core.pluginsconfig.PluginConfigManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

@SpdtActual
class ChannelSceneStrategy : FindSceneStrategy {
    /**
     * This is an extension on SceneHost, so `this` is the host, and the nested object must reach
     * it as this@findScene.
     */
    override fun SceneHost.findScene(param: ChannelParam): Flowable<TemplateScene<ChannelParam>> {
        val sid = param.sid
        val ssid = param.ssid
        val liveType = param.liveType
        val templateId = param.templateId
        MLog.info(TAG, "requestChannelType setChannelInfo liveType = $liveType templateId = $templateId")

        return if (templateId.isNullOrBlank()) {
            // The PREPARE emission drives the channel-type request, and the error handler sits
            // after that request, so it only covers failures from the switch and the request, not
            // from the later template resolution.
            changeScene(this, param, Scene.PREPARE as TemplateScene<ChannelParam>)
                .concatMap(ScenePrepareFunction(this, sid, ssid))
                .onErrorResumeNext(ConnectionErrorHandler(this, liveType))
                .concatMap(object :
                    io.reactivex.functions.Function<ChannelTypeResponse, Flowable<TemplateScene<ChannelParam>>> {
                    override fun apply(channelSearchResp: ChannelTypeResponse): Flowable<TemplateScene<ChannelParam>> {
                        // The template id already held by the channel core wins; the response's
                        // extendInfo is consulted only when that value is empty.
                        var channelTemplateId = CoreManagerBase.getChannelLinkCore()
                            .getCurrentChannelInfo().templateid
                        MLog.info(
                            TAG,
                            "requestChannelType receive start channelTemplateId = $channelTemplateId"
                        )
                        if (TextUtils.isEmpty(channelTemplateId)) {
                            val map = channelSearchResp.extendInfo
                            // For example, an empty core value and extendInfo {"template_id": "x"}
                            // give channelTemplateId "x", which is also written back to the core;
                            // with no such key the empty value is passed on and scene resolution
                            // falls back as getChannelSceneName decides.
                            if (map != null && map.containsKey("template_id")) {
                                channelTemplateId = map["template_id"]
                                CoreManagerBase.getChannelLinkCore().setTemplateId(channelTemplateId)
                                MLog.info(
                                    TAG,
                                    "requestChannelType receive over channelTemplateId = $channelTemplateId"
                                )
                            }
                        }
                        param.updateTemplateId(channelTemplateId)
                        // Reads the template id back from param after the update above, so the
                        // freshly resolved id is the one used for lookup.
                        var scene = findScene(param.templateId, param.sid, param.ssid)
                        // this@findScene is needed because `this` here is the anonymous Function,
                        // not the host.
                        return changeScene(this@findScene, param, scene)
                    }
                })
        } else {
            val scene = findScene(param.templateId, param.sid, param.ssid)
            changeScene(this, param, scene)
        }
    }

    private fun findScene(
        templateId: String?,
        sid: Long,
        ssid: Long
    ): TemplateScene<ChannelParam> {
        val sceneName = getChannelSceneName(templateId, sid, ssid)
        // A configured plugin that SceneRegistry reports as not activated is also replaced by
        // "general", so an inactive template never selects its own scene.
        val scene =
            SceneRegistry.findScene(if (!SceneRegistry.checkTemplatePluginActived(sceneName)) "general" else sceneName)
        return scene
    }

    private fun getChannelSceneName(templateId: String?, sid: Long, ssid: Long): String? {
        val pluginConfigInfo = PluginConfigManager.getInstance().getPlugin(
            templateId,
            sid,
            ssid
        )
        // A missing config makes the safe call yield null, which counts as blank, so the result is
        // "general" in that case and a non-blank plugin name otherwise; it is never null in
        // practice.
        return if (pluginConfigInfo?.plugin.isNullOrBlank()) {
            "general"
        } else {
            pluginConfigInfo?.plugin
        }
    }

    /**
     * 切换到 scene，并把该 scene 发射出去.
     */
    private fun changeScene(
        host: SceneHost,
        param: ChannelParam,
        scene: TemplateScene<ChannelParam>,
    ): Flowable<TemplateScene<ChannelParam>> {
        // Flowable.create defers the switch until subscription, so every subscription repeats the
        // check and emits the scene once before completing.
        return Flowable.create(SceneChangeOnSubscribe(host, scene, param), BackpressureStrategy.BUFFER)
    }

    /**
     * 切换当前模板的业务处理函数
     * 切换模板
     */
    private class SceneChangeOnSubscribe(
        private val host: SceneHost,
        private val scene: TemplateScene<ChannelParam>,
        private val param: ChannelParam
    ) : FlowableOnSubscribe<TemplateScene<ChannelParam>> {
        override fun subscribe(emitter: FlowableEmitter<TemplateScene<ChannelParam>>) {
            // The identity check makes a switch to the already-current scene skip the state
            // changes while still emitting it.
            if (host.currentScene !== scene) {
                MLog.info(host.TAG, "jdoe current scene:${host.currentScene} new scene:$scene")
                // The function is reset to "default" only when leaving a real scene: a switch from
                // general to X resets it, while a switch from null or from PREPARE to X does not.
                if (host.currentScene != null && host.currentScene !== Scene.PREPARE) {
                    param.updateFunction("default")
                }
                host.currentScene = scene
                // The business id is the scene name in lower case, set on every actual switch.
                BusinessIdHolder.setCurrentBussinessId(scene.name.toLowerCase())
            }
            emitter.onNext(scene)
            emitter.onComplete()
        }
    }

    private class ScenePrepareFunction(
        private val host: SceneHost,
        private val sid: Long,
        private val ssid: Long
    ) :
        io.reactivex.functions.Function<TemplateScene<ChannelParam>, Flowable<ChannelTypeResponse>> {
        override fun apply(scene: TemplateScene<ChannelParam>): Flowable<ChannelTypeResponse> {
            // The prepare scene is applied to the root before the request is issued, so it is in
            // place while the response is pending.
            host.applySceneToRoot(scene)
            // observeOn moves the response, and the template resolution and scene switch that
            // follow it, onto the Android main thread.
            return DispenseChannelProtocol.requestChannelType(sid, ssid)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private class ConnectionErrorHandler(
        private val host: SceneHost,
        private val liveType: Int
    ) : io.reactivex.functions.Function<Throwable, org.reactivestreams.Publisher<ChannelTypeResponse>> {
        override fun apply(throwable: Throwable): Flowable<ChannelTypeResponse> {
            // Connection loss, timeout and exhausted retries are turned into a blank
            // ChannelTypeResponse, so the flow still goes on to resolve a scene; any other error
            // is passed downstream unchanged.
            if (throwable is EntNoConnectionError
                || throwable is EntTimeoutError
                || throwable is MaxRetryReachError
            ) {
                val response = ChannelTypeResponse()
                MLog.info(
                    host.TAG,
                    "requestChannelType timeout or noconnection liveType =$liveType"
                )
                return Flowable.just(response)
            }
            return Flowable.error(throwable)
        }
    }
}
