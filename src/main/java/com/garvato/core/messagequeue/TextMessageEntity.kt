/*
 * Broadcast entity carrying a char sequence message fixed at construction.
 */
package com.garvato.core.messagequeue

class TextMessageEntity(msg: CharSequence) : BroadCastEntity() {

    val msg = msg

}
