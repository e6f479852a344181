/*
 * Declares ScenePacketHelper as an empty class with no members or constructor parameters.
 */
package com.garvato.core.scenepacket

class ScenePacketHelper
