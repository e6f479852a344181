/*
 * Hosts the video display inside a RelativeLayout. Each constructor adds a full-size placeholder
 * SurfaceView. onBuildView replaces all children with the given IVideoDisPlay, centered and
 * full-size, and onUnBuildView clears it again. While a display is attached, size changes and
 * setAspectRatio both push the current width, height and mScreenType to it through setLayout.
 * Otherwise an aspect change is only stored and applied at the next build. The video size getters
 * delegate to the display and return 0 when none is attached.
 */
package com.sohu.sohuvideo.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sohu.sohuvideo.sdk.net.entity.VideoInfo;
import com.sohu.player.DebugLog;
import com.sohu.sohuvideo.sdk.view.IVideoDisPlay;

/**
 * 封装播放器的视频显示控件
 *
 */
public class SohuScreenView extends RelativeLayout {
	/**
	 * 全屏不裁剪
	 */
	public static final int ADAPTER_TYPE_NORMAL = 1;
	/**
	 * 裁剪全屏
	 */
	public static final int ADAPTER_TYPE_CLIP = 2;
	/**
	 * 拉伸全屏
	 */
	public static final int ADAPTER_TYPE_FULL = 3;

	/**
	 * Meant to hold one of the ADAPTER_TYPE_* values; setAspectRatio stores whatever int it
	 * receives without a range check.
	 */
	private int mScreenType = ADAPTER_TYPE_NORMAL;

	private static final String TAG = "SohuTextureView_Super";

	private IVideoDisPlay mDisPlay;

	private VideoInfo.LogoInfo mLogoInfo;

	public SohuScreenView(Context context) {
		super(context);
		addDefaultView(context);
	}

	public SohuScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addDefaultView(context);
	}

	public SohuScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		addDefaultView(context);
	}

	private void addDefaultView(Context context){
		SurfaceView surfaceView = new SurfaceView(context);
		addView(surfaceView,new LayoutParams(ViewGroup.LayoutParams
				.MATCH_PARENT,
				ViewGroup
						.LayoutParams.MATCH_PARENT));
	}

	/**
	 * disPlay must be a View subclass because it is cast to View; an implementation that is not a
	 * View throws ClassCastException. If this runs before layout, getWidth and getHeight are 0,
	 * and onSizeChanged later delivers the real size.
	 */
	public void onBuildView(IVideoDisPlay disPlay) {
		DebugLog.d(TAG, "onBuildView()");
		// Drops the placeholder SurfaceView or a previously attached display.
		removeAllViews();
		mDisPlay = disPlay;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView((View) mDisPlay, params);


		int width = getWidth();
		int height = getHeight();
		DebugLog.d(TAG, "onBuildView() width ? " + width + " | height ? " + height);
		mDisPlay.setLayout(width, height, mScreenType);
	}

	public void setLogoInfo(VideoInfo.LogoInfo logoInfo){
		mLogoInfo = logoInfo;
	}

	/**
	 * Leaves the layout empty, without the placeholder SurfaceView. From here on, setAspectRatio
	 * only records the mode.
	 */
	public void onUnBuildView() {
		removeAllViews();
		mDisPlay = null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		DebugLog.d(TAG, "onSizeChanged(), w=" + w + ", h=" + h + ", oldw="
				+ oldw + ", oldh=" + oldh);
		// With a display attached, the new size goes to it and the superclass callback is not
		// invoked.
		if (mDisPlay != null) {
			mDisPlay.setLayout(w, h, mScreenType);
		} else {
			super.onSizeChanged(w, h, oldw, oldh);
		}
	}

	/**
	 * 设置拉伸模式
	 *
	 * @param aspectRatio
	 */
	public void setAspectRatio(int aspectRatio) {
		DebugLog.d(TAG, "setAspectRatio(), aspectRatio=" + aspectRatio);
		mScreenType = aspectRatio;
		if (mDisPlay != null) {
			mDisPlay.setLayout(getWidth(), getHeight(), mScreenType);
		}
	}

	public int getVideoWidth() {
		int result = 0;
		if (mDisPlay != null) {
			DebugLog.d(TAG, "getVideoWidth(),mDisPlay != null");
			result = mDisPlay.getVideoWidth();
		} else {
			DebugLog.d(TAG, "getVideoWidth(),mDisPlay == null");
		}
		return result;
	}

	public int getVideoHeight() {
		int result = 0;
		if (mDisPlay != null) {
			DebugLog.d(TAG, "getVideoHeight(),mDisPlay != null");
			result = mDisPlay.getVideoHeight();
		} else {
			DebugLog.d(TAG, "getVideoHeight(),mDisPlay == null");
		}
		return result;
	}

}
