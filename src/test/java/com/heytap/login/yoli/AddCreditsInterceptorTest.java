/*
 * Runs AddCreditsInterceptor with "1.0" against a hand-made Interceptor.Chain and checks the form
 * body of the request it forwards. The chain is a dynamic proxy. request() returns the prepared
 * POST, and any other method is taken as proceed: it keeps its argument and answers with an empty
 * 200.
 */
package com.heytap.login.yoli;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AddCreditsInterceptorTest {

    @Test
    public void resignedFormKeepsFieldValues() throws Exception {
        // The data value holds a space and a percent sign, so a rebuilt form that encodes it twice
        // or decodes it wrongly no longer matches.
        final Request request = new Request.Builder()
                .url("https://example.com/videoActivity/addActivityCredits?feedssession=s")
                .post(new FormBody.Builder().add("data", "a b%c").add("type", "1").build())
                .build();
        final Request[] sent = new Request[1];
        Interceptor.Chain chain = (Interceptor.Chain) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{Interceptor.Chain.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("request")) {
                        return request;
                    }
                    sent[0] = (Request) args[0];
                    return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").build();
                });
        new AddCreditsInterceptor("1.0").intercept(chain);
        FormBody body = (FormBody) sent[0].body();
        assertEquals("data", body.name(0));
        assertEquals("a b%c", body.value(0));
    }
}
