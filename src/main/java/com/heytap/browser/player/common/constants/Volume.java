/*
 * Volume bounds as floats, from muted at 0 to full at 1.0.
 */
package com.heytap.browser.player.common.constants;

/**
 * 常用音量定义
 */
public class Volume {
	public static final float VOLUME_MUTED = 0;
	public static final float VOLUME_FULL = 1.0f;
}
