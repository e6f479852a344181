/*
 * Holds a multi-stream encoding description: two resolution code strings, an encoder id with its
 * parameter string, and two lists of MultiEncodeMeta entries for the transCodes and transMics side
 * streams. Every field is final and assigned once from the constructor. toString nests each list
 * entry's own toString for logging.
 */
package com.yy.yylivekit.model;

import java.util.List;

public class MultiLiveMeta {

	/**
	 * Encoding for one side stream: key, bitrate and minimum bitrate, stream and channel ids,
	 * frame rate, size and orientation.
	 */
	public static class MultiEncodeMeta {

		@Override
		public String toString() {
			return "EncodeMeta{" +
				"key=" + key +
				", bitrate=" + bitrate +
				", broadNum=" + broadNum +
				", cid=" + cid +
				", framerate=" + framerate +
				", height=" + height +
				", width=" + width +
				", minBitrate=" + minBitrate +
				", orientation=" + orientation +
				'}';
		}

		/**
		 * 大小流公共编码参数key
		 */
		public final int key;

		/**
		 * 码率(单位kb)
		 */
		public final int bitrate;

		/**
		 * 广播流id
		 */
		public final int broadNum;

		/**
		 * 通道id
		 */
		public final int cid;

		/**
		 * 帧率
		 */
		public final int framerate;

		/**
		 * 高度
		 */
		public final int height;

		/**
		 * 宽度
		 */
		public final int width;

		/**
		 * 最小码率
		 */
		public final int minBitrate;

		/**
		 * 方向
		 */
		public final int orientation;


		/**
		 * The argument order puts height before width; since nothing is validated, swapping them
		 * at a call site quietly transposes the size.
		 */
		public MultiEncodeMeta(int key, int bitrate, int broadNum, int cid, int framerate, int height, int width, int minBitrate, int orientation) {
			this.key = key;
			this.bitrate = bitrate;
			this.broadNum = broadNum;
			this.cid = cid;
			this.framerate = framerate;
			this.height = height;
			this.width = width;
			this.minBitrate = minBitrate;
			this.orientation = orientation;
		}
	}

	/**
	 * 分辨率(hcode)
	 */
	public final String hcode;

	/**
	 * 分辨率(vcode)
	 */
	public final String vcode;

	/**
	 * 编码方式
	 */
	public final Integer encodeId;

	/**
	 * 编码编码参数
	 */
	public final String encodeParam;

	/**
	 * 旁路流信息
	 */
	public final List<MultiEncodeMeta> transCodes;

	/**
	 * 旁路流信息
	 */
	public final List<MultiEncodeMeta> transMics;

	/**
	 * The lists are kept as the references passed in, and encodeId is a boxed Integer, so null can
	 * be stored and then prints as null in toString.
	 */
	public MultiLiveMeta(String aHcode, String aVcode, Integer encodeId, String encodeParam, List<MultiEncodeMeta> aTrancodes, List<MultiEncodeMeta> aTransmics) {
		super();
		this.hcode = aHcode;
		this.vcode = aVcode;
		this.encodeId = encodeId;
		this.encodeParam = encodeParam;
		this.transCodes = aTrancodes;
		this.transMics = aTransmics;
	}

	@Override
	public String toString() {
		return "MultiLiveMeta{" +
			"hcode='" + hcode + '\'' +
			", vcode='" + vcode + '\'' +
			", encodeId=" + encodeId +
			", encodeParam='" + encodeParam + '\'' +
			", transCodes=" + transCodes +
			", transMics=" + transMics +
			'}';
	}
}
