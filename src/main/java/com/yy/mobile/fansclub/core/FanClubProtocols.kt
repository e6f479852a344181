/*
 * Defines the fan-club messages sent to and received from a server over a positional binary packet
 * format, one class per message. Every class shares one message type and carries its own command
 * number. Request classes encode in toString(pack) by pushing fields into a fresh PacketWriter and
 * storing its bytes in the given PackBytes. Response and notify classes decode in unString(pack)
 * by popping fields from a PacketReader in a fixed order, which must match the peer's field order
 * exactly. registerProtocols hands every class to EntProtocolRegistry, and each toString() gives a
 * one-line dump for logs.
 */
package com.yy.mobile.fansclub.core

import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRange

/**
 * Holds the constants and message classes as nested members, so callers reach them as
 * FanClubProtocols.X.
 */
object FanClubProtocols {

    /**
     * Passes the class objects of all twenty message classes declared below to EntProtocolRegistry
     * in one call, each listed once, notifies included. A message class added to this object needs
     * an entry here too before it reaches the registry.
     */
    fun registerProtocols() {
        EntProtocolRegistry.add(
            FanClubProtocols.LevelUpNotify::class.java,
            FanClubProtocols.FanClubPageReq::class.java,
            FanClubProtocols.FanClubPageRsp::class.java,
            FanClubProtocols.FanClubAdminReq::class.java,
            FanClubProtocols.FanClubAdminRsp::class.java,
            FanClubProtocols.ChangeNameReq::class.java,
            FanClubProtocols.ChangeNameRsp::class.java,
            FanClubProtocols.OpenUpReq::class.java,
            FanClubProtocols.OpenUpRsp::class.java,
            FanClubProtocols.AnchorBasicReq::class.java,
            FanClubProtocols.AnchorBasicRsp::class.java,
            FanClubProtocols.AnchorInfoReq::class.java,
            FanClubProtocols.AnchorInfoRsp::class.java,
            FanClubProtocols.QryRelatedReq::class.java,
            FanClubProtocols.QryRelatedRsp::class.java,
            FanClubProtocols.QryUserMedalsReq::class.java,
            FanClubProtocols.QryUserMedalsRsp::class.java,
            FanClubProtocols.OptUserMedalsReq::class.java,
            FanClubProtocols.OptUserMedalsRsp::class.java,
            FanClubProtocols.OpenUpNotify::class.java
        )
    }

    /**
     * Single message type shared by every message here; 0x001B is 27 in decimal. Each class passes
     * it as the first TypeRange argument and its command from Commands as the second.
     */
    object MsgTypes {
        val MSG_MAX_TYPE_MEIPAI_FANCLUB = Uint32(0x001B)
    }

    /**
     * Command numbers within that type. Each request takes an odd value and its response the next
     * even one: MOB_USER_FANCLUB_PAGE_REQ 0x0003 pairs with MOB_USER_FANCLUB_PAGE_RSP 0x0004, and
     * 0x000F pairs with 0x0010. The two notifies, 0x0001 and 0x0017, have no request partner.
     */
    object Commands {

        val MOB_USER_LEVEL_UP_NOTIFY = Uint32(0x0001)
        val MOB_USER_FANCLUB_PAGE_REQ = Uint32(0x0003)
        val MOB_USER_FANCLUB_PAGE_RSP = Uint32(0x0004)
        val MOB_FANCLUB_ADMIN_REQ = Uint32(0x0005)
        val MOB_FANCLUB_ADMIN_RSP = Uint32(0x0006)
        val MOB_FANCLUB_CHANGE_NAME_REQ = Uint32(0x0007)
        val MOB_FANCLUB_CHANGE_NAME_RSP = Uint32(0x0008)
        val MOB_OPEN_UP_FANCLUB_REQ = Uint32(0x000B)
        val MOB_OPEN_UP_FANCLUB_RSP = Uint32(0x000C)
        val MOB_ANCHOR_FANCLUB_BASIC_REQ = Uint32(0x000D)
        val MOB_ANCHOR_FANCLUB_BASIC_RSP = Uint32(0x000E)
        val MOB_QRY_ACNHOR_FANCLUB_INFO_REQ = Uint32(0x000F)
        val MOB_QRY_ACNHOR_FANCLUB_INFO_RSP = Uint32(0x0010)
        val MOB_QRY_USER_ACNHOR_RELATED_REQ = Uint32(0x0011)
        val MOB_QRY_USER_ACNHOR_RELATED_RSP = Uint32(0x0012)
        val MOB_USER_QUERY_MEDALS_REQ = Uint32(0x0013)
        val MOB_USER_QUERY_MEDALS_RSP = Uint32(0x0014)
        val MOB_USER_QUERY_OPT_MEDALS_REQ = Uint32(0x0015)
        val MOB_USER_QUERY_OPT_MEDALS_RSP = Uint32(0x0016)
        val MOB_USER_OPEN_UP_NOTIRY = Uint32(0x0017)
    }

    /**
     * Inbound-only message. It overrides unString but not toString(pack), so this class only
     * decodes. Its payload is one string followed by a string-to-string map.
     */
    class OpenUpNotify : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_USER_OPEN_UP_NOTIRY) {

        var msg: String = ""

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Pops msg first and then the map. Each pop consumes from the front of the same reader, so
         * reordering these two steps would misread both fields. The helper fills the existing
         * extend instance; the field is never reassigned.
         */
        override fun unString(pack: PackBytes?) {
            val unpack = PacketReader(pack?.bytes)
            msg = unpack.popString()
            ProtoUnmarshaller.unmarshalMapStringString(unpack, extend)
        }

        override fun toString(): String {
            return "PMobUserOpenUpNotify(msg='$msg', extend=$extend)"
        }
    }

    /**
     * Inbound-only notify whose payload holds two Uint32 values, a string and a map, in that
     * order.
     */
    class LevelUpNotify : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_USER_LEVEL_UP_NOTIFY) {

        var uid: Uint32 = Uint32(0)

        var level: Uint32 = Uint32(0)

        var msg: String = ""

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Pops uid and then level, both as Uint32, then msg, then fills extend. A payload whose
         * fields arrive in another order would land in the wrong properties.
         */
        override fun unString(pack: PackBytes?) {
            val unpack = PacketReader(pack?.bytes)
            uid = unpack.popUint32()
            level = unpack.popUint32()
            msg = unpack.popString()
            ProtoUnmarshaller.unmarshalMapStringString(unpack, extend)
        }

        override fun toString(): String {
            return "PMobUserLevelUpNotify(uid=$uid, level=$level, msg='$msg', extend=$extend)"
        }
    }

    /**
     * Outbound request for a fan-club page. It is encoded only. The wire layout is userid,
     * anchorId, then extend.
     */
    class FanClubPageReq : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_USER_FANCLUB_PAGE_REQ) {

        var userid: Uint32 = Uint32(0)

        /**
         * 主播的id
         */
        var anchorId: Uint32 = Uint32(0)

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Builds the payload in a new PacketWriter and copies the writer's bytes into pack. When
         * pack is null, the ?. call skips setBytes and the encoded bytes go nowhere.
         */
        override fun toString(pack: PackBytes?) {
            val writer = PacketWriter()
            writer.push(userid)
            writer.push(anchorId)
            Marshaller.marshalMapStringString(writer, extend)
            pack?.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "PMpUserFanClubPageReq(userid=$userid, anchorId=$anchorId, extend=$extend)"
        }
    }

    /**
     * Inbound page response with the widest payload here: two Uint32 codes, then eight collections
     * of three shapes. These are string maps, string lists, and one list of string maps.
     */
    class FanClubPageRsp : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_USER_FANCLUB_PAGE_RSP) {

        var result: Uint32 = Uint32(0)

        var status: Uint32 = Uint32(0)

        var detailPageUrls: MutableMap<String, String> = mutableMapOf()

        var clubInfo: MutableMap<String, String> = mutableMapOf()

        var leaders: MutableList<String> = mutableListOf()

        var userInfo: MutableMap<String, String> = mutableMapOf()

        var taskInfo: MutableList<MutableMap<String, String>> = mutableListOf()

        var tips: MutableList<String> = mutableListOf()

        var moneybtn: MutableMap<String, String> = mutableMapOf()

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Decodes in the order result, status, detailPageUrls, clubInfo, leaders, userInfo,
         * taskInfo, tips, moneybtn, extend. Each collection helper fills the field's current
         * instance in place. A caller that swaps in its own mutable map or list before decoding
         * gets that object filled.
         */
        override fun unString(pack: PackBytes?) {
            val unpack = PacketReader(pack?.bytes)
            result = unpack.popUint32()
            status = unpack.popUint32()
            ProtoUnmarshaller.unmarshalMapStringString(unpack, detailPageUrls)
            ProtoUnmarshaller.unmarshalMapStringString(unpack, clubInfo)
            ProtoUnmarshaller.unmarshalColString(unpack, leaders)
            ProtoUnmarshaller.unmarshalMapStringString(unpack, userInfo)
            // taskInfo is a list whose elements are whole maps. It therefore takes
            // unmarshalColMapStringString, not the map or list helpers used on the lines around
            // it.
            ProtoUnmarshaller.unmarshalColMapStringString(unpack, taskInfo)
            ProtoUnmarshaller.unmarshalColString(unpack, tips)
            ProtoUnmarshaller.unmarshalMapStringString(unpack, moneybtn)
            ProtoUnmarshaller.unmarshalMapStringString(unpack, extend)
        }

        override fun toString(): String {
            return "PMpUserFanClubPageRsp(result=$result, status=$status, detailPageUrls=$detailPageUrls, clubInfo=$clubInfo, leaders=$leaders, userInfo=$userInfo, taskInfo=$taskInfo, tips=$tips, moneybtn=$moneybtn, extend=$extend)"
        }
    }


    /**
     * Request carrying only the anchor id and the extend map, written in that order.
     */
    class FanClubAdminReq : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_FANCLUB_ADMIN_REQ) {

        var anchorid: Uint32 = Uint32(0)

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Same pattern as the other requests: a fresh writer per call, so repeated calls never
         * append to earlier output, then setBytes on a non-null pack.
         */
        override fun toString(pack: PackBytes?) {
            val writer = PacketWriter()
            writer.push(anchorid)
            Marshaller.marshalMapStringString(writer, extend)
            pack?.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "PMpFanClubAdminReq(anchorid=$anchorid, extend=$extend)"
        }
    }


    /**
     * Inbound admin response that mixes scalars and a list: result, name, status, btntext, a list
     * of tip strings, then extend.
     */
    class FanClubAdminRsp : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_FANCLUB_ADMIN_RSP) {

        var result: Uint32 = Uint32(0)

        var name: String = ""

        var status: Uint32 = Uint32(0)

        var btntext: String = ""

        var tips: MutableList<String> = mutableListOf()

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * The first four pops alternate Uint32 and string. Swapping any neighbouring pair would
         * read string bytes as an integer or the reverse, shifting everything after it.
         */
        override fun unString(pack: PackBytes?) {
            val unpack = PacketReader(pack?.bytes)
            result = unpack.popUint32()
            name = unpack.popString()
            status = unpack.popUint32()
            btntext = unpack.popString()
            ProtoUnmarshaller.unmarshalColString(unpack, tips)
            ProtoUnmarshaller.unmarshalMapStringString(unpack, extend)
        }

        override fun toString(): String {
            return "PMpFanClubAdminRsp(result=$result, name='$name', status=$status, btntext='$btntext', tips=$tips, extend=$extend)"
        }
    }

    /**
     * Request that carries a club name for an anchor. The name string sits between the anchor id
     * and extend on the wire.
     */
    class ChangeNameReq : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_FANCLUB_CHANGE_NAME_REQ) {

        var anchorUid: Uint32 = Uint32(0)

        var name: String = ""

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Writes anchorUid, then name, then extend. push receives a Uint32 and then a String, so
         * each value is encoded according to the overload chosen for its type.
         */
        override fun toString(pack: PackBytes?) {
            val writer = PacketWriter()
            writer.push(anchorUid)
            writer.push(name)
            Marshaller.marshalMapStringString(writer, extend)
            pack?.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "PMpFanClubChangeNameReq(anchorUid=$anchorUid, name='$name', extend=$extend)"
        }
    }

    /**
     * Inbound response to the name change. Unlike FanClubAdminRsp, it carries a single tip string
     * rather than a list of tips.
     */
    class ChangeNameRsp : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_FANCLUB_CHANGE_NAME_RSP) {

        var result: Uint32 = Uint32(0)

        var status: Uint32 = Uint32(0)

        var btntext: String = ""

        var tip: String = ""

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Pops result and status as Uint32, then btntext and tip as strings, then fills extend.
         */
        override fun unString(pack: PackBytes?) {
            val unpack = PacketReader(pack?.bytes)
            result = unpack.popUint32()
            status = unpack.popUint32()
            btntext = unpack.popString()
            tip = unpack.popString()
            ProtoUnmarshaller.unmarshalMapStringString(unpack, extend)
        }

        override fun toString(): String {
            return "PMpFanClubChangeNameRsp(result=$result, status=$status, btntext='$btntext', tip='$tip', extend=$extend)"
        }
    }


    /**
     * Request with three Uint32 fields, anchorid, months and opt, followed by extend.
     */
    class OpenUpReq : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_OPEN_UP_FANCLUB_REQ) {

        var anchorid: Uint32 = Uint32(0)

        var months: Uint32 = Uint32(0)

        var opt: Uint32 = Uint32(0)

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * The push order anchorid, months, opt is the wire order. All three are the same type, so
         * a swapped pair still encodes without error but puts the values in the wrong positions.
         */
        override fun toString(pack: PackBytes?) {
            val writer = PacketWriter()
            writer.push(anchorid)
            writer.push(months)
            writer.push(opt)
            Marshaller.marshalMapStringString(writer, extend)
            pack?.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "PMpOpenUpFanClubReq(anchorid=$anchorid, months=$months, opt=$opt, extend=$extend)"
        }
    }


    /**
     * Inbound response to an open-up request, with nine scalar fields before the extend map.
     */
    class OpenUpRsp : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_OPEN_UP_FANCLUB_RSP) {

        var result: Uint32 = Uint32(0)

        var retmsg: String = ""

        var status: Uint32 = Uint32(0)

        var expire: Uint32 = Uint32(0)

        var medal: String = ""

        var level: Uint32 = Uint32(0)

        var clubname: String = ""

        var url: String = ""

        var opt: Uint32 = Uint32(0)

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Pops result, retmsg, status, expire, medal, level, clubname, url, opt, then extend.
         * expire is stored as the raw Uint32 read from the packet, with no conversion.
         */
        override fun unString(pack: PackBytes?) {
            val unpack = PacketReader(pack?.bytes)
            result = unpack.popUint32()
            retmsg = unpack.popString()
            status = unpack.popUint32()
            expire = unpack.popUint32()
            medal = unpack.popString()
            level = unpack.popUint32()
            clubname = unpack.popString()
            url = unpack.popString()
            opt = unpack.popUint32()
            ProtoUnmarshaller.unmarshalMapStringString(unpack, extend)
        }

        override fun toString(): String {
            return "PMpOpenUpFanClubRsp(result=$result, retmsg='$retmsg', status=$status, expire=$expire, medal='$medal', level=$level, clubname='$clubname', extend=$extend)"
        }
    }

    /**
     * Request carrying a user id and an anchor id, then extend, in that order.
     */
    class AnchorBasicReq : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_ANCHOR_FANCLUB_BASIC_REQ) {

        var uid: Uint32 = Uint32(0)

        var anchorid: Uint32 = Uint32(0)

        var extend: MutableMap<String, String> = mutableMapOf()

        override fun toString(pack: PackBytes?) {
            val writer = PacketWriter()
            writer.push(uid)
            writer.push(anchorid)
            Marshaller.marshalMapStringString(writer, extend)
            pack?.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "PMpAnchorFanClubBasicReq(uid=$uid, anchorid=$anchorid, extend=$extend)"
        }
    }

    /**
     * Inbound basic-info response. Its map property is named extends, not extend.
     */
    class AnchorBasicRsp : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_ANCHOR_FANCLUB_BASIC_RSP) {

        var result: Uint32 = Uint32(0)

        var retmsg: String = ""

        var members: Uint32 = Uint32(0)

        var clubname: String = ""

        var status: Uint32 = Uint32(0)

        var level: Uint32 = Uint32(0)

        var extends: MutableMap<String, String> = mutableMapOf()

        /**
         * The payload puts level before status, the reverse of the property declarations and of
         * toString(). The pops follow the payload, not the property list, so keep this order when
         * editing.
         */
        override fun unString(pack: PackBytes?) {
            val unpack = PacketReader(pack?.bytes)
            result = unpack.popUint32()
            retmsg = unpack.popString()
            members = unpack.popUint32()
            clubname = unpack.popString()
            level = unpack.popUint32()
            status = unpack.popUint32()
            ProtoUnmarshaller.unmarshalMapStringString(unpack, extends)
        }

        override fun toString(): String {
            return "PMpAnchorFanClubBasicRsp(result=$result, retmsg='$retmsg', members=$members, clubname='$clubname', status=$status, level=$level, extends=$extends)"
        }
    }

    /**
     * Paged request for an anchor's club info. start and limit are pushed right after anchorid and
     * are sent exactly as set, zero included.
     */
    class AnchorInfoReq : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_QRY_ACNHOR_FANCLUB_INFO_REQ) {

        var anchorid: Uint32 = Uint32(0)

        var start: Uint32 = Uint32(0)

        var limit: Uint32 = Uint32(0)

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * Writes anchorid, start, limit, then extend.
         */
        override fun toString(pack: PackBytes?) {
            val writer = PacketWriter()
            writer.push(anchorid)
            writer.push(start)
            writer.push(limit)
            Marshaller.marshalMapStringString(writer, extend)
            pack?.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "PMpAnchorFanClubInfoReq(anchorid=$anchorid, start=$start, limit=$limit, extend=$extend)"
        }
    }

    /**
     * Inbound paged response that combines a page of records with the anchor's profile and club
     * summary.
     */
    class AnchorInfoRsp : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_QRY_ACNHOR_FANCLUB_INFO_RSP) {

        var result: Uint32 = Uint32(0)

        var retmsg: String = ""

        var end: Uint32 = Uint32(0)

        var records: MutableList<MutableMap<String, String>> = mutableListOf()

        var nickName: String = ""

        var avatar: String = ""

        var ranking: Uint32 = Uint32(0)

        var topusers: MutableList<String> = mutableListOf()

        var finished: Uint32 = Uint32(0)

        var medal: String = ""

        var clubName: String = ""

        var members: Uint32 = Uint32(0)

        var urls: MutableMap<String, String> = mutableMapOf()

        var extend: MutableMap<String, String> = mutableMapOf()

        /**
         * end is read straight after retmsg, before the records list. finished comes after
         * topusers. urls is decoded before extend, although toString() prints extend first.
         */
        override fun unString(pack: PackBytes?) {
            val unpack = PacketReader(pack?.bytes)
            result = unpack.popUint32()
            retmsg = unpack.popString()
            end = unpack.popUint32()
            // Each record is one string map, filled into the existing records list.
            ProtoUnmarshaller.unmarshalColMapStringString(unpack, records)
            nickName = unpack.popString()
            avatar = unpack.popString()
            ranking = unpack.popUint32()
            ProtoUnmarshaller.unmarshalColString(unpack, topusers)
            finished = unpack.popUint32()
            medal = unpack.popString()
            clubName = unpack.popString()
            members = unpack.popUint32()
            ProtoUnmarshaller.unmarshalMapStringString(unpack, urls)
            ProtoUnmarshaller.unmarshalMapStringString(unpack, extend)
        }

        override fun toString(): String {
            return "PMpAnchorFanClubInfoRsp(result=$result, retmsg='$retmsg', end=$end, records=$records, nickName='$nickName', avatar='$avatar', ranking=$ranking, topusers=$topusers, finished=$finished, medal='$medal', clubName='$clubName', members=$members, extend=$extend, urls=$urls)"
        }
    }

    /**
     * Request carrying only an anchor id and extend.
     */
    class QryRelatedReq : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_QRY_USER_ACNHOR_RELATED_REQ) {

        var anchorid: Uint32 = Uint32(0)

        var extend: MutableMap<String, String> = mutableMapOf()

        override fun toString(pack: PackBytes?) {
            val writer = PacketWriter()
            writer.push(anchorid)
            Marshaller.marshalMapStringString(writer, extend)
            pack?.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "PMpQryFanClubRelatdReq(anchorid=$anchorid, extend=$extend)"
        }
    }

    /**
     * Inbound response holding result, retmsg and status, followed by a map named extends.
     */
    class QryRelatedRsp : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_QRY_USER_ACNHOR_RELATED_RSP) {

        var result: Uint32 = Uint32(0)

        var retmsg: String = ""

        var status: Uint32 = Uint32(0)

        var extends: MutableMap<String, String> = mutableMapOf()

        /**
         * Pops the two Uint32 fields around retmsg, in the order result, retmsg, status, and then
         * fills extends.
         */
        override fun unString(pack: PackBytes?) {
            val unpack = PacketReader(pack?.bytes)
            result = unpack.popUint32()
            retmsg = unpack.popString()
            status = unpack.popUint32()
            ProtoUnmarshaller.unmarshalMapStringString(unpack, extends)
        }

        override fun toString(): String {
            return "PMpQryFanClubRelatdRsp(result=$result, retmsg='$retmsg', status=$status, extends=$extends)"
        }
    }

    /**
     * Paged medal request. It carries no user or anchor id on the wire, only start, limit and
     * extends.
     */
    class QryUserMedalsReq : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_USER_QUERY_MEDALS_REQ) {

        var start: Uint32 = Uint32(0)

        var limit: Uint32 = Uint32(0)

        var extends: MutableMap<String, String> = mutableMapOf()

        override fun toString(pack: PackBytes?) {
            super.toString(pack)
            // The bytes stored into pack at the end come from this fresh writer, which holds
            // start, limit and extends in that order.
            val writer = PacketWriter()
            writer.push(start)
            writer.push(limit)
            Marshaller.marshalMapStringString(writer, extends)
            pack?.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "PMpQryUserMedalsReq(start=$start, limit=$limit, extends=$extends)"
        }
    }

    /**
     * Inbound paged medal list. end and help precede the medals list, and tips and extends follow
     * it.
     */
    class QryUserMedalsRsp : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_USER_QUERY_MEDALS_RSP) {

        var result: Uint32 = Uint32(0)

        var retmsg: String = ""

        var end: Uint32 = Uint32(0)

        var help: String = ""

        var medals: MutableList<MutableMap<String, String>> = mutableListOf()

        var tips: MutableList<String> = mutableListOf()

        var extends: MutableMap<String, String> = mutableMapOf()

        /**
         * Pops result, retmsg, end and help, then the list of medal maps, then the tip strings,
         * then extends.
         */
        override fun unString(pack: PackBytes?) {
            val unpack = PacketReader(pack?.bytes)
            result = unpack.popUint32()
            retmsg = unpack.popString()
            end = unpack.popUint32()
            help = unpack.popString()
            ProtoUnmarshaller.unmarshalColMapStringString(unpack, medals)
            ProtoUnmarshaller.unmarshalColString(unpack, tips)
            ProtoUnmarshaller.unmarshalMapStringString(unpack, extends)
        }

        override fun toString(): String {
            return "PMpQryUserMedalsRsp(result=$result, retmsg='$retmsg', end=$end, help='$help', medals=$medals, tips=$tips, extends=$extends)"
        }
    }

    /**
     * Request that applies opt to the medal for anchorId. Both are Uint32, written before extends.
     */
    class OptUserMedalsReq : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_USER_QUERY_OPT_MEDALS_REQ) {

        var anchorId: Uint32 = Uint32(0)

        var opt: Uint32 = Uint32(0)

        var extends: MutableMap<String, String> = mutableMapOf()

        /**
         * Writes anchorId, then opt, then extends into a fresh writer and copies the bytes into a
         * non-null pack.
         */
        override fun toString(pack: PackBytes?) {
            val writer = PacketWriter()
            writer.push(anchorId)
            writer.push(opt)
            Marshaller.marshalMapStringString(writer, extends)
            pack?.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "PMpOptUserMedalsReq(anchorId=$anchorId, opt=$opt, extends=$extends)"
        }
    }

    /**
     * Inbound response to the medal operation, echoing an opt value after result and retmsg.
     */
    class OptUserMedalsRsp : TypeRange(MsgTypes.MSG_MAX_TYPE_MEIPAI_FANCLUB, Commands.MOB_USER_QUERY_OPT_MEDALS_RSP) {

        var result: Uint32 = Uint32(0)

        var retmsg: String = ""

        var opt: Uint32 = Uint32(0)

        var extends: MutableMap<String, String> = mutableMapOf()

        /**
         * Pops result, retmsg and opt in that order, then fills extends.
         */
        override fun unString(pack: PackBytes?) {
            val unpack = PacketReader(pack?.bytes)
            result = unpack.popUint32()
            retmsg = unpack.popString()
            opt = unpack.popUint32()
            ProtoUnmarshaller.unmarshalMapStringString(unpack, extends)
        }

        override fun toString(): String {
            return "PMpOptUserMedalsRsp(result=$result, retmsg='$retmsg', extends=$extends)"
        }
    }

}
