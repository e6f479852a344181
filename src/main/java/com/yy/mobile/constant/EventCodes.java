/*
 * Holds integer codes for key UI data events; only one code is defined.
 */
package com.yy.mobile.constant;

/**
 * 界面数据关键事件 码表
 */
public interface EventCodes {

    int EVENT_CODE =1010;

}
