/*
 * Defines the vote service's wire messages (service type 2500) and how each one is turned into
 * bytes and back. Each top-level message extends TypeRange and passes the service type and its own
 * protocol id to the superclass. It overrides toString(PackBytes) to write its fields through a
 * fresh PacketWriter, and unString(PackBytes) to read them back in the same order through a
 * PacketReader. Judge and VoteDetail are Marshallable building blocks: VoteDetail holds a map of
 * Judge entries and is embedded whole in VoteStateRes and VoteBroadcastPush. The byte layout is
 * set only by the order of push and pop calls, so the writer and reader of every type must change
 * together.
 */
package com.yy.live.module.vote.core;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

/**
 * Groups the vote service's ids, message classes and the registration call. Every nested message
 * is public and static, so each can be built without an outer VoteProtocols instance.
 */
public class VoteProtocols {
    public static final class ServiceTypes {
        /**
         * Every TypeRange message below passes this one service type to its superclass, so the
         * protocol id alone tells the messages apart.
         */
        public static final Uint32 voteService = new Uint32(2500);
    }

    /**
     * Ids come in request/response pairs that differ by one: state query 0x0F (15) answered by
     * 0x10 (16), and user vote 0x0D (13) answered by 0x0E (14). The two ids after the blank line
     * have no paired request here.
     */
    public static class ProtocolIds {
        public static final Uint32 voteStateReqId = new Uint32(0x0F);
        public static final Uint32 voteStateResId = new Uint32(0x10);
        public static final Uint32 userVoteReqId = new Uint32(0x0D);
        public static final Uint32 userVoteResId = new Uint32(0x0E);

        /**
         * 0x22 is 34 and belongs to VoteNotify; 0x1B is 27 and belongs to VoteBroadcastPush.
         */
        public static final Uint32 voteNotifyId = new Uint32(0x22);
        public static final Uint32 broadcastPushId = new Uint32(0x1B);
    }

    /**
     * Hands all six TypeRange message classes to EntProtocolRegistry in one call. Judge and
     * VoteDetail are left out because they are never sent alone, only inside other messages.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                VoteStateReq.class,
                VoteStateRes.class,
                VoteBroadcastPush.class,
                UserVoteReq.class,
                UserVoteRes.class,
                VoteNotify.class
        );
    }

    /**
     * One judge entry as it travels inside VoteDetail.judges. All fields default to zero or an
     * empty string, so a freshly built Judge encodes without null checks.
     */
    public static class Judge implements Marshallable {
        public Uint32 uid = new Uint32(0);
        public Uint32 yyId = new Uint32(0);
        public String name = "";
        public Uint32 lights = new Uint32(0);

        @Override
        public String toString() {
            return String.format("Judge [uid=%s, yy=%s, name=%s, lights=%s]",
                    uid, yyId, name, lights);
        }

        @Override
        public void marshall(PacketWriter out) {
            // Writes uid, yyId, name, lights in that order. unmarshall pops the same four in the
            // same order, so adding a field to only one of the two methods shifts every later read
            // in the enclosing message.
            out.push(uid).push(yyId).push(name).push(lights);
        }

        @Override
        public void unmarshall(PacketReader in) {
            uid = in.popUint32();
            yyId = in.popUint32();
            name = in.popString();
            lights = in.popUint32();
        }
    }

    /**
     * Full description of one vote: thirteen scalar fields followed by eight maps. It is not a
     * message by itself; VoteStateRes and VoteBroadcastPush embed it through marshall and
     * unmarshall.
     */
    public static class VoteDetail implements Marshallable {
        public Uint32 subChannelId = new Uint32(0);
        public Uint32 topChannelId = new Uint32(0);
        public Uint32 voteId = new Uint32(0);
        public String title = "";
        public String createTime = "";
        public Uint32 duration = new Uint32(0);
        public Uint32 voteType = new Uint32(0);
        public Uint32 creatorUid = new Uint32(0);
        public Uint32 status = new Uint32(0);
        public String startTime = "";
        public String endTime = "";
        public String creatorName = "";
        public Uint32 startUid = new Uint32(0);
        /**
         * The maps are keyed by Uint32. Their value types differ (Uint32, String or Judge), and
         * each value type needs its own Marshaller and ProtoUnmarshaller method.
         */
        public Map<Uint32, Uint32> voteRules = new HashMap<Uint32, Uint32>();
        public Map<Uint32, String> voteOptions = new HashMap<Uint32, String>();
        public Map<Uint32, Uint32> optionTickets = new HashMap<Uint32, Uint32>();
        public Map<Uint32, Uint32> voteGroups = new HashMap<Uint32, Uint32>();
        public Map<Uint32, String> groupNames = new HashMap<Uint32, String>();
        public Map<Uint32, Uint32> voteRoles = new HashMap<Uint32, Uint32>();
        /**
         * Judge values are encoded with their own marshall, so the Judge field order is nested
         * inside this map's encoding.
         */
        public Map<Uint32, Judge> judges = new HashMap<Uint32, Judge>() ;
        /**
         * Keyed by Uint32, unlike the String-keyed data maps on the top-level messages, so it uses
         * the Uint32String helpers rather than the StringString ones.
         */
        public Map<Uint32, String> data = new HashMap<Uint32, String>();

        @Override
        public String toString() {
            // The log text starts with the same label that VoteBroadcastPush prints, so a nested
            // detail is recognised in logs only by appearing after vote=.
            return String.format("PBroadcastVote [subchid=%s, topcid=%s, " +
                            "vote_id=%s, title=%s, create_time=%s, duration=%s, " +
                            "vote_type=%s, vote_creator_uid=%s, status=%s, start_time=%s, " +
                            "end_time=%s, vote_creator_name=%s, " +
                            "start_uid=%s, vote_rules=%s, " +
                            "vote_options=%s, option_tickets=%s, " +
                            "vote_groups=%s, " +
                            "group_names=%s, vote_roles=%s, " +
                            "uid_judge=%s, mData=%s]",
                    subChannelId, topChannelId,
                    voteId, title, createTime, duration,
                    voteType, creatorUid, status, startTime,
                    endTime, creatorName,
                    startUid, voteRules,
                    voteOptions, optionTickets,
                    voteGroups,
                    groupNames, voteRoles,
                    judges, data);
        }

        @Override
        public void marshall(PacketWriter out) {
            // The thirteen scalars go first, in declaration order. unmarshall pops them in exactly
            // this sequence, mixing popUint32 and popString to match each pushed type.
            out.push(subChannelId)
                    .push(topChannelId)
                    .push(voteId)
                    .push(title)
                    .push(createTime)
                    .push(duration)
                    .push(voteType)
                    .push(creatorUid)
                    .push(status)
                    .push(startTime)
                    .push(endTime)
                    .push(creatorName)
                    .push(startUid);
            // The eight maps follow in the order voteRules, voteOptions, optionTickets,
            // voteGroups, groupNames, voteRoles, judges, data. Reordering them here without
            // changing unmarshall makes later maps decode from the wrong bytes.
            Marshaller.marshalMapUint32Uint32(out, voteRules);
            Marshaller.marshalMapUint32String(out, voteOptions);
            Marshaller.marshalMapUint32Uint32(out, optionTickets);
            Marshaller.marshalMapUint32Uint32(out, voteGroups);
            Marshaller.marshalMapUint32String(out, groupNames);
            Marshaller.marshalMapUint32Uint32(out, voteRoles);
            // The only map whose values are Marshallable objects. Each Judge writes itself with
            // Judge.marshall.
            Marshaller.marshalMapUint32Marshallable(out, judges);
            Marshaller.marshalMapUint32String(out, data);
        }

        @Override
        public void unmarshall(PacketReader in) {
            // Reads consume the stream in the same order that marshall wrote it. The reader is
            // shared with the enclosing message, which continues reading right after the last map.
            subChannelId = in.popUint32();
            topChannelId = in.popUint32();
            voteId = in.popUint32();
            title = in.popString();
            createTime = in.popString();
            duration = in.popUint32();
            voteType = in.popUint32();
            creatorUid = in.popUint32();
            status = in.popUint32();
            startTime = in.popString();
            endTime = in.popString();
            creatorName = in.popString();
            startUid = in.popUint32();
            // Each map call receives the map the field already holds and does not assign a new
            // one, so the field keeps the same reference after decoding.
            ProtoUnmarshaller.unmarshalMapUint32Uint32(in, voteRules);
            ProtoUnmarshaller.unmarshalMapUint32String(in, voteOptions);
            ProtoUnmarshaller.unmarshalMapUint32Uint32(in, optionTickets);
            ProtoUnmarshaller.unmarshalMapUint32Uint32(in, voteGroups);
            ProtoUnmarshaller.unmarshalMapUint32String(in, groupNames);
            ProtoUnmarshaller.unmarshalMapUint32Uint32(in, voteRoles);
            // Judge.class is the value type given to the unmarshaller for the judges entries,
            // matching the marshalMapUint32Marshallable call on the write side.
            ProtoUnmarshaller.unmarshalMapUint32Marshallable(in, judges, Judge.class);
            ProtoUnmarshaller.unmarshalMapUint32String(in, data);
        }
    }

    /**
     * Asks the service for a vote's state. It is sent with id 0x0F, and VoteStateRes is the reply
     * at 0x10.
     */
    public static class VoteStateReq extends TypeRange {
        public Uint32 subChannelId = new Uint32(0);
        public Uint32 topChannelId = new Uint32(0);
        public Uint32 voteId = new Uint32(0);
        public Uint32 voteType = new Uint32(0);
        public Uint32 groupId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public String fromName = "";
        public String toName = "";
        public Map<Uint32, String> voteOptions = new HashMap<Uint32, String>();
        public Map<String, String> data = new HashMap<String, String>();

        /**
         * The superclass receives the service type 2500 and protocol id 0x0F (15).
         */
        public VoteStateReq() {
            super(ServiceTypes.voteService, ProtocolIds.voteStateReqId);
        }

        @Override
        public void toString(PackBytes out) {
            // A new writer is built on each call. Its bytes replace the PackBytes content only
            // after every field has been pushed.
            PacketWriter writer = new PacketWriter();
            writer.push(subChannelId)
                    .push(topChannelId)
                    .push(voteId)
                    .push(voteType)
                    .push(groupId)
                    .push(uid)
                    .push(fromName)
                    .push(toName);
            // The options map goes before the data map. The data map here has String keys, so it
            // uses the StringString helper.
            Marshaller.marshalMapUint32String(writer, voteOptions);
            Marshaller.marshalMapStringString(writer, data);
            out.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes in) {
            // Reads six Uint32 values, two strings, the options map and then the data map, which
            // is the exact order toString(PackBytes) writes.
            PacketReader reader = new PacketReader(in.getBytes());
            subChannelId = reader.popUint32();
            topChannelId = reader.popUint32();
            voteId = reader.popUint32();
            voteType = reader.popUint32();
            groupId = reader.popUint32();
            uid = reader.popUint32();
            fromName = reader.popString();
            toName = reader.popString();
            ProtoUnmarshaller.unmarshalMapUint32String(reader, voteOptions);
            ProtoUnmarshaller.unmarshalMapStringString(reader, data);
        }

        /**
         * Text form for logs only. It is separate from toString(PackBytes), which produces the
         * wire bytes.
         */
        @Override
        public String toString() {
            return String.format("PGetUserVoteStateReq [subchid=%s, topcid=%s, " +
                            "vote_id=%s, vote_type=%s, group_id=%s, " +
                            "uid=%s, fromName=%s, toName=%s, " +
                            "vote_options=%s, mData=%s]",
                    subChannelId, topChannelId,
                    voteId, voteType, groupId,
                    uid, fromName, toName,
                    voteOptions, data);
        }
    }

    /**
     * Reply to VoteStateReq. Its field order differs from the request's: groupId and uid come
     * before voteType here, while in the request voteType comes first, so each class's sequence
     * must be read on its own terms.
     */
    public static class VoteStateRes extends TypeRange {
        public Uint32 result = new Uint32(0);
        public Uint32 subChannelId = new Uint32(0);
        public Uint32 topChannelId = new Uint32(0);
        public Uint32 voteId = new Uint32(0);
        public Uint32 groupId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 voteType = new Uint32(0);
        public Uint32 maxTickets = new Uint32(0);
        public Uint32 maxOptionTickets = new Uint32(0);
        public Uint32 voteTickets = new Uint32(0);
        /**
         * Encoded inline between voteTickets and optionTickets. Nothing in this class marks where
         * the detail ends, so the reader reaches optionTickets only by decoding every VoteDetail
         * field first.
         */
        public VoteDetail vote = new VoteDetail();
        public Map<Uint32, Uint32> optionTickets = new HashMap<Uint32, Uint32>();
        public Map<String, String> data = new HashMap<String, String>();

        public VoteStateRes() {
            super(ServiceTypes.voteService, ProtocolIds.voteStateResId);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter writer = new PacketWriter();
            // Ten Uint32 values, starting with result, go before the nested detail.
            writer.push(result)
                    .push(subChannelId)
                    .push(topChannelId)
                    .push(voteId)
                    .push(groupId)
                    .push(uid)
                    .push(voteType)
                    .push(maxTickets)
                    .push(maxOptionTickets)
                    .push(voteTickets);
            // The nested detail shares this writer, so its bytes sit directly between the scalar
            // fields and the two trailing maps.
            vote.marshall(writer);
            Marshaller.marshalMapUint32Uint32(writer, optionTickets);
            Marshaller.marshalMapStringString(writer, data);
            out.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes in) {
            PacketReader reader = new PacketReader(in.getBytes());
            result = reader.popUint32();
            subChannelId = reader.popUint32();
            topChannelId = reader.popUint32();
            voteId = reader.popUint32();
            groupId = reader.popUint32();
            uid = reader.popUint32();
            voteType = reader.popUint32();
            maxTickets = reader.popUint32();
            maxOptionTickets = reader.popUint32();
            voteTickets = reader.popUint32();
            // Must run after the ten scalar pops and before the two maps, which mirrors the write
            // side. Moving it would make the maps read from the middle of the detail.
            vote.unmarshall(reader);
            ProtoUnmarshaller.unmarshalMapUint32Uint32(reader, optionTickets);
            ProtoUnmarshaller.unmarshalMapStringString(reader, data);
        }

        @Override
        public String toString() {
            return String.format("PGetUserVoteStateRes [result=%s," +
                            "subchid=%s, topcid=%s, vote_id=%s, group_id=%s, " +
                            "uid=%s, vote_type=%s, max_tickets=%s, " +
                            "max_option_tickets=%s, vote_tickets=%s, " +
                            "vote=%s, opt_tickets=%s, mData=%s]",
                    result, subChannelId, topChannelId, voteId, groupId,
                    uid,  voteType, maxTickets,
                    maxOptionTickets, voteTickets,
                    vote, optionTickets, data);
        }

    }

    /**
     * A single vote cast by a user, sent with id 0x0D. Its reply UserVoteRes uses 0x0E.
     */
    public static class UserVoteReq extends TypeRange {
        public Uint32 subChannelId = new Uint32(0);
        public Uint32 topChannelId = new Uint32(0);
        public Uint32 voteId = new Uint32(0);
        public Uint32 voteType = new Uint32(0);
        public Uint32 groupId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 optionId = new Uint32(0);
        public Uint32 ticket = new Uint32(0);
        public Map<String, String> data = new HashMap<String, String>();

        public UserVoteReq() {
            super(ServiceTypes.voteService, ProtocolIds.userVoteReqId);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter writer = new PacketWriter();
            // Eight Uint32 values in a fixed order, then the string data map. unString pops them
            // in the same order.
            writer.push(subChannelId)
                    .push(topChannelId)
                    .push(voteId)
                    .push(voteType)
                    .push(groupId)
                    .push(uid)
                    .push(optionId)
                    .push(ticket);
            // The data map is always written last, even when empty, so the reader always finds it
            // after ticket.
            Marshaller.marshalMapStringString(writer, data);
            out.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes in) {
            PacketReader reader = new PacketReader(in.getBytes());
            subChannelId = reader.popUint32();
            topChannelId = reader.popUint32();
            voteId = reader.popUint32();
            voteType = reader.popUint32();
            groupId = reader.popUint32();
            uid = reader.popUint32();
            optionId = reader.popUint32();
            ticket = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, data);
        }

        @Override
        public String toString() {
            return String.format("PUserVoteReq [subchid=%s, topcid=%s, vote_id=%s, vote_type=%s, group_id=%s, uid=%s, opt_id=%s, ticket=%s, mData=%s]",
                    subChannelId, topChannelId, voteId, voteType, groupId, uid, optionId, ticket, data);
        }
    }

    /**
     * Reply to UserVoteReq. It carries the same eight Uint32 fields in the same order with result
     * placed ahead of them, followed by the data map.
     */
    public static class UserVoteRes extends TypeRange {
        public Uint32 result = new Uint32(0);
        public Uint32 subChannelId = new Uint32(0);
        public Uint32 topChannelId = new Uint32(0);
        public Uint32 voteId = new Uint32(0);
        public Uint32 voteType = new Uint32(0);
        public Uint32 groupId = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 optionId = new Uint32(0);                     // 选项ID
        public Uint32 ticket = new Uint32(0);
        public Map<String, String> data = new HashMap<String, String>();

        public UserVoteRes() {
            super(ServiceTypes.voteService, ProtocolIds.userVoteResId);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter writer = new PacketWriter();
            // result is pushed first, so the remaining layout matches UserVoteReq shifted by one
            // Uint32.
            writer.push(result)
                    .push(subChannelId)
                    .push(topChannelId)
                    .push(voteId)
                    .push(voteType)
                    .push(groupId)
                    .push(uid)
                    .push(optionId)
                    .push(ticket);
            Marshaller.marshalMapStringString(writer, data);
            out.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes in) {
            PacketReader reader = new PacketReader(in.getBytes());
            // Pops follow the push order above, with result first.
            result = reader.popUint32();
            subChannelId = reader.popUint32();
            topChannelId = reader.popUint32();
            voteId = reader.popUint32();
            voteType = reader.popUint32();
            groupId = reader.popUint32();
            uid = reader.popUint32();
            optionId = reader.popUint32();
            ticket = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, data);
        }

        @Override
        public String toString() {
            return String.format("PUserVoteRes [result=%s," +
                            "subchid=%s, topcid=%s, vote_id=%s, vote_type=%s, group_id=%s, uid=%s, opt_id=%s, ticket=%s, mData=%s]",
                    result, subChannelId, topChannelId, voteId, voteType, groupId, uid, optionId, ticket, data);
        }
    }

    /**
     * Vote state pushed by the service with id 0x1B (27). Six Uint32 values are followed by a full
     * VoteDetail and the data map.
     */
    public static class VoteBroadcastPush extends TypeRange {
        public Uint32 subChannelId = new Uint32(0);
        public Uint32 topChannelId = new Uint32(0);
        public Uint32 firstBroadcast = new Uint32(0);
        public Uint32 voteStatus = new Uint32(0);
        public Uint32 timeLeft = new Uint32(0);
        public Uint32 groupId = new Uint32(0);
        public VoteDetail vote = new VoteDetail();
        public Map<String, String> data = new HashMap<String, String>();

        public VoteBroadcastPush() {
            super(ServiceTypes.voteService, ProtocolIds.broadcastPushId);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter writer = new PacketWriter();
            // The six scalars precede the detail. firstBroadcast, voteStatus, timeLeft and groupId
            // sit between the channel ids and the vote.
            writer.push(subChannelId)
                    .push(topChannelId)
                    .push(firstBroadcast)
                    .push(voteStatus)
                    .push(timeLeft)
                    .push(groupId);
            // Shares the writer, so the detail's thirteen scalars and eight maps are laid out
            // directly after groupId.
            vote.marshall(writer);
            Marshaller.marshalMapStringString(writer, data);
            out.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes in) {
            PacketReader reader = new PacketReader(in.getBytes());
            subChannelId = reader.popUint32();
            topChannelId = reader.popUint32();
            firstBroadcast = reader.popUint32();
            voteStatus = reader.popUint32();
            timeLeft = reader.popUint32();
            groupId = reader.popUint32();
            // Decoding the whole detail is what moves the reader to the trailing data map.
            vote.unmarshall(reader);
            ProtoUnmarshaller.unmarshalMapStringString(reader, data);
        }

        @Override
        public String toString() {
            // The label is the same as VoteDetail's, so logs show PBroadcastVote twice for one
            // push: once for the message and once nested under vote=.
            return String.format("PBroadcastVote [subchid=%s, topcid=%s, first_broadcast=%s, vote_status=%s, timeLeft=%s, groupId=%s, vote=%s, mData=%s]",
                    subChannelId, topChannelId, firstBroadcast, voteStatus, timeLeft, groupId, vote, data);
        }
    }

    /**
     * Declares only its service type and id 0x22 (34). It overrides neither toString(PackBytes),
     * unString nor toString(), so its encoding and log text are whatever TypeRange provides.
     */
    public static class VoteNotify extends TypeRange {
        public VoteNotify() {
            super(ServiceTypes.voteService, ProtocolIds.voteNotifyId);
        }
    }
}
