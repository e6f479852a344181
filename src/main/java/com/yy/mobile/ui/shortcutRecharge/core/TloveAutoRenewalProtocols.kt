/*
 * Defines the wire messages for the auto-renewal service. All five messages share one maxType and
 * differ by minType. Request classes build their body in toString(PackBytes) with PacketWriter,
 * and their unString is empty. Response classes read their body in unString with PacketReader, and
 * their toString is empty. The field order inside each body is the packet layout.
 * registerProtocols passes all five classes to EntProtocolRegistry, and TloveAutoRenewalImpl calls
 * it from its init block before casting incoming packets by minType.
 */
package com.yy.mobile.ui.shortcutRecharge.core

import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRangeProvider

class TloveAutoRenewalProtocols {
    object MaxTypeConstants {
        /**
         * TloveAutoRenewalImpl compares every incoming packet against this value before looking at
         * minType.
         */
        val AUTO_RENEWAL_MAX = Uint32(0x2262)
    }

    object MinTypeConstants {
        /**
         * Requests and replies pair up by minType: 0x2b is answered by 0x2c and 0x2f by 0x30. 0x2d
         * is a notice with no request class here. onError checks the two request values.
         */
        val TLOVE_AUTO_RENEWAL_REQ = Uint32(0x2b)
        /**
         * 0  成功
         * 101  网关参数错误
         * 102  加签失败
         * 103  加签过于频繁
         * 104  解签失败
         * 105  查询失败
         * 106  用户未签约
         */
        val TLOVE_AUTO_RENEWAL_RSP = Uint32(0x2c)
        /**
         * 0 成功
         * 101  网关参数错误
         * 102  加签失败
         * 103  加签过于频繁
         * 104  解签失败
         * 105  查询失败
         * 106  用户未签约
         * 107  APP推送自动续费信息：type=4
         * 108  APP推送自动续费失败信息：type=5
         * 109  APP推送用户拒绝银行续费短信：type=6
         * 平台查询自动续费信息type=7
         * 110  平台返回加签成功
         * 111  平台返回加签失败
         * 112  平台返回已经加签过
         * 113  平台返回查询失败
         * 114  平台返回签约信息，用户未加签
         * 115  平台返回签约信息，用户已加签
         *
         * 平台删除签约关系type=8
         * 116  平台返回删除成功
         * 117  平台返回签约信息，用户不存在，无需删除
         * 118  平台返回失败
         */
        val TLOVE_AUTO_RENEWAL_NOTICE = Uint32(0x2d)

        val TLOVE_QRY_SIGNED_ANCHOR_NUM_REQ = Uint32(0x2f)
        /**
         * 0  成功
         * 101  网关参数错误
         * 102  加签失败
         * 103  加签过于频繁
         * 104  解签失败
         * 105  查询失败
         * 106  用户未签约
         */
        val TLOVE_QRY_SIGNED_ANCHOR_NUM_RSP = Uint32(0x30)

    }

    /**
     * 插入TAG自动续费管理项
     */
    class AutoRenewalReq : TypeRangeProvider {
        /**
         * Writes type, then fileMap, then extendInfo; changing this order changes the packet. If
         * packBytes is null, the packet is built but discarded.
         */
        override fun toString(packBytes: PackBytes?) {
            val packet = PacketWriter()
            packet.push(type)
            Marshaller.marshalMapStringString(packet, fileMap)
            Marshaller.marshalMapStringString(packet, extendInfo)
            packBytes?.setBytes(packet.toBytes())
        }

        /**
         * The maxType and minType pair identifies this class to the registry.
         */
        override fun getMaxType(): Uint32 = MaxTypeConstants.AUTO_RENEWAL_MAX
        override fun getMinType(): Uint32 = MinTypeConstants.TLOVE_AUTO_RENEWAL_REQ

        /*
        * type：
        * 1	查询用户的签约关系
        * 2	用户加签
        * 3	用户加签(需要自动向网关插入必要字段)
        * 4	用户解约
        * 5	用户解约（用户手动取消自动续费，需要网关向三方发送错误续费短信）
        * */
        var type: Uint32? = null
        /**
         * 本次请求所带数据
         * string-string
         * type=1时无需传入
         * type=4/5时需要将解约请求对应的三方的解约ID传入  key:r value:xxxid
         */
        var fileMap: Map<String, String> = hashMapOf()
        /**
         * If never set, this map is written as an empty map, the same as fileMap.
         */
        var extendInfo: Map<String, String> = hashMapOf()

        /**
         * Left empty because this message is only ever sent, never decoded.
         */
        override fun unString(packBytes: PackBytes?) {}
    }

    class AutoRenewalRsp : TypeRangeProvider {
        override fun unString(packBytes: PackBytes?) {
            // Reads result, then retmsg, then the two maps, in that fixed order; it must mirror
            // the server's layout.
            val packet = PacketReader(packBytes?.bytes)
            result = packet.popUint32()
            retmsg = packet.popString()
            // The unmarshaller is given the existing field maps and is not assigned a result, so
            // decoded entries must land in those same map objects.
            ProtoUnmarshaller.unmarshalMapStringString(packet, fileMap)
            ProtoUnmarshaller.unmarshalMapStringString(packet, extendInfo)
        }

        override fun getMaxType(): Uint32 = MaxTypeConstants.AUTO_RENEWAL_MAX
        override fun getMinType(): Uint32 = MinTypeConstants.TLOVE_AUTO_RENEWAL_RSP

        /**
         * 0  成功
         * 101  网关参数错误
         * 102  加签失败
         * 103  加签过于频繁
         * 104  解签失败
         * 105  查询失败
         * 106  用户未签约
         */
        var result: Uint32? = null
        /**
         * 向用户显示的信息
         */
        var retmsg: String? = null
        /**
         * key:errorInfo, value: 变更的原因
         */
        var fileMap: Map<String, String> = hashMapOf()
        var extendInfo: Map<String, String> = hashMapOf()
        /**
         * Left empty because a reply is only decoded, never sent.
         */
        override fun toString(packBytes: PackBytes?) {}
    }


    class AutoRenewalNotice : TypeRangeProvider {
        override fun unString(packBytes: PackBytes?) {
            val packet = PacketReader(packBytes?.bytes)
            // Unlike AutoRenewalRsp, the notice has no retmsg, so the first map follows result
            // directly.
            result = packet.popUint32()
            ProtoUnmarshaller.unmarshalMapStringString(packet, fileMap)
            ProtoUnmarshaller.unmarshalMapStringString(packet, extendInfo)
        }

        override fun getMaxType(): Uint32 = MaxTypeConstants.AUTO_RENEWAL_MAX
        override fun getMinType(): Uint32 = MinTypeConstants.TLOVE_AUTO_RENEWAL_NOTICE
        /**
         * TAG: 0 成功
         * 101  网关参数错误
         * 102  加签失败
         * 103  加签过于频繁
         * 104  解签失败
         * 105  查询失败
         * 106  用户未签约
         * 107  APP推送自动续费信息：type=4
         * 108  APP推送自动续费失败信息：type=5
         * 109  APP推送用户拒绝银行续费短信：type=6
         * 平台查询自动续费信息type=7
         * 110  平台返回加签成功
         * 111  平台返回加签失败
         * 112  平台返回已经加签过
         * 113  平台返回查询失败
         * 114  平台返回签约信息，用户未加签
         * 115  平台返回签约信息，用户已加签
         * 平台删除签约关系type=8
         * 116  平台返回删除成功
         * 117  平台返回签约信息，用户不存在，无需删除
         * 118  平台返回失败
         */
        var result: Uint32? = null

        /**
         * Filled in place by unString and handed unchanged to TloveAutoRenewalNoticeEvent.
         */
        var fileMap: Map<String, String> = hashMapOf()
        var extendInfo: Map<String, String> = hashMapOf()

        override fun toString(packBytes: PackBytes?) {}
    }

    /**
     * 查截至当前时间，用户当前TAG续费管理项签约了多少主播
     */
    class QrySignedAnchorNumReq : TypeRangeProvider {
        /**
         * The body is only extendInfo; with the default value it is an empty map.
         */
        override fun toString(packBytes: PackBytes?) {
            val packet = PacketWriter()
            Marshaller.marshalMapStringString(packet, extendInfo)
            packBytes?.setBytes(packet.toBytes())
        }

        override fun getMaxType(): Uint32 = MaxTypeConstants.AUTO_RENEWAL_MAX
        override fun getMinType(): Uint32 = MinTypeConstants.TLOVE_QRY_SIGNED_ANCHOR_NUM_REQ
        /**
         * Left empty because this request is never decoded.
         */
        override fun unString(packBytes: PackBytes?) {}

        var extendInfo: Map<String, String> = hashMapOf()
    }

    class QrySignedAnchorNumRsp : TypeRangeProvider {
        override fun unString(packBytes: PackBytes?) {
            // Reads result, then signedAnchorNum, then extendInfo.
            val packet = PacketReader(packBytes?.bytes)
            result = packet.popUint32()
            // The count arrives inside a string-to-string map rather than as a number field.
            ProtoUnmarshaller.unmarshalMapStringString(packet, signedAnchorNum)
            ProtoUnmarshaller.unmarshalMapStringString(packet, extendInfo)
        }

        override fun getMaxType(): Uint32 = MaxTypeConstants.AUTO_RENEWAL_MAX
        override fun getMinType(): Uint32 = MinTypeConstants.TLOVE_QRY_SIGNED_ANCHOR_NUM_RSP
        override fun toString(packBytes: PackBytes?) {}

        var result: Uint32? = null
        /**
         * Passed unchanged into SignNumRspEvent by onReceive.
         */
        var signedAnchorNum: Map<String, String> = hashMapOf()
        var extendInfo: Map<String, String> = hashMapOf()
    }

    companion object {
        /**
         * Must run before replies can be cast to these classes; onReceive's casts rely on it.
         */
        fun registerProtocols() {
            EntProtocolRegistry.add(
                    AutoRenewalReq::class.java,
                    AutoRenewalRsp::class.java,
                    AutoRenewalNotice::class.java,
                    QrySignedAnchorNumReq::class.java,
                    QrySignedAnchorNumRsp::class.java
            )
        }
    }

}
