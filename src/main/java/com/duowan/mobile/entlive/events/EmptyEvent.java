/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.duowan.mobile.entlive.events;

/**
 * 空事件
 */
public class EmptyEvent {

    public EmptyEvent() {
    }
}
