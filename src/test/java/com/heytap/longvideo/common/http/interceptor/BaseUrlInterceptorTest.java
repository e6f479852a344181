/*
 * Puts BaseUrlInterceptor in front of a last interceptor that records each request and answers
 * with an empty JSON 200. A request carrying the header baseurl: history must leave with its base
 * switched to HISTORY and the header dropped. A request without the header keeps its URL.
 */
package com.heytap.longvideo.common.http.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

public class BaseUrlInterceptorTest {
    private static final String BASE = "http://main.test/";
    private static final String HISTORY = "http://history.test/api/";

    @Test
    public void historyRequestsGoToTheHistoryServerWithoutTheHeaderOthersStay() throws Exception {
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseUrlInterceptor(BASE, HISTORY))
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                })
                .build();

        client.newCall(new Request.Builder().url(BASE + "oppomobile-user/history/v2/query?x=1")
                .header("baseurl", "history").build()).execute().close();
        client.newCall(new Request.Builder().url(BASE + "oppomobile-vod/page/group/detail").build()).execute().close();

        // Only the BASE prefix is swapped. The main.test root is replaced by HISTORY, so its api/
        // segment comes before the unchanged path, and the query x=1 is kept.
        assertEquals(HISTORY + "oppomobile-user/history/v2/query?x=1", sent.get(0).url().toString());
        assertNull(sent.get(0).header("baseurl"));
        assertEquals(BASE + "oppomobile-vod/page/group/detail", sent.get(1).url().toString());
    }
}
