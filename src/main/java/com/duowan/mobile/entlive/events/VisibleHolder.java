/*
 * The isVisible field is public and not final, so a holder can be updated after construction.
 */
package com.duowan.mobile.entlive.events;

/**
 * 可视状态持有者
 */
public class VisibleHolder {
	public boolean isVisible;

	public VisibleHolder(boolean isVisible){
		this.isVisible = isVisible;
	}
}
