/*
 * Immutable bundle of the four request executors, one each for the HTTP, HTTPS, HTTP/2 and SPDY
 * slots. Callers set any subset on the Builder with chained setters. build then fills each
 * executor still null with its Null implementation before the builder's references are copied into
 * the final fields, so a params object from build never holds a null executor.
 */
package com.ixtavio.cmn.an.net;

import com.ixtavio.cmn.an.net.impl.http.NullHttpExecutor;
import com.ixtavio.cmn.an.net.impl.http2.NullHttp2Executor;
import com.ixtavio.cmn.an.net.impl.https.NullHttpsExecutor;
import com.ixtavio.cmn.an.net.stub.NullNetExecutor;

public class NetInitParams {

    public final HttpExecutor iHttpExecutor;
    public final HttpsExecutor iHttpsExecutor;
    public final Http2Executor iHttp2Executor;
    public final SpdyExecutor iSpdyExecutor;

    /**
     * Copies the references as they are and applies no defaults, so only instances made through
     * build are sure to have every executor set.
     */
    public NetInitParams(Builder builder){
        this.iHttpExecutor = builder.iHttpExecutor;
        this.iHttpsExecutor = builder.iHttpsExecutor;
        this.iHttp2Executor = builder.iHttp2Executor;
        this.iSpdyExecutor = builder.iSpdyExecutor;
    }

    @Override
    public String toString() {
        return "NetInitParams{" +
                "iHttpExecutor=" + iHttpExecutor +
                ", iHttpsExecutor=" + iHttpsExecutor +
                ", iHttp2Executor=" + iHttp2Executor +
                ", iSpdyExecutor=" + iSpdyExecutor +
                '}';
    }

    /**
     * Each setter overwrites the previous value and returns this for chaining; passing null leaves
     * the slot to be filled with its default at build.
     */
    public static class Builder {
        private HttpExecutor iHttpExecutor;
        private HttpsExecutor iHttpsExecutor;
        private Http2Executor iHttp2Executor;
        private SpdyExecutor iSpdyExecutor;

        /**
         * NetInitParams Builder构造函数
         */
        public Builder(){
        }

        /**
         * 设置延调用方定义的HTTP请求执行器executor
         */
        public Builder setIHttpExecutor(HttpExecutor httpExecutorImpl){
            this.iHttpExecutor = httpExecutorImpl;
            return this;
        }

        /**
         * 设置延调用方定义的HTTPS请求执行器executor
         */
        public Builder setIHttpsExecutor(HttpsExecutor httpsExecutorImpl){
            this.iHttpsExecutor = httpsExecutorImpl;
            return this;
        }

        /**
         * 设置延调用方定义的HTTP2请求执行器executor
         */
        public Builder setIHttp2Executor(Http2Executor http2ExecutorImpl){
            this.iHttp2Executor = http2ExecutorImpl;
            return this;
        }

        /**
         * 设置延调用方定义的SPDY请求执行器executor
         */
        public Builder setISpdyExecutor(SpdyExecutor spdyExecutorImpl){
            this.iSpdyExecutor = spdyExecutorImpl;
            return this;
        }

        /**
         * Defaults are written into the builder itself, so a second build from the same builder
         * reuses the same default instances.
         */
        public NetInitParams build() {
            initEmptyWithDefault();
            NetInitParams param = new NetInitParams(this);
            return param;
        }

        private void initEmptyWithDefault() {
            if(iHttpExecutor == null){
                setIHttpExecutor(new NullHttpExecutor());
            }
            if(iHttpsExecutor == null){
                setIHttpsExecutor(new NullHttpsExecutor());
            }
            if(iHttp2Executor == null){
                setIHttp2Executor(new NullHttp2Executor());
            }
            // The SPDY slot defaults to NullNetExecutor from the stub package, assigned through
            // setISpdyExecutor and therefore typed as a SpdyExecutor.
            if(iSpdyExecutor == null){
                setISpdyExecutor(new NullNetExecutor());
            }
        }
    }
}
