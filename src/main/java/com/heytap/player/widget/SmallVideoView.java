/*
 * Adds no behaviour to SimplePlayerView. Its three constructors forward to the matching parent
 * constructors, so it can be built in code or inflated from layout XML with or without a style
 * attribute.
 */
package com.heytap.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.browser.player.ui.SimplePlayerView;

public class SmallVideoView extends SimplePlayerView {
	public SmallVideoView(Context context) {
		super(context);
	}

	public SmallVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
