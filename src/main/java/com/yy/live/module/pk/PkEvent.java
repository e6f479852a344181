package com.yy.live.module.pk;

/**
 * 滑屏功能区“频道排行”入口发出的事件。
 */
public class PkEvent {
}
