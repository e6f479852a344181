/*
 * Describes one downloadable update file as a Wire protobuf message with an id, version, url,
 * public key and interval time. All of these are optional and default to null. The companion
 * ADAPTER reads tags into locals and builds an immutable instance, then writes the fields back in
 * tag order, followed by any unknown bytes kept from decoding. CheckUpdateConfigResponse relies on
 * this adapter for every element of its item list.
 */
package com.heytap.baselib.cloudctrl.bean

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * 更新文件信息
 */
class UpdateConfigItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
    )
    val id: Long? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
    )
    val version: Int? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
    )
    val url: String? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
    )
    val pub_key: String? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
    )
    val interval_time: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<UpdateConfigItem, Nothing>(ADAPTER, unknownFields) {

    companion object {
        /**
         * 更新文件信息
         */
        @JvmField
        val ADAPTER: ProtoAdapter<UpdateConfigItem> = object : ProtoAdapter<UpdateConfigItem>(
            FieldEncoding.LENGTH_DELIMITED,
            UpdateConfigItem::class
        ) {
            // The total must equal what encode writes, because a parent message uses it as this
            // item's length prefix. A 5-character ASCII url adds 7 bytes (tag, length and text),
            // and a null field adds 0.
            override fun encodedSize(value: UpdateConfigItem): Int {
                var size = value.unknownFields.size
                size += INT64.encodedSizeWithTag(1, value.id)
                size += INT32.encodedSizeWithTag(2, value.version)
                size += STRING.encodedSizeWithTag(3, value.url)
                size += STRING.encodedSizeWithTag(4, value.pub_key)
                size += INT32.encodedSizeWithTag(5, value.interval_time)
                return size
            }

            // Tags 1 to 5 are written in order, null values are skipped, and the preserved unknown
            // bytes go last.
            override fun encode(writer: ProtoWriter, value: UpdateConfigItem) {
                INT64.encodeWithTag(writer, 1, value.id)
                INT32.encodeWithTag(writer, 2, value.version)
                STRING.encodeWithTag(writer, 3, value.url)
                STRING.encodeWithTag(writer, 4, value.pub_key)
                INT32.encodeWithTag(writer, 5, value.interval_time)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): UpdateConfigItem {
                var id: Long? = null
                var version: Int? = null
                var url: String? = null
                var pub_key: String? = null
                var interval_time: Int? = null
                // Every tag is visited once. Tags outside 1 to 5 are skipped and collected into
                // unknownFields, and a repeated scalar tag keeps its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = INT64.decode(reader)
                        2 -> version = INT32.decode(reader)
                        3 -> url = STRING.decode(reader)
                        4 -> pub_key = STRING.decode(reader)
                        5 -> interval_time = INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UpdateConfigItem(
                    id = id,
                    version = version,
                    url = url,
                    pub_key = pub_key,
                    interval_time = interval_time,
                    unknownFields = unknownFields,
                )
            }

            // Only the unknown bytes are dropped, so url and pub_key stay visible in the redacted
            // copy.
            override fun redact(value: UpdateConfigItem): UpdateConfigItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Any call throws AssertionError, and the hidden deprecation hides the method from Kotlin
     * code.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UpdateConfigItem) return false
        // The preserved unknown bytes are compared first, so equal known fields alone do not make
        // two items equal.
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (version != other.version) return false
        if (url != other.url) return false
        if (pub_key != other.pub_key) return false
        if (interval_time != other.interval_time) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached after its first computation, and zero marks it as missing. With
        // version = 3 and the other fields null, it is (((0*37+3)*37+0)*37+0)*37+0 = 151959.
        if (result == 0) {
            result = id?.hashCode() ?: 0
            result = result * 37 + (version?.hashCode() ?: 0)
            result = result * 37 + (url?.hashCode() ?: 0)
            result = result * 37 + (pub_key?.hashCode() ?: 0)
            result = result * 37 + (interval_time?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Only non-null fields are printed, so an empty item shows as UpdateConfigItem{}.
        val result = mutableListOf<String>()
        if (id != null) result += """id=$id"""
        if (version != null) result += """version=$version"""
        if (url != null) result += """url=$url"""
        if (pub_key != null) result += """pub_key=$pub_key"""
        if (interval_time != null) result += """interval_time=$interval_time"""
        return result.joinToString(prefix = "UpdateConfigItem{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new item with the given fields replaced and all others, including the unknown
     * bytes, taken from this one.
     */
    fun copy(
        id: Long? = this.id,
        version: Int? = this.version,
        url: String? = this.url,
        pub_key: String? = this.pub_key,
        interval_time: Int? = this.interval_time,
        unknownFields: ByteString = this.unknownFields
    ): UpdateConfigItem = UpdateConfigItem(
        id = id,
        version = version,
        url = url,
        pub_key = pub_key,
        interval_time = interval_time,
        unknownFields = unknownFields
    )
}
