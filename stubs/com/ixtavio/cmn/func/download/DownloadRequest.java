// Stand-in for the ad SDK's download request (com.ixtavio.cmn.func.download; not served): where a
// material file is fetched from (netRequest), where it is saved and the MD5 that it must have.
package com.ixtavio.cmn.func.download;

import com.ixtavio.cmn.an.net.NetRequest;

public final class DownloadRequest {

    public final String savePath;
    public final int saveType;
    public final NetRequest netRequest;
    public final String md5;

    private DownloadRequest(Builder builder) {
        savePath = builder.savePath;
        saveType = builder.saveType;
        netRequest = builder.netRequest;
        md5 = builder.md5;
    }

    public static final class Builder {
        private String savePath;
        private int saveType;
        private NetRequest netRequest;
        private String md5;

        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setSaveType(int saveType) {
            this.saveType = saveType;
            return this;
        }

        public Builder setNetRequest(NetRequest netRequest) {
            this.netRequest = netRequest;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public DownloadRequest build() {
            if (savePath == null || netRequest == null) {
                throw new IllegalArgumentException("savePath and netRequest are required");
            }
            return new DownloadRequest(this);
        }
    }
}
