/*
 * Collects debug, send, upload and error-report switches through a fluent Builder, then copies
 * them into global state when apply is called. Building alone changes nothing until apply runs.
 */
package com.heytap.statistics.config;

import android.content.Context;

import com.heytap.statistics.NearMeStatistics;
import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.util.Logger2;

@StatKeep
public class StatOptions {

    private boolean sendEnabled;
    private boolean mIsDebug;
    private boolean uploadEnabled;
    private boolean errorReportEnabled;

    private StatOptions(Builder builder) {
        sendEnabled = builder.sendEnabled;
        mIsDebug = builder.mIsDebug;
        uploadEnabled = builder.uploadEnabled;
        errorReportEnabled = builder.errorReportEnabled;
    }

    /**
     * Sets logger debug mode and overwrites the static StatConfig flags, so the last applied
     * options win across the process. Each apply with error reporting on calls
     * NearMeStatistics.onError again.
     */
    public void apply(Context context){
        Logger2.setDebug(mIsDebug);
        StatConfig.sendEnabled = sendEnabled;
        StatConfig.uploadEnabled = uploadEnabled;
        if (errorReportEnabled) {
            NearMeStatistics.onError(context);
        }
    }

    @StatKeep
    public static class Builder {

        /**
         * Defaults are sending, uploading and error reporting on and debug off, so a plain new
         * Builder().build().apply(context) also triggers onError.
         */
        private boolean sendEnabled = true;
        private boolean mIsDebug = false;
        private boolean uploadEnabled = true;
        private boolean errorReportEnabled = true;

        public Builder setSendEnabled(boolean sendEnabled) {
            this.sendEnabled = sendEnabled;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            this.mIsDebug = isDebug;
            return this;
        }

        public Builder setUploadEnabled(boolean uploadEnabled) {
            this.uploadEnabled = uploadEnabled;
            return this;
        }

        public Builder setErrorReportEnabled(boolean errorReportEnabled) {
            this.errorReportEnabled = errorReportEnabled;
            return this;
        }

        public StatOptions build() {
            return new StatOptions(this);
        }
    }
}
