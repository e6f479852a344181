/*
 * Converts encoder settings into the form the encoder side uses, multiplying every rate by 1000.
 * One constructor takes raw values and derives key from the encoder type and average rate through
 * resolveKey; a shorter one fills in defaults. A third copies a LiveMeta.EncodeMeta, maps its type
 * through CodecConverter and turns each ModifyMeta into a ResolutionModifyConfig. Only lowDelay
 * stays assignable after construction.
 */
package com.yy.yylivekit.model;

import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;
import com.yy.yylivekit.LiveConfig;
import com.yy.yylivekit.utils.CodecConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoParams {
	/**
	 * 公共编码参数key
	 */
	public final int key;

	/**
	 * 是否是默认的编码参数
	 */
	public final int isDefault;

	/**
	 * 宽度
	 */
	public final int width;

	/**
	 * 高度
	 */
	public final int height;

	/**
	 * 码率，单位bps
	 */
	public final int codeRate;

	/**
	 * 当前平均码率
	 */
	public final int currate;


	/**
	 * 是否是低延迟直播
	 */
	public boolean lowDelay = false;

	/**
	 * 帧率
	 */
	public final int frameRate;

	/**
	 * 最小码率
	 */
	public final int minrate;

	/**
	 * 最大码率
	 */
	public final int maxrate;

	/**
	 * videoCodec 厂商类型
	 */
	public final VideoEncoderType encodeType;

	/**
	 * 预览宽度
	 */
	public final int preViewWidth;

	/**
	 * 预览高度
	 */
	public final int preViewHeight;

	/**
	 * 预览帧率
	 */
	public final int preViewFrameRate;

	/**
	 * 自定义的编码参数
	 */
	public final String encodeParam;

	/**
	 * 动态调整分辨率的时间
	 */
	public final int intervalSeconds;

	/**
	 * 动态调整分辨率的配置
	 */
	public final List<ResolutionModifyConfig> modifyConfigs;

	/**
	 * Upper bounds on the unscaled average rate, one array per codec family, which resolveKey
	 * walks in order.
	 */
	final int[] h264Defaults = new int[]{800, 1800, 3999};

	final int[] h265Defaults = new int[]{700, 1500, 3000};

	public VideoParams(
		int aWidth,
		int aHeight,
		int aCodeRate,
		int aCurrate,
		int aMin,
		int aMax,
		int aFps,
		VideoEncoderType aEncodeType,
		String aEncodeParam,
		int aPreViewWidth,
		int aPreViewHeight,
		int aPreViewFrameRate,
		boolean aLowDelay) {
		super();
		// resolveKey reads the arrays above; field initializers have already run once super()
		// returns, so they are set here. It receives the rate before the scaling by 1000.
		this.key = resolveKey(aEncodeType, aCurrate);
		this.isDefault = 0;
		this.width = aWidth;
		this.height = aHeight;
		// The product is int arithmetic, so inputs above 2147483 wrap to negative values.
		this.codeRate = aCodeRate * 1000;
		this.currate = aCurrate * 1000;
		this.minrate = aMin * 1000;
		this.maxrate = aMax * 1000;
		this.frameRate = aFps;
		this.encodeType = aEncodeType;
		// A null parameter string becomes an empty string.
		this.encodeParam = aEncodeParam == null ? "" : aEncodeParam;
		this.intervalSeconds = 0;
		this.preViewWidth = aPreViewWidth;
		this.preViewHeight = aPreViewHeight;
		this.preViewFrameRate = aPreViewFrameRate;
		this.lowDelay = aLowDelay;
		// Unlike the EncodeMeta constructor, this path leaves modifyConfigs null and
		// intervalSeconds 0.
		this.modifyConfigs = null;

	}

	/**
	 * Defaults: currate equals codeRate, bounds 100 and 1200, preview 720x1280 at the encode fps,
	 * lowDelay off. E.g. codeRate 1000 with an H.264 type gives key 2.
	 */
	public VideoParams(int aWidth, int aHeight, int aCodeRate, int aFps, VideoEncoderType aEncodeType, String aEncodeParam) {
		this(aWidth, aHeight, aCodeRate, aCodeRate, 100, 1200, aFps, aEncodeType, aEncodeParam, 720, 1280, aFps, false);
	}


	public VideoParams(LiveMeta.EncodeMeta encodeMeta) {
		super();

		this.key = encodeMeta.key;
		this.isDefault = encodeMeta.isDefault;

		this.width = encodeMeta.width;
		this.height = encodeMeta.height;
		this.codeRate = encodeMeta.codeRate * 1000;
		this.currate = encodeMeta.currate * 1000;
		this.minrate = encodeMeta.minrate * 1000;
		this.maxrate = encodeMeta.maxrate * 1000;
		this.frameRate = encodeMeta.frameRate;
		this.encodeType = CodecConverter.toPreviewCodec(encodeMeta.type);
		this.encodeParam = encodeMeta.param;
		// The interval is read from the LiveConfig singleton at construction time, not from the
		// meta.
		this.intervalSeconds = LiveConfig.instance().modifyInterval();
		this.preViewWidth = encodeMeta.pvWidth;
		this.preViewHeight = encodeMeta.pvHeight;
		this.preViewFrameRate = encodeMeta.pvFrameRate;

		// Always a list on this path, empty when the meta has no steps; each step's min and max
		// rates are scaled by 1000 like the main rates.
		this.modifyConfigs = new ArrayList<>();
		for (LiveMeta.ModifyMeta modifyMeta : encodeMeta.modifyMetaList) {
			modifyConfigs.add(new ResolutionModifyConfig(
				modifyMeta.width,
				modifyMeta.height,
				(modifyMeta.minCodeRate) * 1000,//KB
				(modifyMeta.maxCodeRate) * 1000,
				modifyMeta.minFrameRate,
				modifyMeta.maxFrameRate,
				CodecConverter.toPreviewCodec(modifyMeta.encodeId),
				modifyMeta.encodeParam
			));
		}
	}

	@Override
	public String toString() {
		return "VideoParams{" +
			"key=" + key +
			", isDefault=" + isDefault +
			", width=" + width +
			", height=" + height +
			", codeRate=" + codeRate +
			", currate=" + currate +
			", lowDelay=" + lowDelay +
			", frameRate=" + frameRate +
			", minrate=" + minrate +
			", maxrate=" + maxrate +
			", encodeType=" + encodeType +
			", encodeParam='" + encodeParam + '\'' +
			", intervalSeconds=" + intervalSeconds +
			", preViewWidth=" + preViewWidth +
			", preViewHeight=" + preViewHeight +
			", preViewFrameRate=" + preViewFrameRate +
			", modifyConfigs=" + modifyConfigs +
			", h264Default=" + Arrays.toString(h264Defaults) +
			", h265Default=" + Arrays.toString(h265Defaults) +
			'}';
	}

	/**
	 * Returns a 1-based key: the index of the first bound the rate does not exceed, plus one, or
	 * length plus one when the rate exceeds them all. E.g. H.265 with 600 gives 1, H.264 with 1000
	 * gives 2, and H.264 with 5000 gives 4.
	 */
	int resolveKey(VideoEncoderType type, int v) {
		// Only the two H.265 types pick h265Defaults and every other type uses h264Defaults; a
		// null type throws on equals.
		int[] vals = type.equals(VideoEncoderType.SOFT_ENCODER_H265) || type.equals(VideoEncoderType.HARD_ENCODER_H265) ? h265Defaults : h264Defaults;
		int key = vals.length;//最后一个为默认的
		for (int i = 0; i < vals.length; i++) {
			if (v <= vals[i]) {
				key = i;
				break;
			}
		}
		return key + 1;
	}

}
