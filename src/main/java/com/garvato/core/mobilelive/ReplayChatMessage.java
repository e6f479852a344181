/*
 * A plain holder for one replay danmu line; toString quotes the name and content.
 */
package com.garvato.core.mobilelive;

/**
 * 回放弹幕: 发言用户、昵称和内容
 */
public class ReplayChatMessage {
    public long uid;
    public String name;
    public String content;

    @Override
    public String toString() {
        return "ReplayChatMessage{uid=" + uid + ", name='" + name + '\'' + ", content='" + content + '\'' + '}';
    }
}
