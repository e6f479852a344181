/*
 * Each api(...) call builds a fresh Domain for the annotated Urls class. It adds an OkHttp
 * interceptor that records the request URL in requested and returns a canned 200 protobuf body, so
 * no network is used. envelope writes that body field by field with CodedOutputStream. Two tests
 * decode an error reply and an empty reply into BaseResult. The third makes five calls with
 * different environment and scheme choices and checks the recorded URLs in order.
 */
package com.heytap.struct.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.heytap.struct.webservice.opb.BaseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * A service call through Domain and WebServiceFactory: the base URL that the environment picks,
 * and the server envelope turned into a BaseResult. The server is an interceptor that answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebServiceLayerTest {

    /**
     * Each array holds the https base URL first and the http one second. As the last test checks,
     * env 0 reads value, 1 reads pre_rls and 3 reads test.
     */
    @BaseUrl(value = {"https://release.test/", "http://release.test/"},
            pre_rls = {"https://pre.test/", "http://pre.test/"},
            test = {"http://qa.test/", "http://qa.test/"})
    @ConvertFactory(ConvertFactory.DataType.O_Pb)
    @CallAdapter(CallAdapter.CallAdapterType.RxJava2)
    static class Urls {
    }

    /** A payload type; never parsed here, since the replies carry no payload. */
    public abstract static class Echo implements MessageLite {
        public static final Object PARSER = null;
    }

    interface Api {
        @GET("video/list")
        Single<BaseResult<Echo>> list(@QueryMap Map<String, String> params);
    }

    /**
     * The interceptor fills this in call order. JUnit makes a new test instance per method, so the
     * indexes in the last test count only that test's calls.
     */
    private final List<String> requested = new ArrayList<>();

    private Api api(int env, boolean useHttps, final byte[] reply) {
        return new Domain(Urls.class, env, useHttps) {
            @Override
            public void initOkhttp(OkHttpClient.Builder builder) {
                // The interceptor never calls chain.proceed, so every request ends here with the
                // given reply.
                builder.addInterceptor(chain -> {
                    requested.add(chain.request().url().toString());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/x-protobuf"), reply))
                            .build();
                });
            }
        }.service(Api.class);
    }

    /**
     * Fields written: 1 is ret; 2 is a fixed 3, read back as version; 3 is errmsg, only when
     * non-null; 4 is empty bytes; 6 is reqGap, only when non-null. Leaving out 3 and 6 is how the
     * empty-success test gets a null msg.
     */
    private static byte[] envelope(int ret, String errmsg, Integer reqGap) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, ret);
        out.writeInt32(2, 3);
        if (errmsg != null) {
            out.writeString(3, errmsg);
        }
        out.writeBytes(4, ByteString.EMPTY);
        if (reqGap != null) {
            out.writeInt32(6, reqGap);
        }
        // CodedOutputStream buffers its writes; without flush the byte array could come back empty
        // or short.
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void serverErrorComesBackAsResultInfo() throws Exception {
        BaseResult<Echo> result = api(0, true, envelope(1401, "token expired", 5))
                .list(new java.util.HashMap<>()).blockingGet();

        assertEquals(1401, result.first.ret);
        assertEquals(3, result.first.version);
        assertEquals("token expired", result.first.msg);
        // reqGap is sent as 5 and read back as 5000, so the result keeps it in milliseconds (5 ×
        // 1000).
        assertEquals(5000, result.first.reqGapMillis);
        assertNull(result.second);
    }

    @Test
    public void emptySuccessHasNoPayload() throws Exception {
        BaseResult<Echo> result = api(0, true, envelope(0, null, null)).list(new java.util.HashMap<>()).blockingGet();

        assertEquals(0, result.first.ret);
        assertNull(result.first.msg);
        assertNull(result.second);
    }

    @Test
    public void environmentAndSchemePickTheBaseUrl() throws Exception {
        // One reply array is reused for all five calls, while each call still builds its own
        // Domain and interceptor.
        byte[] ok = envelope(0, null, null);
        api(0, true, ok).list(new java.util.HashMap<>()).blockingGet();
        api(0, false, ok).list(new java.util.HashMap<>()).blockingGet();
        api(1, true, ok).list(new java.util.HashMap<>()).blockingGet();
        api(3, true, ok).list(new java.util.HashMap<>()).blockingGet();
        // dev has no URLs here, so it falls back to release
        api(2, false, ok).list(new java.util.HashMap<>()).blockingGet();

        assertEquals("https://release.test/video/list", requested.get(0));
        assertEquals("http://release.test/video/list", requested.get(1));
        assertEquals("https://pre.test/video/list", requested.get(2));
        assertEquals("http://qa.test/video/list", requested.get(3));
        assertEquals("http://release.test/video/list", requested.get(4));
    }
}
