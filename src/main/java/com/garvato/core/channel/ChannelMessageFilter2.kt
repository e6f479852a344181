/*
 * Decides for each ChannelMessage whether it passes, returning true to accept it.
 */
package com.garvato.core.channel

interface ChannelMessageFilter2 {
    fun accept(message: ChannelMessage): Boolean
}
