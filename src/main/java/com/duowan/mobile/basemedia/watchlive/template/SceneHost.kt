/*
 * Host contract for scene finding: a log tag, a mutable current scene, and a hook that applies a
 * scene to the root.
 */
package com.duowan.mobile.basemedia.watchlive.template

interface SceneHost {
    val TAG: String
    var currentScene: TemplateScene<ChannelParam>?
    fun applySceneToRoot(scene: TemplateScene<ChannelParam>)
}
