/*
 * Callback receiving flags keyed by danmaku line index.
 */
package com.yy.mobile.ui.basicgunview.callback;

import java.util.HashMap;

/**
 * Intro:用于获取最新的炮弹信号
 */
public interface GunPowerListener {
    void getGunPower(HashMap<Integer,Boolean> gunPowerMap);
}
