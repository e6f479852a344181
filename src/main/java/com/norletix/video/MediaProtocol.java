/*
 * Decodes the payloads of media-engine event messages into typed Java objects. Each class
 * extending MediaEvent sets eventCode in its constructor from a MessageType constant, and its
 * unmarshall hands the buffer to MediaEvent.unmarshall before reading its own fields with the
 * inherited pop methods. Each pop call reads the value after the previous one, so the order of the
 * calls is the field layout of that message. Plain holder classes such as TextItem,
 * SubChannelConfig, StreamDataMap and VideoEncodedFrame carry the repeated or nested records that
 * some events decode. StampRes also overrides marshall, and most classes define a toString for log
 * output.
 */
package com.norletix.video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members and static nested classes, so code refers to types such as
 * MediaProtocol.LoginRes and MediaProtocol.MessageType without creating a MediaProtocol.
 */
public class MediaProtocol {
    // channelLogined
    public static int loginUnknown = 0, loginOk = 1, loginFailed = 2, loginPending = 3;

    /**
     * Two link-mode values, 1 and 2.
     */
    public static class LinkMode {
        public static final int linkOne = 1;
        public static final int linkTwo = 2;
    }

    /**
     * Wire layout: sid and subsid, each read with popInt2Long into a long, then an int state.
     * SidSubStateRes reads the same three fields in the same order but carries code 116 instead of
     * 127.
     */
    public static class SubStateRes extends MediaEvent {

        public SubStateRes() {
            eventCode = MessageType.typeSubState127;
        }

        public long sid = 0;
        public long subsid = 0;
        public int state = 0;

        /**
         * super.unmarshall must run first because the pop calls that follow take no buffer
         * argument and read from what the superclass was given. Swapping two pop lines would put
         * bytes into the wrong fields, and every later field would be read from the wrong place.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            sid = popInt2Long();
            subsid = popInt2Long();
            state = popInt();
        }

        public String toString() {
            return "sid: " + sid + " subsid: " + subsid + " state: " + state;
        }
    }

    // stream frameRate and bitRate
    public static class StreamRateRes extends MediaEvent {

        /**
         * Carries code 100; the layout is a popInt64 stream id followed by two ints.
         */
        public StreamRateRes() {
            eventCode = MessageType.typeStreamRate100;
        }

        public long streamId = 0;
        public int bitRate = 0;
        public int frameRate = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            // streamId is read with popInt64, while bitRate and frameRate use popInt. The reads
            // must stay in this order to match the message layout.
            streamId = popInt64();
            bitRate = popInt();
            frameRate = popInt();
        }

        public String toString() {
            return "streamId: " + streamId + " bitRate: " + bitRate + " frameRate: "
                    + frameRate;
        }
    }

    // stream reason
    public static class StreamReasonRes extends MediaEvent {

        /**
         * Carries code 101: a stream id followed by a single int reason.
         */
        public StreamReasonRes() {
            eventCode = MessageType.typeStreamReason101;
        }

        public long streamId = 0;
        public int reason = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            streamId = popInt64();
            reason = popInt();
        }

        public String toString() {
            return "streamId: " + streamId + " reason: " + reason;
        }
    }

    // stream bitrate
    public static class StreamBitrateRes extends MediaEvent {
        /**
         * Carries code 102. It has the StreamRateRes layout with decodeRate, width and height
         * appended after frameRate.
         */
        public StreamBitrateRes() {
            eventCode = MessageType.typeStreamBitrate102;
        }

        public long streamId = 0;
        public int bitRate = 0;
        public int frameRate = 0;
        public int decodeRate = 0;
        public int width = 0;
        public int height = 0;

        /**
         * Order on the wire: streamId (popInt64), bitRate, frameRate, decodeRate, width, height.
         * The last five are ints.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            streamId = popInt64();
            bitRate = popInt();
            frameRate = popInt();
            decodeRate = popInt();
            width = popInt();
            height = popInt();
        }

        public String toString() {
            return "streamId: " + streamId + " bitRate: " + bitRate + " frameRate: "
                    + frameRate +" decodeRate: "
                    + decodeRate + " width " + width + " height " + height;
        }
    }

    // play stats
    public static class PlayStatsRes extends MediaEvent {

        /**
         * Carries code 103: a popInt64 stream id followed by five int counters.
         */
        public PlayStatsRes() {
            eventCode = MessageType.typePlayStats103;
        }

        public long streamId = 0;
        public int duration = 0;
        public int frameRate = 0;
        public int playCnt = 0;
        public int lossCnt = 0;
        public int discardCnt = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            streamId = popInt64();
            duration = popInt();
            frameRate = popInt();
            playCnt = popInt();
            lossCnt = popInt();
            discardCnt = popInt();
        }

        /**
         * duration is decoded but not printed here, so log lines from this event show frame rate
         * and counts only.
         */
        public String toString() {
            return "streamId: " + streamId + " frameRate " + frameRate
                    + " playCnt: " + playCnt + " lossCnt: " + lossCnt
                    + " discardCnt " + discardCnt;
        }
    }

    public static class ServerLoginRes extends MediaEvent {

        /**
         * Carries code 104. logined starts at the value loginUnknown held when the instance was
         * created and keeps it until unmarshall runs.
         */
        public ServerLoginRes() {
            eventCode = MessageType.typeServerLogin104;
        }

        public int logined = loginUnknown;
        /**
         * ip is kept as a raw int and port as a Java short. A port above 32767 therefore prints as
         * negative; for example, port 40000 is stored and printed as -25536 (40000 - 65536).
         */
        public int ip = 0;
        public short port = 0;

        /**
         * Order: logined, ip, then port via popShort. port is the last field, so nothing after it
         * depends on how wide popShort's read is.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            logined = popInt();
            ip = popInt();
            port = popShort();
        }

        public String toString() {
            return "logined: " + logined + " ip: " + ip + " port: " + port;
        }
    }

    public static class UidReq extends MediaEvent {
        /**
         * Carries code 105. UidRes, at code 106, has the identical single-uid layout.
         */
        public UidReq() {
            eventCode = MessageType.typeUidReq105;
        }

        public long uid = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            // The uid is read with popInt2Long and stored in a long.
            uid = popInt2Long();
        }

        public String toString() {
            return "uid: " + uid;
        }
    }

    public static class UidRes extends MediaEvent {
        /**
         * Carries code 106: one uid read with popInt2Long. It differs from UidReq only in
         * eventCode.
         */
        public UidRes() {
            eventCode = MessageType.typeUidRes106;
        }

        public long uid = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            uid = popInt2Long();
        }

        public String toString() {
            return "uid: " + uid;
        }
    }

    public static class UidVolumeNotify extends MediaEvent {
        /**
         * Carries code 107: a uid followed by an int volume. UidVolumeRes reads the same layout
         * under code 155.
         */
        public UidVolumeNotify() {
            eventCode = MessageType.typeUidVolumeNotify107;
        }

        public long uid = 0;
        public int volume = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            uid = popInt2Long();
            volume = popInt();
        }

        public String toString() {
            return "uid: " + uid + " volume: " + volume;
        }
    }

    public static class LoginRes extends MediaEvent {
        /**
         * Carries code 108. logined defaults to the value loginUnknown held at construction until
         * unmarshall overwrites it.
         */
        public LoginRes() {
            eventCode = MessageType.typeLogin108;
        }

        public int appId = 0;
        public int logined = loginUnknown;
        public int ip = 0;
        public short port = 0;
        public int channelId = 0;

        /**
         * port is read with popShort between ip and channelId, so channelId begins right after the
         * short. Moving the port read would shift channelId.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            logined = popInt();
            ip = popInt();
            port = popShort();
            channelId = popInt();
        }

        public String toString() {
            return "appId: " + appId + " logined: " + logined + " ip: " + ip
                    + " port: " + port + " channelId: " + channelId;
        }
    }

    public static class MetaDataRes extends MediaEvent {
        /**
         * Carries code 109. Its map has Byte keys, unlike MetaDataRes2, which uses Integer keys
         * under code 187.
         */
        public MetaDataRes() {
            eventCode = MessageType.typeMetaData109;
        }

        public long userGroupId = 0;
        public long streamId = 0;
        public int publishId = 0;
        /**
         * Starts as an empty HashMap so toString works before unmarshall. unmarshall replaces the
         * reference with the map that popMap returns.
         */
        public Map<Byte, Integer> metaDatas = new HashMap<Byte, Integer>();

        /**
         * Order: userGroupId and streamId, both popInt64, then publishId (int), then the
         * byte-to-int map. StreamMetaRes reads the same fields in the reverse order.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            userGroupId = popInt64();
            streamId = popInt64();
            publishId = popInt();
            metaDatas = popMap(Byte.class, Integer.class);
        }

        /**
         * HashMap iteration order is unspecified, so entries may print in any order. Each entry is
         * followed by a comma; for example, group 5, stream 9, publish 2 with {1=30} gives
         * "userGroupId: 5 streamId: 9 publishId: 2 metaDatas: ( 1:30,)".
         */
        public String toString() {
            String result = "userGroupId: " + userGroupId + " streamId: "
                    + streamId + " publishId: " + publishId + " metaDatas: (";
            for (Map.Entry<Byte, Integer> stream : metaDatas.entrySet()) {
                result += " " + stream.getKey() + ":"
                        + stream.getValue() + "," ;
            }
            result += ")";
            return result;
        }
    }

    public static class GroupStreamReq extends MediaEvent {
        /**
         * Carries code 110. GroupStreamRes, at code 118, reads the same two popInt64 values but
         * names the first one groupId.
         */
        public GroupStreamReq() {
            eventCode = MessageType.typeGroupStreamReq110;
        }

        public long userGroupId = 0;
        public long streamId = 0;

        /**
         * Both ids are read with popInt64, group first and then stream.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            userGroupId = popInt64();
            streamId = popInt64();
        }

        public String toString() {
            return "userGroupId: " + userGroupId + " streamId: " + streamId;
        }
    }

    public static class GroupStreamRes extends MediaEvent {
        /**
         * Carries code 118, with the same layout as GroupStreamReq.
         */
        public GroupStreamRes() {
            eventCode = MessageType.typeGroupStream118;
        }

        public long groupId = 0;
        public long streamId = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            groupId = popInt64();
            streamId = popInt64();
        }

        public String toString() {
            return "groupId: " + groupId + " streamId: " + streamId;
        }
    }

    // plr
    public static class PlrRes extends MediaEvent {
        /**
         * Carries code 111: appId, a uid read with popInt2Long, and an int plr.
         */
        public PlrRes() {
            eventCode = MessageType.typePlr111;
        }

        public int appId = 0;
        public long uid = 0;
        public int plr = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            uid = popInt2Long();
            plr = popInt();
        }

        public String toString() {
            return "appId: " + appId + " uid: " + uid + " plr: " + plr;
        }
    }

    // subsid has video
    public static class HasVideoRes extends MediaEvent {
        /**
         * Carries code 112: appId, a subSid read with popInt2Long, and hasVideo as a plain int.
         */
        public HasVideoRes() {
            eventCode = MessageType.typeHasVideo112;
        }

        public int appId = 0;
        public long subSid = 0;
        public int hasVideo = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            subSid = popInt2Long();
            hasVideo = popInt();
        }

        public String toString() {
            return "appId: " + appId + " subSid: " + subSid + " hasVideo: " + hasVideo;
        }
    }

    public static class ModuleMsgRes extends MediaEvent {
        public ModuleMsgRes() {
            // Carries code 113. The payload ends with a length-read byte block held in data.
            eventCode = MessageType.typeModuleMsg113;
        }

        public int module = 0;
        public int msgId = 0;
        public byte[] data;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            module = popInt();
            msgId = popInt();
            // data is read with popBytes32 and stays null until unmarshall has run.
            data = popBytes32();
        }

        /**
         * The data bytes are left out, so only the module and message ids appear in logs.
         */
        public String toString() {
            return "module: " + module + " msgId: " + msgId;
        }
    }

    // codeRateMap
    public static class CodeRateMapRes extends MediaEvent {
        public CodeRateMapRes() {
            // Carries code 114: an appId followed by an int-to-int map.
            eventCode = MessageType.typeCodeRateMap114;
        }

        public int appId = 0;
        /**
         * Unlike the other fields in this file this one has no access modifier, so only code in
         * the same package can read the decoded rates.
         */
        Map<Integer, Integer> codeRates = new HashMap<Integer, Integer>();

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            codeRates = popMap(Integer.class, Integer.class);
        }

        public String toString() {
            // Prints only the number of entries, not the rates themselves.
            return "appId: " + appId + " codeRateSize " + codeRates.size();
        }
    }

    // code rate
    public static class CodeRateRes extends MediaEvent {
        public CodeRateRes() {
            // Carries code 115: three ints in the order appId, codeRate, result.
            eventCode = MessageType.typeCodeRate115;
        }

        public int appId = 0;
        public int codeRate = 0;
        public int result = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            codeRate = popInt();
            result = popInt();
        }

        public String toString() {
            return "appId: " + appId + " codeRate: " + codeRate + " result: "
                    + result;
        }
    }

    // sid subsid state
    public static class SidSubStateRes extends MediaEvent {
        public SidSubStateRes() {
            // Carries code 116. It has the same layout as SubStateRes (code 127), but the field is
            // spelled subSid.
            eventCode = MessageType.typeSidSubState116;
        }

        public long sid = 0;
        public long subSid = 0;
        public int state = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            sid = popInt2Long();
            subSid = popInt2Long();
            state = popInt();
        }

        public String toString() {
            return "sid: " + sid + " subSid: " + subSid + " state: " + state;
        }
    }

    // state res
    public static class StateRes extends MediaEvent {
        public StateRes() {
            // Carries code 117 and holds a single int state.
            eventCode = MessageType.typeState117;
        }

        public int state = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            state = popInt();
        }

        public String toString() {
            return "state: " + state;
        }
    }

    public static class ResultRes extends MediaEvent {
        public ResultRes() {
            // Carries code 119 and holds five ints.
            eventCode = MessageType.typeResult119;
        }

        public int appId = 0;
        public int recvNum = 0;
        public int recvRange = 0;
        public int rtt = 0;
        /**
         * Starts at -1 rather than 0, so an instance that has not been unmarshalled prints result
         * -1.
         */
        public int result = -1;

        /**
         * Order: appId, recvNum, recvRange, rtt, result. All five are ints.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            recvNum = popInt();
            recvRange = popInt();
            rtt = popInt();
            result = popInt();
        }

        public String toString() {
            return "appId: " + appId + " recvNum: " + recvNum + " recvRange: "
                    + recvRange + " rtt: " + rtt + " result: " + result;
        }
    }

    // loss rate and rtt
    public static class LossRttRes extends MediaEvent {
        public LossRttRes() {
            // Carries code 129 (typeLossRate129): lossRate and then rtt.
            eventCode = MessageType.typeLossRate129;
        }

        public int lossRate = 0;
        public int rtt = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            lossRate = popInt();
            rtt = popInt();
        }

        public String toString() {
            return "lossRate: " + lossRate + ", rtt: " + rtt;
        }
    }

    // status res
    public static class StatusRes extends MediaEvent {
        public StatusRes() {
            // Carries code 128 and holds a single int status.
            eventCode = MessageType.typeStatus128;
        }

        public int status = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            status = popInt();
        }

        public String toString() {
            return "status: " + status;
        }
    }

    // netstat
    public static class NetStatRes extends MediaEvent {
        /**
         * This constructor is package-private, so only code in com.norletix.video can create this
         * event.
         */
        NetStatRes() {
            // Carries code 131.
            eventCode = MessageType.typeNetStat131;
        }

        public int rtt = 0;
        public int uplinkSent = 0;
        public int uplinkRecv = 0;
        public int downlinkSent = 0;
        public int downlinkRecv = 0;

        /**
         * Package-private constants. The three nonzero values 1, 2 and 4 are distinct single bits.
         */
        static final int statFlagZero = 0x00;
        static final int statFlagOne = 0x01;
        static final int statFlagTwo = 0x02;
        static final int statFlagFour = 0x04;

        public int state = 0;

        /**
         * Six ints in this order, with state last.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            rtt = popInt();
            uplinkSent = popInt();
            uplinkRecv = popInt();
            downlinkSent = popInt();
            downlinkRecv = popInt();
            state = popInt();
        }

        public String toString() {
            return "rtt: " + rtt + " uplinkSent: " + uplinkSent
                    + " uplinkRecv: " + uplinkRecv + " downlinkSent: "
                    + downlinkSent + " downlinkRecv: " + downlinkRecv
                    + " state: " + state;
        }
    }

    /**
     * Record for one entry of TextItemsRes. It is filled field by field during decoding.
     */
    public static class TextItem {
        public byte[] text;
        public long uid = 0;
        public long sid = 0;
        public int color = 0;
        public int height = 0;

        /**
         * The text bytes are not printed; only the numeric fields are.
         */
        public String toString() {
            return "uid: " + uid + " sid: " + sid + " color: " + color
                    + " height: " + height;
        }
    }

    // textitems
    public static class TextItemsRes extends MediaEvent {
        /**
         * This constructor is package-private, so it can only be instantiated inside
         * com.norletix.video.
         */
        TextItemsRes() {
            // Carries code 133.
            eventCode = MessageType.typeTextItems133;
        }

        /**
         * Starts empty. unmarshall adds to this list and does not replace it.
         */
        public List<TextItem> textItems = new ArrayList<TextItem>();

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            // The item count comes first. A count of zero or a negative value skips the loop and
            // leaves the list as it was.
            int cnt = popInt();
            for (int i = 0; i < cnt; ++i) {
                TextItem item = new TextItem();
                // Each item is read as uid, sid, color and height, then text via popBytes32. text
                // comes last on the wire even though it is declared first in TextItem.
                item.uid = popInt2Long();
                item.sid = popInt2Long();
                item.color = popInt();
                item.height = popInt();
                item.text = popBytes32();
                // The list is not cleared at the start of unmarshall, so decoding a second buffer
                // into the same instance appends to the items already there.
                textItems.add(item);
            }
        }

        /**
         * Builds, for example, "textItemCnt: 2 (uid: 1 sid: 3 color: 0 height: 20); (uid: ...); "
         * with one parenthesised group per item.
         */
        public String toString() {
            String result = "textItemCnt: " + textItems.size() + " ";
            for (int i = 0; i < textItems.size(); ++i) {
                result += "(" + textItems.get(i).toString() + "); ";
            }
            return result;
        }
    }

    public static class FrameCountRes extends MediaEvent {
        FrameCountRes() {
            // Carries code 132.
            eventCode = MessageType.typeFrameCount132;
        }

        public long sid = 0;
        public long subSid = 0;
        public long speakerId = 0;
        public int playFrameCnt = 0;
        public int lossFrameCnt = 0;
        public int discardFrameCnt = 0;
        public int duration = 0;

        /**
         * Three ids (sid, subSid, speakerId) are read with popInt2Long, then four ints in the
         * order play, loss, discard, duration.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            sid = popInt2Long();
            subSid = popInt2Long();
            speakerId = popInt2Long();
            playFrameCnt = popInt();
            lossFrameCnt = popInt();
            discardFrameCnt = popInt();
            duration = popInt();
        }

        public String toString() {
            return "uid: " + sid + " subsid: " + subSid
                    + " speakerid: " + speakerId + " playframecnt: " + playFrameCnt
                    + " lossframecnt: " + lossFrameCnt + " discardframecnt: "
                    + discardFrameCnt + " duration: " + duration;
        }
    }

    public static class AppIdMapRes extends MediaEvent {

        AppIdMapRes() {
            // Carries code 144.
            eventCode = MessageType.typeAppIdMap144;
        }

        public int appId = 0;
        /**
         * Replaced by the map popMap returns during unmarshall. The initial empty map only matters
         * before decoding.
         */
        public Map<Integer, Integer> appIdMap = new HashMap<Integer, Integer>();


        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            appIdMap = popMap(Integer.class, Integer.class);
        }

        /**
         * Prints only appId; the contents of appIdMap are not included.
         */
        public String toString() {
            return "appid:" + appId;
        }
    }

    public static class CommandRes extends MediaEvent {

        public CommandRes() {
            // Carries code 147 (typeReserved147) and holds a single int command.
            eventCode = MessageType.typeReserved147;
        }

        public int command = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            command = popInt();
        }

        public String toString() {
            return "command: " + command;
        }
    }

    public static class ErrorRes extends MediaEvent {

        public ErrorRes() {
            // Carries code 145: a uid read with popInt2Long, then an int errorType.
            eventCode = MessageType.typeError145;
        }

        public long uid = 0;
        public int errorType = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            uid = popInt2Long();
            errorType = popInt();
        }

        public String toString() {
            return "uid: " + uid + "errorType: " + errorType;
        }
    }

    public static class VolumeRes extends MediaEvent {

        public VolumeRes() {
            // Carries code 160 and holds a single int volume.
            eventCode = MessageType.typeVolume160;
        }

        public int volume = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            volume = popInt();
        }

        public String toString() {
            return "volume: " + volume;
        }
    }

    public static class UidVolumeRes extends MediaEvent {

        public UidVolumeRes() {
            // Carries code 155, with the same uid-plus-volume layout as UidVolumeNotify (code
            // 107).
            eventCode = MessageType.typeUidVolume155;
        }

        public long uid = 0;
        public int volume = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            uid = popInt2Long();
            volume = popInt();
        }

        public String toString() {
            return "uid: " + uid + "volume: " + volume;
        }
    }

    public static class BpmPowerRes extends MediaEvent {
        /**
         * Carries code 180. bpm and power have no initializer, so Java gives them 0 until
         * unmarshall sets them.
         */
        public BpmPowerRes() {eventCode = MessageType.typeBpmPower180;}

        public int bpm;
        public int power;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            bpm = popInt();
            power = popInt();
        }

        public String toString() {
            return "bpm: " + bpm + "; power: " + power;
        }
    }

    public static class FiveStartNotify extends MediaEvent{
        /**
         * Carries code 181. The event has no fields of its own.
         */
        public FiveStartNotify() {eventCode = MessageType.typeFiveStart181;
        }
        /**
         * Only delegates, so this event reads nothing beyond what MediaEvent.unmarshall handles.
         */
        public void unmarshall(byte[] thebuf){
            super.unmarshall(thebuf);
        }
        public String toString(){
            return "Start Five.";
        }
    }

    public static class StampRes extends MediaEvent {
        public StampRes() {
            // Carries code 152. It is the only class in this file that overrides marshall, so it
            // can be encoded as well as decoded.
            eventCode = MessageType.typeStamp152;
        }

        public int stamp = 0;

        /**
         * stamp is pushed before super.marshall() is called. unmarshall pops stamp after
         * super.unmarshall, so both directions handle the one int in the same position relative to
         * the superclass.
         */
        public byte[] marshall() {
            pushInt(stamp);
            return super.marshall();
        }

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            stamp = popInt();
        }

        public String toString() {
            return "stamp: " + stamp;
        }
    }

    public static class BitrateInfoRes extends MediaEvent {
        public BitrateInfoRes() {
            // Carries code 150: appid, a uid read with popInt2Long, and an int bitrate.
            eventCode = MessageType.typeBitrateInfo150;
        }

        public int appid = 0;
        public long uid = 0;
        public int bitrate = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appid = popInt();
            uid = popInt2Long();
            bitrate = popInt();
        }

        public String toString() {
            return "appId: " + appid + " uid:" + uid + " bitrate:" + bitrate;
        }
    }

    public static class ProgramInfoRes extends MediaEvent {
        public ProgramInfoRes() {
            // Carries code 149 (typeUserAppInfo149).
            eventCode = MessageType.typeUserAppInfo149;
        }

        public int appId = 0;
        public String businessId = "";
        public String programId = "";

        /**
         * After appId, the two strings are read with popString32, businessId first. Both hold ""
         * until unmarshall assigns them.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            businessId = popString32();
            programId = popString32();
        }

        public String toString() {
            return "appId: " + appId + " businessId:" + businessId + " programId:" + programId;
        }
    }

    public static class GroupMessage extends MediaEvent {
        /**
         * Carries code 148.
         */
        public GroupMessage() {eventCode = MessageType.typeGroupMessage148;}

        public int msgId = 0;
        public int from = 0;
        public long sid = 0;
        public long subSid = 0;
        public byte[] data;

        /**
         * Order: msgId and from (ints), then sid and subSid via popInt2Long, then the data block
         * via popBytes32. data stays null before decoding and is not printed by toString.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            msgId = popInt();
            from = popInt();
            sid = popInt2Long();
            subSid = popInt2Long();
            data = popBytes32();
        }

        public String toString() {
            return "msgId: " + msgId + " from: " + from + " sid: " + sid + " subSid: " +subSid;
        }
    }

    public static class MetaDataRes2 extends MediaEvent {
        /**
         * Carries code 187: a popInt64 streamId followed by an int-to-int map. MetaDataRes instead
         * uses byte keys and more header fields.
         */
        public MetaDataRes2() {
            eventCode = MessageType.typeMetaDataMap187;
        }

        public long streamId = 0;
        public Map<Integer, Integer> metaData = new HashMap<Integer, Integer>();

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            streamId = popInt64();
            metaData = popMap(Integer.class, Integer.class);
        }

        /**
         * Same format as MetaDataRes.toString; entry order follows HashMap iteration and is
         * unspecified.
         */
        public String toString() {
            String result = "streamId: " + streamId + " metaData: (";
            for (Map.Entry<Integer, Integer> stream : metaData.entrySet()) {
                result += " " + stream.getKey() + ":"
                        + stream.getValue() + "," ;
            }
            result += ")";
            return result;
        }
    }

    // encoded video frame: frame header fields plus spsPps and video payload
    public static class VideoEncodedFrame {
        /**
         * Frame type values 0 through 9, plus flagNone at 0xff, which lies outside that run.
         */
        public static class FrameTypeFlag{
            public static final int flagNone = 0xff;
            public static final int flagZero = 0x00;
            public static final int flagOne = 0x01;
            public static final int flagTwo = 0x02;
            public static final int flagThree = 0x03;
            public static final int flagFour = 0x04;
            public static final int flagFive = 0x05;
            public static final int flagSix = 0x06;
            public static final int flagSeven = 0x07;
            public static final int flagEight = 0x08;
            public static final int flagNine = 0x09;
        }

        /**
         * Source kind values 0, 1, 2, 4 and 5; there is no constant for 3.
         */
        public static class SourceKind {
            public static final int sourceZero = 0;
            public static final int sourceOne = 0x01;
            public static final int sourceTwo = 0x02;
            public static final int sourceFour = 0x04;
            public static final int sourceFive = 0x05;
        }

        /**
         * Holder for one encoded frame. It does not extend MediaEvent; VideoFrameRes fills it
         * while decoding.
         */
        public int codecId;
        public int frameType;
        public int sourceKind;
        public int frameId;
        public int recvStamp;
        public int pushDecodeStamp;
        public int frameWidth;
        public int frameHeight;
        public int dts;
        public int pts;
        public long streamId;
        public byte[] spsPps = null;
        public byte[] videoData = null;

        /**
         * Sets every scalar field to 0, which matches Java's defaults. spsPps and videoData stay
         * null until VideoFrameRes assigns them.
         */
        public VideoEncodedFrame() {
            codecId = 0;
            frameType = 0;
            sourceKind = 0;
            frameId = 0;
            recvStamp = 0;
            pushDecodeStamp = 0;
            frameWidth = 0;
            frameHeight = 0;
            dts = 0;
            pts = 0;
            streamId = 0;
        }

        /**
         * The printed labels differ from the field names (codecId is shown as m_codeId, sourceKind
         * as m_source). Log searches must use the printed labels. Arrays.toString prints "null"
         * for an unset array and every byte otherwise, so a large frame gives a very long line.
         */
        public String toString() {
            return "VideoEncodedFrame" + "{" + "m_codeId=" + codecId + ", "
                    + "m_frameType=" + frameType + ", "
                    + "m_source=" + sourceKind + ", "
                    + "m_frameId=" + frameId + ", "
                    + "m_recvStamp=" + recvStamp + ", "
                    + "m_pushDecodeStamp=" + pushDecodeStamp + ", "
                    + "m_width=" + frameWidth + ", "
                    + "m_heigth=" + frameHeight + ", "
                    + "m_dts=" + dts + ", "
                    + "m_pts=" + pts + ", "
                    + "m_streamId=" + streamId + ", "
                    + "m_spspps="
                    + Arrays.toString(spsPps) + ", "
                    + "m_video="
                    + Arrays.toString(videoData)
                    + "}";
        }

    }

    public static class VideoFrameRes extends MediaEvent {
        public VideoFrameRes() {
            // Carries code 188. This class does not override toString; its frame holder has one.
            eventCode = MessageType.typeVideoFrame188;
        }

        /**
         * Created once per event. unmarshall overwrites this frame's fields in place instead of
         * creating a new frame.
         */
        public VideoEncodedFrame encodedFrame = new VideoEncodedFrame();
        /**
         * Ten ints are read in declaration order, from codecId to pts, then streamId via popInt64,
         * then the SPS/PPS block and the video block, each via popBytes32. The two blocks must
         * stay in this order.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            encodedFrame.codecId = popInt();
            encodedFrame.frameType = popInt();
            encodedFrame.sourceKind = popInt();
            encodedFrame.frameId = popInt();
            encodedFrame.recvStamp = popInt();
            encodedFrame.pushDecodeStamp = popInt();
            encodedFrame.frameWidth = popInt();
            encodedFrame.frameHeight = popInt();
            encodedFrame.dts = popInt();
            encodedFrame.pts = popInt();
            encodedFrame.streamId = popInt64();
            encodedFrame.spsPps = popBytes32();
            encodedFrame.videoData = popBytes32();
        }
    }

    public static class ExtraInfoRes extends MediaEvent {
        public ExtraInfoRes() {
            // Carries code 186: a popInt64 streamId, an int status, and a string-to-string map.
            eventCode = MessageType.typeExtraInfo186;
        }

        public long streamId = 0;
        public int status = 0;
        public Map<String, String> extraInfo = new HashMap<String, String>();

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            streamId = popInt64();
            status = popInt();
            extraInfo = popMap(String.class, String.class);
        }

        public String toString() {
            String result = "streamId: " + streamId + " status: " + status + " extraInfo: (";
            for (Map.Entry<String, String> stream : extraInfo.entrySet()) {
                result += " " + stream.getKey() + ":"
                        + stream.getValue() + "," ;
            }
            result += ")";
            return result;
        }
    }

    public static class PortStatusRes extends MediaEvent {
        public PortStatusRes() {
            // Carries code 185. The port is read first, as a short, and is followed by an int
            // status.
            eventCode = MessageType.typePortStatus185;
        }

        public short port = 0;
        public int status = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            port = popShort();
            status = popInt();
        }

        /**
         * As in ServerLoginRes, port is a signed short, so values above 32767 print as negative.
         */
        public String toString() {
            return " port: " + port + " status: " + status;
        }
    }

    public static class AppConfigRes extends MediaEvent {
        public AppConfigRes() {
            // Carries code 184. Its whole payload is one int-to-int map.
            eventCode = MessageType.typeAppConfig184;
        }

        public Map<Integer, Integer> appConfigs = new HashMap<Integer, Integer>();

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appConfigs = popMap(Integer.class, Integer.class);
        }

        public String toString() {
            String result = " appConfigs: (";
            for (Map.Entry<Integer, Integer> stream : appConfigs.entrySet()) {
                result += " " + stream.getKey() + ":"
                        + stream.getValue() + "," ;
            }
            result += ")";
            return result;
        }
    }

    public static class PlayDelayRes extends MediaEvent {
        public PlayDelayRes() {
            // Carries code 183.
            eventCode = MessageType.typePlayDelay183;
        }

        public int playDelay = 0;
        public long streamId = 0;

        /**
         * playDelay comes before streamId on the wire, even though toString prints streamId first.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            playDelay = popInt();
            streamId = popInt64();
        }

        public String toString() {
            return "streamId: " + streamId + " playDelay: " + playDelay;
        }
    }

    public static class InfoMapRes extends MediaEvent {
        InfoMapRes() {
            // Carries code 190.
            eventCode = MessageType.typeInfoMap190;
        }
        public Map<String, String> info = new HashMap<String, String>();

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            // clear() empties the map object held before decoding, so any caller still holding
            // that earlier reference sees it emptied. The field then points to the new map from
            // popMap.
            info.clear();
            info = popMap(String.class, String.class);
        }

        /**
         * Returns "" for an empty map; otherwise, for example, "a: 1, b: 2, " with a trailing
         * comma and space and in unspecified order.
         */
        public String toString() {
            String result = "";
            for (Map.Entry<String, String> stream : info.entrySet()) {
                result += stream.getKey() + ": " + stream.getValue() + ", ";
            }
            return result;
        }
    }

    public static class UidSidRes extends MediaEvent {
        public UidSidRes() {
            // Carries code 134 (typeSidUid134). uid comes before sid, and both are read with
            // popInt2Long.
            eventCode = MessageType.typeSidUid134;
        }
        public long uid = 0;
        public long sid = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            uid = popInt2Long();
            sid = popInt2Long();
        }

        public String toString() {
            return "uid: " + uid + " sid: " + sid;
        }
    }

    public static class PublishStatusRes extends MediaEvent {
        public PublishStatusRes() {
            // Carries code 140.
            eventCode = MessageType.typePublishStatus140;
        }

        public long uid = 0;
        public int publishId = 0;
        public int flvId = 0;

        public int status = 0;

        /**
         * Order: uid (popInt2Long), publishId, flvId, status.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            uid = popInt2Long();
            publishId = popInt();
            flvId = popInt();
            status = popInt();
        }

        /**
         * Only uid and status are printed; publishId and flvId are left out.
         */
        public String toString() {
            return "uid: " + uid + ", status: " + status;
        }
    }

    public static class UserInfoRes extends MediaEvent {
        UserInfoRes() {
            // This constructor is package-private, so instances are only created inside
            // com.norletix.video.
            eventCode = (MessageType.typeUserInfo143);
        }

        /**
         * uid is read with popInt2Long, while userGroupId and streamId are read with popInt64.
         */
        public long uid = 0;
        public long userGroupId = 0;
        public long streamId = 0;
        public Map<Integer, Integer> intDatas = new HashMap<Integer, Integer>();
        public Map<Integer, String> stringDatas = new HashMap<Integer, String>();

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            uid = popInt2Long();
            userGroupId = popInt64();
            streamId = popInt64();
            // The two clear() calls empty the previous map objects before the fields are pointed
            // at the maps popMap returns. The int map is read before the string map.
            intDatas.clear();
            stringDatas.clear();
            intDatas = popMap(Integer.class, Integer.class);
            stringDatas = popMap(Integer.class, String.class);

        }

        /**
         * String values are wrapped in quotes. For example, uid 7 with {1=2} and {3="x"} prints
         * "uid:7 userGroupId:0 streamId:0 1:2, 3:\"x\",", apart from the unspecified entry order.
         */
        public String toString() {
            String result = "uid:" + uid + " userGroupId:" + userGroupId + " streamId:" + streamId;
            for (java.util.Map.Entry<Integer, Integer> entry : intDatas.entrySet()) {
                result += " " + entry.getKey() + ":"
                        + entry.getValue() + ",";
            }
            for (java.util.Map.Entry<Integer, String> entry : stringDatas.entrySet()) {
                result += " " + entry.getKey() + ":\""
                        + entry.getValue() + "\",";
            }
            return result;
        }
    }

    public static class LowDelayRes extends MediaEvent {
        LowDelayRes() {
            // Carries code 165 and holds a single int mode.
            eventCode = MessageType.typeLowDelay165;
        }

        public int lowDelayMode = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            lowDelayMode = popInt();
        }

        public String toString() {
            return "lowDelayMode " + lowDelayMode;
        }
    }

    public static class BroadcastGroupRes extends MediaEvent {
        BroadcastGroupRes() {
            // Carries code 157: appId followed by isNewBroadcastGroup, both ints.
            eventCode = MessageType.typeBroadcastGroup157;
        }

        public int appId = 0;
        public int isNewBroadcastGroup = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            isNewBroadcastGroup = popInt();
        }

        public String toString() {
            return "appId: " + appId + " isNewBroadCastGroup: " + isNewBroadcastGroup;
        }
    }

    public static class EmptyRes extends MediaEvent {
        EmptyRes() {
            // Carries code 164. The event has no fields of its own, and toString returns "".
            eventCode = MessageType.typeEmpty164;
        }

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
        }

        public String toString() {
            return "";
        }
    }

    public static class AdjustValueRes extends MediaEvent {

        public AdjustValueRes() {
            // Carries code 166 and holds a single int adjustValue.
            eventCode = MessageType.typeAdjustValue166;
        }

        public int adjustValue = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            adjustValue = popInt();
        }

        public String toString() {
            return "adjustVal: " + adjustValue;
        }
    }

    public static class DiagnoseRes extends MediaEvent {
        public DiagnoseRes() {
            // Carries code 161. Its whole payload is a byte-to-int map.
            eventCode = MessageType.typeDiagnose161;
        }

        public Map<Byte, Integer> diagnoseMap= new HashMap<Byte, Integer>();

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            diagnoseMap = popMap(Byte.class, Integer.class);
        }

        public String toString() {
            String result = "mapDiagnoseRes: (";
            for (Map.Entry<Byte, Integer> stream : diagnoseMap.entrySet()) {
                result += " " + stream.getKey() + ":"
                        + stream.getValue() + "," ;
            }
            result += ")";
            return result;

        }
    }

    public static class AppStatusRes extends MediaEvent {
        AppStatusRes() {
            // Carries code 162: appId followed by status.
            eventCode = MessageType.typeAppStatus162;
        }

        public int appId = 0;
        public int status = 0;


        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            status = popInt();
        }

        public String toString() {
            return "appId: " + appId + " status: " + status;
        }
    }

    public static class SubSidStatusRes extends MediaEvent {
        SubSidStatusRes() {
            // Carries code 163.
            eventCode = MessageType.typeSubSidStatus163;
        }

        public int status = 0;
        public int appId = 0;
        public int publishId = 0;
        public long subSid = 0;

        /**
         * Wire order is status, appId, publishId, then subSid via popInt2Long. This differs from
         * the declaration order and from the order toString prints.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            status = popInt();
            appId = popInt();
            publishId = popInt();
            subSid = popInt2Long();
        }

        public String toString() {
            return "appId: " + appId + " status: " + status + "subSid" + subSid + "publishId" + publishId;
        }
    }

    public static class StreamMetaRes extends MediaEvent {
        public StreamMetaRes() {
            // Carries code 159.
            eventCode = MessageType.typeMetaStream159;//159
        }

        public int publishId = 0;
        public long streamId = 0;
        public long userGroupId = 0;
        public Map<Byte, Integer> metaDatas = new HashMap<Byte, Integer>();

        /**
         * Reads publishId first, then streamId and userGroupId via popInt64, then the byte-keyed
         * map. This is the reverse of MetaDataRes's header order.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            publishId = popInt();
            streamId = popInt64();
            userGroupId = popInt64();
            metaDatas = popMap(Byte.class, Integer.class);
        }

        public String toString() {
            String result = "publishId: " + publishId + " streamId: "
                    + streamId + " userGroupId: " + userGroupId + " metaDatas: (";
            for (Map.Entry<Byte, Integer> stream : metaDatas.entrySet()) {
                result += " " + stream.getKey() + ":"
                        + stream.getValue() + "," ;
            }
            result += ")";
            return result;
        }
    }

    /**
     * Value type for StreamKeyConfigRes: one per stream key, with per-channel configs keyed by
     * int.
     */
    public static class SubChannelConfig {
        public long subSid = 0;
        public int appId = 0;
        public Map<Integer, ChannelMetaConfig> channelConfigs = new HashMap<Integer, ChannelMetaConfig>();

        /**
         * Calls toString on each ChannelMetaConfig, so one entry prints as, for example, " subSid
         * 3 appId 1 channelConfigs[0: hasVideo 1 metaData[5:6 ] ]".
         */
        public String toString() {
            String result = " subSid " + subSid + " appId " + appId + " channelConfigs[";
            for (Map.Entry<Integer, ChannelMetaConfig> entry : channelConfigs.entrySet()) {
                result = result + entry.getKey() + ":" + entry.getValue().toString() + " ";
            }
            result = result + "]";
            return result;
        }
    }

    /**
     * Nested under SubChannelConfig: a hasVideo int and an int-to-int metadata map.
     */
    public static class ChannelMetaConfig {
        public int hasVideo = 0;
        public Map<Integer, Integer> metaData = new HashMap<Integer, Integer>();

        public String toString() {
            String result = " hasVideo " + hasVideo + " metaData[";
            for (Map.Entry<Integer, Integer> entry : metaData.entrySet()) {
                result = result + entry.getKey() + ":" + entry.getValue() + " ";
            }
            result = result + "]";
            return result;
        }
    }

    public static class StreamKeyConfigRes extends  MediaEvent {
        StreamKeyConfigRes() {
            // Carries code 158.
            eventCode = MessageType.typeStreamKeyConfig158;
        }
        /**
         * Filled with put during unmarshall and never cleared there.
         */
        public Map<Long, SubChannelConfig> streamKeyConfig = new HashMap<Long, SubChannelConfig>();

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            // For example, count 1; key 42; subSid 3; appId 1; channel count 2; then for each
            // channel its int key, hasVideo and a map. The result is {42 -> SubChannelConfig with
            // 2 channel entries}.
            int streamKeyCount = popInt();
            for (int i = 0; i < streamKeyCount; ++i) {
                long streamKey = popInt64();
                SubChannelConfig subChannelConfig = new SubChannelConfig();
                subChannelConfig.subSid = popInt2Long();
                subChannelConfig.appId = popInt();
                // A zero or negative count leaves channelConfigs empty. A repeated channel key
                // replaces the earlier ChannelMetaConfig.
                int channelConfigsCount = popInt();
                for (int j = 0; j < channelConfigsCount; ++j) {
                    int channelConfigKey = popInt();
                    ChannelMetaConfig channelMetaConfig = new ChannelMetaConfig();
                    channelMetaConfig.hasVideo = popInt();
                    channelMetaConfig.metaData = popMap(Integer.class, Integer.class);
                    subChannelConfig.channelConfigs.put(channelConfigKey, channelMetaConfig);
                }
                // A streamKey that repeats within one buffer, or from an earlier decode into the
                // same instance, replaces the stored config.
                streamKeyConfig.put(streamKey, subChannelConfig);

            }

        }

        public String toString() {
            String result = "streamKeyToConfig[";
            for (Map.Entry<Long, SubChannelConfig> entry : streamKeyConfig.entrySet()) {
                result = result + entry.getKey() + ":" + entry.getValue().toString() + " ";
            }
            result = result + "]";
            return result;
        }

    }

    public static class ResCodeRes extends MediaEvent {
        public ResCodeRes() {
            // Carries code 156.
            eventCode = MessageType.typeResCode156;
        }

        public int appId = 0;
        public short statusCode = 0;
        public Map<String, Integer> resCodes = new HashMap<String, Integer>();

        /**
         * statusCode is read with popShort between appId and the string-to-int map, so the map
         * starts right after the short.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            statusCode = popShort();
            resCodes = popMap(String.class, Integer.class);
        }

        public String toString() {
            String result = "appId " + appId + " status " + statusCode + " resCode(";
            for (Map.Entry<String, Integer> entry : resCodes.entrySet()) {
                result = result + entry.getKey() + ":" + entry.getValue() + " ";
            }
            result = result + ") ";
            return result;
        }
    }


    /**
     * Per-stream statistics map used as the value type of StatisticsRes.streamMap.
     */
    public static class StreamDataMap {
        public Map<Integer, Integer> dataMap = new HashMap<Integer, Integer>();

        public String toString() {
            String result = "dataMap[";
            for (Map.Entry<Integer, Integer> entry : dataMap.entrySet()) {
                result = result + entry.getKey() + ":" + entry.getValue() + " ";
            }
            result = result + "] ";
            return result;
        }
    }

    public static class StatisticsRes extends MediaEvent {
        public StatisticsRes() {
            // Carries code 153.
            eventCode = MessageType.typeStatistics153;
        }
        public int statType = 0;
        /**
         * statType values 0 through 3. unmarshall stores whatever int arrives and does not check
         * it against these.
         */
        public static final int statTypeZero = 0;
        public static final int statTypeOne = 1;
        public static final int statTypeTwo = 2;
        public static final int statTypeThree = 3;
        public long uid = 0;
        public Map<Integer, Integer> statMap = new HashMap<Integer, Integer>();
        public Map<Long, StreamDataMap> streamMap = new HashMap<Long, StreamDataMap>();

        /**
         * Order: statType, uid (popInt2Long), statMap, then a stream count followed by that many
         * pairs of popInt64 streamId and int map.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            statType = popInt();
            uid = popInt2Long();
            statMap = popMap(Integer.class, Integer.class);
            // statMap is replaced above, but streamMap is only added to. Decoding twice into one
            // instance merges streams, with repeated stream ids overwriting.
            int streamMapCount = popInt();
            for (int i = 0; i < streamMapCount; ++i) {
                StreamDataMap streamDataMap = new StreamDataMap();
                long streamId = popInt64();
                streamDataMap.dataMap = popMap(Integer.class, Integer.class);
                streamMap.put(streamId, streamDataMap);
            }


        }

        /**
         * For example, type 1, uid 9, {2=3} and stream 5 with {1=4} gives "statType 1 uid 9
         * statMap(2:3 ) streamMap(5:dataMap[1:4 ]  ) ".
         */
        public String toString() {
            String result = "statType " + statType + " uid " + uid + " statMap(";
            for (Map.Entry<Integer, Integer> entry : statMap.entrySet()) {
                result = result + entry.getKey() + ":" + entry.getValue() + " ";
            }
            result = result + ") streamMap(";
            for (Map.Entry<Long, StreamDataMap> entry : streamMap.entrySet()) {
                result = result + entry.getKey() + ":" + entry.getValue().toString() + " ";
            }
            result = result + ") ";
            return result;
        }
    }

    /**
     * statMap has no initializer and stays null until a caller assigns it; toString requires it to
     * be set.
     */
    public static class StatMapHolder {
        public Map<Integer, Integer> statMap;
        public String toString() {
            String result = "";
            for (Map.Entry<Integer, Integer> entry : statMap.entrySet()) {
                result = result + entry.getKey() + ":" + entry.getValue() + " ";
            }
            return result;
        }
    }

    public static class SizeRes extends MediaEvent {
        public SizeRes() {
            // Carries code 154: two popInt64 ids followed by width and height.
            eventCode = MessageType.typeSize154;
        }
        public long userGroupId = 0;
        public long streamId = 0;
        public int width = 0;
        public int height = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            userGroupId = popInt64();
            streamId = popInt64();
            width = popInt();
            height = popInt();
        }

        public String toString() {
            return "userGroupId: " +  userGroupId + " streamId: " + streamId + " width: " + width + " height: " + height;
        }
    }

    public static class CodecRes extends MediaEvent {
        public CodecRes() {
            // Carries code 130: two popInt64 ids followed by two ints, type then codecId.
            eventCode = MessageType.typeCodec130;
        }
        public long userGroupId = 0;
        public long streamId = 0;
        public int type = 0;
        public int codecId = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            userGroupId = popInt64();
            streamId = popInt64();
            type = popInt();
            codecId = popInt();
        }

        public String toString() {
            return "userGroupId: " +  userGroupId + " streamId: " + streamId + " type: " + type + " codecId:" + codecId;
        }
    }

    public static class StreamStatus500Res extends MediaEvent {
        StreamStatus500Res() {
            // Carries code 500. StreamStatus501Res reads the identical layout under code 501.
            eventCode = MessageType.typeStreamStatus500;
        }

        public String streamName = "";
        public int status = 0;

        /**
         * The stream name is read with popString16 before the int status.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            streamName = popString16();
            status = popInt();
        }

        public String toString() {
            return "streamName " + streamName + " status " + status;
        }
    }

    public static class StreamStatus501Res extends MediaEvent {
        StreamStatus501Res() {
            // Carries code 501 and has the same fields and order as StreamStatus500Res.
            eventCode = MessageType.typeStreamStatus501;
        }

        public String streamName = "";
        public int status = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            streamName = popString16();
            status = popInt();
        }

        public String toString() {
            return "streamName " + streamName + " status " + status;
        }
    }

    public static class StreamUserStatusRes extends MediaEvent {
        public StreamUserStatusRes() {
            // Carries code 502.
            eventCode = MessageType.typeStreamUserStatus502;
        }

        /**
         * Stays null until unmarshall assigns it, so toString can only be called after decoding.
         */
        public long[] uids;
        public int appId = 0;
        public String streamName = "";
        public int status = 0;
        public long uid = 0;

        /**
         * Order: appId, streamName (popString16), status, uid (popInt2Long), then the uid list via
         * popIntArray2Long, which comes last.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            streamName = popString16();
            status = popInt();
            uid = popInt2Long();
            uids = popIntArray2Long();
        }

        /**
         * The uids are appended right after the uid value, each followed by one space. For
         * example, uid 4 with uids {5, 6} ends in "uid:45 6 ".
         */
        public String toString() {
            String result = "appId: " + appId + " streamName:" + streamName + " status:" + status + " uid:" + uid;
            for (int i = 0; i < uids.length; ++i) {
                result += uids[i] + " ";
            }
            return result;
        }
    }

    public static class StreamIdStatusRes extends MediaEvent {
        /**
         * Carries code 503.
         */
        public StreamIdStatusRes() {
            eventCode = MessageType.typeStreamIdStatus503;
        }

        public int appId = 0;
        public String streamName = "";
        public int status = 0;
        public long streamId = 0;

        /**
         * Order: appId, streamName (popString16), status, then streamId via popInt64.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            appId = popInt();
            streamName = popString16();
            status = popInt();
            streamId = popInt64();
        }

        public String toString() {
            return "appId: " + appId + " streamName:" + streamName + " status:" + status + " streamId:" + streamId;
        }
    }

    /**
     * One stream name and its list of line numbers, as decoded by StreamLineRes.
     */
    public static class StreamLineInfo {
        public String streamName = "";
        public List<Integer> lines = new ArrayList<Integer>();

        /**
         * Uses List.toString for lines, for example "StreamLineInfo{streamName='s', lines=[1,
         * 3]}".
         */
        public String toString() {
            return "StreamLineInfo{streamName='" + streamName + "', lines=" + lines + "}";
        }
    }

    public static class StreamLineRes extends MediaEvent {
        public StreamLineRes() {
            // Carries code 504.
            eventCode = MessageType.typeStreamLine504;
        }

        public int curLineSeq;
        public int lineFrom;
        public Map<Integer, List<StreamLineInfo>> lineStreams = new HashMap<Integer, List<StreamLineInfo>>();

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            // curLineSeq is the first field and lineFrom the last, with the nested map between
            // them. Reading lineFrom earlier would misalign every value after it.
            curLineSeq = popInt();
            // each key maps to a list of streams, each stream carrying its own line list
            int lineCount = popInt();
            for (int i = 0; i < lineCount; ++i) {
                int lineKey = popInt();
                int streamCount = popInt();
                List<StreamLineInfo> streamInfos = new ArrayList<StreamLineInfo>();
                for (int j = 0; j < streamCount; ++j) {
                    StreamLineInfo info = new StreamLineInfo();
                    info.streamName = popString16();
                    int lineListCount = popInt();
                    for (int k = 0; k < lineListCount; ++k) {
                        int line = popInt();
                        info.lines.add(Integer.valueOf(line));
                    }
                    streamInfos.add(info);
                }
                // A repeated lineKey replaces the earlier list. The map is not cleared before
                // decoding.
                lineStreams.put(lineKey, streamInfos);
            }
            lineFrom = popInt();
        }

        /**
         * Prints only the number of keys, not the stream lists.
         */
        public String toString() {
            return "curLineSeq: " + curLineSeq + " lineFrom:" + lineFrom + " size:" + lineStreams.size();
        }
    }

    public static class UrlStateRes extends MediaEvent {
        public UrlStateRes() {
            // Carries code 1000. Each Url class reads its url with popString16 before its other
            // fields.
            eventCode = MessageType.typeUrlState1000;
        }

        public String url = "";
        public int state = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            url = popString16();
            state = popInt();
        }

        /**
         * There is no space before the second label, so url "u" with state 2 prints "url: ustate:
         * 2". The other Url classes print the same way.
         */
        public String toString() {
            return "url: " + url + "state: " + state;
        }
    }

    public static class UrlPercentRes extends MediaEvent {
        public UrlPercentRes() {
            // Carries code 1001: url, then an int percent.
            eventCode = MessageType.typeUrlPercent1001;
        }

        public String url = "";
        public int percent = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            url = popString16();
            percent = popInt();
        }

        public String toString() {
            return "url: " + url + "percent: " + percent;
        }
    }

    public static class UrlTotalTimeRes extends MediaEvent {
        public UrlTotalTimeRes() {
            // Carries code 1002: url, then an int totalTime.
            eventCode = MessageType.typeUrlTotalTime1002;
        }

        public String url = "";
        public int totalTime = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            url = popString16();
            totalTime = popInt();
        }

        public String toString() {
            return "url: " + url + "totalTime: " + totalTime;
        }
    }

    public static class UrlPlayedTimeRes extends MediaEvent {
        public UrlPlayedTimeRes() {
            // Carries code 1003: url, then an int playedTime.
            eventCode = MessageType.typeUrlPlayedTime1003;
        }

        public String url = "";
        public int playedTime = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            url = popString16();
            playedTime = popInt();
        }

        public String toString() {
            return "url: " + url + "playedTime: " + playedTime;
        }
    }

    public static class UrlCacheTimeRes extends MediaEvent {
        public UrlCacheTimeRes() {
            // Carries code 1004: url, then an int cacheTime.
            eventCode = MessageType.typeUrlCacheTime1004;
        }

        public String url = "";
        public int cacheTime = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            url = popString16();
            cacheTime = popInt();
        }

        public String toString() {
            return "url: " + url + "cacheTime: " + cacheTime;
        }
    }

    public static class UrlVideoSizeRes extends MediaEvent {
        public UrlVideoSizeRes() {
            // Carries code 1005: url, then width and height in that order.
            eventCode = MessageType.typeUrlVideoSize1005;
        }

        public String url = "";
        public int width = 0;
        public int height = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            url = popString16();
            width = popInt();
            height = popInt();
        }

        public String toString() {
            return "url: " + url + "width: " + width + "height: " + height;
        }
    }

    public static class UrlStreamInfoRes extends MediaEvent {
        public UrlStreamInfoRes() {
            // Carries code 1006.
            eventCode = MessageType.typeUrlStreamInfo1006;
        }

        public String url = "";
        public int status = 0;
        public long uid = 0;
        public long groupId = 0;
        public long streamId = 0;

        /**
         * After url and status, uid is read with popInt2Long, while groupId and streamId use
         * popInt64.
         */
        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            url = popString16();
            status = popInt();
            uid = popInt2Long();
            groupId = popInt64();
            streamId = popInt64();
        }

        public String toString() {
            return "url: " + url + "status:" + status + "uid: " + uid + "groupId: " + groupId + "streamId: " + streamId;
        }
    }

    public static class UrlErrorRes extends MediaEvent {
        public UrlErrorRes() {
            // Carries code 1007: url, then errorCode and statusCode in that order.
            eventCode = MessageType.typeUrlError1007;
        }

        public String url = "";
        public int errorCode = 0;
        public int statusCode = 0;

        public void unmarshall(byte[] thebuf) {
            super.unmarshall(thebuf);
            url = popString16();
            errorCode = popInt();
            statusCode = popInt();
        }

        public String toString() {
            return "url: " + url + "errorCode: " + errorCode + "statusCode: " + statusCode;
        }
    }

    /**
     * Numeric message codes. Each name ends in its own value, and the event constructors above
     * copy one of them into eventCode. The values fall in three ranges, 100-190, 500-504 and
     * 1000-1007, with gaps inside the first range.
     */
    public static class MessageType {
        public static final int typeStreamRate100 = 100;
        public static final int typeStreamReason101 = 101;
        public static final int typeStreamBitrate102 = 102;
        public static final int typePlayStats103 = 103;
        public static final int typeServerLogin104 = 104;
        public static final int typeUidReq105 = 105;
        public static final int typeUidRes106 = 106;
        public static final int typeUidVolumeNotify107 = 107;
        public static final int typeLogin108 = 108;
        public static final int typeMetaData109 = 109;
        public static final int typeGroupStreamReq110 = 110;
        public static final int typePlr111 = 111;
        public static final int typeHasVideo112 = 112;
        public static final int typeModuleMsg113 = 113;
        public static final int typeCodeRateMap114 = 114;
        public static final int typeCodeRate115 = 115;
        public static final int typeSidSubState116 = 116;
        public static final int typeState117 = 117;
        public static final int typeGroupStream118 = 118;
        public static final int typeResult119 = 119;
        public static final int typeSubState127 = 127;
        public static final int typeStatus128 = 128;
        public static final int typeLossRate129 = 129;
        public static final int typeCodec130 = 130;
        public static final int typeNetStat131 = 131;
        public static final int typeFrameCount132 = 132;
        public static final int typeTextItems133 = 133;
        public static final int typeSidUid134 = 134;
        public static final int typePublishStatus140 = 140;
        public static final int typeEvent141 = 141;
        public static final int typeUserInfo143 = 143;
        public static final int typeAppIdMap144 = 144;
        public static final int typeError145 = 145;
        public static final int typeEvent146 = 146;
        public static final int typeReserved147 = 147;
        public static final int typeGroupMessage148 = 148;
        public static final int typeUserAppInfo149 = 149;
        public static final int typeBitrateInfo150 = 150;
        public static final int typeEvent151 = 151;
        public static final int typeStamp152 = 152;
        public static final int typeStatistics153 = 153;
        public static final int typeSize154 = 154;
        public static final int typeUidVolume155 = 155;
        public static final int typeResCode156 = 156;
        public static final int typeBroadcastGroup157 = 157;
        public static final int typeStreamKeyConfig158 = 158;
        public static final int typeMetaStream159 = 159;
        public static final int typeVolume160 = 160;
        public static final int typeDiagnose161 = 161;
        public static final int typeAppStatus162 = 162;
        public static final int typeSubSidStatus163 = 163;
        public static final int typeEmpty164 = 164;
        public static final int typeLowDelay165 = 165;
        public static final int typeAdjustValue166 = 166;
        public static final int typeBpmPower180 = 180;
        public static final int typeFiveStart181 = 181;
        public static final int typePlayDelay183 = 183;
        public static final int typeAppConfig184 = 184;
        public static final int typePortStatus185 = 185;
        public static final int typeExtraInfo186 = 186;
        public static final int typeMetaDataMap187 = 187;
        public static final int typeVideoFrame188 = 188;
        public static final int typeInfoMap190 = 190;
        /**
         * Codes 500 through 504 belong to StreamStatus500Res, StreamStatus501Res,
         * StreamUserStatusRes, StreamIdStatusRes and StreamLineRes, in that order.
         */
        public static final int typeStreamStatus500 = 500;
        public static final int typeStreamStatus501 = 501;
        public static final int typeStreamUserStatus502 = 502;
        public static final int typeStreamIdStatus503 = 503;
        public static final int typeStreamLine504 = 504;
        /**
         * Codes 1000 through 1007 are the Url event classes, each of which starts its payload with
         * a popString16 url.
         */
        public static final int typeUrlState1000 = 1000;
        public static final int typeUrlPercent1001 = 1001;
        public static final int typeUrlTotalTime1002 = 1002;
        public static final int typeUrlPlayedTime1003 = 1003;
        public static final int typeUrlCacheTime1004 = 1004;
        public static final int typeUrlVideoSize1005 = 1005;
        public static final int typeUrlStreamInfo1006 = 1006;
        public static final int typeUrlError1007 = 1007;
    }

}
