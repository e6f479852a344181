/*
 * Holds the logging configuration: which Logger2 prints, whether debug and file output are on,
 * whether file writes are asynchronous, the log file path, and the base tag. Builder collects the
 * values, and build() fills gaps with defaults before they are copied into the final fields. The
 * constructor then reports the finished settings through android.util.Log directly.
 */
package com.ixtavio.cmn.an.log;

import android.util.Log;

import com.ixtavio.cmn.strings.StringUtils;

/**
 * 日志打印配置信息
 */
public class LogInitParams {


    /**
     * Base tag that build() substitutes when none is set.
     */
    public final static String DEFAULT_TAG = "cmn_log";

    public final static String DEBUG_SUFFIX = ".debug";

    public final static String LOG_DIR_SUFFIX = ".cmn_log";

    public final static String DUMP_FILE_NAME = "cmn_log.dump";

    //日志打印实现
    public final Logger2 iLog;

    //是否打印DEBUG日志，默认false
    public final boolean debug;

    //打印日志到文件。默认为false
    public final boolean printFile;

    //异步写入。默认为true
    public final boolean asyncPrint;

    //日志文件路径,如果printFile为true且未设置，则使用默认路径。
    public final String filePath;

    //基础TAG
    public final String baseTag;

    /**
     * Copies values without applying defaults; only going through Builder.build() guarantees that
     * iLog and baseTag are non-null.
     */
    public LogInitParams(Builder builder) {
        this.iLog = builder.iLog;
        this.debug = builder.debug;
        this.printFile = builder.printFile;
        this.asyncPrint = builder.asyncPrint;
        this.filePath = builder.filePath;
        this.baseTag = builder.baseTag;

        Log.d(DEFAULT_TAG, "set LogInitParams=" + this.toString());
    }

    @Override
    public String toString() {
        return "LogInitParams{" +
                "iLog=" + iLog +
                ", debug=" + debug +
                ", printFile=" + printFile +
                ", asyncPrint=" + asyncPrint +
                ", filePath='" + filePath + '\'' +
                ", baseTag='" + baseTag + '\'' +
                '}';
    }

    public static class Builder {

        private Logger2 iLog;

        private boolean debug = false;

        private boolean printFile = false;

        /**
         * File writes are asynchronous unless this is turned off.
         */
        private boolean asyncPrint = true;

        private String filePath;

        private String baseTag;

        public Builder setILog(Logger2 iLog) {
            this.iLog = iLog;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPrintFile(boolean printFile) {
            this.printFile = printFile;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setBaseTag(String baseTag) {
            this.baseTag = baseTag;
            return this;
        }

        public Builder setAsyncPrint(boolean asyncPrint) {
            this.asyncPrint = asyncPrint;
            return this;
        }

        /**
         * Fills only the missing values. A null iLog becomes an AndroidLogger, and an empty base
         * tag becomes cmn_log. filePath gets CmnLogger's default only when printFile is true, so
         * with printFile false an unset path stays null.
         */
        private void initEmptyWithDefault() {
            //iLog为null,载入默认的打印器
            if (null == iLog) {
                iLog = new AndroidLogger();
            }

            //当打印日志到文件，而且路径为空时，设置默认路径
            if (printFile && StringUtils.isNullOrEmpty(filePath)) {
                filePath = CmnLogger.getDefaultFilePath();
            }

            if (StringUtils.isNullOrEmpty(baseTag)) {
                baseTag = DEFAULT_TAG;
            }
        }

        /**
         * Defaults have to be applied before construction, because the resulting fields are final.
         */
        public LogInitParams build() {
            initEmptyWithDefault();
            return new LogInitParams(this);
        }
    }
}
