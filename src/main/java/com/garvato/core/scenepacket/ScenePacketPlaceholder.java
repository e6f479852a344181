/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.garvato.core.scenepacket;

public class ScenePacketPlaceholder {
}
