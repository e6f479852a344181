package com.heytap.browser.player.ui.c;

import android.content.Context;

/**
 * dp to pixel conversion for the player's views.
 */
public class DimenUtils {

	/**
	 * Pixels for a size in dp on this context's screen, rounded to the nearest pixel.
	 */
	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
