/*
 * Works out which scene template a channel should show, switches the host to it and returns a
 * Flowable of that template. When the param already carries a template id, the scene is looked up
 * straight away. Otherwise the host first shows the PREPARE scene and searches the channel, then
 * takes the template id from the channel info or the search reply before choosing. Lookup goes
 * through the plugin config and ends at the "general" scene unless an active plugin matches. Every
 * switch runs through ChangeSceneSubscriber inside Flowable.create.
 */
package com.yy.mobile.ui.ylink

import android.text.TextUtils
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.duowan.mobile.basemedia.watchlive.template.SceneFacade
import com.duowan.mobile.basemedia.watchlive.template.SceneHost
import com.duowan.mobile.basemedia.watchlive.template.SceneTemplate
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.dispensechannel.DispenseChannelCore
import com.garvato.core.pluginsconfig.PluginConfigManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function

@SpdtActual
class ChannelFindSceneStrategy : FindSceneStrategy {

    override fun SceneHost.findScene(param: ChannelParam): Flowable<SceneTemplate<ChannelParam>> {
        val sid = param.sid
        val ssid = param.ssid
    val liveType = param.getTemplateType()
    val templateId = param.templateId
    MLog.info(TAG,   "requestChannelType setChannelInfo liveType = $liveType templateId = $templateId")
        // Without a template id the channel is queried first to learn which template it uses
        return if (templateId.isNullOrBlank()) {
            // The chain switches to PREPARE, then applies it and searches the channel. Connection,
            // timeout and max-retry errors become an empty reply, so the chain still reaches the
            // final scene choice. Any other error passes through to the subscriber.
            changeScene(param, Scene.PREPARE)
                .concatMap(SceneApplyAndFetchFunction(this, sid, ssid))
                .onErrorResumeNext(SceneErrorRecoveryFunction(this, liveType))
                .concatMap(object : Function<DispenseChannelCore.ChannelSearchResp, Flowable<SceneTemplate<ChannelParam>>> {
                    override fun apply(resp: DispenseChannelCore.ChannelSearchResp): Flowable<SceneTemplate<ChannelParam>> {
                        // The channel info's template id wins; the reply's extend map is read only
                        // when that id is null or empty.
                        var channelTemplateId: String? = CoreManagerBase.getChannelLinkCore().channelInfo.templateid
                        MLog.info(this@findScene.TAG,    "requestChannelType receive start channelTemplateId = $channelTemplateId")
                        if (TextUtils.isEmpty(channelTemplateId)) {
                            val extend = resp.extend
                            // A null extend map or one without a "template_id" key leaves the id
                            // as it was, possibly still empty.
                            if (extend?.containsKey("template_id") == true) {
                                channelTemplateId = extend["template_id"]
                                CoreManagerBase.getChannelLinkCore().setReComeType(channelTemplateId)
                                MLog.info(this@findScene.TAG,   "requestChannelType receive over channelTemplateId = $channelTemplateId")
                            }
                        }

                        // The resolved id, which may be null, is stored on the param before the
                        // lookup reads the param's fields.
                        param.setSceneId(channelTemplateId)
                        val scene: SceneTemplate<ChannelParam> = findSceneByTemplate(param.templateId, param.sid, param.ssid)
                        return this@findScene.changeScene(param, scene)
                    }
                })
        } else {
            // With a known template there is no PREPARE step and no channel search.
            changeScene(param, findSceneByTemplate(param.templateId, param.sid, param.ssid))
        }
    }


    /**
     * Resolves a plugin alias and uses it only if that scene plugin is active; for example, an
     * inactive alias "x" yields the "general" scene.
     */
    private fun findSceneByTemplate(templateId: String?, sid: Long, ssid: Long): SceneTemplate<ChannelParam> {
        val pluginAlias = resolveSceneName(templateId, sid, ssid)
        return SceneFacade.findScene(if (SceneFacade.isScenePluginActived(pluginAlias)) pluginAlias else "general")
    }

    // Falls back to the general scene when no plugin is configured for the template
    private fun resolveSceneName(templateId: String?, sid: Long, ssid: Long): String? {
        val config = PluginConfigManager.getInstance().getPlugin(templateId, sid, ssid)
        // A null config and a blank plugin name are treated alike.
        return if (config?.plugin.isNullOrBlank()) "general" else config?.plugin
    }

    /**
     * The switch happens when the Flowable is subscribed to, not when this method is called.
     */
    private fun SceneHost.changeScene(param: ChannelParam, scene: SceneTemplate<ChannelParam>): Flowable<SceneTemplate<ChannelParam>> {
        return Flowable.create(ChangeSceneSubscriber(this, scene, param), BackpressureStrategy.BUFFER)
    }
}
