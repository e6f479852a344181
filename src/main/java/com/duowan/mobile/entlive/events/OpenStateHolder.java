/*
 * The isOpen field is a plain public field, not final, so it can be changed after construction.
 */
package com.duowan.mobile.entlive.events;

/**
 * 打开状态持有者
 */
public class OpenStateHolder {
	public boolean isOpen;

	public OpenStateHolder(boolean isOpen){
		this.isOpen = isOpen;
	}
}
