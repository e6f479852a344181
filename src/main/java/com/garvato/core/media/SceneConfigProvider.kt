/*
 * Implementers return a VideoConfig holder and a default LiveConfigType on request.
 */
package com.garvato.core.media

interface SceneConfigProvider{

    fun getConfigHolder(): VideoConfig

    fun getDefaultType(): LiveConfigType

}
