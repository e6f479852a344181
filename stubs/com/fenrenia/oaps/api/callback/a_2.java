// Stand-in for the oaps market SDK's response callback under its short names (callers:
// MarketDownloadManager): onResponse gets the code and data that DownloadApi answers a request with.
package com.fenrenia.oaps.api.callback;

public abstract class a_2 {

    public abstract void onResponse(a_3 response);

    public static final class a_3 {
        private final int code;
        private final Object data;

        public a_3(int code, Object data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public Object getData() {
            return data;
        }
    }
}
