/*
 * Contract for parsers that take a ChannelMessage and report with a Boolean whether they handled
 * it.
 */
package com.garvato.core.channel

interface ChannelMessageParser {
    /**
     * 解析成功，返回true,
     * 解析失败，或处于不可解析的状态，返回false
     */
    fun parse(message: ChannelMessage): Boolean
}
