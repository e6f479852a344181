/*
 * Event object holding one boolean flag, shown by toString as StickerCheckEvent{flag=...}.
 */
package com.garvato.core.gift;

/**
 * 贴图事件
 */
public class StickerCheckEvent {

    public boolean flag ;

    public StickerCheckEvent(boolean flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "StickerCheckEvent{" +
            "flag=" + flag +
            '}';
    }
}
