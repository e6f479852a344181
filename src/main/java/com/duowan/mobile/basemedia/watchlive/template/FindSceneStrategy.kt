/*
 * Declares a strategy that, as a SceneHost extension, maps a ChannelParam to a Flowable of
 * template scenes.
 */
package com.duowan.mobile.basemedia.watchlive.template

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

import io.reactivex.Flowable

@SpdtExpect
interface FindSceneStrategy {
    fun SceneHost.findScene(param: ChannelParam): Flowable<TemplateScene<ChannelParam>>
}
