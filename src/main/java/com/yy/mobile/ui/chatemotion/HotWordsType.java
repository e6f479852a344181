/*
 * Plain integer codes for hot-word kinds: a default, text, and two other kinds.
 */
package com.yy.mobile.ui.chatemotion;

/**
 * The constants are plain ints rather than an enum, and none of them has the value 2.
 */
public class HotWordsType {

    // 其他
    public static final int DEFAULT = -1;
    // 文字
    public static final int TYPE_TEXT = 0;
    // 口1
    public static final int TYPE_KOU1 = 1;
    // 口2
    public static final int TYPE_KOU2 = 3;

}
