/*
 * Decodes a response body in two layers. The outer PbPubResponse.Response envelope supplies status
 * fields that become a NetworkResponseHeader, and the embedded result bytes are parsed with the
 * message-specific Parser from the factory. Header and payload are returned together as a
 * NetworkResult, cast unchecked to T.
 */
package com.coloros.mid_kit.webservice.oppopb.convert;

import com.coloros.mid_kit.common.network.NetworkResponseHeader;
import com.coloros.mid_kit.common.network.result.NetworkResult;
import com.coloros.mid_kit.webservice.oppopb.PbPubResponse;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.oppo.browser.common.log.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class PubProtoResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG = "PubProtoResponseBodyConverter";
    private final Parser parser;
    private final ExtensionRegistryLite registry;

    PubProtoResponseBodyConverter(Parser parser, ExtensionRegistryLite registry) {
        this.parser = parser;
        this.registry = registry;
    }

    @SuppressWarnings({"AutoUnboxing"})
    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // The whole stream is read into the envelope first; when the result field is absent,
            // the payload is null rather than an empty message.
            PbPubResponse.Response response = PbPubResponse.Response.parseFrom(value.byteStream());
            NetworkResponseHeader header = new NetworkResponseHeader();
            header.ret = response.getRet();
            header.version = response.getVersion();
            if (response.hasErrmsg())
                header.msg = response.getErrmsg();
            if (response.hasFeedssession())
                header.feedsSession = response.getFeedssession();
            Logger.log(TAG, "ret:%d, has result: %s", header.ret, response.hasResult() ? "true" : "false");
            if (response.hasResult()) {
                byte[] buffer = response.getResult().toByteArray();
                return (T) new NetworkResult<>(header, parser.parseFrom(buffer, registry));
            }
            return (T) new NetworkResult<>(header, null);
        } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
        } finally {
            value.close();
        }
    }
}
