package com.heytap.struct.webservice.opb;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * For services that return the bare message: unwraps the OPbResponse envelope and parses its
 * payload. A reply with a non-zero ret is an error, since there is no ResultInfo to carry it.
 */
public class OPbResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Parser<T> parser;
    private final ExtensionRegistryLite registry;

    @SuppressWarnings("unchecked")
    public OPbResponseBodyConverter(Parser<?> parser, ExtensionRegistryLite registry) {
        this.parser = (Parser<T>) parser;
        this.registry = registry;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            OPbResponse.Response response = OPbResponse.Response.parseFrom(value.byteStream());
            if (response.getRet() != 0) {
                throw new IOException("server ret " + response.getRet() + ": " + response.getErrmsg());
            }
            byte[] payload = response.getResult().toByteArray();
            return payload.length == 0 ? null : parser.parseFrom(payload, registry);
        } finally {
            value.close();
        }
    }
}
