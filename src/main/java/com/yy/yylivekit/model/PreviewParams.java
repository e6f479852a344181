/*
 * Carries camera capture settings (size, frame rate, lens facing, portrait flag and resolution
 * mode) in final fields set once by the constructor, with a toString for logging.
 */
package com.yy.yylivekit.model;

import com.yy.mediaframework.CameraInterface;
import com.yy.mediaframework.CameraUtils;

public class PreviewParams {

	/**
	 * 摄像头采集的宽度，
	 * 摄像头截出的图片宽度
	 */
	public final int width;

	/**
	 * 摄像头采集的高度，
	 * 摄像头截出的图片高度
	 */
	public final int height;


	/**
	 * 摄像头采集的帧率
	 */
	public final int fps;

	/**
	 * 前后置摄像头
	 */
	public final CameraUtils.CameraFacing cameraFacing;

	/**
	 * 是否竖屏
	 */
	public final boolean displayPortrait;

	/**
	 * 分辨率模式
	 */
	public final CameraInterface.CameraResolutionMode resMode;

	/**
	 * Stores every argument as given, with no range or null checks, so a zero size or a null
	 * facing passes through.
	 */
	public PreviewParams(int aWidth, int aHeight, int aFps,
						 CameraUtils.CameraFacing aCameraFacing,
						 boolean aDisplayPortrait,
						 CameraInterface.CameraResolutionMode aResMode) {

		super();

		this.width = aWidth;
		this.height = aHeight;
		this.fps = aFps;
		this.cameraFacing = aCameraFacing;
		this.displayPortrait = aDisplayPortrait;
		this.resMode = aResMode;

	}

	@Override
	public String toString() {
		return "PreviewParams{" +
			"width=" + width +
			", height=" + height +
			", fps=" + fps +
			", cameraFacing=" + cameraFacing +
			", displayPortrait=" + displayPortrait +
			", resMode=" + resMode +
			'}';
	}
}
