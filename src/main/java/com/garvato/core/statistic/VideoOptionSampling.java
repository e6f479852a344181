/*
 * Holds one video playback quality sample and sends it to the video statistic container. The
 * sample covers user, anchor and channel ids, load cost, delay, co-host mode, frame receive and
 * loss counts, loss rate and a round-trip value. Unlike the cost classes it has no timer:
 * sendToContainer() logs the sample and queues a clone.
 */
package com.garvato.core.statistic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.statistic.StatisticDataModelBase;
import com.yy.mobile.statistic.StatisticVideoDataContainer;
import com.yy.mobile.util.log.MLog;

public class VideoOptionSampling extends StatisticDataModelBase {

    private final static String TAG = "VideoOptionSampling";

    /**
     * userId ： 用户Id
     */
    @SerializedName("uid")
    @Expose
    private long mUid;

    /**
     * anchorid : uid of anchor
     */
    @SerializedName("anchorid")
    @Expose
    private long anchorId;

    /**
     * isanchor : 是否是主播    1主播  0 观众
     */
    @SerializedName("isanchor")
    @Expose
    private int isAnchor;

    /**
     * tsid : 顶级频道id
     */
    @SerializedName("tsid")
    @Expose
    private long tsId;

    /**
     * ssid : 二级频道id
     */
    @SerializedName("ssid")
    @Expose
    private long sessionId;

    /**
     * video_load_cost : 加载视频耗时
     */
    @SerializedName("video_load_cost")
    @Expose
    private int videoLoadCost;

    /**
     * video_delay : 视频延迟
     */
    @SerializedName("video_delay")
    @Expose
    private int videoDelay;

    /**
     * is_mul_mic : 主播是否是连麦模式 无连麦， 主播连麦，观众连麦，主播观众都连麦
     */
    @SerializedName("is_mul_mic")
    @Expose
    private int  isMulMic;
    /**
     * receive_frame_count : 接收到的视频帧数
     */
    @SerializedName("receive_frame_count")
    @Expose
    private int receiveFrameCount;
    /**
     * network_frame_loss_count : 网络接收丢帧
     */
    @SerializedName("network_frame_loss_count")
    @Expose
    private int networkFrameLossCount;
    /**
     * decode_frame_loss_count : 解码丢帧
     */
    @SerializedName("decode_frame_loss_count")
    @Expose
    private int decodeFrameLossCount;

    /**
     * render_frame_loss_count : 渲染丢帧
     */
    @SerializedName("render_frame_loss_count")
    @Expose
    private int renderFrameLossCount;
    /**
     * video_loss_rate : 丢帧率
     */
    @SerializedName("video_loss_rate")
    @Expose
    private int videoLossRate;

    /**
     * rtt : 网络质量值
     */
    @SerializedName("rtt")
    @Expose
    private int rtt;

    @Override
    protected void sendToContainer() {
        try {
            // The whole sample is logged through toString() before queuing, whether or not the
            // container exists.
            MLog.info("jdoe", toString());
            // StatisticManager may return no container; the sample is then only logged as an error
            // and is not queued.
            StatisticVideoDataContainer container = StatisticManager.getInstance().getStatistic(StatisticVideoDataContainer.class);
            if (container != null) {
                // A clone is queued rather than this instance.
                container.addData(this.clone());
            } else {
                MLog.error(TAG, "sendToContainer: StatisticVideoDataContainer is null");
            }
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the error is logged and the sample is dropped.
            MLog.error(TAG, e);
        }
    }

    private int unboxOrZero(Integer value) {
    	if (value == null) {
			return 0;
		}
    	return (int)value;
	}

    @Override
    public String toString() {
        // Log-only text: the labels mostly follow the JSON names, but several carry a leading
        // underscore and rtt has no space before the equals sign.
        return " uid =" + mUid +
                " anchorid =" + anchorId +
                " isanchor =" + isAnchor +
                " _tsid =" + tsId +
                " _ssid =" + sessionId +
                " _video_load_cost =" + videoLoadCost +
                " _video_delay =" + videoDelay +
                " _is_mul_mic =" + isMulMic +
                " _receive_frame_count =" + receiveFrameCount +
                " _network_frame_loss_count =" + networkFrameLossCount +
                " _decode_frame_loss_count =" + decodeFrameLossCount +
                " _render_frame_loss_count =" + renderFrameLossCount +
                " _video_loss_rate =" + videoLossRate +
                " _rtt=" + rtt;
    }

    @Override
    protected String getActionName() {
        // A separate action name for this sample type, whereas the request and cost classes here
        // share CommonOptionSampling.
        return "VideoOptionSampling";
    }
}
