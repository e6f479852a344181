/*
 * An immutable protobuf message built on the Wire runtime: a repeated list of
 * CheckUpdateConfigItem entries plus optional string and number fields (package, version, build,
 * channel, platform, model, product, region). The companion ADAPTER is the only path to and from
 * bytes: encode writes each present field under its tag, and decode reads tags back into locals
 * and builds a new instance. Bytes under tags the class does not know are kept in unknownFields,
 * and encode writes them back out. The hash code is computed lazily and cached in the Message base
 * class, and changed copies are made with copy, since there is no builder.
 */
package com.heytap.baselib.cloudctrl.bean

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.WireField
import com.squareup.wire.internal.redactElements
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Every scalar field is nullable, and null means absent: encode writes nothing for it, and decode
 * leaves it null when its tag never appears. An empty item_list likewise produces no bytes.
 * unknownFields holds raw bytes from unrecognized tags, so a decode followed by an encode does not
 * drop them.
 */
class CheckUpdateConfigRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.heytap.baselib.cloudctrl.bean.CheckUpdateConfigItem#ADAPTER",
        label = WireField.Label.REPEATED
    )
    val item_list: List<CheckUpdateConfigItem> = emptyList(),
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val package_name: String? = null,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    val version_code: Int? = null,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val build_number: String? = null,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val channel_id: String? = null,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val platform_brand: String? = null,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val platform_os_version: String? = null,
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    val platform_android_version: Int? = null,
    @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val model: String? = null,
    @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    val productId: Long? = null,
    @field:WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val region_code: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckUpdateConfigRequest, Nothing>(ADAPTER, unknownFields) {

    // The second type argument of Message is Nothing, so there is no builder; Kotlin callers
    // cannot see this method and should use copy instead, and any call that still reaches it
    // throws AssertionError.
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing {
        throw AssertionError()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigRequest) return false
        // unknownFields is compared as well, so two messages with identical known fields but
        // different unrecognized bytes are not equal.
        return unknownFields == other.unknownFields &&
                item_list == other.item_list &&
                package_name == other.package_name &&
                version_code == other.version_code &&
                build_number == other.build_number &&
                channel_id == other.channel_id &&
                platform_brand == other.platform_brand &&
                platform_os_version == other.platform_os_version &&
                platform_android_version == other.platform_android_version &&
                model == other.model &&
                productId == other.productId &&
                region_code == other.region_code
    }

    // The hash leaves out unknownFields, which equals does check; equal messages still always hash
    // the same. If the combined value happens to be 0, it is never cached and is recomputed on
    // each call with the same result. Example: with every field null and an empty list, the result
    // starts at 1 (the hash of an empty list) and is multiplied by 37 ten times, wrapping on Int
    // overflow.
    override fun hashCode(): Int {
        // Cached in the base class; 0 means not yet computed
        var result = super.hashCode
        if (result == 0) {
            result = item_list.hashCode()
            // For a null field, hashCode resolves to Kotlin's Any?.hashCode extension, which
            // returns 0, so absent fields still shift the running value by the factor of 37.
            result = result * 37 + package_name.hashCode()
            result = result * 37 + version_code.hashCode()
            result = result * 37 + build_number.hashCode()
            result = result * 37 + channel_id.hashCode()
            result = result * 37 + platform_brand.hashCode()
            result = result * 37 + platform_os_version.hashCode()
            result = result * 37 + platform_android_version.hashCode()
            result = result * 37 + model.hashCode()
            result = result * 37 + productId.hashCode()
            result = result * 37 + region_code.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Null fields and an empty item_list are left out, so a message with all defaults prints as
    // CheckUpdateConfigRequest{}; unknownFields is never printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (item_list.isNotEmpty()) result += "item_list=$item_list"
        if (package_name != null) result += "package_name=$package_name"
        if (version_code != null) result += "version_code=$version_code"
        if (build_number != null) result += "build_number=$build_number"
        if (channel_id != null) result += "channel_id=$channel_id"
        if (platform_brand != null) result += "platform_brand=$platform_brand"
        if (platform_os_version != null) result += "platform_os_version=$platform_os_version"
        if (platform_android_version != null) result += "platform_android_version=$platform_android_version"
        if (model != null) result += "model=$model"
        if (productId != null) result += "productId=$productId"
        if (region_code != null) result += "region_code=$region_code"
        return result.joinToString(prefix = "CheckUpdateConfigRequest{", separator = ", ", postfix = "}")
    }

    // Named arguments replace only the fields given, and unknownFields is carried over unless it
    // is passed explicitly.
    fun copy(
        item_list: List<CheckUpdateConfigItem> = this.item_list,
        package_name: String? = this.package_name,
        version_code: Int? = this.version_code,
        build_number: String? = this.build_number,
        channel_id: String? = this.channel_id,
        platform_brand: String? = this.platform_brand,
        platform_os_version: String? = this.platform_os_version,
        platform_android_version: Int? = this.platform_android_version,
        model: String? = this.model,
        productId: Long? = this.productId,
        region_code: String? = this.region_code,
        unknownFields: ByteString = this.unknownFields
    ): CheckUpdateConfigRequest = CheckUpdateConfigRequest(
        item_list,
        package_name,
        version_code,
        build_number,
        channel_id,
        platform_brand,
        platform_os_version,
        platform_android_version,
        model,
        productId,
        region_code,
        unknownFields
    )

    companion object {
        // @JvmField exposes ADAPTER as a plain static field instead of a getter on the companion,
        // which is the shape named by the Class#ADAPTER strings in the WireField annotations.
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigRequest> =
            object : ProtoAdapter<CheckUpdateConfigRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                CheckUpdateConfigRequest::class
            ) {
                // This must count exactly the bytes that encode writes, because the length prefix
                // for an enclosing message is taken from this sum. encodedSizeWithTag counts 0 for
                // a null value, and for item_list it adds a tag and a length prefix for each
                // element.
                override fun encodedSize(value: CheckUpdateConfigRequest): Int =
                    CheckUpdateConfigItem.ADAPTER.asRepeated()
                        .encodedSizeWithTag(1, value.item_list) +
                            ProtoAdapter.STRING.encodedSizeWithTag(2, value.package_name) +
                            ProtoAdapter.INT32.encodedSizeWithTag(3, value.version_code) +
                            ProtoAdapter.STRING.encodedSizeWithTag(4, value.build_number) +
                            ProtoAdapter.STRING.encodedSizeWithTag(5, value.channel_id) +
                            ProtoAdapter.STRING.encodedSizeWithTag(6, value.platform_brand) +
                            ProtoAdapter.STRING.encodedSizeWithTag(7, value.platform_os_version) +
                            ProtoAdapter.INT32.encodedSizeWithTag(8, value.platform_android_version) +
                            ProtoAdapter.STRING.encodedSizeWithTag(9, value.model) +
                            ProtoAdapter.INT64.encodedSizeWithTag(10, value.productId) +
                            ProtoAdapter.STRING.encodedSizeWithTag(11, value.region_code) +
                            value.unknownFields.size

                // Fields are written in ascending tag order, and a null value writes nothing. The
                // retained unknown bytes are appended unchanged after all known fields.
                override fun encode(writer: ProtoWriter, value: CheckUpdateConfigRequest) {
                    CheckUpdateConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.item_list)
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.package_name)
                    ProtoAdapter.INT32.encodeWithTag(writer, 3, value.version_code)
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.build_number)
                    ProtoAdapter.STRING.encodeWithTag(writer, 5, value.channel_id)
                    ProtoAdapter.STRING.encodeWithTag(writer, 6, value.platform_brand)
                    ProtoAdapter.STRING.encodeWithTag(writer, 7, value.platform_os_version)
                    ProtoAdapter.INT32.encodeWithTag(writer, 8, value.platform_android_version)
                    ProtoAdapter.STRING.encodeWithTag(writer, 9, value.model)
                    ProtoAdapter.INT64.encodeWithTag(writer, 10, value.productId)
                    ProtoAdapter.STRING.encodeWithTag(writer, 11, value.region_code)
                    writer.writeBytes(value.unknownFields)
                }

                // If a scalar tag appears more than once, the last value read wins. Each
                // occurrence of tag 1 appends one decoded item, so items keep their order on the
                // wire.
                override fun decode(reader: ProtoReader): CheckUpdateConfigRequest {
                    val item_list = mutableListOf<CheckUpdateConfigItem>()
                    var package_name: String? = null
                    var version_code: Int? = null
                    var build_number: String? = null
                    var channel_id: String? = null
                    var platform_brand: String? = null
                    var platform_os_version: String? = null
                    var platform_android_version: Int? = null
                    var model: String? = null
                    var productId: Long? = null
                    var region_code: String? = null
                    // The token from beginMessage must be handed back to
                    // endMessageAndGetUnknownFields once the loop ends, which closes this
                    // message's bounds in the reader.
                    val token = reader.beginMessage()
                    loop@ while (true) {
                        // nextTag returns -1 at the end of this message's bytes. Any tag outside 1
                        // to 11 goes to readUnknownField, which stores its bytes for the
                        // unknown-field buffer instead of failing.
                        when (val tag = reader.nextTag()) {
                            -1 -> break@loop
                            1 -> item_list.add(CheckUpdateConfigItem.ADAPTER.decode(reader))
                            2 -> package_name = ProtoAdapter.STRING.decode(reader)
                            3 -> version_code = ProtoAdapter.INT32.decode(reader)
                            4 -> build_number = ProtoAdapter.STRING.decode(reader)
                            5 -> channel_id = ProtoAdapter.STRING.decode(reader)
                            6 -> platform_brand = ProtoAdapter.STRING.decode(reader)
                            7 -> platform_os_version = ProtoAdapter.STRING.decode(reader)
                            8 -> platform_android_version = ProtoAdapter.INT32.decode(reader)
                            9 -> model = ProtoAdapter.STRING.decode(reader)
                            10 -> productId = ProtoAdapter.INT64.decode(reader)
                            11 -> region_code = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // This returns the bytes gathered by readUnknownField during the loop, which
                    // become the new instance's unknownFields.
                    val bytes = reader.endMessageAndGetUnknownFields(token)
                    return CheckUpdateConfigRequest(
                        item_list,
                        package_name,
                        version_code,
                        build_number,
                        channel_id,
                        platform_brand,
                        platform_os_version,
                        platform_android_version,
                        model,
                        productId,
                        region_code,
                        bytes
                    )
                }

                // Each item is passed through its own adapter's redaction, and unknownFields is
                // cleared. The scalar fields carry no redaction marking here, so copy keeps them
                // unchanged.
                override fun redact(value: CheckUpdateConfigRequest): CheckUpdateConfigRequest =
                    value.copy(
                        item_list = value.item_list.redactElements(CheckUpdateConfigItem.ADAPTER),
                        unknownFields = ByteString.EMPTY
                    )
            }
    }

}
