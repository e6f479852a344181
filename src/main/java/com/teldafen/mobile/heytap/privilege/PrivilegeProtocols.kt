/*
 * Defines two broadcast message types that each carry a single string, and a helper that passes
 * both classes to EntProtocolRegistry. Each class reports a type range through getMinType and
 * getMaxType. It writes its message with PacketWriter in toString(PackBytes) and reads it back
 * with PacketReader in unString, so the two methods must keep the same field order. The two
 * classes share the same maximum type and differ only in their minimum type.
 */
package com.teldafen.mobile.heytap.privilege

import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRangeProvider

object PrivilegeProtocols {

    fun registerProtocols() {
        EntProtocolRegistry.add(UserNotifyBroadcast::class.java)
        EntProtocolRegistry.add(UserOnlyNotifyBroadcast::class.java)
    }


    object UserTypeConstants {
        val MSG_MIN_TYPE_USER = Uint32(1003)
        val MSG_MIN_TYPE_USER_ONLY = Uint32(1005)
    }

    object OppoTypeConstants{
        val MSG_MAX_TYPE_OPPO = Uint32(7878)
    }

    class UserNotifyBroadcast: TypeRangeProvider {

        override fun getMaxType(): Uint32 = sMaxType

        override fun getMinType(): Uint32 = sMinType

        /**
         * Reads exactly one string from the start of bs.bytes into message. The read must match
         * what toString(PackBytes) pushes.
         */
        override fun unString(bs: PackBytes) {
            var unpack = PacketReader(bs.bytes)
            message = unpack.popString()
        }

        override fun toString(bs: PackBytes) {
            var pack = PacketWriter()
            pack.push(message)

            bs.bytes = pack.toBytes()
        }

        override fun toString(): String {
            return "OPUserNotifyBroadcast = $message"
        }

        //用户类广播
        //消息内容
        var message : String = ""

        companion object {
            val sMaxType = OppoTypeConstants.MSG_MAX_TYPE_OPPO

            /**
             * This range runs from 1003 up to the shared maximum 7878. UserOnlyNotifyBroadcast
             * starts two higher, at 1005, so its range lies inside this one.
             */
            val sMinType = UserTypeConstants.MSG_MIN_TYPE_USER
        }
    }

    class UserOnlyNotifyBroadcast: TypeRangeProvider {

        override fun getMaxType(): Uint32 = sMaxType

        override fun getMinType(): Uint32 = sMinType

        override fun unString(bs: PackBytes) {
            var unpack = PacketReader(bs.bytes)
            message = unpack.popString()
        }

        override fun toString(bs: PackBytes) {
            var pack = PacketWriter()
            pack.push(message)

            bs.bytes = pack.toBytes()
        }

        override fun toString(): String {
            return "OPUserOnlyNotifyBroadcast = $message"
        }

        //单个用户信息广播
        //消息内容
        var message : String = ""

        companion object {
            val sMaxType = OppoTypeConstants.MSG_MAX_TYPE_OPPO

            val sMinType = UserTypeConstants.MSG_MIN_TYPE_USER_ONLY
        }
    }
}
