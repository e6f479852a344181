/*
 * Int constants for the three danmu display states: off, on and automatic.
 */
package com.yy.mobile.ui.basicfunction.danmu;

public @interface DanmuOpenStatusType {
    int STATUS_OFF = 0; // 关闭
    int STATUS_ON = 1; // 打开
    int STATUS_AUTO = 2; // 自动
}
