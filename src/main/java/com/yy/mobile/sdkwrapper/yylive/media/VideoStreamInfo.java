/*
 * Builds a flat, mutable description of one published video stream from a
 * MediaEvents.PubStreamInfo. The constructor copies the ids, splits the packed 64-bit ids into
 * their halves, and hands the byte-keyed metadata map to parseMetaData, which turns known keys
 * into typed fields. putMetaData later merges more metadata into the same map and reparses all of
 * it, so the fields are refreshed from the merged map under the per-key rules in parseMetaData.
 * The getters only read fields, and copyStateFrom moves just the state value from one instance to
 * another.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.norletix.video.MediaEvents;
import java.util.HashMap;
import java.util.Map;

public class VideoStreamInfo {

    public static final int IDLE = 0x01;//Video Stream idle state
    public static final int START = 0x02;//Video Stream start state
    public static final int STOP = 0x03;//Video Stream stop state

    /**
     * The default 0 matches none of IDLE, START or STOP. The constructor copies whatever value the
     * PubStreamInfo carries without checking it against them.
     */
    public int state = 0; //VideoStreamInfo State
    public int appId;
    public long channelId;
    public long userGroupId;
    /**
     * Stays -1 unless MIC_POS is present, so -1 means no position was reported.
     */
    public int micPos = -1;
    public long streamId;
    public long streamToUid;
    public int publishId;
    /**
     * Starts as an empty HashMap, but the constructor replaces it with the PubStreamInfo's own map
     * reference. putMetaData then writes into that shared map, and a null source map leaves this
     * field null.
     */
    public Map<Byte, Integer> metaDatas = new HashMap<>();
    public int streamFlag = 0;// 码流标志
    /**
     * The default 5 is kept unless PUBLISHER_CLIENT_TYPE is present in the metadata.
     */
    public int publisherClientType = 5;
    public int width = 0;// 宽
    public int height = 0; // 高
    public int bitRate = 0;//比特率
    public int frameRate = 0;//帧率
    public int encodeType = 0;//编码类型
    public int autoSubscribe = 0;//是否支持自动订阅
    /**
     * These four are Integer rather than int because parseMetaData assigns them with a plain get.
     * Each becomes null whenever its key is missing, even after an earlier parse had set it.
     */
    public Integer liveLevel;
    public Integer originalScreen;//原始横竖屏信息 0x66
    public Integer verticalStyle;//横屏填充样式 0x67
    public Integer horizontalStyle;//竖屏填充样式 0x68
    public int isConneectorLive = 0; //是否为连麦流
    public int isTransChannelLianMai = 0;    //是否为转频道连麦流
    public int isVrStream = 0; //是否为VR流。
    public int isDualCamera = 0; //是否为双机位云导播流。
    public int multipleStreamFlag = 0;//是否为一拖多流，0-一拖一流；1-一拖多流

    /**
     * A null argument leaves every field at its declared default, including the empty metaDatas
     * map.
     */
    public VideoStreamInfo(MediaEvents.PubStreamInfo pubStreamInfo) {
        if (pubStreamInfo != null) {
            state = pubStreamInfo.state;
            userGroupId = pubStreamInfo.userGroupId;
            // userGroupId packs two 32-bit values: the cast keeps the low half as appId and the
            // unsigned shift below moves the high half into channelId. For example,
            // 0x0000000500000007 gives channelId 5 and appId 7.
            appId = (int) pubStreamInfo.userGroupId;
            channelId = (userGroupId) >>> 32L;;
            streamId = pubStreamInfo.streamId;
            // Same split for streamId: its high 32 bits become streamToUid. Because >>> fills with
            // zeros, a negative streamId still yields a non-negative result.
            streamToUid = streamId >>> 32L;;
            publishId = pubStreamInfo.publishId;
            metaDatas = pubStreamInfo.metaDatas;
            parseMetaData(metaDatas);
        }
    }

    /**
     * Does nothing for a null or empty map, so every field keeps its current value. Keys behind a
     * containsKey check overwrite their field only when present, except three: an absent 0x53,
     * 0x5c or 0x59 resets its field to 0. The four plain get calls reset their fields to null.
     */
    private void parseMetaData(Map<Byte, Integer> metaDatas) {
        if (metaDatas != null && metaDatas.size() > 0) {
            if (metaDatas.containsKey((byte) MediaEvents.MetaDataKey.MIC_POS)) {
                micPos = metaDatas.get((byte) MediaEvents.MetaDataKey.MIC_POS);
            }

            if (metaDatas.containsKey((byte) MediaEvents.MetaDataKey.STREAM_FLAG)) {
                streamFlag = metaDatas.get((byte) MediaEvents.MetaDataKey.STREAM_FLAG);
            }

            if (metaDatas.containsKey((byte) MediaEvents.MetaDataKey.PUBLISHER_CLIENT_TYPE)) {
                publisherClientType = metaDatas.get((byte) MediaEvents.MetaDataKey.PUBLISHER_CLIENT_TYPE);
            }

            if (metaDatas.containsKey((byte) MediaEvents.MetaDataKey.RESOLUTION)) {
                // RESOLUTION packs both sides into one int: the top 16 bits are the width and the
                // low 16 bits the height. For example, 0x050002D0 gives width 1280 and height 720.
                int dim = metaDatas.get((byte) MediaEvents.MetaDataKey.RESOLUTION);
                width = dim >>> 16;
                height = dim & 0xffff;
            }

            if (metaDatas.containsKey((byte) MediaEvents.MetaDataKey.BIT_RATE)) {
                bitRate = metaDatas.get((byte) MediaEvents.MetaDataKey.BIT_RATE);
            }
            if (metaDatas.containsKey((byte) MediaEvents.MetaDataKey.FRAME_RATE)) {
                frameRate = metaDatas.get((byte) MediaEvents.MetaDataKey.FRAME_RATE);
            }
            if (metaDatas.containsKey((byte) MediaEvents.MetaDataKey.ENCODE_TYPE)) {
                encodeType = metaDatas.get((byte) MediaEvents.MetaDataKey.ENCODE_TYPE);
            }
            if (metaDatas.containsKey((byte) MediaEvents.MetaDataKey.AUTO_SUBSCRIBE)) {
                autoSubscribe = metaDatas.get((byte) MediaEvents.MetaDataKey.AUTO_SUBSCRIBE);
            }
            // get returns null for a missing key, so liveLevel is cleared rather than kept when
            // 0x50 is absent.
            liveLevel = metaDatas.get((byte) 0x50);

            originalScreen = metaDatas.get((byte) 0x66);
            verticalStyle = metaDatas.get((byte) 0x67);
            horizontalStyle = metaDatas.get((byte) 0x68);

            if (metaDatas.containsKey((byte) 0x52)) {
                isConneectorLive = metaDatas.get((byte) 0x52);
            }

            if (metaDatas.containsKey((byte) 0x53)) {
                isTransChannelLianMai = metaDatas.get((byte) 0x53);
            } else {
                isTransChannelLianMai = 0;
            }

            if (metaDatas.containsKey((byte) MediaEvents.MetaDataKey.VR_STREAM)) {
                isVrStream = metaDatas.get((byte) MediaEvents.MetaDataKey.VR_STREAM);
            }

            if (metaDatas.containsKey((byte) 0x5c)) {
                isDualCamera = metaDatas.get((byte) 0x5c);
            } else {
                isDualCamera = 0;
            }

            // 优先取0x59的值，为0时再取0x5b的值
            if (metaDatas.containsKey((byte)0x59)) {
                multipleStreamFlag = metaDatas.get((byte)0x59);
            } else {
                // A missing 0x59 counts the same as 0, so the 0x5b fallback below still runs.
                multipleStreamFlag = 0;
            }

            // For example, {0x59:0, 0x5b:1} yields 1, {0x59:2, 0x5b:1} yields 2, and a map with
            // neither key yields 0.
            if (multipleStreamFlag == 0) {
                if (metaDatas.containsKey((byte)0x5b)) {
                    multipleStreamFlag = metaDatas.get((byte)0x5b);
                }
            }
        }
    }

    /**
     * Merges the new entries over the stored map, replacing any value already held under the same
     * key. It then reparses the whole merged map, not just the new entries, so the derived fields
     * match every key seen so far.
     */
    public void putMetaData(Map<Byte, Integer> metaDatas) {
        this.metaDatas.putAll(metaDatas);
        parseMetaData(this.metaDatas);
    }

    /**
     * Copies only state; the ids, sizes and metadata of this object stay as they are. A null info
     * throws NullPointerException.
     */
    public void copyStateFrom(VideoStreamInfo info) {
        this.state = info.getState();
    }

    @Override
    public String toString() {
        // Lists every parsed field plus the raw metadata map, which is printed through the map's
        // own toString.
        return "YYVideoStreamInfo{" +
                "state=" + state +
                ", appId=" + appId +
                ", channelId=" + channelId +
                ", userGroupId=" + userGroupId +
                ", micPos=" + micPos +
                ", streamId=" + streamId +
                ", streamToUid=" + streamToUid +
                ", publishId=" + publishId +
                ", streamFlag=" + streamFlag +
                ", publisherClientType=" + publisherClientType +
                ", width=" + width +
                ", height=" + height +
                ", bitRate=" + bitRate +
                ", frameRate=" + frameRate +
                ", encodeType=" + encodeType +
                ", autoSubscribe=" + autoSubscribe +
                ", liveLevel=" + liveLevel +
                ", originalScreen=" + originalScreen +
                ", verticalStyle=" + verticalStyle +
                ", horizontalStyle=" + horizontalStyle +
                ", isConneectorLive=" + isConneectorLive +
                ", isTransChannelLianMai=" + isTransChannelLianMai +
                ", isDualCamera=" + isDualCamera +
                ", isVrStream=" + isVrStream +
                ", multipleStreamFlag=" + multipleStreamFlag +
                ", metaDatas=" + metaDatas +
                '}';
    }

    public int getBitRate() {
        return bitRate;
    }

    public long getStreamId() {
        return streamId;
    }

    public long getStreamToUid() {
        return streamToUid;
    }

    public long getUserGroupId() {
        return userGroupId;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public int getState() {
        return state;
    }

    public Integer getOriginalScreen() {
        return originalScreen;
    }

    public Integer getVerticalStyle() {
        return verticalStyle;
    }

    public Integer getHorizontalStyle() {
        return horizontalStyle;
    }

    /**
     * getWidth returns the same field as getVideoWidth, and getHeight the same as getVideoHeight.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public int getAutoSubscribe() {
        return autoSubscribe;
    }

    public Integer getLiveLevel() {
        return liveLevel;
    }

    public int getPublisherClientType() {
        return publisherClientType;
    }

    public int getStreamFlag() {
        return streamFlag;
    }

    public int getIsConneectorLive() {
        return isConneectorLive;
    }

    public int getIsTransChannelLianMai() {
        return isTransChannelLianMai;
    }

    public int getIsVrStream() {
        return isVrStream;
    }

    public int getMultipleStreamFlag() {
        return multipleStreamFlag;
    }

    public int getMicPos() {
        return micPos;
    }

    public long getChannelId() {
        return channelId;
    }

    public int getAppId() {
        return appId;
    }
}
