package com.yy.mobile.plugin.main.events;

/**
 * 一般情况下Event都会设计成一个标记，标记带有数据的Event，但是有些Event是不带数据的，<br>
 * 用此类来标记
 *
 */
public final class EmptyEventMarker {
}
