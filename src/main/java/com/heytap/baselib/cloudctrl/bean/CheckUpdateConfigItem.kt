/*
 * Defines a Wire protobuf message with an optional 64-bit id under tag 1 and an optional 32-bit
 * version under tag 2. ADAPTER measures, writes and reads the message. Tags it does not know are
 * kept as raw unknownFields bytes and written back after the known fields, so a decode-then-encode
 * round trip keeps them. Instances are immutable, and copy makes changed versions.
 */
package com.heytap.baselib.cloudctrl.bean

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.WireField
import okio.ByteString

class CheckUpdateConfigItem(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    val id: Long? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    val version: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckUpdateConfigItem, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Kotlin callers cannot see this builder, and calling it always throws AssertionError, so use
     * copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigItem) return false
        return unknownFields == other.unknownFields
                && id == other.id
                && version == other.version
    }

    override fun hashCode(): Int {
        // Zero means the hash is not cached yet, so a hash that really is 0 is worked out again on
        // every call; for example, id=1 and version=2 give 1*37+2=39.
        var result = super.hashCode
        if (result == 0) {
            result = (id?.hashCode() ?: 0)
            result = result * 37 + (version?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out, so id=5 with no version prints CheckUpdateConfigItem{id=5}.
        id?.let { result += """id=$it""" }
        version?.let { result += """version=$it""" }
        return result.joinToString(
            separator = ", ",
            prefix = "CheckUpdateConfigItem{",
            postfix = "}"
        )
    }

    fun copy(
        id: Long? = this.id,
        version: Int? = this.version,
        unknownFields: ByteString = this.unknownFields
    ): CheckUpdateConfigItem = CheckUpdateConfigItem(id, version, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigItem> = object : ProtoAdapter<CheckUpdateConfigItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            CheckUpdateConfigItem::class
        ) {
            override fun encodedSize(value: CheckUpdateConfigItem): Int {
                var size = value.unknownFields.size
                // Null fields add no bytes, and this total must match what encode writes,
                // including the unknown bytes.
                size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.version)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CheckUpdateConfigItem) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.version)
                // Unknown bytes always come after the known fields, whatever order they had when
                // read.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): CheckUpdateConfigItem {
                var id: Long? = null
                var version: Int? = null
                // Reads tags until the message ends and returns the bytes gathered by
                // readUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag repeats, each read overwrites the last, so the last value wins.
                        1 -> id = ProtoAdapter.INT64.decode(reader)
                        2 -> version = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CheckUpdateConfigItem(
                    id = id,
                    version = version,
                    unknownFields = unknownFields
                )
            }

            // Keeps the known fields and drops only the unknown ones.
            override fun redact(value: CheckUpdateConfigItem): CheckUpdateConfigItem = 
                value.copy(
                    unknownFields = ByteString.EMPTY
                )
        }
    }
}
