/*
 * Carries the body of a guess-result push: a guess id, a list of per-option ResultInfo entries and
 * a string map, written and read as a Marshallable in the same field order. The "sid" and "ssid"
 * map entries name the channel the result belongs to. isInChannel matches them against the channel
 * currently open through the channel link core.
 */
package com.garvato.core.guess.protocol;

import com.yy.mobile.util.optional.Optional;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManagerBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 竞猜结果数据
 */
public class GuessResultProtocolData implements Marshallable {
    public Long guessId;
    public List<ResultInfo> results;
    public Map<String, String> extendInfo;

    /**
     * Starts with a zero id and empty containers, so marshall never pushes null and unmarshall has
     * a list and a map to fill.
     */
    public GuessResultProtocolData() {
        guessId = 0L;
        results = new ArrayList<>();
        extendInfo = new HashMap<>();
    }

    @Override
    public void marshall(PacketWriter out) {
        out.push(guessId);
        Marshaller.marshalColMarshallable(out, results);
        Marshaller.marshalMapStringString(out, extendInfo);
    }

    @Override
    public void unmarshall(PacketReader in) {
        guessId = in.popLong();
        // Reads the results collection into the existing list as ResultInfo elements, each parsed
        // in its own field order.
        ProtoUnmarshaller.unmarshalColMarshallable(in, results, ResultInfo.class);
        ProtoUnmarshaller.unmarshalMapStringString(in, extendInfo);
    }

    public String getTopSid() {
        return Optional.of(extendInfo.get("sid")).orElse("");
    }

    public String getSubSid() {
        return Optional.of(extendInfo.get("ssid")).orElse("");
    }

    @Override
    public String toString() {
        return "UCGuessResultRsp{" +
                "guessId=" + guessId +
                ", results=" + results +
                ", extendInfo=" + extendInfo +
                '}';
    }

    /**
     * Returns false when no channel is open. Otherwise both ids must match as strings; for
     * example, topSid 123 and subSid 456 match "sid" "123" and "ssid" "456".
     */
    public boolean isInChannel() {
        ChannelInfo channelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        if (channelInfo == null) {
            return false;
        }
        return String.valueOf(channelInfo.topSid).equals(getTopSid()) && String.valueOf(channelInfo.subSid).equals(getSubSid());
    }

    /**
     * One result line. Its marshall and unmarshall use the same order (id, content, winning
     * option, amount, map), and the constructor defaults leave no field null.
     */
    public static class ResultInfo implements Marshallable, Serializable {
        public Long id;
        public String content;
        public String winOpt;
        public Long amount;
        public Map<String, String> extendInfo;


        public ResultInfo() {
            id = 0L;
            content = "";
            winOpt = "";
            amount = 0L;
            extendInfo = new HashMap<>();
        }

        @Override
        public void marshall(PacketWriter out) {
            out.push(id);
            out.push(content);
            out.push(winOpt);
            out.push(amount);
            Marshaller.marshalMapStringString(out, extendInfo);
        }

        @Override
        public void unmarshall(PacketReader in) {
            id = in.popLong();
            content = in.popString();
            winOpt = in.popString();
            amount = in.popLong();
            ProtoUnmarshaller.unmarshalMapStringString(in, extendInfo);
        }

        @Override
        public String toString() {
            return "ResultInfo{" +
                    "id=" + id +
                    ", content='" + content + '\'' +
                    ", winOpt='" + winOpt + '\'' +
                    ", amount=" + amount +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }


}
