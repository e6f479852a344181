/*
 * Holds media decode settings: default bitrate threshold lists for H.264 and H.265, an H.265
 * decode level, and optional per-channel overrides. Each threshold getter looks up the current
 * channel from the YLKLive singleton in specialConfig and uses that channel's list for the codec
 * key. It falls back to the default list when any level of that lookup is empty. The hardware
 * decode checks combine that level with an H.264 check against the platform version and decoder
 * availability.
 */
package com.yy.yylivekit.model;

import android.os.Build;

import com.norletix.video.HwCodecConfig;
import com.yy.videoplayer.decoder.H264DecRender;
import com.yy.yylivekit.YLKLive;
import com.bratevik.utils.CollectionUtils;

import java.util.List;
import java.util.Map;

public class YLKMediaConfigs {

	private final List<Integer> h264Thresholds;

	private final List<Integer> h265Thresholds;

	private final int h265DecodeEnable;

	private final Map<Channel2, Map<String, List<Integer>>> specialConfig;

	/**
	 * specialConfig arrives as a raw Map and is stored unchecked as channel to codec key to list;
	 * h265DecodeEnable is unboxed, so null throws NullPointerException.
	 */
	public YLKMediaConfigs(List<Integer> h264Thresholds, List<Integer> h265Thresholds, Integer h265DecodeEnable, Map specialConfig) {
		this.h264Thresholds = h264Thresholds;
		this.h265Thresholds = h265Thresholds;
		this.h265DecodeEnable = h265DecodeEnable;
		this.specialConfig = specialConfig;
	}

	public int getH265DecodeEnable() {
		return h265DecodeEnable;
	}

	/**
	 * publishsdk 上层处理未开启支持265
	 *
	 * @return 是否支持265
	 */
	public boolean isSupportH265Decode() {
		return h265DecodeEnable > 0;
	}

	public boolean isHwDecodeEnable() {
		return isH265HardwareDecodeAvailable() || isH264HardwareDecodeAvailable();
	}

	public boolean isH265HardwareDecodeAvailable() {
		// Level 2 marks hardware H.265 decode; since any positive level passes
		// isSupportH265Decode, level 2 satisfies both checks.
		return h265DecodeEnable == 2;
	}

	public static final String H264_CODEC = "h264";
	public static final String H265_CODEC = "h265";

	public Integer[] getH264Thresholds() {
		// Overrides are keyed by the H264_CODEC string. A channel with no entry, or without a
		// non-empty list for this codec, gets the default list; each call returns a fresh array.
		if (!CollectionUtils.empty(specialConfig)) {
			Channel2 currentChannel = YLKLive.instance().getChannel();
			Map<String, List<Integer>> thresholds = specialConfig.get(currentChannel);
			if (!CollectionUtils.empty(thresholds)) {
				List<Integer> integers = thresholds.get(H264_CODEC);
				if (!CollectionUtils.empty(integers)) {
					return integers.toArray(new Integer[0]);
				}
			}
		}
		return h264Thresholds.toArray(new Integer[0]);
	}

	public Integer[] getH265Thresholds() {
		if (!CollectionUtils.empty(specialConfig)) {
			Channel2 currentChannel = YLKLive.instance().getChannel();
			Map<String, List<Integer>> thresholds = specialConfig.get(currentChannel);
			if (!CollectionUtils.empty(thresholds)) {
				List<Integer> integers = thresholds.get(H265_CODEC);
				if (!CollectionUtils.empty(integers)) {
					return integers.toArray(new Integer[0]);
				}
			}
		}
		return h265Thresholds.toArray(new Integer[0]);
	}

	public boolean isH264HardwareDecodeAvailable() {
		// Needs API level 16 or later, a decoder support value other than UNSUPPORTED, and
		// H264DecRender reporting itself available; && stops at the first false check.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
			HwCodecConfig.getH264DecoderSupport() != HwCodecConfig.Support.UNSUPPORTED &&
			H264DecRender.IsAvailable();
	}

	@Override
	public String toString() {
		return "YLKMediaConfigs{" +
			"h264Thresholds=" + h264Thresholds +
			", h265Thresholds=" + h265Thresholds +
			", h265DecodeEnable=" + h265DecodeEnable +
			", specialConfig=" + specialConfig +
			'}';
	}
}
