/*
 * Defines four integer animation stage codes, 0 through 3, as static final constants.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

// 动画阶段
public class AnimStateConstants {
    static final public int STATE_0 = 0;
    static final public int STATE_1 = 1;
    static final public int STATE_2 = 2;
    static final public int STATE_3 = 3;
}
