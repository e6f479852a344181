/*
 * Groups the data carried with media-engine notifications into public static nested classes inside
 * one outer holder: plain mutable records whose public fields other code fills in and reads, and
 * groups of int code constants. Most records override toString to build a log line. Those that
 * hold maps walk the entry set and append a " key:value," piece per entry, so a HashMap's
 * unspecified iteration order decides the order of the printed pairs. Some records nest others and
 * print them through their own toString: per-stream stats inside publisher and viewer stats,
 * speaker configs inside the audience config, and stream lines inside the line info, and those
 * last two classes alone define value equality. No method depends on another being called first;
 * the only state shared across instances sits in the code groups whose static fields lack final,
 * which any code with access can reassign.
 */
package com.norletix.video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The outer class declares no fields or methods of its own and only serves as a namespace, so each
 * record or code group is reached as VideoSdkInfos.Name.
 */
public class VideoSdkInfos {

    /**
     * toString appends one " key:value," piece per entry between "(" and ") }". A map holding only
     * 1→2 prints "UninstallSDK{appConfigs= ( 1:2,) }", and an empty map prints
     * "UninstallSDK{appConfigs= () }". The comma after the last pair stays in the text, and the
     * tag reads UninstallSDK rather than the class name.
     */
    public static class UninstallSdkInfo {
        /**
         * Starts as an empty HashMap, so a fresh instance prints without setup. The field is
         * public and not final, and toString reads entrySet on it directly, so it must stay
         * non-null for printing to work.
         */
        public Map<Integer, Integer> appConfigs = new HashMap<>();

        @Override
        public String toString() {
            String str = "UninstallSDK{appConfigs= (";
            for (Map.Entry<Integer, Integer> entry : appConfigs.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += ") }";
            return str;
        }
    }

    public static class VideoEncodedFrameInfo {
        /**
         * toString calls frame.toString, so this field must stay non-null. It starts as a newly
         * built frame object; replacing it with null makes printing throw a NullPointerException.
         */
        public MediaProtocol.VideoEncodedFrame frame = new MediaProtocol.VideoEncodedFrame();

        @Override
        public String toString() {
            return "VideoEncodedFrameInfo{" +
                    "frame=" + frame.toString() +
                    '}';
        }
    }

    /**
     * Has no fields and no toString override, so an instance carries nothing but its type and
     * prints in Object's default class-name-and-hash form.
     */
    public static class EmptyInfo {
    }

    /**
     * Neither field has an initializer, so Java's zero default leaves streamId and reason at 0
     * until a sender fills them. toString prints reason as a bare number, with no lookup of its
     * meaning.
     */
    public static class NoVideoInfo {
        public long streamId;
        public int reason;

        @Override
        public String toString() {
            return "NoVideoInfo{" +
                    "streamId=" + streamId +
                    ", reason=" + reason +
                    '}';
        }
    }

    public static class FpsInfo {
        public long streamId;
        public int bitRate;
        public int frameRate;

        @Override
        public String toString() {
            return "FpsInfo{" +
                    "streamId=" + streamId +
                    ", bitRate=" + bitRate +
                    ", frameRate=" + frameRate +
                    '}';
        }
    }

    /**
     * Same shape as EmptyInfo: no members at all, so only the runtime type of an instance tells a
     * receiver anything.
     */
    public static class BlankInfo {
    }

    /**
     * All six fields start at 0 and are printed in declaration order. For example, a stream 5
     * decoded at 640 by 360 ends its line with ", width=640, height=360}". Nothing here relates
     * decodeRate to frameRate; any comparison between them is left to the reader of the record.
     */
    public static class DecodeSlowInfo {
        public long streamId;
        public int bitRate;
        public int frameRate;
        public int decodeRate;
        public int width;
        public int height;

        @Override
        public String toString() {
            return "DecodeSlowInfo{" +
                    "streamId=" + streamId +
                    ", bitRate=" + bitRate +
                    ", frameRate=" + frameRate +
                    ", decodeRate=" + decodeRate +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    public static class EncodeSlowInfo {
        /**
         * encodeRate is a float, so string concatenation prints it in Java's float form: a value
         * of 12 shows as 12.0, and 0.5 shows as 0.5.
         */
        public float encodeRate;

        @Override
        public String toString() {
            return "EncodeSlowInfo{" +
                    "encodeRate=" + encodeRate +
                    '}';
        }
    }

    /**
     * Five numeric fields default to 0 and are printed raw. Only firstFrameToRenderInMilliSec
     * names a unit; happenTime is printed as the stored long with no conversion.
     */
    public static class FirstFrameRenderNotify {
        public long userGroupId;
        public long streamId;
        public long happenTime;
        public long firstFrameToRenderInMilliSec;
        public int eatenFrames;

        @Override
        public String toString() {
            return "FirstFrameRenderNotify{" +
                    "userGroupId=" + userGroupId +
                    ", streamId=" + streamId +
                    ", happenTime=" + happenTime +
                    ", firstFrameToRenderInMilliSec=" + firstFrameToRenderInMilliSec +
                    ", eatenFrames=" + eatenFrames +
                    '}';
        }
    }

    /**
     * The counts are stored and printed as given. The class computes no ratio or total from them,
     * so a reader who wants, say, lost frames against played frames must combine netLossCnt and
     * playCnt itself.
     */
    public static class VideoFrameLossInfo {
        public long streamId;
        public int duration;
        public int frameRate;
        public int playCnt;
        public int netLossCnt;
        public int discardCnt;

        @Override
        public String toString() {
            return "VideoFrameLossInfo{" +
                    "streamId=" + streamId +
                    ", duration=" + duration +
                    ", frameRate=" + frameRate +
                    ", playCnt=" + playCnt +
                    ", netLossCnt=" + netLossCnt +
                    ", discardCnt=" + discardCnt +
                    '}';
        }
    }

    public static class FirstFrameSeeInfo {
        public long userGroupId;
        public long streamId;
        public long happenTime;

        @Override
        public String toString() {
            return "FirstFrameSeeInfo{" +
                    "userGroupId=" + userGroupId +
                    ", streamId=" + streamId +
                    ", happenTime=" + happenTime +
                    '}';
        }
    }

    public static class VideoLinkInfo {
        /**
         * The class constants VALUE_0 to VALUE_2 share the numeric range of state, and state's
         * initializer 0 equals VALUE_0. Nothing here checks that state stays among them.
         */
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;

        public int appId = 0;
        public int state = 0;
        /**
         * ip is a plain int, and toString prints it as a signed decimal rather than in dotted
         * form. Values with the high bit set therefore appear as negative numbers in the log.
         */
        public int ip = 0;
        /**
         * port is a short, so a value above 32767 is held as a negative number: storing 40000
         * keeps -25536 (40000 - 65536). The cast to int in toString keeps that sign, so the log
         * shows -25536; reading the unsigned value takes port & 0xFFFF.
         */
        public short port = 0;
        public int channelId = 0;

        @Override
        public String toString() {
            return "VideoLinkInfo{" +
                    "appId=" + appId +
                    ", state=" + state +
                    ", ip=" + ip +
                    ", port=" + (int)port +
                    ", channelId=" + channelId +
                    '}';
        }
    }

    public static class HardwareDecodeErrorInfo {
        /**
         * errorType starts at -1 while both ids start at 0, so a record no sender has filled
         * prints errorType=-1.
         */
        public int errorType = -1;
        public long streamId = 0;
        public long groupId = 0;

        @Override
        public String toString() {
            return "HardwareDecodeErrorInfo{" +
                    "errorType=" + errorType +
                    ", streamId=" + streamId +
                    ", groupId=" + groupId +
                    '}';
        }
    }

    public static class HardwareDecodeWrongFrameInfo {
        /**
         * streamId starts at -1 and name at null, so an unfilled record prints "streamId=-1,
         * name=null". Concatenation turns the null name into the text null without throwing.
         */
        public long streamId = -1;
        public String name = null;
        public byte[] header = null;
        public byte[] data = null;

        @Override
        public String toString() {
            return "HardwareDecodeWrongFrameInfo{" +
                    "streamId=" + streamId +
                    ", name=" + name +
                    '}';
        }
    }

    public static class DynamicBitRateInfo {
        public int appid = 0;
        public long uid = 0;
        public int bitrate = 0;

        /**
         * This is the only constructor, so every instance is built from appid, uid and bitrate in
         * that parameter order. The assignments inside run in a different order, which has no
         * effect because each targets its own field.
         */
        public DynamicBitRateInfo(int appid, long uid, int bitrate) {
            this.uid = uid;
            this.appid = appid;
            this.bitrate = bitrate;
        }

        @Override
        public String toString() {
            return "DynamicBitRateInfo{" +
                    "appid=" + appid +
                    ", uid=" + uid +
                    ", bitrate=" + bitrate +
                    '}';
        }
    }

    public static class VideoDecoderInfo {
        public long userGroupId = 0;
        public long streamId = 0;
        public int type = 0;
        public int codecId = 0;

        @Override
        public String toString() {
            return "VideoDecoderInfo{" +
                    "userGroupId=" + userGroupId +
                    ", streamId=" + streamId +
                    ", type=" + type +
                    ", codecId=" + codecId +
                    '}';
        }
    }

    public static class VideoPublishStatus {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;

        public int status = -1;

        /**
         * The only constructor needs a status. VALUE_0 and VALUE_1 are the values the class names,
         * but the constructor accepts any int without checking.
         */
        public VideoPublishStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "VideoPublishStatus{" +
                    "status=" + status +
                    '}';
        }
    }

    public static class VideoCodeRateInfo {
        public int appid = -1;
        public Map<Integer, Integer> codeRateList = null;
        /**
         * The constructor keeps the caller's map reference as given, so later changes the caller
         * makes to that map show up here and in toString. A null map is accepted here, but
         * toString then throws when it reads entrySet.
         */
        public VideoCodeRateInfo(int appid, Map<Integer, Integer> codeRateList) {
            this.appid = appid;
            this.codeRateList = codeRateList;
        }

        @Override
        public String toString() {
            // For appid 3 and a map holding 1→200, the pieces join as "VideoCodeRateInfo{appid=3,
            // codeRateList= ( 1:200,)}". This output closes with ")}", with no space before the
            // brace.
            String str = "VideoCodeRateInfo{" +
                    "appid=" + appid +
                    ", codeRateList= (";
            for (Map.Entry<Integer, Integer> entry : codeRateList.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += ")" + "}";
            return str;
        }
    }

    public static class VideoLiveBroadcastInfo {
        public int appid = -1;
        public long subsid = 0L;
        public int hasVideo = 0;

        public VideoLiveBroadcastInfo(int appid, long subsid, int hasVideo) {
            this.appid = appid;
            this.subsid = subsid;
            this.hasVideo = hasVideo;
        }

        @Override
        public String toString() {
            // The log tag reads "VideoliveBroadcastInfo" with a lowercase l, so a log search must
            // use that spelling. hasVideo is an int rather than a boolean, and any value set in it
            // prints unchanged.
            return "VideoliveBroadcastInfo{" +
                    "appid=" + appid +
                    ", subsid=" + subsid +
                    ", hasVideo=" + hasVideo +
                    '}';
        }
    }

    public static class VideoCodeRateLevelSuggest {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public int appId = 0;
        public int recvNum = 0;
        public int recvRange = 0;
        public int rtt = 0;
        public int result = -1;

        /**
         * All five fields come from this single constructor. VALUE_0 and VALUE_1 are the named
         * values the class offers, but result accepts any int.
         */
        public VideoCodeRateLevelSuggest(int appId, int recvNum, int recvRange, int rtt, int result) {
            this.appId = appId;
            this.recvNum = recvNum;
            this.recvRange = recvRange;
            this.rtt = rtt;
            this.result = result;
        }

        @Override
        public String toString() {
            return "VideoCodeRateLevelSuggest{" +
                    "appId=" + appId +
                    ", recvNum=" + recvNum +
                    ", recvRange=" + recvRange +
                    ", rtt=" + rtt +
                    ", result=" + result +
                    '}';
        }
    }

    public static class VideoCodeRateChange {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public int appid = -1;
        public int codeRate = -1;
        public int result = -1;

        /**
         * Takes appid, codeRate and result, all ints, in that order. The compiler cannot catch
         * swapped arguments of the same type, so call sites must keep the order.
         */
        public VideoCodeRateChange(int appid, int codeRate, int result) {
            this.appid = appid;
            this.codeRate = codeRate;
            this.result = result;
        }

        @Override
        public String toString() {
            return "VideoCodeRateChange{" +
                    "appid=" + appid +
                    ", codeRate=" + codeRate +
                    ", result=" + result +
                    '}';
        }
    }

    public static class VideoCodecTypes {
        /**
         * Codec ids run 0 to 2, and NOT_SET (-1) lies outside that range. A test for "a codec has
         * been chosen" can therefore check value >= 0. All four are final constants, so they also
         * work as switch case labels.
         */
        public static final int H264 = 0;
        public static final int H265 = 1;
        public static final int VP8 = 2;

        public static final int NOT_SET = -1;
    }

    public static class VideoRenderInfo {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;

        public int state = -1;

        public VideoRenderInfo(int state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "VideoRenderInfo{" +
                    "state=" + state +
                    '}';
        }
    }

    public static class VideoDownlinkPlrInfo {
        public int appid = 0;
        public long uid = 0;
        /**
         * plr is a float, printed by concatenation: 0.05f shows as 0.05. No range is enforced
         * here; whatever the sender stores is kept and printed.
         */
        public float plr = 0.0f;

        public VideoDownlinkPlrInfo(int appid, long uid, float plr) {
            this.appid = appid;
            this.uid = uid;
            this.plr = plr;
        }

        @Override
        public String toString() {
            return "VideoDownlinkPlrInfo{" +
                    "appid=" + appid +
                    ", uid=" + uid +
                    ", plr=" + plr +
                    '}';
        }
    }

    public static class VideoErrorCodes {
        /**
         * The codes are neither contiguous nor of one scale, so checks must compare against each
         * named field rather than test a range. Being final with constant values, they work as
         * switch case labels.
         */
        public static final int VALUE_1 = 10057;
        public static final int VALUE_2 = 15012;
        public static final int VALUE_3 = 10039;

        public static final int VALUE_4 = 50020;

        public static final int VALUE_5 = 8001;
        public static final int VALUE_6 = 8002;
        public static final int VALUE_7 = 8003;
        public static final int VALUE_8 = 8004;
        public static final int VALUE_9 = 8005;

        public static final int VALUE_10 = 8010;
        public static final int VALUE_11 = 8011;
        public static final int VALUE_12 = 8012;

        public static final int VALUE_13 = 15012002;

    }

    public static class VideoRenderStates {
        /**
         * Uses the same names and numbers as VideoDecodeStates, VALUE_0 to VALUE_4. An int from
         * one group compares equal to the same-named field of the other, so only the class chosen
         * at the comparison keeps the two meanings apart.
         */
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
    }

    public static class VideoDecodeStates {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
    }

    public static class VideoStreamInfo {
        public long userGroupId = 0;
        public long streamId = 0;
        public int publishId = 0;
        public int state = 0;
        /**
         * Keys are Byte objects, so a lookup must pass a byte. metaDatas.get(1) boxes the literal
         * to an Integer, which never equals a Byte key, and returns null even when key 1 is
         * present; metaDatas.get((byte) 1) finds it. Bytes are signed, so a key written as (byte)
         * 200 is stored and printed as -56.
         */
        public Map<Byte, Integer> metaDatas = new HashMap<>();

        /**
         * These constants are static, so they belong to the class as a whole rather than to each
         * stream record, even though they sit among the instance fields.
         */
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;

        @Override
        public String toString() {
            String str = "VideoStreamInfo{" +
                    "userGroupId=" + userGroupId +
                    ", streamId=" + streamId +
                    ", publishId=" + publishId +
                    ", state=" + state +
                    ", metaDatas= (";
            for (Map.Entry<Byte, Integer> entry : metaDatas.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += ")" + "}";
            return str;
        }
    }

    public static class VideoPublisherStatInfo {
        public long uid = 0;
        public Map<Integer, Integer> statMap = new HashMap<>();
        /**
         * Values are nested StreamStatInfo records. toString calls toString on each value rather
         * than letting concatenation handle it, so a null value in this map makes printing throw.
         */
        public Map<Long, StreamStatInfo> streamMap = new HashMap<>();

        @Override
        public String toString() {
            String str = "VideoPublisherStatInfo{" +
                    "uid=" + uid +
                    ", statMap= (";
            for (Map.Entry<Integer, Integer> entry : statMap.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += "), streamMap= (";
            // Stream entries are wrapped in spaces with no comma. For uid 9 and one stream 4 whose
            // dataMap holds 1→64, the line ends "streamMap= ( 4:StreamStatInfo{dataMap= ( 1:64,) }
            // ) }". The nested record's own text sits inside the outer parentheses.
            for (Map.Entry<Long, StreamStatInfo> entry : streamMap.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue().toString() + " ";
            }
            str += ") }";
            return str;
        }
    }

    /**
     * Same fields and print layout as VideoPublisherStatInfo, with only the tag differing. A
     * parser written for one reads the other once the tag is matched.
     */
    public static class VideoViewerStatInfo {
        public long uid = 0;
        public Map<Integer, Integer> statMap = new HashMap<>();
        public Map<Long, StreamStatInfo> streamMap = new HashMap<>();

        @Override
        public String toString() {
            String str = "VideoViewerStatInfo{" +
                    "uid=" + uid +
                    ", statMap= (";
            for (Map.Entry<Integer, Integer> entry : statMap.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += "), streamMap= (";
            for (Map.Entry<Long, StreamStatInfo> entry : streamMap.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue().toString() + " ";
            }
            str += ") }";
            return str;
        }
    }

    /**
     * Keys of a stream's stat map (StreamStatInfo.dataMap). No caller names them by number; the
     * numbers are this class's own.
     */
    public static class AudioOpCodes {
        public static final int ENCODE_BIT_RATE = 1;
        public static final int DECODE_BIT_RATE = 2;
        public static final int DECODE_FRAME_RATE = 3;
    }

    public static class StreamStatInfo {
        public Map<Integer, Integer> dataMap = new HashMap<>();

        @Override
        public String toString() {
            // A fresh record, with its empty map, prints "StreamStatInfo{dataMap= () }". Each
            // entry adds " key:value," exactly as the other int-map records do.
            String str = "StreamStatInfo{" +
                    "dataMap= (";
            for (Map.Entry<Integer, Integer> entry : dataMap.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += ") }";
            return str;
        }
    }

    public static class VideoSizeInfo2 {
        public long userGroupId = 0;
        public long streamId = 0;
        public int width = 0;
        public int height = 0;

        @Override
        public String toString() {
            // The printed tag is VideoSizeInfo, without the 2 in the class name, so log searches
            // must use that text. width and height are printed as stored; no aspect ratio or size
            // check is computed.
            return "VideoSizeInfo{" +
                    "userGroupId=" + userGroupId +
                    ", streamId=" + streamId +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }


    public static class VideoP2PStatInfo {
        public int appId = 0;
        public Map<Integer, Integer> statItems = new HashMap<>();

        /**
         * The constructor is package-private, so only code in com.norletix.video can create
         * instances.
         */
        VideoP2PStatInfo() {
        }

        @Override
        public String toString() {
            String str = "VideoP2PStatInfo{" +
                    "appId=" + appId +
                    ", statItems= (";
            for(Map.Entry<Integer,Integer> entry : statItems.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            // Closes with ")}" and no space, while most map-printing classes here end with ") }".
            // A parser that splits on the closing text must accept both forms.
            str += ")}";

            return str;
        }
    }

    public static class AnchorBroadcastData {
        public long uid = 0;
        public long userGroupId = 0;
        public long streamId = 0;
        public Map<Integer, Integer> intDatas = new HashMap<>();
        public Map<Integer,String> strDatas = new HashMap<>();

        /**
         * Package-private constructor: only code in com.norletix.video can create instances. Both
         * maps start empty, and an empty map prints as "()".
         */
        AnchorBroadcastData() {
        }

        @Override
        public String toString() {
            String str = "AnchorBroadcastData{" +
                    "uid=" + uid +
                    ", userGroupId=" + userGroupId +
                    ", streamId=" + streamId +
                    ", intDatas= (";
            for(Map.Entry<Integer,Integer> entry : intDatas.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += "), strDatas= (";
            // strDatas values are Strings joined by concatenation, so a null value prints as null
            // instead of throwing. Values are not quoted, so a value containing ":" or "," cannot
            // be told apart from the separators: the entry 3→"a,b" prints " 3:a,b,".
            for(Map.Entry<Integer,String> entry : strDatas.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += ") }";
            return str;
        }
    }

    public static class VideoDataTypes {
        /**
         * Values jump from 2 straight to 255, so a range check over 0 to 2 misses VALUE_255. Tests
         * should compare against each named field.
         */
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;

        public static final int VALUE_255 = 255;
    }

    public static class VideoFrameTypes {
        /**
         * Every name shared with VideoFrameKinds (kVideoPFrame through kVideoPPSFrame,
         * kVideoH265HeadFrame and the three kVideoFrameNode values) has the same number there, so
         * either class can be used in a comparison. Here 0 and 255 appear only as VALUE_0 and
         * VALUE_255, and 7, 8, 10 and 11 have no entry.
         */
        public static final int kVideoFrameNodeYV12 = 100;
        public static final int kVideoFrameNodeNV12 = 101;
        public static final int kVideoFrameNodeNV21 = 102;

        public static final int VALUE_0 = 0;
        public static final int kVideoPFrame = 1;
        public static final int kVideoBFrame = 2;
        public static final int kVideoPFrameSEI = 3;
        public static final int kVideoIDRFrame = 4;
        public static final int kVideoSPSFrame = 5;
        public static final int kVideoPPSFrame = 6;
        public static final int kVideoH265HeadFrame = 9;
        public static final int VALUE_255 = 255;

    }

    /**
     * Declared final, so it cannot be subclassed. Its 0 and 255 carry the names kVideoIFrame and
     * kVideoUnknowFrame, and it is the only frame group with entries for 7, 8, 10 and 11.
     */
    public static final class VideoFrameKinds {
        public static final int kVideoIFrame = 0;
        public static final int kVideoPFrame = 1;
        public static final int kVideoBFrame = 2;
        public static final int kVideoPFrameSEI = 3;
        public static final int kVideoIDRFrame = 4;
        public static final int kVideoSPSFrame = 5;
        public static final int kVideoPPSFrame = 6;
        public static final int kVideoHeaderFrame = 7;
        public static final int kVideoEncodedDataFrame = 8;
        public static final int kVideoH265HeadFrame = 9;
        public static final int kVideoUnknowFrame = 255;

        public static final int VALUE_10 = 10;
        public static final int VALUE_11 = 11;

        public static final int kVideoFrameNodeYV12 = 100;
        public static final int kVideoFrameNodeNV12 = 101;
        public static final int kVideoFrameNodeNV21 = 102;
    }

    public static class VideoStreamModes {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
    }

    /**
     * Extends MediaEvent, so an instance can be passed wherever a MediaEvent is expected. Its
     * toString override prints only streamKeyToConfig, so any state held in MediaEvent fields does
     * not appear in the line.
     */
    public static class AudienceStreamConfigInfo extends MediaEvent {
        public Map<Long, SpeakerStreamConfigInfo> streamKeyToConfig = new HashMap<>();

        @Override
        public String toString() {
            String str = "AudienceStreamConfigInfo{" +
                    "streamKeyToConfig= (";
            // Each entry is printed as " key:value " and followed by " ) }". With one entry the
            // text therefore ends with two spaces before ")". A null config value makes printing
            // throw, because toString is called on it.
            for(Map.Entry<Long, SpeakerStreamConfigInfo> entry : streamKeyToConfig.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue().toString() + " ";
            }
            str += " ) }";
            return str;
        }
    }

    public static class SpeakerStreamConfigInfo {
        public long subSid = 0;
        public int appId = 0;
        /**
         * The fully qualified name refers to the nested ChannelConfigInfo in this same outer
         * class, so it is the same type as the simple name. Printing walks all three levels:
         * audience to speaker by stream key, then speaker to channel by int key.
         */
        public Map<Integer,com.norletix.video.VideoSdkInfos.ChannelConfigInfo> channelConfigs = new HashMap<>();

        @Override
        public String toString() {
            String str="SpeakerStreamConfigInfo{" +
                    "subSid=" + subSid +
                    ", appId=" + appId +
                    ", channelConfigs= (";
            for(Map.Entry<Integer,com.norletix.video.VideoSdkInfos.ChannelConfigInfo> entry : channelConfigs.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue().toString() + " ";
            }
            str += " ) }";
            return str;
        }
    }

    public static class ChannelConfigInfo {
        public int hasVideo = 0;
        public Map<Integer,Integer> metaData = new HashMap<>();

        @Override
        public String toString() {
            String str = "ChannelConfigInfo{" +
                    "hasVideo=" + hasVideo +
                    ", metaData= (";
            for(Map.Entry<Integer, Integer> entry : metaData.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += ") }";
            return str;
        }
    }

    public static class RtmpStreamResInfo {
        public int appId = 0;
        public short resStatus = 0;
        /**
         * Keys are Strings, unlike most maps here. toString labels resStatus as "status=", so the
         * log name differs from the field name.
         */
        public Map<String, Integer> resCode = new HashMap<>();

        @Override
        public String toString() {
            String str = "RtmpStreamResInfo{" +
                    "appId=" + appId +
                    ", status=" + resStatus +
                    ", resCode= (";
            for(Map.Entry<String, Integer> entry : resCode.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += ")" + "}";
            return str;
        }
    }

    public static class VideoBroadcastGroupInfo {
        public int appId = 0;
        public int isNewBroadCastGroup = 0;

        @Override
        public String toString() {
            return "VideoBroadcastGroupInfo{" +
                    "appId=" + appId +
                    ", isNewBroadCastGroup=" + isNewBroadCastGroup +
                    '}';
        }
    }

    public static class VideoPublisherLossNotifyInfo {
        public long uid = 0;
        public Map<Integer, Integer> statMap = new HashMap<>();

        @Override
        public String toString() {
            String str ="VideoPulisherLossNotifyInfo{" +
                    "uid=" + uid +
                    ", statMap= (";
            for(Map.Entry<Integer, Integer> entry : statMap.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += ") }";
            return str;
        }
    }

    public static class VideoViewLossNotifyInfo {
        public long uid = 0;
        public Map<Integer, Integer> statMap = new HashMap<>();

        @Override
        public String toString() {
            String str ="VideoViewLossNotifyInfo{" +
                    "uid=" + uid +
                    ", statMap= (";
            for(Map.Entry<Integer, Integer> entry : statMap.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += ") }";
            return str;
        }
    }

    public static class RtmpMetaDataInfo {
        public long streamId = 0;
        public Map<Integer, Integer> metaData = new HashMap<>();

        @Override
        public String toString() {
            String str = "RtmpMetaDataInfo{" +
                    "streamId=" + streamId +
                    ", metaData= (";
            for(Map.Entry<Integer, Integer> entry : metaData.entrySet())
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            str += ") }";
            return str;
        }

        public static class MetaDataTypes {
            public static final int VALUE_0 = 0;
            public static final int VALUE_1 = 1;
            public static final int VALUE_2 = 2;
            public static final int VALUE_3 = 3;
            public static final int VALUE_4 = 4;
        }
    }

    public static class VideoMetaDataInfo {
        public int publishId = 0;
        public long streamId = 0;
        public long userGroupId = 0;

        public Map<Byte,Integer> metaDatas = new HashMap<>();

        @Override
        public String toString() {
            String str = "VideoMetaDataInfo{" +
                    "publishId=" + publishId +
                    ", streamId=" + streamId +
                    ", userGroupId=" + userGroupId +
                    ", metaDatas= (";
            for(Map.Entry<Byte,Integer> entry : metaDatas.entrySet()) {
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            }
            str += ") }";
            return str;
        }
    }

    public static class RtmpPublishStatusInfo {
        public int appId = 0;
        public int status = 0;

        @Override
        public String toString() {
            return "RtmpPublishStatusInfo{" +
                    "appId=" + appId +
                    ", status=" + status +
                    '}';
        }
    }

    public static class NotifyForwardStatusInfo {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;

        public int appId = 0;
        public int status = 0;
        public long subSid = 0;
        public int publishId = 0;

        @Override
        public String toString() {
            return "NotifyForwardStatusInfo{" +
                    "appId=" + appId +
                    ", status=" + status +
                    ", subSid=" + subSid +
                    ", publishId=" + publishId +
                    '}';
        }
    }

    public static class RtmpClientStatusInfo {
        public long streamId = 0;
        public int status = 0;
        /**
         * Both keys and values are Strings, joined without quoting. A null value prints as null,
         * but a separator character inside a key or value makes the pairs ambiguous in the log.
         */
        public Map<String, String> extraInfo = new HashMap<>();

        @Override
        public String toString() {
            String str = "RtmpClientStatusInfo{" +
                    "streamId=" + streamId +
                    ", status=" + status +
                    ", extraInfo= (";
            for(Map.Entry<String, String> entry : extraInfo.entrySet())
                str += " " + entry.getKey() + ":" + entry.getValue() + ",";
            str += ") }";
            return str;
        }

        public static class ClientStatusCodes {
            public static final int VALUE_0 = 0;
            public static final int VALUE_1 = 1;
            public static final int VALUE_2 = 2;
            public static final int VALUE_3 = 3;
            public static final int VALUE_4 = 4;
        }
    }

    public static class RtmpServerStatusInfo {
        /**
         * Same short range as VideoLinkInfo.port, so values above 32767 print as negatives.
         * Concatenating a short gives the same digits as the int cast used there.
         */
        public short port = 0;
        public int status = 0;

        @Override
        public String toString() {
            return "RtmpServerStatusInfo{" +
                    "port=" + port +
                    ", status=" + status +
                    '}';
        }

        public static class ServerStatusCodes {
            /**
             * Declaration order here does not match numeric order; each field's value is fixed by
             * its initializer alone.
             */
            public static final int VALUE_4 = 4;
            public static final int VALUE_0 = 0;
            public static final int VALUE_1 = 1;
            public static final int VALUE_2 = 2;
            public static final int VALUE_3 = 3;
        }
    }

    public static class RtmpPushStates {
        /**
         * These fields are static but not final. They are not compile-time constants and cannot be
         * switch case labels, and an assignment anywhere changes the value for every reader in the
         * process. The same holds for each code group below whose fields lack final.
         */
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
        public static int VALUE_3 = 3;
        public static int VALUE_4 = 4;
        public static int VALUE_5 = 5;
        public static int VALUE_6 = 6;

        public static int VALUE_7 = 7;
        public static int VALUE_8 = 8;
        public static int VALUE_9 = 9;

        public static int VALUE_10 = 10;
        public static int VALUE_11 = 11;
        public static int VALUE_12 = 12;
    }

    public static class NetworkTypes {
        /**
         * VALUE_NEG1 sits at -1, below the 0 to 2 run, so a range test from 0 excludes it. The
         * fields are non-final like RtmpPushStates.
         */
        public static int VALUE_NEG1 = -1;
        public static int VALUE_0 = 0;
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
    }

    public static class HardwareCodecConfig {
        /**
         * All four flags start false. The explicit no-argument constructor adds nothing beyond
         * these initializers, and toString prints each flag as true or false.
         */
        public boolean h264DecodeOn = false;
        public boolean h264EncodeOn = false;
        public boolean h265DecodeOn = false;
        public boolean h265EncodeOn = false;

        public HardwareCodecConfig() {
        }

        @Override
        public String toString() {
            return "HardwareCodecConfig{" +
                    "h264DecodeOn=" + h264DecodeOn +
                    ", h264EncodeOn=" + h264EncodeOn +
                    ", h265DecodeOn=" + h265DecodeOn +
                    ", h265EncodeOn=" + h265EncodeOn +
                    '}';
        }
    }

    public static class PublisherPtsAdjustInfo {
        public int adjustVal = 0;

        @Override
        public String toString() {
            // The printed tag is PublisherPtsAdjustVal rather than the class name, and adjustVal
            // is printed as a signed int.
            return "PublisherPtsAdjustVal{" +
                    "adjustVal=" + adjustVal +
                    '}';
        }
    }

    public static class VideoPlayDelayInfo {
        public long streamId = 0;
        public int playDelay = 0;

        @Override
        public String toString() {
            return "VideoPlayDelayInfo{" +
                    "streamId=" + streamId +
                    ", playDelay=" + playDelay +
                    '}';
        }
    }

    public static class VideoUplinkLossRateInfo {
        public int lossRate = 0;
        public int rtt = 0;

        @Override
        public String toString() {
            return "VideoUplinkLossRateInfo{" +
                    "lossRate=" + lossRate +
                    ", rtt=" + rtt +
                    '}';
        }

        /**
         * The only constructor, placed after toString. lossRate and rtt are both ints, so swapped
         * arguments compile without error; callers must keep the order.
         */
        public VideoUplinkLossRateInfo(int lossRate, int rtt) {
            this.lossRate = lossRate;
            this.rtt = rtt;
        }
    }

    public static class RtmpPublishInfoInfo {
        public Map<String, String> info = new HashMap<>();

        /**
         * Package-private: only code in com.norletix.video can create instances, though code
         * elsewhere can still read and change the public map on an instance it receives.
         */
        RtmpPublishInfoInfo() {
        }

        @Override
        public String toString() {
            String str = "RtmpPublishInfoInfo{" +
                    "info= (";
            for(Map.Entry<String,String> entry : info.entrySet()) {
                str += " "+entry.getKey() +":" +entry.getValue() + ",";
            }
            str += ") }";
            return str;
        }
    }

    /**
     * A non-final group holding the single value 0. Like DecodeSubCodes, it names nothing beyond
     * VALUE_0.
     */
    public static class EncodeSubCodes {
        public static int VALUE_0 = 0;
    }

    public static class DecodeSubCodes {
        public static int VALUE_0 = 0;
    }


    public static class LowDelayEncodeModeInfo {
        public int lowDelayMode = 0;

        @Override
        public String toString() {
            return "LowDelayEncodeModeInfo{" +
                    "lowDelayMode=" + lowDelayMode +
                    '}';
        }
    }

    /**
     * Declares no members, so like EmptyInfo it carries only its type.
     */
    public static class LowDelayDecodeModeInfo {

    }

    public static class AudioDiagnoseCodes {
        /**
         * Final values 0 to 5 with no gaps, usable as switch case labels.
         */
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
    }

    public static class AudioDiagnoseResInfo {
        /**
         * Byte-keyed like VideoStreamInfo.metaDatas, so an int constant must be cast with (byte)
         * before get or put, or the lookup will not find the entry.
         */
        public Map<Byte, Integer> mapDiagnoseRes = new HashMap<>();

        @Override
        public String toString() {
            String str = "AudioDiagnoseResInfo{" +
                    "mapDiagnoseRes= (";
            for(Map.Entry<Byte,Integer> entry : mapDiagnoseRes.entrySet())
                str += " " +entry.getKey() + ":" + entry.getValue() + ",";
            str += ") }";
            return str;
        }
    }

    public static class AudioEventCodes {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
    }

    public static class AudioCaptureErrorInfo {
        public long uid = 0;
        public int errorType = -1;

        /**
         * The only constructor needs uid and errorType, so the -1 initializer on errorType only
         * shows if a caller passes -1.
         */
        public AudioCaptureErrorInfo(long uid, int errorType) {
            this.uid = uid;
            this.errorType = errorType;
        }

        @Override
        public String toString() {
            return "AudioCaptureErrorInfo{" +
                    "uid=" + uid +
                    ", errorType=" + errorType +
                    '}';
        }
    }

    public static class AudioCaptureVolumeInfo {
        public int volume = 0;

        public AudioCaptureVolumeInfo(int volume) {
            this.volume = volume;
        }

        @Override
        public String toString() {
            return "AudioCaptureVolumeInfo{" +
                    "volume=" + volume +
                    '}';
        }
    }

    public static class AudioRenderVolumeInfo {
        public long uid = 0;
        public int volume = 0;

        public AudioRenderVolumeInfo(long uid, int volume) {
            this.uid = uid;
            this.volume = volume;
        }

        @Override
        public String toString() {
            return "AudioRenderVolumeInfo{" +
                    "uid=" + uid +
                    ", volume=" + volume +
                    '}';
        }
    }

    public static class AudioBeatTrackerValueInfo {
        public int bpm = 0;
        public int power = -1;

        /**
         * bpm and power are both ints taken in that order; the compiler cannot catch them being
         * swapped.
         */
        public AudioBeatTrackerValueInfo(int bpm, int power) {
            this.bpm = bpm;
            this.power = power;
        }

        @Override
        public String toString() {
            return "AudioBeatTrackerValueInfo{" +
                    "bpm=" + bpm +
                    ", power=" + power +
                    '}';
        }
    }

    public static class ServerRecodRes {
        public int appId = 0;
        public String businessId = "";
        public String programId = "";

        /**
         * Package-private, like RtmpPublishInfoInfo. The two Strings start as "", so an unfilled
         * record prints businessId='' rather than 'null'. The public fields can still be set to
         * null, which prints as 'null'.
         */
        ServerRecodRes() {
        }

        @Override
        public String toString() {
            return "ServerRecodRes{" +
                    "appId=" + appId +
                    ", businessId='" + businessId + '\'' +
                    ", programId='" + programId + '\'' +
                    '}';
        }
    }

    public static class LiveErrorCodes {
        /**
         * Non-final, like the other Live* groups below; none of their VALUE_n fields can serve as
         * switch case labels.
         */
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
        public static int VALUE_3 = 3;
    }

    public static class LiveStreamStates {
        public static int VALUE_0 = 0;

        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
    }

    public static class LiveAudioStates{
        public static int VALUE_0 = 0;
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
        public static int VALUE_3 = 3;
    }

    public static class LivePlayStates {
        public static int VALUE_0 = 0;
        public static int VALUE_1 = 1;

        public static int VALUE_2 = 2;
        public static int VALUE_3 = 3;
    }

    public static class LivePublishStates {
        public static int VALUE_0 = 0;
        public static int VALUE_1 = 1;

        public static int VALUE_2 = 2;
        public static int VALUE_3 = 3;
        public static int VALUE_4 = 4;
    }

    public static class LiveEventTypes {
        /**
         * This class mixes non-final VALUE_n fields with final named keys whose numbers overlap
         * them: STREAM_LINE and VALUE_15 are both 15, FAST_ACCESS and VALUE_14 both 14, UID and
         * VALUE_2 both 2. A bare number cannot tell which is meant, and only the final names work
         * as switch labels.
         */
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
        public static int VALUE_3 = 3;
        public static int VALUE_4 = 4;
        public static int VALUE_5 = 5;
        public static int VALUE_6 = 6;

        public static int VALUE_7 = 7;
        public static int VALUE_8 = 8;
        public static int VALUE_9 = 9;
        public static int VALUE_10 = 10;
        public static int VALUE_11 = 11;

        public static int VALUE_12 = 12;
        public static int VALUE_13 = 13;
        public static int VALUE_14 = 14;
        public static int VALUE_15 = 15;

        public static int VALUE_16 = 16;
        public static int VALUE_17 = 17;

        /** Stream config key: the line to play a stream on (the same key that stream line infos carry). */
        public static final int STREAM_LINE = 15;
        /** Stream config key: 1 to open a stream on the fast access path. A slot the others leave free. */
        public static final int FAST_ACCESS = 14;
        /** Group property key: set to 1 for groups of type 5. */
        public static final int GROUP_PROPERTY_KEY = 1;
        // Stream config keys as JsonUtils.makeConfig sets them by number (2 uid, 3 media type,
        // 4 rate, 5 encoder type, 12/13 width/height, 16 share mode, 17 encrypt flag = 1).
        public static final int UID = 2;
        public static final int MEDIA_TYPE = 3;
        public static final int ENCODE_KBPS = 4;
        public static final int VIDEO_ENCODE_TYPE = 5;
        public static final int VIDEO_WIDTH = 12;
        public static final int VIDEO_HEIGHT = 13;
        public static final int SHARE_MODE = 16;
        public static final int ENCRYPT_FLAG = 17;
        /** Keys no numbered caller sets: free slots 6, 7 and 11 (next to width and height). */
        public static final int AUDIO_ENCODE_SAMPLE_RATE = 6;
        public static final int AUDIO_ENCODE_CHANNELS = 7;
        public static final int VIDEO_FPS = 11;
    }

    /** Stream config keys beyond the LiveEventTypes ones; a slot those leave free. */
    public static class StreamCfgKey {
        /**
         * Its value 6 equals LiveEventTypes.AUDIO_ENCODE_SAMPLE_RATE. In one Integer-keyed config
         * map both names address a single entry, so writing one replaces the other.
         */
        public static final int ENCODE_SOURCE = 6;
    }

    /** Values of StreamCfgKey.ENCODE_SOURCE: who encodes the published stream. */
    public static class EncodeSource {
        /**
         * The only value named for ENCODE_SOURCE; any other value a map holds has no name here.
         */
        public static final int EXTERNAL = 1;
    }

    public static class LiveUploadStates {
        /**
         * The state fields are non-final while the media type values are final. MEDIA_TYPE_AUDIO
         * and VALUE_1 share the number 1 inside this class.
         */
        public static int VALUE_0 = 0;
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
        /** Media type values of the MEDIA_TYPE key, as MonitorInfoFactory maps stream types 1 and 2. */
        public static final int MEDIA_TYPE_AUDIO = 1;
        public static final int MEDIA_TYPE_VIDEO = 2;
    }

    public static class FlvHttpStatusInfo {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final  int VALUE_2 = 2;

        public long uid = 0;
        public int publishId = 0;
        public int flvId = 0;
        public int status = VALUE_0;

        /**
         * publishId, flvId and status are all ints taken in that order, so the compiler cannot
         * catch swapped arguments. The VALUE_0 initializer on status is replaced by whatever the
         * caller passes.
         */
        public FlvHttpStatusInfo(long uid, int publishId, int flvId, int status) {
            this.uid = uid;
            this.publishId = publishId;
            this.flvId = flvId;
            this.status = status;
        }

        @Override
        public String toString() {
            return "FlvHttpStatusInfo{" +
                    "uid=" + uid +
                    ", publishId=" + publishId +
                    ", flvId=" + flvId +
                    ", status=" + status +
                    '}';
        }
    }

    public static class LivePublishStatusInfo {
        /**
         * Starts as "", and toString wraps it in single quotes: an unset name prints
         * streamName=''. Quote characters inside the name are not escaped.
         */
        public String streamName = "";
        public int status = 0;

        @Override
        public String toString() {
            return "LivePublishStatusInfo{" +
                    "streamName='" + streamName + '\'' +
                    ", status=" + status +
                    '}';
        }
    }

    public static class LiveSubscribeStatusInfo {
        public String streamName = "";
        public int status = 0;

        @Override
        public String toString() {
            return "LiveSubscribeStatusInfo{" +
                    "streamName='" + streamName + '\'' +
                    ", status=" + status +
                    '}';
        }
    }

    public static class LiveVideoStreamStatusInfo {
        public int appId;
        public String streamName;
        public int status;
        public long streamId;

        /**
         * The only constructor. streamName is stored as given, and a null prints as 'null' inside
         * the quotes.
         */
        public LiveVideoStreamStatusInfo(int appId, String streamName, int status, long streamId) {
            this.appId = appId;
            this.streamName = streamName;
            this.status = status;
            this.streamId = streamId;
        }

        @Override
        public String toString() {
            return "LiveVideoStreamStatusInfo{" +
                    "appId=" + appId +
                    ", streamName='" + streamName + '\'' +
                    ", status=" + status +
                    ", streamId=" + streamId +
                    '}';
        }
    }

    public static class LiveAudioStreamStatusInfo {
        public int appId;
        public String streamName;
        public int status;
        public long uid;
        public long[] actualUids;

        public LiveAudioStreamStatusInfo(int appId, String streamName, int status, long uid, long[] actualUids) {
            this.appId = appId;
            this.streamName = streamName;
            this.status = status;
            this.uid = uid;
            // The caller's array is kept by reference, not copied, so later writes to it show
            // here. Arrays.toString prints {7, 8} as "[7, 8]", an empty array as "[]" and a null
            // as "null" without throwing.
            this.actualUids = actualUids;
        }

        @Override
        public String toString() {
            return "LiveAudioStreamStatusInfo{" +
                    "appId=" + appId +
                    ", streamName='" + streamName + '\'' +
                    ", status=" + status +
                    ", uid=" + uid +
                    ", actualUids=" + Arrays.toString(actualUids) +
                    '}';
        }
    }

    public static class LiveLineInfo {
        public Map<Integer, List<StreamLineInfo>> appIdToLineMap = new HashMap<>();
        public int curLineSeq = 0;
        public int lineFrom = 0;

        @Override
        public String toString() {
            // The map is printed through AbstractMap's own toString in "{key=[...]}" form, with
            // each StreamLineInfo's text nested inside. This differs from the "( key:value,)"
            // loops used elsewhere, and the tag reads LiveStreamLineInfo.
            return "LiveStreamLineInfo{" +
                    "curLineSeq=" + curLineSeq +
                    ", appIdToLineMap=" + appIdToLineMap +
                    ", lineFrom=" + lineFrom +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass comparison means a subclass instance never equals a LiveLineInfo. The two
            // ints are compared first as a cheap exit, then the maps. Map equality ignores entry
            // order but compares each list with List.equals, so the order within a list of lines
            // still matters.
            if (o == null || getClass() != o.getClass()) return false;

            LiveLineInfo that = (LiveLineInfo) o;

            if (curLineSeq != that.curLineSeq) return false;
            if (lineFrom != that.lineFrom) return false;
            return appIdToLineMap != null ? appIdToLineMap.equals(that.appIdToLineMap) : that.appIdToLineMap == null;
        }

        @Override
        public int hashCode() {
            // Uses the same three fields as equals, so equal objects get equal hashes. Example:
            // curLineSeq 2, an empty map (hash 0) and lineFrom 3 give 2, then 31*2+0 = 62, then
            // 31*62+3 = 1925. Changing any field while the record is a key in a hash set or map
            // moves its hash and breaks lookup.
            int result = curLineSeq;
            result = 31 * result + (appIdToLineMap != null ? appIdToLineMap.hashCode() : 0);
            result = 31 * result + lineFrom;
            return result;
        }
    }


    public static class StreamLineInfo {
        public String streamName;
        public List<Integer> lines = new ArrayList<>();

        /**
         * The only constructor replaces the initial ArrayList with the caller's list reference,
         * which may be null. equals and hashCode handle a null list, and toString prints it as
         * null.
         */
        public StreamLineInfo(String streamName, List<Integer> lines) {
            this.streamName = streamName;
            this.lines = lines;
        }

        @Override
        public String toString() {
            return "StreamLineInfo{" +
                    "streamName='" + streamName + '\'' +
                    ", lines=" + lines +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            StreamLineInfo that = (StreamLineInfo) o;

            // streamName is compared with null on either side handled, then lines with
            // List.equals. So lines [1, 2] and [2, 1] make two records unequal even under the same
            // name.
            if (streamName != null ? !streamName.equals(that.streamName) : that.streamName != null) return false;
            return lines != null ? lines.equals(that.lines) : that.lines == null;
        }

        @Override
        public int hashCode() {
            // A null name contributes 0, and an empty list has hash 1, so a record with null name
            // and no lines hashes to 31*0+1 = 1. A null list contributes 0, giving 0 in total.
            int result = streamName != null ? streamName.hashCode() : 0;
            result = 31 * result + (lines != null ? lines.hashCode() : 0);
            return result;
        }
    }

    /**
     * VOD play error
     **/
    public static class VodErrorCodes {
        /**
         * Unlike the pure code groups, this class holds both final code values and instance fields
         * (url, errorCode, statusCode). Its toString prints the tag VodErrorInfo.
         */
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
        public static final int VALUE_7 = 7;
        public static final int VALUE_8 = 8;
        public static final int VALUE_9 = 9;

        public String url = "";
        public int errorCode = 0;

        public static final int VALUE_0 = 0;

        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public int statusCode = 0;

        @Override
        public String toString() {
            return "VodErrorInfo{" +
                    "url='" + url + '\'' +
                    ", errorCode=" + errorCode +
                    ", statusCode=" + statusCode +
                    '}';
        }
    }

    /**
     * VOD play status
     **/
    public static class VodVideoStreamInfo {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;

        public String url = "";
        public int status = 0;
        /**
         * uid, groupId and streamId have no initializers, so they stay 0 until set, while url
         * starts as "" and prints as url=''.
         */
        public long uid;
        public long groupId;
        public long streamId;

        @Override
        public String toString() {
            return "VodVideoStreamInfo{" +
                    "url='" + url + '\'' +
                    ", status=" + status +
                    ", uid=" + uid +
                    ", groupId=" + groupId +
                    ", streamId=" + streamId +
                    '}';
        }
    }

    public static class VodVideoSizeInfo {
        /**
         * Like the other Vod* records below, it is keyed by url and prints it single-quoted. The
         * numbers are stored and printed with no unit conversion.
         */
        public String url = "";
        public int width = 0;
        public int height = 0;

        @Override
        public String toString() {
            return "VodVideoSizeInfo{" +
                    "url='" + url + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    public static class VodCacheTimeInfo {
        public String url = "";
        public int cacheTime = 0;

        @Override
        public String toString() {
            return "VodCacheTimeInfo{" +
                    "url='" + url + '\'' +
                    ", cacheTime=" + cacheTime +
                    '}';
        }
    }

    public static class VodPlayedTimeInfo {
        public String url = "";
        public int playedTime = 0;

        @Override
        public String toString() {
            return "VodPlayedTimeInfo{" +
                    "url='" + url + '\'' +
                    ", playedTime=" + playedTime +
                    '}';
        }
    }

    public static class VodTotalTimeInfo {
        public String url = "";
        public int totalTime = 0;

        @Override
        public String toString() {
            return "VodTotalTimeInfo{" +
                    "url='" + url + '\'' +
                    ", totalTime=" + totalTime +
                    '}';
        }
    }

    public static class VodBufferingChangeInfo {
        public String url = "";
        /**
         * percent is a plain int with no clamping, so values outside 0 to 100 are kept and printed
         * unchanged.
         */
        public int percent = 0;

        @Override
        public String toString() {
            return "VodBufferingChangeInfo{" +
                    "url='" + url + '\'' +
                    ", percent=" + percent +
                    '}';
        }
    }

    public static class VodStateChangeInfo {
        /**
         * Non-final, so these cannot be case labels in a switch on state, and each read sees any
         * value reassigned elsewhere.
         */
        public static int VALUE_0 = 0;
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
        public static int VALUE_3 = 3;
        public static int VALUE_4 = 4;
        public static int VALUE_5 = 5;
        public static int VALUE_6 = 6;

        public String url = "";
        public int state = 0;

        @Override
        public String toString() {
            return "VodStateChangeInfo{" +
                    "url='" + url + '\'' +
                    ", state=" + state +
                    '}';
        }
    }

    public static class ProcessStates {
        public static int VALUE_0 = 0;
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
    }

    public static class CameraOpCodes {
        /**
         * The values are sparse (1, 3, 34), so they should be compared by name rather than checked
         * as a range.
         */
        public static final int VALUE_1 = 1;
        public static final int VALUE_3 = 3;
        public static final int VALUE_34 = 34;
    }

    public static class ChannelAudioStateInfo {
        public long sid;
        public long subSid;
        public int state;

        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;

        @Override
        public String toString() {
            return "ChannelAudioStateInfo{" +
                    "sid=" + sid +
                    ", subSid=" + subSid +
                    ", state=" + state +
                    '}';
        }

        /**
         * The only constructor, placed after toString. sid and subSid are both longs, so swapped
         * arguments compile; callers must keep the order.
         */
        public ChannelAudioStateInfo(long sid, long subSid, int state) {
            this.sid = sid;
            this.subSid = subSid;
            this.state = state;
        }
    }

    public static class MicStateInfo {
        public int state;

        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;

        public MicStateInfo(int state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "MicStateInfo{" +
                    "state=" + state +
                    '}';

        }
    }

    public static class AudioVolumeInfo {
        public long uid;
        public int volume = 0;

        public AudioVolumeInfo(long uid, int volume) {
            this.uid = uid;
            this.volume = volume;
        }

        @Override
        public String toString() {
            return "AudioVolumeInfo{" +
                    "uid=" + uid +
                    ", volume=" + volume +
                    '}';
        }
    }

    public static class AudioSpeakerStopMic {
        public long uid;
        public long sid;

        /**
         * uid comes before sid, and both are longs, so the compiler will not catch them being
         * swapped.
         */
        public AudioSpeakerStopMic(long uid, long sid) {
            this.uid = uid;
            this.sid = sid;
        }

        @Override
        public String toString() {
            return "AudioSpeakerStopMic{" +
                    "uid=" + uid +
                    ", sid=" + sid +
                    '}';
        }
    }

    public static class AudioSpeakerInfo {
        public long uid;
        public int state = 0;

        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;

        public AudioSpeakerInfo(long uid, int state) {
            this.uid = uid;
            this.state = state;
        }


        @Override
        public String toString() {
            return "AudioSpeakerInfo{" +
                    "uid=" + uid +
                    ", state=" + state +
                    '}';
        }
    }

    /**
     * All counters start at 0. The record computes nothing from them; play, loss and discard
     * counts are printed side by side for the reader to combine.
     */
    public static class AudioPlayStateNotify {
        public long sid = 0;
        public long subSid = 0;
        public long speakerUid = 0;
        public int playFrameCount = 0;
        public int lossFrameCount = 0;
        public int discardFrameCount = 0;
        public int duration = 0;

        @Override
        public String toString() {
            return "AudioPlayStateNotify{" +
                    "sid=" + sid +
                    ", subSid=" + subSid +
                    ", speakerUid=" + speakerUid +
                    ", playFrameCount=" + playFrameCount +
                    ", lossFrameCount=" + lossFrameCount +
                    ", discardFrameCount=" + discardFrameCount +
                    ", duration=" + duration +
                    '}';
        }
    }

    public static class MediaLinkInfo {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;

        public int state = 0;
        public int ip = 0;
        /**
         * Same short range as VideoLinkInfo.port; values above 32767 print as negatives even after
         * the int cast.
         */
        public short port = 0;

        @Override
        public String toString() {
            return "MediaLinkInfo{" +
                    "state=" + state +
                    ", ip=" + ip +
                    ", port=" + (int)port +
                    '}';
        }
    }

    public static class MediaSdkReadyInfo {
        public static final int VALUE_0 = 0;

        public long sid = 0;
        public long subSid = 0;
        public int state = 0;

        /**
         * Package-private: instances are created only inside com.norletix.video. VALUE_0 is the
         * single value the class names.
         */
        MediaSdkReadyInfo() {
        }

        @Override
        public String toString() {
            return "MediaSdkReadyInfo{" +
                    "sid=" + sid +
                    ", subSid=" + subSid +
                    ", state=" + state +
                    '}';
        }
    }

    public static class ResultCodes {
        /**
         * Non-final, with gaps between the named numbers, so callers compare against each field
         * rather than testing a range.
         */
        public static int VALUE_0 = 0;

        public static int VALUE_49 = 49;
        public static int VALUE_50 = 50;
        public static int VALUE_51 = 51;
        public static int VALUE_311 = 311;
        public static int VALUE_312 = 312;

        public static int VALUE_523 = 523;
        public static int VALUE_528 = 528;
    }

    public static class LinkStates {
        public static int VALUE_0 = 0;

        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
        public static int VALUE_3 = 3;
        public static int VALUE_4 = 4;
        public static int VALUE_5 = 5;
        public static int VALUE_6 = 6;
    }

    public static class CaptureEventCodes {
        public static final int VALUE_1 = 1;

        public static final int VALUE_100 = 100;
        /**
         * Each of VALUE_101 through VALUE_109 is final with a constant initializer, so it is
         * computed from VALUE_100 at compile time and stays valid as a switch label. If VALUE_100
         * were 300, VALUE_101 would be 301 and VALUE_109 would be 309, while VALUE_1, VALUE_127
         * and the 200 group keep their literal values.
         */
        public static final int VALUE_101 = VALUE_100 + 1;
        public static final int VALUE_102 = VALUE_100 + 2;
        public static final int VALUE_103 = VALUE_100 + 3;
        public static final int VALUE_104 = VALUE_100 + 4;
        public static final int VALUE_105 = VALUE_100 + 5;
        public static final int VALUE_106 = VALUE_100 + 6;
        public static final int VALUE_107 = VALUE_100 + 7;
        public static final int VALUE_108 = VALUE_100 + 8;
        public static final int VALUE_109 = VALUE_100 + 9;

        public static final int VALUE_127 = 127;

        public static final int VALUE_200 = 200;
        public static final int VALUE_201 = 201;
        public static final int VALUE_202 = 202;
        public static final int VALUE_203 = 203;
        public static final int VALUE_204 = 204;
        public static final int VALUE_205 = 205;
    }

    public static class MediaStatusCodes {
        /**
         * Non-final; the values run 1 to 7, then 80 to 105, then 111, so the gaps between runs
         * have no name here.
         */
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
        public static int VALUE_3 = 3;
        public static int VALUE_4 = 4;
        public static int VALUE_5 = 5;
        public static int VALUE_6 = 6;
        public static int VALUE_7 = 7;

        public static int VALUE_80 = 80;
        public static int VALUE_81 = 81;
        public static int VALUE_82 = 82;
        public static int VALUE_83 = 83;
        public static int VALUE_84 = 84;
        public static int VALUE_85 = 85;
        public static int VALUE_86 = 86;
        public static int VALUE_87 = 87;
        public static int VALUE_88 = 88;
        public static int VALUE_89 = 89;
        public static int VALUE_90 = 90;
        public static int VALUE_91 = 91;
        public static int VALUE_92 = 92;
        public static int VALUE_93 = 93;
        public static int VALUE_94 = 94;
        public static int VALUE_95 = 95;
        public static int VALUE_96 = 96;
        public static int VALUE_97 = 97;
        public static int VALUE_98 = 98;
        public static int VALUE_99 = 99;
        public static int VALUE_100 = 100;
        public static int VALUE_101 = 101;
        public static int VALUE_102 = 102;
        public static int VALUE_103 = 103;
        public static int VALUE_104 = 104;
        public static int VALUE_105 = 105;

        public static int VALUE_111 = 111;
    }

    public static class PlayerEventCodes {
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
        public static int VALUE_3 = 3;
        public static int VALUE_4 = 4;
        public static int VALUE_5 = 5;
    }

    public static class StreamStateCodes {
        public static int VALUE_0 = 0;
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
        public static int VALUE_3 = 3;
        public static int VALUE_4 = 4;
    }

    public static class RecordEventCodes {
        public static int VALUE_22 = 22;
        public static int VALUE_101 = 101;
        public static int VALUE_102 = 102;
        public static int VALUE_103 = 103;
        public static int VALUE_104 = 104;
        public static int VALUE_105 = 105;
        public static int VALUE_106 = 106;
        public static int VALUE_107 = 107;
        public static int VALUE_108 = 108;
        public static int VALUE_109 = 109;
    }

    public static class ServerResultCodes {
        public static int VALUE_0 = 0;
        public static int VALUE_564 = 564;
        public static int VALUE_565 = 565;
        public static int VALUE_566 = 566;
        public static int VALUE_567 = 567;
        public static int VALUE_568 = 568;
        public static int VALUE_569 = 569;
        public static int VALUE_570 = 570;
        public static int VALUE_571 = 571;
        public static int VALUE_572 = 572;
    }

    public static class ModeTypes {
        public static int VALUE_0 = 0;
        public static int VALUE_1 = 1;
        public static int VALUE_2 = 2;
    }

    public static class AudioStateCodes {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
    }

    public static class ChannelModes {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
    }

    public static class ConfigItemIds {
        /**
         * Final and sparse: -1 sits apart from the rest, and 44, 48 and 116 are absent inside the
         * runs, so a loop over a numeric range would visit ids this class does not define.
         */
        public static final int VALUE_NEG1 = -1;

        public static final int VALUE_7 = 7;
        public static final int VALUE_8 = 8;
        public static final int VALUE_9 = 9;
        public static final int VALUE_10 = 10;
        public static final int VALUE_11 = 11;
        public static final int VALUE_12 = 12;
        public static final int VALUE_13 = 13;
        public static final int VALUE_14 = 14;
        public static final int VALUE_15 = 15;
        public static final int VALUE_16 = 16;
        public static final int VALUE_17 = 17;

        public static final int VALUE_31 = 31;
        public static final int VALUE_32 = 32;
        public static final int VALUE_33 = 33;
        public static final int VALUE_34 = 34;
        public static final int VALUE_35 = 35;
        public static final int VALUE_36 = 36;
        public static final int VALUE_37 = 37;
        public static final int VALUE_38 = 38;
        public static final int VALUE_39 = 39;
        public static final int VALUE_40 = 40;
        public static final int VALUE_41 = 41;
        public static final int VALUE_42 = 42;
        public static final int VALUE_43 = 43;
        public static final int VALUE_45 = 45;
        public static final int VALUE_46 = 46;
        public static final int VALUE_47 = 47;
        public static final int VALUE_49 = 49;
        public static final int VALUE_50 = 50;
        public static final int VALUE_51 = 51;
        public static final int VALUE_52 = 52;

        public static final int VALUE_80 = 80;
        public static final int VALUE_81 = 81;
        public static final int VALUE_82 = 82;
        public static final int VALUE_83 = 83;
        public static final int VALUE_84 = 84;
        public static final int VALUE_85 = 85;
        public static final int VALUE_86 = 86;
        public static final int VALUE_87 = 87;
        public static final int VALUE_88 = 88;
        public static final int VALUE_89 = 89;
        public static final int VALUE_90 = 90;
        public static final int VALUE_91 = 91;
        public static final int VALUE_92 = 92;
        public static final int VALUE_93 = 93;
        public static final int VALUE_94 = 94;
        public static final int VALUE_95 = 95;
        public static final int VALUE_96 = 96;
        public static final int VALUE_97 = 97;
        public static final int VALUE_98 = 98;
        public static final int VALUE_99 = 99;
        public static final int VALUE_100 = 100;
        public static final int VALUE_101 = 101;
        public static final int VALUE_102 = 102;
        public static final int VALUE_103 = 103;
        public static final int VALUE_104 = 104;
        public static final int VALUE_105 = 105;
        public static final int VALUE_106 = 106;
        public static final int VALUE_107 = 107;
        public static final int VALUE_108 = 108;
        public static final int VALUE_109 = 109;
        public static final int VALUE_110 = 110;
        public static final int VALUE_111 = 111;
        public static final int VALUE_112 = 112;
        public static final int VALUE_113 = 113;
        public static final int VALUE_114 = 114;
        public static final int VALUE_115 = 115;
        public static final int VALUE_117 = 117;
        public static final int VALUE_118 = 118;

        public static final int VALUE_200 = 200;
        public static final int VALUE_201 = 201;
        public static final int VALUE_202 = 202;
    }

    public static class DecoderEventIds {
        public static final int VALUE_100 = 100;
        public static final int VALUE_101 = 101;
        public static final int VALUE_200 = 200;
        public static final int VALUE_201 = 201;
        public static final int VALUE_202 = 202;
        public static final int VALUE_203 = 203;
        public static final int VALUE_220 = 220;
        public static final int VALUE_221 = 221;
        public static final int VALUE_222 = 222;
        public static final int VALUE_223 = 223;
    }

    public static class ConfigKeys {
        /**
         * Final values usable as switch labels, except that VALUE_342 and VALUE_342_ALIAS are
         * equal: a switch listing both fails to compile with a duplicate case label, and a map
         * written under either name overwrites the other's entry.
         */
        public static final int CCK_H265_HARDWARE_DECODE = 316;
        public static final int CCK_HARDWARE_DECODE = 302;

        public static final int VALUE_101 = 101;
        public static final int VALUE_102 = 102;
        public static final int VALUE_103 = 103;
        public static final int VALUE_105 = 105;
        public static final int VALUE_106 = 106;
        public static final int VALUE_107 = 107;
        public static final int VALUE_108 = 108;

        public static final int VALUE_201 = 201;
        public static final int VALUE_203 = 203;
        public static final int VALUE_204 = 204;
        public static final int VALUE_205 = 205;
        public static final int VALUE_206 = 206;
        public static final int VALUE_208 = 208;

        public static final int VALUE_301 = 301;
        public static final int VALUE_304 = 304;
        public static final int VALUE_305 = 305;
        public static final int VALUE_307 = 307;
        public static final int VALUE_308 = 308;
        public static final int VALUE_309 = 309;
        public static final int VALUE_311 = 311;
        public static final int VALUE_312 = 312;
        public static final int VALUE_313 = 313;
        public static final int VALUE_314 = 314;
        public static final int VALUE_315 = 315;
        public static final int VALUE_317 = 317;
        public static final int VALUE_318 = 318;
        public static final int VALUE_320 = 320;

        public static final int VALUE_333 = 333;
        public static final int VALUE_334 = 334;
        public static final int VALUE_335 = 335;
        public static final int VALUE_336 = 336;
        public static final int VALUE_337 = 337;
        public static final int VALUE_338 = 338;
        public static final int VALUE_339 = 339;
        public static final int VALUE_340 = 340;
        public static final int VALUE_341 = 341;
        public static final int VALUE_342 = 342;
        public static final int VALUE_343 = 343;
        public static final int VALUE_344 = 344;
        // second key that shares the value 342
        public static final int VALUE_342_ALIAS = 342;
        public static final int VALUE_345 = 345;

        public static final int VALUE_351 = 351;
        public static final int VALUE_352 = 352;
        public static final int VALUE_353 = 353;
        public static final int VALUE_361 = 361;
    }

    public static class PublishStateCodes {
        /**
         * 0 to 5 run without gaps, and 127 stands apart, so a test for 0 to 5 excludes VALUE_127.
         */
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_127 = 127;
    }

    public static class StatItemIds {
        /**
         * Final ids in runs starting at 101, 201, 301, 400, 500 and 1000. The 2xx run skips 210,
         * 211 and 214 to 219, so ranges are not safe to iterate as if every number had a name.
         */
        public static final int VALUE_101 = 101;
        public static final int VALUE_102 = 102;
        public static final int VALUE_103 = 103;
        public static final int VALUE_104 = 104;
        public static final int VALUE_105 = 105;
        public static final int VALUE_106 = 106;
        public static final int VALUE_107 = 107;
        public static final int VALUE_108 = 108;
        public static final int VALUE_109 = 109;
        public static final int VALUE_110 = 110;
        public static final int VALUE_111 = 111;
        public static final int VALUE_112 = 112;
        public static final int VALUE_113 = 113;
        public static final int VALUE_114 = 114;
        public static final int VALUE_115 = 115;
        public static final int VALUE_116 = 116;
        public static final int VALUE_117 = 117;
        public static final int VALUE_118 = 118;
        public static final int VALUE_119 = 119;
        public static final int VALUE_120 = 120;
        public static final int VALUE_121 = 121;
        public static final int VALUE_122 = 122;
        public static final int VALUE_123 = 123;
        public static final int VALUE_124 = 124;
        public static final int VALUE_125 = 125;
        public static final int VALUE_126 = 126;
        public static final int VALUE_127 = 127;
        public static final int VALUE_128 = 128;
        public static final int VALUE_129 = 129;
        public static final int VALUE_130 = 130;
        public static final int VALUE_131 = 131;
        public static final int VALUE_132 = 132;
        public static final int VALUE_133 = 133;
        public static final int VALUE_134 = 134;
        public static final int VALUE_135 = 135;
        public static final int VALUE_136 = 136;
        public static final int VALUE_137 = 137;
        public static final int VALUE_138 = 138;
        public static final int VALUE_139 = 139;

        public static final int VALUE_201 = 201;
        public static final int VALUE_202 = 202;
        public static final int VALUE_203 = 203;
        public static final int VALUE_204 = 204;
        public static final int VALUE_205 = 205;
        public static final int VALUE_206 = 206;
        public static final int VALUE_207 = 207;
        public static final int VALUE_208 = 208;
        public static final int VALUE_209 = 209;
        public static final int VALUE_212 = 212;
        public static final int VALUE_213 = 213;
        public static final int VALUE_220 = 220;
        public static final int VALUE_221 = 221;
        public static final int VALUE_222 = 222;

        public static final int VALUE_301 = 301;
        public static final int VALUE_302 = 302;
        public static final int VALUE_303 = 303;
        public static final int VALUE_304 = 304;
        public static final int VALUE_305 = 305;
        public static final int VALUE_306 = 306;
        public static final int VALUE_307 = 307;
        public static final int VALUE_308 = 308;
        public static final int VALUE_309 = 309;

        public static final int VALUE_400 = 400;

        public static final int VALUE_500 = 500;
        public static final int VALUE_501 = 501;
        public static final int VALUE_502 = 502;
        public static final int VALUE_503 = 503;
        public static final int VALUE_504 = 504;

        public static final int VALUE_1000 = 1000;
        public static final int VALUE_1001 = 1001;
        public static final int VALUE_1002 = 1002;
        public static final int VALUE_1003 = 1003;
        public static final int VALUE_1004 = 1004;
        public static final int VALUE_1005 = 1005;
        public static final int VALUE_1006 = 1006;
        public static final int VALUE_1007 = 1007;
    }
}
