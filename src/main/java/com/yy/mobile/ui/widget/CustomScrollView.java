/*
 * A ScrollView that, on every scroll change and only when a listener is set, reports whether the
 * offset has reached 240dp and then the current scroll position.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.yy.mobile.ui.utils.DisplayUtils2;

/**
 * @description : 自定义ScrollView
 *
 */
public class CustomScrollView extends ScrollView {
	private static final String TAG = "CustomScrollView";

	/** 背景view的高度 */
	private static final int BACK_HEIGHT_VIEW = 240;

	/** 上次滑动的高度 */
	private int lastScrollY;

	/** 自定义监听事件 */
	private ChannelInfoListener mChannelInfoOnlistener;

	public CustomScrollView(Context context) {
		this(context, null);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, final int oldl, final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mChannelInfoOnlistener != null) {
			// The threshold is converted on each call, so at density 3 it is 720px and t equal to
			// 720 reports true. The flag is sent on every change, not just when the threshold is
			// crossed.
			if (t >= DisplayUtils2.dip2px(getContext(), BACK_HEIGHT_VIEW)) {
				mChannelInfoOnlistener.onChannelInfoBackOnlistener(true);
			} else {
				mChannelInfoOnlistener.onChannelInfoBackOnlistener(false);
			}
		}
		if(mChannelInfoOnlistener != null){
			// Reports getScrollY rather than the t argument and keeps it in lastScrollY.
			lastScrollY = getScrollY();
			mChannelInfoOnlistener.onScroll(lastScrollY);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	public void setChannelInfoOnlistener(ChannelInfoListener listener) {
		mChannelInfoOnlistener = listener;
	}

	public interface ChannelInfoListener {
		void onChannelInfoBackOnlistener(boolean isTop);

		void onScroll(int scrollHeight);
	}
}
