/*
 * Empty event class with no fields, so only its type can carry meaning.
 */
package com.garvato.core.scenepacket

class ScenePacketRectChangeEvent {
}
