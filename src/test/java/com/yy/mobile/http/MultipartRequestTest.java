package com.yy.mobile.http;

import com.yy.mobile.http.upload.stream.StreamParam;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;

/**
 * The multipart body that an upload sends.
 */
public class MultipartRequestTest {

    /** Gives some bytes, then fails as a broken file or pipe does. */
    static class FailingStream extends InputStream {
        private int left = 100;

        @Override
        public int read() throws IOException {
            if (left-- > 0) {
                return 'x';
            }
            throw new IOException("read failed");
        }
    }

    @Test(expected = IllegalStateException.class)
    public void streamThatFailsPartwayIsNotUploadedCut() {
        RequestParams params = new RequestParamsImpl();
        params.putStream("file", new StreamParam(new FailingStream(), "a.bin", null));
        new MultipartRequest<String>("https://example.com/upload", params, null, null).getRequestBody();
    }
}
