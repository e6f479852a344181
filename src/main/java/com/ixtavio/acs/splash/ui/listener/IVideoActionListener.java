package com.ixtavio.acs.splash.ui.listener;

/**
 * 视频监听
 * 
 */
public interface IVideoActionListener {

	/**
	 * 视频开始播放
	 */
	public void onPlayStart();

	/**
	 * 视频播放失败
	 */
	public void onPlayError(int what, int extra);

	/**
	 * 视频结束播放
	 */
	public void onPlayEnd();
	
	
}
