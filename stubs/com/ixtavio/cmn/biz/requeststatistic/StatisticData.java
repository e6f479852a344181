// Stand-in for the ad SDK's request statistic record (com.ixtavio.cmn.biz.requeststatistic, part
// of the ad service's reporting; not served): what StatisticReporter is handed.
package com.ixtavio.cmn.biz.requeststatistic;

public class StatisticData {

    public final String type;
    public final String url;
    public final long code;
    public final long costTime;
    public final long totalTime;
    public final String result;
    public final long currentTime;
    public final String ext;

    private StatisticData(Builder builder) {
        type = builder.type;
        url = builder.url;
        code = builder.code;
        costTime = builder.costTime;
        totalTime = builder.totalTime;
        result = builder.result;
        currentTime = builder.currentTime;
        ext = builder.ext;
    }

    @Override
    public String toString() {
        return "StatisticData{type=" + type + ", url=" + url + ", code=" + code + ", costTime=" + costTime
                + ", totalTime=" + totalTime + ", result=" + result + ", currentTime=" + currentTime
                + ", ext=" + ext + "}";
    }

    public static class Builder {
        private final String type;
        private final String url;
        private final long code;
        private final long costTime;
        private final long totalTime;
        private final String result;
        private long currentTime;
        private String ext;

        public Builder(String type, String url, long code, long costTime, long totalTime, String result) {
            this.type = type;
            this.url = url;
            this.code = code;
            this.costTime = costTime;
            this.totalTime = totalTime;
            this.result = result;
        }

        public Builder setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public StatisticData build() {
            return new StatisticData(this);
        }
    }
}
