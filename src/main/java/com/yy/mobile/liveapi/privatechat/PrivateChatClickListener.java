/*
 * Single-method callback for a private chat click, returning a boolean.
 */
package com.yy.mobile.liveapi.privatechat;

public interface PrivateChatClickListener {
    boolean onPrivateChatClick();
}
