package com.yy.yylivekit.model;

/**
 * 直播模式
 */
public final class LiveMode {
	/**
	 * 不定义
	 */
	public final static int MODE_NONE = -1;

	/**
	 * 只直播音频
	 */
	public final static int MODE_AUDIO = 1;

	/**
	 * 只直播视频
	 */
	public final static int MODE_VIDEO = 2;


	/**
	 * 直播音视频
	 */
	public final static int MODE_AUDIO_VIDEO = 3;


	/**
	 * 自定义音视频输入源.
	 * MODE_AUDIO_VIDEO 模式下以 ILiveSrcFactory 的实现为准
	 */
	public final static int MODE_CUSTOM = 5;
}
