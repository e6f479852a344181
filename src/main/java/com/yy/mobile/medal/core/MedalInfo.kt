/*
 * Holds one medal record that is decoded from a binary packet, and answers whether the medal is
 * available, wearable or cross. unmarshall fills every field by popping values from a PacketReader
 * in a fixed order, ending with the string map extend. The three query methods then combine level
 * and expire with flags stored as text in extend.
 */
package com.yy.mobile.medal.core

import com.yy.mobile.util.StringUtils
import com.yy.mobile.yyprotocol.core.Marshallable
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Uint64

class MedalInfo : Marshallable {
    var subbiz: String = ""                                         // string,子业务标识
    var type: Uint64 = Uint64(0)                                    // uint64,类型
    var sid: Uint64 = Uint64(0)                                     // uint64,sid频道
    var aid: Uint64 = Uint64(0)                                     // uint64,aid
    var logo: String = ""                                           // string,勋章logo
    var level: Uint32 = Uint32(0)                                   // uint32,勋章等级
    var name: String = ""                                           // string, 勋章名称
    var description: String = ""                                    // string, 勋章描述
    var priority: Uint32 = Uint32(0)                                // uint32, 优先级
    var obtainTime: Uint64 = Uint64(0)                              // uint64, 获得时间
    var expire: Boolean = false                                     // bool, 是否过期
    var expireTime: Uint64 = Uint64(0)                              // uint64, 勋章过期时间
    /**
     * unmarshall fills this from the packet's trailing map. The helper methods below read its
     * active, wear and cross keys, and each key is expected to hold true or false as text.
     */
    var extend: MutableMap<String, String> = mutableMapOf()          // map[string]string, 扩展字段
    // extend 中的扩展字段, 取值为 true/false
    // +-----------------+----------+------------------------------------------------------------+
    // |   字段           | 取值     |                      用途                                   |
    // +-----------------+----------+------------------------------------------------------------+
    // |   active        |true/false| medalIsAvailable                                           |
    // |   wear          |true/false| isWearable                                                 |
    // |   cross         |true/false| isCross                                                    |

    fun medalIsAvailable():Boolean {
        // Both conditions must hold: the level must be above zero and the active entry must parse
        // as true. For example, level 3 with active=false yields false, and so does level 0 with
        // active=true.
        return level.toInt() > 0 && StringUtils.safeParseBoolean(extend["active"])
    }

    fun isWearable():Boolean {
        // An expired medal is never wearable, whatever its wear entry says; for a medal that has
        // not expired, the wear entry alone decides.
        return !expire && StringUtils.safeParseBoolean(extend["wear"])
    }

    fun isCross():Boolean {
        // Depends only on the cross entry and ignores level and expiry.
        return StringUtils.safeParseBoolean(extend["cross"])
    }

    override fun marshall(writer: PacketWriter?) {
    }

    override fun unmarshall(reader: PacketReader?) {
        // With a null reader, every field keeps its current value.
        if (reader == null) return

        with(reader) {
            // The pops must stay in this exact order and width: string, three uint64, string,
            // uint32, two strings, uint32, uint64, bool, uint64, then the map. The reader is
            // positional, so swapping two pops or changing one width misreads every later field.
            subbiz =  popString()
            type = popUint64()
            sid = popUint64()
            aid = popUint64()
            logo = popString()
            level = popUint32()
            name = popString()
            description = popString()
            priority = popUint32()
            obtainTime = popUint64()
            expire = popBoolean()
            expireTime = popUint64()
            // The map is filled through the existing extend instance, because the property itself
            // is not reassigned here.
            ProtoUnmarshaller.unmarshalMapStringString(this, extend)
        }
    }

    override fun toString(): String {
        return "MedalInfo(subbiz='$subbiz', type=$type, sid=$sid, aid=$aid, logo='$logo', level=$level, name='$name', description='$description', priority=$priority, obtainTime=$obtainTime, expire=$expire, expireTime=$expireTime, extend=$extend)"
    }


}
