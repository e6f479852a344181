// Stand-in for the oaps market SDK's launch callback under its short names (callers:
// GameCenterLauncher): a(result) gets the launch result, whose code is 1 on success.
package com.fenrenia.oaps.api.a;

public interface a_2 {

    void a(a_3 result);

    final class a_3 {
        private final int code;
        private final String msg;

        public a_3(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
