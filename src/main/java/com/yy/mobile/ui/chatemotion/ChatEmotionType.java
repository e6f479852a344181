/*
 * Holds integer constants naming a default (-1) and three chat emotion type values.
 */
package com.yy.mobile.ui.chatemotion;

public class ChatEmotionType {

    public static final int DEFAULT = -1;

    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_FIRST = 1;

    public static final int TYPE_LAST = 3;
}
