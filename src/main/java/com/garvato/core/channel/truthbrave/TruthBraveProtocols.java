/*
 * Defines the request and response messages of a truth-or-dare game carried under service id 4008,
 * each paired with a command id from TruthBraveCommands. Request classes build a payload in
 * toString by pushing fields into a PacketWriter and storing the bytes in the given PackBytes;
 * response classes parse one in unString by popping fields from a PacketReader in a fixed order,
 * and leave the opposite method empty. Every message ends with a string-to-string extension map,
 * and the status, options and info responses also carry a list of TruthBraveOptionInfo entries.
 * registerProtocols hands all ten classes to EntProtocolRegistry.
 */
package com.garvato.core.channel.truthbrave;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.channel.truthbrave.info.TruthBraveOptionInfo;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大冒险相关的协议
 */
public class TruthBraveProtocols {

    /**
     * Holds the service id shared by every message in this file; each class returns it from
     * getMaxType.
     */
    public static final class TruthBraveService {
        public static final Uint32 SERVICE_TYPE = new Uint32(4008);
    }

    /**
     * Command ids, one per message class, each returned by that class's getMinType; 5 and 6 are
     * not defined here, so the ids are not contiguous.
     */
    public static final class TruthBraveCommands {
        public static final Uint32 INIT_REQUEST = new Uint32(1);
        public static final Uint32 STATUS_RESPONSE = new Uint32(2);
        public static final Uint32 SELECT_REQUEST = new Uint32(3);
        public static final Uint32 END_RESPONSE = new Uint32(4);
        public static final Uint32 VOTE_REQUEST = new Uint32(7);
        public static final Uint32 VOTE_RESPONSE = new Uint32(8);
        public static final Uint32 OPTIONS_RESPONSE = new Uint32(9);
        public static final Uint32 INFO_RESPONSE = new Uint32(10);
        public static final Uint32 EXTEND_REQUEST = new Uint32(11);
        public static final Uint32 FLAG_RESPONSE = new Uint32(12);
    }

    /**
     * 开始   case1
     */
    public static class TruthBraveInitRequest implements TypeRangeProvider {
        /**
         * maxType carries the service id and minType the command id; the two getters only return
         * them, and the same pattern repeats in every message class below.
         */
        public static final Uint32 maxType = TruthBraveService.SERVICE_TYPE;
        public static final Uint32 minType = TruthBraveCommands.INIT_REQUEST;

        /**
         * 拓展
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * Left empty because this message is only encoded; calling it reads nothing and leaves
         * extendInfo unchanged.
         */
        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public void toString(PackBytes bytes) {
            // The body holds only the extension map, and an empty map is still written rather than
            // skipped.
            PacketWriter writer = new PacketWriter();

            // 2. extend info
            Marshaller.marshalMapStringString(writer, extendInfo);

            // done
            byte[] payload = writer.toBytes();
            // Hands the encoded body back through the caller's PackBytes; every request in this
            // file returns its result this way.
            bytes.setBytes(payload);
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * 大冒险 变动响应   case2
     */
    public static class TruthBraveStatusResponse implements TypeRangeProvider {
        public static final Uint32 maxType = TruthBraveService.SERVICE_TYPE;
        public static final Uint32 minType = TruthBraveCommands.STATUS_RESPONSE;

        /**
         * 真心话数量
         */
        public Uint32 truthCount;

        /**
         * 大冒险数量
         */
        public Uint32 braveCount;

        /**
         * 最大投票数
         */
        public Uint32 voteMax;

        /**
         * 开始时间
         */
        public Uint32 startTime;

        /**
         * 是否允许投票
         */
        public Uint32 voteFlag;

        /**
         * 投票选项
         */
        public Uint32 voteOptionId;

        /**
         * 响应的结果
         */
        public Uint32 result;

        /**
         * 前台类型
         */
        public Uint32 type;
        /**
         * 元素是 TruthBraveOptionInfo
         */
        public List<TruthBraveOptionInfo> options = new ArrayList<TruthBraveOptionInfo>();

        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * Fields are popped in wire order, which differs from the declaration order above: result
         * and type come first, then truthCount, braveCount, voteMax, startTime, voteFlag and
         * voteOptionId, then the option list, and finally the extension map. Reordering any pop
         * shifts every later field, so this sequence must match the sender exactly.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());
            result = reader.popUint32();
            type = reader.popUint32();
            truthCount = reader.popUint32();
            braveCount = reader.popUint32();
            voteMax = reader.popUint32();
            startTime = reader.popUint32();
            voteFlag = reader.popUint32();
            voteOptionId = reader.popUint32();
            // Each element is created as a TruthBraveOptionInfo and filled from the reader, so
            // that class's unmarshall order (optionId, count, content) is part of this message's
            // layout.
            ProtoUnmarshaller.unmarshalColMarshallable(reader, options, TruthBraveOptionInfo.class);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        /**
         * Left empty because this message is only decoded; calling it leaves the PackBytes
         * untouched, as in every response class here.
         */
        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * 大冒险 选择
     * <p>
     * case3
     */
    public static class TruthBraveSelectRequest implements TypeRangeProvider {
        public static final Uint32 maxType = TruthBraveService.SERVICE_TYPE;
        public static final Uint32 minType = TruthBraveCommands.SELECT_REQUEST;

        /**
         * 选择的选项
         */
        public Uint32 optionId = new Uint32(-1);


        /**
         * 拓展
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public void toString(PackBytes bytes) {
            // The option id is written before the extension map; optionId keeps its -1 default if
            // the caller never assigns it, and that value is then sent as is.
            PacketWriter writer = new PacketWriter();
            // 1. 选项的哪个
            writer.push(optionId);
            // 2. extend info
            Marshaller.marshalMapStringString(writer, extendInfo);

            // done
            byte[] payload = writer.toBytes();
            bytes.setBytes(payload);
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * 大冒险 结束  case4
     */
    public static class TruthBraveEndResponse implements TypeRangeProvider {
        public static final Uint32 maxType = TruthBraveService.SERVICE_TYPE;
        public static final Uint32 minType = TruthBraveCommands.END_RESPONSE;
        /**
         * 返回参数的结果值
         * result 结果值，0（成功）,else（失败）
         */
        public static final int RESULT_SUCCESS = 0;
        /**
         * These int constants are meant for comparing against result, which is a Uint32 and must
         * be turned into an int first; only 0 is described as success and any other value as
         * failure.
         */
        public static final int RESULT_FAIL = -1;
        public static final int STATE_ONE = 1;

        public Uint32 result = new Uint32(-1);


        /**
         * 拓展
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());
            // 1. 结果
            result = reader.popUint32();
            // 2. extend info
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * 大冒险 投票
     *
     * case7
     */
    public static class TruthBraveVoteRequest implements TypeRangeProvider {
        public static final Uint32 maxType = TruthBraveService.SERVICE_TYPE;
        public static final Uint32 minType = TruthBraveCommands.VOTE_REQUEST;


        //投票选项
        public Uint32 voteOptionId = new Uint32(0);


        /**
         * 拓展
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public void toString(PackBytes bytes) {
            // Same layout as the select request, one Uint32 id followed by the extension map;
            // voteOptionId defaults to 0 here, whereas the select request's optionId defaults to
            // -1.
            PacketWriter writer = new PacketWriter();
            // 1. 选项的哪个
            writer.push(voteOptionId);
            // 2. extend info
            Marshaller.marshalMapStringString(writer, extendInfo);

            // done
            byte[] payload = writer.toBytes();
            bytes.setBytes(payload);
        }


        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * 大冒险 投票返回  case8
     */
    public static class TruthBraveVoteResponse implements TypeRangeProvider {
        public static final Uint32 maxType = TruthBraveService.SERVICE_TYPE;
        public static final Uint32 minType = TruthBraveCommands.VOTE_RESPONSE;
        /**
         * 返回参数的结果值  0 成功 -1失败   其他 其他状态码
         */
        public static final int RESULT_SUCCESS = 0;
        /**
         * As the comment above says, 0 is success, -1 failure and other values are further status
         * codes; STATE_ONE, STATE_THREE and STATE_FOUR name some of those codes, and result must
         * be converted to an int before comparing.
         */
        public static final int RESULT_FAIL = -1;
        public static final int STATE_ONE = 1;
        public static final int STATE_THREE = 3;
        public static final int STATE_FOUR = 4;

        public Uint32 result = new Uint32(-1);

        //投票选项
        public Uint32 voteOptionId = new Uint32(-1);

        /**
         * 拓展
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes bytes) {
            // voteOptionId is always overwritten from the payload, replacing its -1 default even
            // when result reports a failure.
            PacketReader reader = new PacketReader(bytes.getBytes());
            // 1. 结果
            result = reader.popUint32();
            // 2.投票结果
            voteOptionId = reader.popUint32();
            // 3. extend info
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * 大冒险 选项
     *
     * case9
     */
    public static class TruthBraveOptionsResponse implements TypeRangeProvider {
        public static final Uint32 maxType = TruthBraveService.SERVICE_TYPE;
        public static final Uint32 minType = TruthBraveCommands.OPTIONS_RESPONSE;

        public Uint32 result = new Uint32(-1);
        public Uint32 type = new Uint32(1);

        public List<TruthBraveOptionInfo> options = new ArrayList<TruthBraveOptionInfo>();

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());
            // 1. 结果
            result = reader.popUint32();
            // type sits between result and the option list on the wire, so it must be popped here
            // before the list is read.
            type = reader.popUint32();
            ProtoUnmarshaller.unmarshalColMarshallable(reader, options, TruthBraveOptionInfo.class);
            // 2. extend info
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * 整体信息
     * case10
     */
    public static class TruthBraveInfoResponse implements TypeRangeProvider {

        public static final Uint32 maxType = TruthBraveService.SERVICE_TYPE;
        public static final Uint32 minType = TruthBraveCommands.INFO_RESPONSE;

        /**
         * These fields are declared in a different order from how unString reads them; only the
         * sequence of pops below defines the wire layout.
         */
        public Uint32 startTime;
        public Uint32 truthCount;
        public Uint32 braveCount;
        public Uint32 voteMax;

        public Uint32 result;

        public Uint32 type;

        public List<TruthBraveOptionInfo> options = new ArrayList<TruthBraveOptionInfo>();

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes bytes) {
            // Same leading sequence as the status response (result, type, truthCount, braveCount,
            // voteMax, startTime) but without voteFlag and voteOptionId, so the option list
            // follows startTime directly.
            PacketReader reader = new PacketReader(bytes.getBytes());
            result = reader.popUint32();
            type = reader.popUint32();
            truthCount = reader.popUint32();
            braveCount = reader.popUint32();
            voteMax = reader.popUint32();
            startTime = reader.popUint32();
            ProtoUnmarshaller.unmarshalColMarshallable(reader, options, TruthBraveOptionInfo.class);
            // 2. extend info
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * 拓展信息请求  case 11
     */
    public static class TruthBraveExtendRequest implements TypeRangeProvider {
        public static final Uint32 maxType = TruthBraveService.SERVICE_TYPE;
        public static final Uint32 minType = TruthBraveCommands.EXTEND_REQUEST;

        /**
         * 拓展
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes bytes) {
        }

        @Override
        public void toString(PackBytes bytes) {
            // Encodes exactly like the init request, a body holding only the extension map; the
            // two messages differ only in the command id returned by getMinType.
            PacketWriter writer = new PacketWriter();
            // 2. extend info
            Marshaller.marshalMapStringString(writer, extendInfo);

            // done
            byte[] payload = writer.toBytes();
            bytes.setBytes(payload);
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * 大冒险 标志通知  case12
     */
    public static class TruthBraveFlagResponse implements TypeRangeProvider {
        public static final Uint32 maxType = TruthBraveService.SERVICE_TYPE;
        public static final Uint32 minType = TruthBraveCommands.FLAG_RESPONSE;

        /**
         * result defaults to 1 and flag to 0, unlike the -1 result default of the other responses;
         * unString overwrites both.
         */
        public Uint32 result = new Uint32(1);
        public Uint32 flag = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());
            // 1. 结果
            result = reader.popUint32();
            flag = reader.popUint32();
            // 2. extend info
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * Passes all ten message classes to EntProtocolRegistry.add in one call; a new message class
     * added to this file is not passed to the registry unless it is also listed here.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                TruthBraveProtocols.TruthBraveInitRequest.class,
                TruthBraveProtocols.TruthBraveStatusResponse.class,
                TruthBraveProtocols.TruthBraveSelectRequest.class,
                TruthBraveProtocols.TruthBraveEndResponse.class,
                TruthBraveProtocols.TruthBraveVoteRequest.class,
                TruthBraveProtocols.TruthBraveVoteResponse.class,
                TruthBraveProtocols.TruthBraveOptionsResponse.class,
                TruthBraveProtocols.TruthBraveInfoResponse.class,
                TruthBraveProtocols.TruthBraveExtendRequest.class,
                TruthBraveProtocols.TruthBraveFlagResponse.class
        );
    }
}
