/*
 * A ViewPager whose swiping can be turned off with setCanScroll. When it is off, or when the
 * ViewPager's own touch handling throws, both touch methods return false so the event counts as
 * unhandled.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.yy.mobile.util.log.MLog;

public class ControlTouchViewPager extends ViewPager {
	private static final String TAG = "ControlTouchViewPager";
	private boolean isCanScroll = true;

	public ControlTouchViewPager(Context context) {
		super(context);
	}

	public ControlTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			// Errors from the base handling are logged and the event is reported as not consumed.
			if (isCanScroll) {
				return super.onTouchEvent(ev);
			}
		}catch(Throwable e){
			MLog.error(TAG, "mbrown, onTouchEvent fix touch viewpager error happens, ev = " + ev);
		}
		return false;

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			if (isCanScroll) {
				return super.onInterceptTouchEvent(ev);
			}
		}catch (Exception e){
			MLog.error(TAG,"mbrown, onInterceptTouchEvent fix touch viewpager error happens, ev= " + ev);
		}

		return false;
	}

	/**
	 * Takes effect from the next touch event.
	 */
	public void setCanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
}
