/*
 * Decodes a protobuf response body whose outer Response envelope carries status fields and an
 * embedded result. The status goes into a ResultInfo, and the result bytes are parsed with the
 * supplied parser only when ret is 0 and those bytes are non-empty. A failure to decode either the
 * envelope or the payload becomes a BaseResult with ret -10, version -1 and a null payload. The
 * body is closed on every path.
 */
package com.heytap.struct.webservice.opb;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.heytap.browser.common.log.CommonLog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class BRPbResponseBodyConverter implements Converter<ResponseBody, BaseResult<?>> {

    private static final String TAG = "BRPbResponseBodyConvert";

    private final Parser parser;
    private final ExtensionRegistryLite registry;

    public BRPbResponseBodyConverter(Parser parser, ExtensionRegistryLite registry) {
        this.parser = parser;
        this.registry = registry;
    }

    @Override
    public BaseResult<?> convert(ResponseBody value) throws IOException {
        try {
            OPbResponse.Response response = OPbResponse.Response.parseFrom(value.byteStream());
            ResultInfo resultInfo = new ResultInfo();
            resultInfo.ret = response.getRet();
            resultInfo.version = response.getVersion();
            // Optional fields are copied only when present, so absent ones keep the ResultInfo
            // defaults.
            if (response.hasErrmsg()) {
                resultInfo.msg = response.getErrmsg();
            }
            if (response.hasFeedssession()) {
                resultInfo.feedSession = response.getFeedssession();
            }
            if (response.hasReqGap()) {
                // The gap is scaled by 1000, so 3 becomes 3000 in reqGapMillis.
                resultInfo.reqGapMillis = response.getReqGap() * 1000;
            }
            if (response.hasTerminatedReason()) {
                resultInfo.terminatedReason = response.getTerminatedReason();
            }

            if (resultInfo.ret == 0) {
                Object result = null;
                // An empty embedded result leaves the payload null even when ret is 0.
                if (response.getResult().toByteArray().length > 0) {
                    result = parser.parseFrom(response.getResult().toByteArray(), registry);
                }
                return new BaseResult<Object>(resultInfo, result);
            } else {
                CommonLog.e(TAG, "valid pb,but has exception:%s", resultInfo);
                return new BaseResult<Object>(resultInfo, null);
            }
        } catch (InvalidProtocolBufferException e) {
            // Catches invalid envelope and payload bytes alike; other IOExceptions propagate after
            // the finally block closes the body.
            CommonLog.e(TAG, e, "parse pb exception");
            ResultInfo resultInfo = new ResultInfo();
            resultInfo.ret = -10;
            resultInfo.version = -1;
            resultInfo.msg = e.getMessage();
            return new BaseResult<>(resultInfo, null);
        } finally {
            value.close();
        }
    }

}
