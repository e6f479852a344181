/*
 * Wraps a bubble message's string key-value map as event arguments.
 */
package com.garvato.core.im.event

data class ImBubbleMsgEventArgs(var msgInfo: Map<String, String>)
