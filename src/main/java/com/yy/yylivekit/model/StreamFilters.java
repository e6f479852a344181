/*
 * Narrows a list of StreamInfo entries through a chain of StreamFilter steps, each step receiving
 * the previous step's output. DefaultStreamFilter first groups streams by video encode value 100
 * or 101. For value 100 it keeps one stream per videoGearInfo, favouring the higher codeRate. It
 * then adds value 101 streams for gears not yet taken, or overwrites existing entries when
 * keepExisting is set. Streams without video or with any other encode value are dropped, and the
 * result order follows HashMap iteration.
 */
package com.yy.yylivekit.model;

import com.yy.yylivekit.log.YLKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对流信息做过滤的功能类
 * <p>
 * 过滤主要是为了通道流切换是更加流畅，如果对推流不做限制，那么可能会遇到如下问题
 * <p>
 * 1. 码流切换时(软编硬编码流信息)，流中的同时有推多种编码格式，那么切换后，画质会发生比较突兀的跳变; 会让硬解在解析码流切换时就比较困难
 * <p>
 * 2. 主播根据网络状况，自动调节码率会成比例调整大小流码率的高低；如两套码流的默认码率为600kps和500kps，如果码率下降到了200kps，那么两路码流会变得极其接近
 */

public final class StreamFilters {
	private static final String TAG = "StreamFilters";

	/**
	 * One filtering step; the list it returns is the input to the next step.
	 */
	public interface StreamFilter {
		List<StreamInfo> filter(List<StreamInfo> originals);
	}

	/**
	 * @param originals 原始流信息
	 * @return 通过过滤器的流信息
	 */
	public static List<StreamInfo> filter(List<StreamInfo> originals, StreamFilter[] filters) {
		// With an empty filters array, the caller gets the originals list object itself back.
		List<StreamInfo> result = originals;
		for (StreamFilter streamFilter : filters) {
			result = streamFilter.filter(result);
		}
		return result;
	}

	/**
	 * Keeps, in input order, the streams whose video encode value equals encodeType; streams with
	 * null video are skipped.
	 */
	private static List<StreamInfo> streamsByEncodeType(List<StreamInfo> originals, int encodeType) {
		YLKLog.i(TAG, "streamsByEncodeType() called with: originals = [" + originals + "], " +
			"encodeType = [" + encodeType + "]");
		List<StreamInfo> results = new ArrayList<>();
		for (StreamInfo originalStream : originals) {
			if (originalStream.video != null && originalStream.video.encode == encodeType) {
				results.add(originalStream);
			}
		}
		YLKLog.i(TAG, "streamsByEncodeType() results = [" + results + "]");
		return results;
	}

	/**
	 * 默认过滤策略为
	 * <strong>上一个功能模块</strong>中根据通道数据计算码率构建的流信息(/vtd3)恒比通道中的大，所以会保留原始中的264流信息.
	 */
	public static final class DefaultStreamFilter implements StreamFilter {
		/**
		 * When true, value 101 streams replace a value 100 stream already chosen for the same
		 * gear.
		 */
		private final boolean keepExisting; /*true: 技能保留推流信息，也会保留原来的流信息*/

		public DefaultStreamFilter(boolean keepExisting) {
			this.keepExisting = keepExisting;
		}

		/**
		 * Ties go to right, so an already stored stream with an equal codeRate stays in place; a
		 * null right means there is no rival yet.
		 */
		private StreamInfo chooseHightRate(StreamInfo left, StreamInfo right) {
			if (right == null) {
				return left;
			} else {
				return (left.video.codeRate > right.video.codeRate) ? left : right;
			}
		}

		/**
		 * Both buckets always exist, even when empty, so filter can call get(100) and get(101)
		 * without null checks.
		 */
		private Map<Integer, List<StreamInfo>> splitStreamByVideoType(List<StreamInfo> originals) {
			Map<Integer, List<StreamInfo>> results = new HashMap<Integer, List<StreamInfo>>() {{
				put(100, new ArrayList<StreamInfo>());//264
				put(101, new ArrayList<StreamInfo>());//265
			}};
			for (StreamInfo streamInfo : originals) {
				if (streamInfo.video != null && (streamInfo.video.encode == 100)) {
					results.get(100).add(streamInfo);
				}
				if (streamInfo.video != null && (streamInfo.video.encode == 101)) {
					results.get(101).add(streamInfo);
				}
			}
			return results;
		}

		@Override
		public List<StreamInfo> filter(List<StreamInfo> originals) {
			YLKLog.i(TAG, "filter() called with: originals = [" + originals + "]");
			Map<Integer, List<StreamInfo>> results = splitStreamByVideoType(originals);
			/**
			 * 保留清晰度最高的流信息：
			 * 码流的分辨率相同，拥有的多条码流，会选择最高的流
			 * 如本直播信息中mContext所示，视频分辨率「120x60」的流有多条，会保留码率最高的一条
			 *
			 * <strong>mic流
			 * mic流的通道流信息中不存在清晰度一说,默认全部保留
			 * </strong>
			 */
			Map<VideoGearInfo, StreamInfo> streamInfoMap = new HashMap<>();

			for (StreamInfo streamInfo : results.get(100)) {
				// Example: for the same gear, codeRate 600 and then 500, both type 1. The first is
				// stored; then chooseHightRate(500, 600) returns 600, and 600 stays.
				StreamInfo currentStream = chooseHightRate(streamInfo,
					streamInfoMap.get(streamInfo.video.videoGearInfo));

				// Type 2 winners skip the type comparison below and are always written.
				if (currentStream.type == 2) {
					//mic取全部
					streamInfoMap.put(streamInfo.video.videoGearInfo, currentStream);

				} else {
					StreamInfo existStreamInfo = streamInfoMap.get(streamInfo.video.videoGearInfo);
					// Otherwise the winner is stored only if the slot is empty or holds a stream
					// whose type is at least the winner's, so a lower-typed stream already stored
					// is not displaced.
					if (existStreamInfo == null || existStreamInfo.type >= currentStream.type) {

						streamInfoMap.put(streamInfo.video.videoGearInfo, currentStream);
					}
				}
			}
			YLKLog.i(TAG, "filter() finish 264: mixtures = [" + streamInfoMap + "]");
			/**
			 * 对265流信息进行过滤
			 */
			for (StreamInfo streamInfo : results.get(101)) {
				/* 如果一个直播流有多套编码格式，以/vtg中的为准 */
				if (!streamInfoMap.containsKey(streamInfo.video.videoGearInfo) || keepExisting) {
					// Without keepExisting, the first stream seen for a gear keeps the slot,
					// whichever encode value it has. With keepExisting, each later value 101
					// stream overwrites the slot, so the last one wins.
					streamInfoMap.put(streamInfo.video.videoGearInfo, streamInfo);
				}
			}
			YLKLog.i(TAG, "filter() finish 265: mixtures = [" + streamInfoMap + "]");
			// A new list of the map's values; HashMap gives no defined order.
			return new ArrayList<>(streamInfoMap.values());
		}
	}
}
