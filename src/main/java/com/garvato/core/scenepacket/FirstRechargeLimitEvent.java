package com.garvato.core.scenepacket;

/**
 * 首充福袋达到限制时发送的事件
 */
public class FirstRechargeLimitEvent {

}
