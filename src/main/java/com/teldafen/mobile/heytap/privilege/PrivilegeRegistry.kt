/*
 * Defines two broadcast message types and adds their classes to the entity protocol registry. Each
 * type is identified by a pair of codes: a max type code of 7878 that both share, and its own min
 * type code of 1003 or 1005, both taken from the holder objects. Each type carries one string
 * message, which toString(PackBytes) packs and unString reads back in the same order.
 */
package com.teldafen.mobile.heytap.privilege

import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRangeProvider

object PrivilegeRegistry {
    fun registerEntities() {
        // 注册二级协议
        EntProtocolRegistry.add(OppoUserNotifyBroadcast::class.java)
        EntProtocolRegistry.add(OppoUserOnlyNotifyBroadcast::class.java)
    }


    object PrivilegeTypeHolder {
        /**
         * Both broadcast classes use this as their max type, so changing it moves both.
         */
        private val userTypeCode = Uint32(7878)

        fun getUserTypeCode(): Uint32 {
            return userTypeCode
        }
    }

    object BroadcastTypeHolder {
        /**
         * The two min types must stay different, or both classes would report the same pair of
         * codes (7878, 1003).
         */
        private val notifyBroadcastType = Uint32(1003)

        private val onlyNotifyBroadcastType = Uint32(1005)

        fun getNotifyBroadcastType(): Uint32 {
            return notifyBroadcastType
        }

        fun getOnlyNotifyBroadcastType(): Uint32 {
            return onlyNotifyBroadcastType
        }
    }

    class OppoUserNotifyBroadcast : TypeRangeProvider {
        companion object {
            /**
             * Set once, when the class is first used, from the holder values.
             */
            private val maxTypeCode: Uint32 = PrivilegeTypeHolder.getUserTypeCode()

            private val minTypeCode: Uint32 = BroadcastTypeHolder.getNotifyBroadcastType()

            fun getMaxTypeCode(): Uint32 {
                return maxTypeCode
            }

            fun getMinTypeCode(): Uint32 {
                return minTypeCode
            }
        }

        fun getMessage(): String {
            return message
        }

        fun setMessage(message: String) {
            this.message = message
        }

        /**
         * Starts as an empty string, so packing a new instance writes an empty string.
         */
        private var message = ""


        /**
         * Replaces the bytes in bs with only the packed message.
         */
        override fun toString(bs: PackBytes) {
            val writer = PacketWriter()
            writer.push(message)
            bs.setBytes(writer.toBytes())
        }

        /**
         * Reads one string from the start of bs.bytes, which matches what toString(PackBytes)
         * writes.
         */
        override fun unString(bs: PackBytes) {
            val reader = PacketReader(bs.bytes)
            message = reader.popString()
        }

        override fun getMaxType(): Uint32 {
            return maxTypeCode
        }

        override fun getMinType(): Uint32 {
            return minTypeCode
        }

        override fun toString(): String {
            return "OppoUserNotifyBroadcast = $message"
        }
    }

    /**
     * Packs the same way as OppoUserNotifyBroadcast and differs only in its min type (1005) and
     * its toString label.
     */
    class OppoUserOnlyNotifyBroadcast : TypeRangeProvider {
        companion object {
            private val maxTypeCode: Uint32 = PrivilegeTypeHolder.getUserTypeCode()

            private val minTypeCode: Uint32 = BroadcastTypeHolder.getOnlyNotifyBroadcastType()

            fun getMaxTypeCode(): Uint32 {
                return maxTypeCode
            }

            fun getMinTypeCode(): Uint32 {
                return minTypeCode
            }
        }

        fun getMessage(): String {
            return message
        }

        fun setMessage(message: String) {
            this.message = message
        }

        private var message = ""


        override fun toString(bs: PackBytes) {
            val writer = PacketWriter()
            writer.push(message)
            bs.setBytes(writer.toBytes())
        }

        override fun unString(bs: PackBytes) {
            val reader = PacketReader(bs.bytes)
            message = reader.popString()
        }

        override fun getMaxType(): Uint32 {
            return maxTypeCode
        }

        override fun getMinType(): Uint32 {
            return minTypeCode
        }

        override fun toString(): String {
            return "OppoUserOnlyNotifyBroadcast = $message"
        }
    }
}
