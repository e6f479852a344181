/*
 * Renders channel stream protobuf messages as readable strings for logging. printStreams and
 * printRules wrap an array in brackets and pass each element to printStreamInfo or
 * printVisibilityRule. Those append into one shared StringBuffer. The rule printer descends
 * through printFieldRegion, which calls the integer, string and object region printers, and
 * printObjectRegion calls printFieldRegion again for each nested entry. Every appending printer
 * returns quietly on a null buffer and writes an empty-braces placeholder for a null message.
 */
package com.yy.yylivekit.utils;

import com.yy.c.b.proto.ChannelProto.ClientAttribute;
import com.yy.c.b.proto.ChannelProto.FieldRegion;
import com.yy.c.b.proto.ChannelProto.IntegerRegion;
import com.yy.c.b.proto.ChannelProto.ObjectRegion;
import com.yy.c.b.proto.ChannelProto.StreamInfo2;
import com.yy.c.b.proto.ChannelProto.StreamVisibilityRule;
import com.yy.c.b.proto.ChannelProto.StringRegion;
import com.yy.yylivekit.services.core.Uint32;
import com.bratevik.utils.CollectionUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class DebugPrinter {
    /**
     * Returns "[]" when CollectionUtils.empty reports the array empty. Otherwise each element,
     * null ones included, is followed by a newline, so two streams give
     * "[StreamInfo{...}\nStreamInfo{...}\n]" with the last newline just before the closing
     * bracket.
     */
    public static String printStreams(StreamInfo2[] streamInfo2s) {
        if (CollectionUtils.empty(streamInfo2s)) {
            return "[]";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (StreamInfo2 streamInfo2 : streamInfo2s) {
            printStreamInfo(streamInfo2, buffer);
            buffer.append("\n");
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Appends into the caller's buffer instead of returning a string, so printStreams can fill one
     * buffer for the whole array. Each printed label is fixed text paired with the field on the
     * same line, such as "bid:" with micIndex and "metadata:" with nickName. Read the output
     * through this pairing, not by proto field names.
     */
    public static void printStreamInfo(StreamInfo2 streamInfo2, StringBuffer buffer) {
        if (buffer == null) {
            return;
        }
        if (streamInfo2 != null) {
            buffer.append("StreamInfo{");
            buffer.append("streamName:" + streamInfo2.streamName);
            buffer.append(",appid:" + streamInfo2.appid);
            buffer.append(",bid:" + streamInfo2.micIndex);
            // uid, cid and sid are passed through Uint32.toUInt and printed as long values instead
            // of as the raw fields.
            buffer.append(",uid:" + Uint32.toUInt(streamInfo2.uid).longValue());
            buffer.append(",cid:" + Uint32.toUInt(streamInfo2.cid).longValue());
            buffer.append(",sid:" + Uint32.toUInt(streamInfo2.sid).longValue());
            buffer.append(",micNo:" + streamInfo2.micNo);
            buffer.append(",json:" + streamInfo2.json);
            buffer.append(",audioVideoGroup:" + streamInfo2.shareMode);
            buffer.append(",metadata:" + streamInfo2.nickName);
            buffer.append(",streamGroup:" + streamInfo2.description);
            buffer.append(",mix:" + streamInfo2.level);
            buffer.append(",extend:" + streamInfo2.coverUrl);
            buffer.append(",type:" + streamInfo2.type);
            buffer.append(",ver:" + streamInfo2.createTime);
            buffer.append(",gear:" + streamInfo2.gear);
            buffer.append(",mixGroupNo:" + streamInfo2.extraFlags);
            buffer.append("}");
        } else {
            buffer.append("StreamInfo{}");
        }
    }

    /**
     * Uses the same framing as printStreams: "[]" for an empty array, otherwise each rule (null
     * ones included) followed by a newline.
     */
    public static String printRules(StreamVisibilityRule[] rules) {
        if (CollectionUtils.empty(rules)) {
            return "[]";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (StreamVisibilityRule rule : rules) {
            printVisibilityRule(rule, buffer);
            buffer.append("\n");
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Prints the three field regions under the labels type, mix and gear and the object region
     * under json, giving "StreamVisibilityRule{type{...},mix{...},gear{...},json{...}}".
     */
    public static void printVisibilityRule(StreamVisibilityRule visibilityRule, StringBuffer buffer) {
        if (buffer == null) {
            return;
        }
        if (visibilityRule != null) {
            buffer.append("StreamVisibilityRule{");
            printFieldRegion(visibilityRule.firstRegion, buffer, "type");
            buffer.append(",");
            printFieldRegion(visibilityRule.secondRegion, buffer, "mix");
            buffer.append(",");
            printFieldRegion(visibilityRule.thirdRegion, buffer, "gear");
            buffer.append(",");
            printObjectRegion(visibilityRule.objectRegion, buffer, "json");
            buffer.append("}");
        } else {
            buffer.append("StreamVisibilityRule{}");
        }
    }

    /**
     * Returns an empty string for null. Each label is followed by the field on the same line and a
     * space, so a non-null result always ends in a space. Labels and field names differ, as with
     * "Cpu:" holding deviceId.
     */
    public static String printClientAttribute(ClientAttribute clientAttribute) {
        if (clientAttribute == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("Cpu:").append(clientAttribute.deviceId).append(" ");
        buffer.append("CpuFrequency:").append(clientAttribute.networkType).append(" ");
        buffer.append("GraphicsCard:").append(clientAttribute.imei).append(" ");
        buffer.append("DeviceMemory:").append(clientAttribute.sdkVersion).append(" ");
        return buffer.toString();
    }

    /**
     * Writes the label, then "{}" for a null region or its integer, string and object parts in
     * that order. printObjectRegion passes an empty label, so nested entries appear as
     * "key:{...}".
     */
    private static void printFieldRegion(FieldRegion fieldRegion, StringBuffer buffer, String typeTxt) {
        if (buffer == null) {
            return;
        }
        buffer.append(typeTxt);
        if (fieldRegion != null) {
            buffer.append("{");
            printIntegerRegion(fieldRegion.integerRegion, buffer, "integer");
            buffer.append(",");
            printStringRegion(fieldRegion.stringRegion, buffer, "str");
            buffer.append(",");
            printObjectRegion(fieldRegion.objectRegion, buffer, "attr");
            buffer.append("}");
        } else {
            buffer.append("{}");
        }
    }

    private static void printIntegerRegion(IntegerRegion integerRegion, StringBuffer buffer, String typeTxt) {
        if (buffer == null) {
            return;
        }
        buffer.append(typeTxt);
        if (integerRegion != null) {
            buffer.append("{");
            // description and range stay null when their sub-message is absent, and concatenation
            // then prints the word null. For example, a region with only the range 1..5 gives
            // "integer{discrete:null,range:min:1,max:5}".
            String description = null;
            if (integerRegion.discreteRegion != null) {
                description = Arrays.toString(integerRegion.discreteRegion.values);
            }
            String range = null;
            if (integerRegion.range != null) {
                range = "min:" + integerRegion.range.start + ",max:" + integerRegion.range.end;
            }
            buffer.append("discrete:" + description);
            buffer.append(",");
            buffer.append("range:" + range);
            buffer.append("}");
        } else {
            buffer.append("{}");
        }
    }

    private static void printStringRegion(StringRegion stringRegion, StringBuffer buffer, String typeTxt) {
        if (buffer == null) {
            return;
        }
        buffer.append(typeTxt);
        if (stringRegion != null) {
            buffer.append("{");
            // Arrays.toString prints "null" for a null values array and "[]" for an empty one.
            buffer.append("values:" + Arrays.toString(stringRegion.values));
            buffer.append("}");
        } else {
            buffer.append("{}");
        }
    }

    private static void printObjectRegion(ObjectRegion objectRegion, StringBuffer buffer, String typeTxt) {
        if (buffer == null) {
            return;
        }
        buffer.append(typeTxt);
        // A null region and a region whose fields map is empty both print "{}", so the output does
        // not tell them apart.
        if (objectRegion != null && !CollectionUtils.empty(objectRegion.fields)) {
            buffer.append("{");
            Set<Map.Entry<String, FieldRegion>> entries = objectRegion.fields.entrySet();
            // Each entry recurses into printFieldRegion, so nesting in the output follows nesting
            // in the message. Every entry, the last included, is followed by a comma, e.g.
            // "attr{a:{...},b:{...},}", in the order the map's entry set yields.
            for (Map.Entry<String, FieldRegion> item : entries) {
                buffer.append(item.getKey() + ":");
                printFieldRegion(item.getValue(), buffer, "");
                buffer.append(",");
            }
            buffer.append("}");
        } else {
            buffer.append("{}");
        }
    }
}
