/*
 * The class body holds only a stray semicolon, so the event has no fields or methods.
 */
package com.yy.live.module.heart;

/**
 * 点击心动发送指令
 */
public class HeartEvent {
    ;
}
