/*
 * Describes one live stream's settings as plain data: a level, a group name, audio metadata and
 * video metadata. The video metadata's EncodeMeta carries the encoder settings plus a list of
 * ModifyMeta resolution steps. EncodeMeta's constructor turns -1 sentinels into defaults.
 * toLandscape derives a copy whose width is at least its height by swapping every width/height
 * pair, including those in the nested ModifyMeta entries. Most fields are final and set once by
 * constructors; EncodeMeta.type, EncodeMeta.param and the ModifyMeta encode fields stay assignable
 * afterwards.
 */
package com.yy.yylivekit.model;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

/**
 * @see {@link StreamInfo}
 */
public class LiveMeta {

	/**
	 * Encoder settings for one group, with codeRate in kb as its field doc says; VideoParams
	 * multiplies the rates by 1000 when it converts an instance.
	 */
	public static class EncodeMeta {
		/**
		 * 此组是否是默认的编码参数
		 */
		public final int isDefault;

		/**
		 * 公共编码参数key
		 */
		public final int key;

		/**
		 * 宽度
		 */
		public final int width;

		/**
		 * 高度
		 */
		public final int height;

		/**
		 * 码率(单位kb)
		 */
		public final int codeRate;


		/**
		 * 当前平均码率
		 */
		public final int currate;

		/**
		 * 最小码率
		 */
		public final int minrate;

		/**
		 * 最大码率
		 */
		public final int maxrate;

		/**
		 * 帧率
		 */
		public final int frameRate;

		/**
		 * 预览宽度
		 */
		public final int pvWidth;

		/**
		 * 预览高度
		 */
		public final int pvHeight;

		/**
		 * 预览帧率
		 */
		public final int pvFrameRate;

		/**
		 * 编码器类型
		 */
		public int type;

		/**
		 * 自定义编码参数
		 */
		public String param;

		/**
		 * Resolution steps, kept as the same list reference the constructor receives; toLandscape
		 * reads every entry, and VideoParams turns each one into a ResolutionModifyConfig.
		 */
		public final List<ModifyMeta> modifyMetaList;

		@Override
		public String toString() {
			return "EncodeMeta{" +
				"isDefault=" + isDefault +
				", key=" + key +
				", width=" + width +
				", height=" + height +
				", codeRate=" + codeRate +
				", currate=" + currate +
				", minrate=" + minrate +
				", maxrate=" + maxrate +
				", frameRate=" + frameRate +
				", pvWidth=" + pvWidth +
				", pvHeight=" + pvHeight +
				", pvFrameRate=" + pvFrameRate +
				", type=" + type +
				", param='" + param + '\'' +
				", modifyMetaList=" + modifyMetaList +
				'}';
		}

		/**
		 * Returns an instance whose width is at least its height, e.g. 720x1280 with preview
		 * 720x1280 becomes 1280x720 with preview 1280x720.
		 */
		public static EncodeMeta toLandscape(EncodeMeta encodeMeta) {
			// Already landscape or square: the same object comes back, not a copy, so callers may
			// end up sharing it.
			if (encodeMeta.width >= encodeMeta.height) {
				return encodeMeta;
			} else {
				// Each ModifyMeta is rebuilt with width and height swapped so the steps keep
				// matching the rotated main size; all other fields carry over unchanged.
				List<ModifyMeta> modifyMetas = new ArrayList<>();
				for (ModifyMeta modifyMeta : encodeMeta.modifyMetaList) {
					modifyMetas.add(new ModifyMeta(
						modifyMeta.height,//交换宽高
						modifyMeta.width,
						modifyMeta.minCodeRate,
						modifyMeta.maxCodeRate,
						modifyMeta.minFrameRate,
						modifyMeta.maxFrameRate,
						modifyMeta.encodeId,
						modifyMeta.encodeParam
					));
				}
				// pvHeight is passed in the preview-width slot. Going through the constructor
				// again changes nothing else, because the -1 defaults and the preview frame-rate
				// rule were already resolved on the source instance.
				return new EncodeMeta(
					encodeMeta.isDefault,
					encodeMeta.key,
					encodeMeta.height,//交换宽高
					encodeMeta.width,
					encodeMeta.codeRate,
					encodeMeta.currate,
					encodeMeta.minrate,
					encodeMeta.maxrate,
					encodeMeta.frameRate,
					encodeMeta.type,
					encodeMeta.param,
					encodeMeta.pvHeight,//交换宽高,
					encodeMeta.pvWidth,
					encodeMeta.pvFrameRate,
					modifyMetas);
			}
		}

		/**
		 * -1 means "not given" for the average rate, the min and max rates, and the preview width
		 * and height; the frame rate and the other arguments are stored as passed.
		 */
		public EncodeMeta(int aIsDefault, int aKey, int aWidth, int aHeight,
						  int aCodeRate, int aCurrate, int aMin, int aMax, int aFrameRate,
						  int aType,
						  String aParam,
						  int apvWidth,
						  int apvHeight,
						  int apvFrameRate,
						  List<ModifyMeta> modify) {
			// A null aParam fails here with JUnit's assertion error before any field is set.
			Assert.assertNotNull(aParam);

			this.isDefault = aIsDefault;

			this.key = aKey;
			this.width = aWidth;
			this.height = aHeight;
			this.codeRate = aCodeRate;
			// With aCurrate -1 the average rate starts at the nominal rate, e.g. codeRate 600
			// gives currate 600; unset bounds become 100 and 1200.
			this.currate = aCurrate == -1 ? aCodeRate : aCurrate;
			this.minrate = aMin == -1 ? 100 : aMin;
			this.maxrate = aMax == -1 ? 1200 : aMax;
			this.frameRate = aFrameRate;
			this.param = aParam;

			this.type = aType;

			// An unset preview size defaults to 720 by 1280.
			this.pvWidth = apvWidth == -1 ? 720 : apvWidth;
			this.pvHeight = apvHeight == -1 ? 1280 : apvHeight;
			// The preview frame rate is kept only when it is positive and not below the encode
			// rate; otherwise the encode rate is used. E.g. frameRate 24 with preview 15 or 0
			// gives 24, and with preview 30 gives 30.
			this.pvFrameRate = apvFrameRate > 0 && apvFrameRate >= aFrameRate ? apvFrameRate : aFrameRate;
			this.modifyMetaList = modify;
		}
	}




	/**
	 * One resolution step with its bitrate and frame-rate ranges, encoder id and parameter string;
	 * the constructor stores every argument unchanged, without checks.
	 */
	public static class ModifyMeta {
		/**
		 * 宽度
		 */
		public final int width;

		/**
		 * 高度
		 */
		public final int height;

		/**
		 * 最小码率(kb)
		 */
		public final int minCodeRate;

		/**
		 * 最大码率
		 */
		public final int maxCodeRate;

		/**
		 * 最小帧率
		 */
		public final int minFrameRate;

		/**
		 * 最大帧率
		 */
		public final int maxFrameRate;

		/**
		 * 编码方式
		 */
		public int encodeId;

		/**
		 * 编码参数
		 */
		public String encodeParam;

		public ModifyMeta(int width, int height, int minCodeRate, int maxCodeRate, int minFrameRate, int maxFrameRate, int encodeId, String encodeParam) {
			this.width = width;
			this.height = height;
			this.minCodeRate = minCodeRate;
			this.maxCodeRate = maxCodeRate;
			this.minFrameRate = minFrameRate;
			this.maxFrameRate = maxFrameRate;
			this.encodeId = encodeId;
			this.encodeParam = encodeParam;
		}

		@Override
		public String toString() {
			return "ModifyMeta{" +
				"width=" + width +
				", height=" + height +
				", minCodeRate=" + minCodeRate +
				", maxCodeRate=" + maxCodeRate +
				", minFrameRate=" + minFrameRate +
				", maxFrameRate=" + maxFrameRate +
				", encodeId=" + encodeId +
				", encodeParam='" + encodeParam + '\'' +
				'}';
		}
	}



	/**
	 * Names one video configuration and holds its EncodeMeta by reference.
	 */
	public static class VideoMeta {
		public final EncodeMeta encode;
		public final String name;

		@Override
		public String toString() {
			return "VideoMeta{" +
				"name='" + name + '\'' +
				", encode=" + encode +
				'}';
		}

		public VideoMeta(String aName, EncodeMeta aEncode) {
			super();

			this.name = aName;
			this.encode = aEncode;
		}
	}

	public static class AudioMeta {
		public final String name;

		public final String group;

		@Override
		public String toString() {
			return "AudioMeta{" +
				"name='" + name + '\'' +
				", group='" + group + '\'' +
				'}';
		}

		public AudioMeta(String aName, String aGroup) {
			super();
			this.name = aName;
			this.group = aGroup;
		}
	}

	/**
	 * 直播级别
	 */
	public final int level;

	/**
	 * 音频信息
	 */
	public final AudioMeta audio;

	/**
	 * 视频信息
	 */
	public final VideoMeta video;

	/**
	 * 直播组
	 */
	public final String group;

	@Override
	public String toString() {
		return "LiveMeta{" +
			"level=" + level +
			", video=" + video +
			", audio=" + audio +
			", group='" + group + '\'' +
			'}';
	}

	public LiveMeta(int aLevel, VideoMeta aVideo, AudioMeta aAudio, String aGroup) {
		super();
		this.level = aLevel;
		this.video = aVideo;
		this.audio = aAudio;
		this.group = aGroup;
	}
}
