package com.yy.live.module.weekstar;

/**
 * 滑屏功能区“穿云箭”入口发出的事件，WeekStarModule 收到后打开穿云箭页面。
 */
public class WeekStarEvent {
}
