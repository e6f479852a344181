package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.quality;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoQuality2;

import java.util.List;
import java.util.Map;

// 管理清晰度的接口
public interface VideoQualityController {

    /**
     * Two separate listener kinds: QualityOpListener for operation state changes and
     * VideoQualityListener for quality and stream line data. Each has its own remove method, and
     * removing one kind never affects the other.
     */
    void addQualityOpListener(QualityOpListener listener);

    /**
     * For setQuality, a two-argument call always picks the int lineIndex overload, so a null
     * Integer passed there throws on unboxing; only the three-argument overload accepts null
     * indexes.
     */
    void addListener(VideoQualityListener listener);


    /**
     * Set current quality.
     *
     * @param videoQuality target quality
     * @deprecated use {@link #setQuality(VideoQuality2, Integer, Integer)} instead
     */
    @Deprecated
    void setQuality(VideoQuality2 videoQuality);

    /**
     * Set target quality and also set target stream line.
     *
     * @param videoQuality target quality
     * @param lineIndex    target stream line
     */
    void setQuality(VideoQuality2 videoQuality, int lineIndex);

    /**
     * 设置清晰度、流线和清晰度号.
     * @param videoQuality 清晰度详情对象
     * @param lineIndex 流线号
     * @param qualityIndex 清晰度号
     */
    void setQuality(VideoQuality2 videoQuality, Integer lineIndex, Integer qualityIndex);

    /**
     * 取消添加视频清晰度操作状态的监听.
     *
     * @param listener 之前添加过的对象
     */
    void removeQualityOpListener(QualityOpListener listener);

    /**
     * 取消添加视频清晰度对象的监听.
     *
     * @param listener 之前添加过的对象
     */
    void removeListener(VideoQualityListener listener);

    /**
     * Get current video quality.
     */
    VideoQuality2 getCurrentQuality();

    /**
     * Get available qualities list.
     *
     * @return 清晰度列表
     */
    List<VideoQuality2> getAvailableQualities();

    /**
     * 获取当前的流线
     *
     * @return 当前流线
     */
    int getCurrentLineIndex();

    /**
     * 获取所有流线号
     *
     * @return 流线号列表
     */
    List<Integer> getLineIndexes();


    /**
     * 获取对应的流线所对应的所有清晰度列表
     *
     * @return 流线所对应的所有清晰度列表
     */
    Map<Integer, List<VideoQuality2>> getStreamLineInfo();


    /**
     * 设置当前指定的流线
     *
     * @param lineIndex 要指定的流线号
     */
    void setCurrentLine(int lineIndex);
}
