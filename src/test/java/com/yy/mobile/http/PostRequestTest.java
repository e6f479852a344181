/*
 * Checks the FormBody that PostRequest builds from its params. Every value of a repeated key is
 * sent, in order, and null params give an empty form.
 */
package com.yy.mobile.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import okhttp3.FormBody;

/**
 * The form body that a POST request sends.
 */
public class PostRequestTest {

    @Test
    public void everyValueOfAListParamIsSent() {
        RequestParams params = new RequestParamsImpl();
        params.add("ids", "1");
        params.add("ids", "2");
        // Two values under one key give two fields, ids=1 then ids=2, not one joined or
        // overwritten value.
        FormBody body = (FormBody) new PostRequest<String>("https://example.com/post", params, null, null).getRequestBody();
        assertEquals(2, body.size());
        assertEquals("ids", body.name(0));
        assertEquals("1", body.value(0));
        assertEquals("ids", body.name(1));
        assertEquals("2", body.value(1));
    }

    @Test
    public void nullParamsSendAnEmptyForm() {
        // Null params give a form with zero fields rather than an error.
        FormBody body = (FormBody) new PostRequest<String>("https://example.com/post", null, null, null).getRequestBody();
        assertEquals(0, body.size());
    }
}
