/*
 * Represents an update-config check response as a Wire protobuf message. It holds an optional
 * error code, a repeated list of UpdateConfigItem, a product id and a maximum product version. The
 * companion ADAPTER decodes tags into locals and builds one immutable instance. Encoding walks the
 * same fields in tag order, delegates nested items to UpdateConfigItem.ADAPTER, and appends any
 * unknown bytes kept from decoding, so fields this class does not know survive a round trip.
 */
package com.heytap.baselib.cloudctrl.bean

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.WireField
import com.squareup.wire.internal.redactElements
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * 下发申明
 */
class CheckUpdateConfigResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
    )
    val error_code: Int? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.heytap.baselib.cloudctrl.bean.UpdateConfigItem#ADAPTER",
        label = WireField.Label.REPEATED,
    )
    val item_list: List<UpdateConfigItem> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
    )
    val product_id: Long? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
    )
    val product_max_version: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CheckUpdateConfigResponse, Nothing>(ADAPTER, unknownFields) {

    companion object {
        /**
         * 下发申明
         */
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigResponse> = object :
            ProtoAdapter<CheckUpdateConfigResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                CheckUpdateConfigResponse::class
            ) {
            // This must count exactly the bytes that encode writes, because the size becomes the
            // length prefix when the message is nested. A null field adds nothing, while
            // error_code = 0 still adds 2 bytes: one tag byte and one varint byte.
            override fun encodedSize(value: CheckUpdateConfigResponse): Int {
                var size = value.unknownFields.size
                size += INT32.encodedSizeWithTag(1, value.error_code)
                size += UpdateConfigItem.ADAPTER.asRepeated()
                    .encodedSizeWithTag(2, value.item_list)
                size += INT64.encodedSizeWithTag(3, value.product_id)
                size += INT32.encodedSizeWithTag(4, value.product_max_version)
                return size
            }

            // Fields are written in ascending tag order and null fields are skipped. Unknown bytes
            // from an earlier decode are written last.
            override fun encode(writer: ProtoWriter, value: CheckUpdateConfigResponse) {
                INT32.encodeWithTag(writer, 1, value.error_code)
                UpdateConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.item_list)
                INT64.encodeWithTag(writer, 3, value.product_id)
                INT32.encodeWithTag(writer, 4, value.product_max_version)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): CheckUpdateConfigResponse {
                var error_code: Int? = null
                var product_id: Long? = null
                var product_max_version: Int? = null
                val item_list = mutableListOf<UpdateConfigItem>()
                // forEachTag visits every tag and returns the bytes of the unread tags as
                // unknownFields. If a scalar tag repeats, the last value wins, while each tag 2
                // appends one more item.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> error_code = INT32.decode(reader)
                        2 -> item_list.add(UpdateConfigItem.ADAPTER.decode(reader))
                        3 -> product_id = INT64.decode(reader)
                        4 -> product_max_version = INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CheckUpdateConfigResponse(
                    error_code = error_code,
                    item_list = item_list,
                    product_id = product_id,
                    product_max_version = product_max_version,
                    unknownFields = unknownFields,
                )
            }

            // Clears the unknown bytes and redacts each nested item, leaving the scalar fields
            // unchanged.
            override fun redact(value: CheckUpdateConfigResponse): CheckUpdateConfigResponse =
                value.copy(
                    item_list = value.item_list.redactElements(UpdateConfigItem.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
        }
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Builders are not supported: the hidden deprecation keeps Kotlin callers away, and any call
     * throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigResponse) return false
        // Unknown bytes count toward equality, so messages whose known fields match but whose
        // preserved bytes differ are not equal.
        if (unknownFields != other.unknownFields) return false
        if (error_code != other.error_code) return false
        if (item_list != other.item_list) return false
        if (product_id != other.product_id) return false
        if (product_max_version != other.product_max_version) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // A zero here means the hash is not yet cached, so it is built once and then stored. For
        // error_code = 2, an empty item_list (hash 1) and the other fields null, the result is
        // ((2*37+1)*37+0)*37+0 = 102675.
        if (result == 0) {
            result = error_code?.hashCode() ?: 0
            result = result * 37 + item_list.hashCode()
            result = result * 37 + (product_id?.hashCode() ?: 0)
            result = result * 37 + (product_max_version?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields and an empty item_list are omitted, so a default instance prints as
        // CheckUpdateConfigResponse{}.
        if (error_code != null) result += """error_code=$error_code"""
        if (item_list.isNotEmpty()) result += """item_list=$item_list"""
        if (product_id != null) result += """product_id=$product_id"""
        if (product_max_version != null) result += """product_max_version=$product_max_version"""
        return result.joinToString(
            prefix = "CheckUpdateConfigResponse{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Returns a new instance with the given fields replaced; the list and the unknown bytes are
     * passed by reference.
     */
    fun copy(
        error_code: Int? = this.error_code,
        item_list: List<UpdateConfigItem> = this.item_list,
        product_id: Long? = this.product_id,
        product_max_version: Int? = this.product_max_version,
        unknownFields: ByteString = this.unknownFields
    ): CheckUpdateConfigResponse = CheckUpdateConfigResponse(
        error_code = error_code,
        item_list = item_list,
        product_id = product_id,
        product_max_version = product_max_version,
        unknownFields = unknownFields
    )
}
