// Stand-in for the instant-app router's result callback (com.nearme.instant.router; the instant-app
// platform is an outside app, not rebuilt). See Instant.
package com.nearme.instant.router.callback;

public abstract class Callback {

    public abstract void onResponse(Response response);

    public static class Response {

        private int code;
        private String msg;

        public Response(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        @Override
        public String toString() {
            return code + "#" + msg;
        }
    }
}
