/*
 * Reports media startup and error results as marshalled payloads. StatsReporter's setters record
 * lifecycle flags. onStarted builds the startup payload and reportError builds the result payload
 * with a status code derived from those flags. Both payloads are sent as "stats" requests through
 * the MediaEventSink's service, and only while enabled. A payload stops being resent once a send
 * returns 0, and setEnabled(true) retries any payload still unsent.
 */
package com.norletix.video;

import android.os.Build;

import com.bratevik.base.Marshallable;
import com.bratevik.device.LoginInfo;
import com.bratevik.facade.svc.SvcRequest;

public class MediaStats {
    public static final int MODULE_AUDIO = 0x0D;
    public static final int MODULE_VIDEO = 0x02;

    public static class StatusCodes {
        public static final int STATE_IDLE = 0;
        public static final int STATE_INITING = 1;
        public static final int STATE_READY = 2;
        public static final int STATE_RUNNING = 3;
        public static final int STATE_STOPPED = 4;

        public static final int ERROR_BASE_1000 = 1000;
        public static final int ERROR_BASE_2000 = 2000;
        public static final int ERROR_BASE_3000 = 3000;
        public static final int ERROR_BASE_4000 = 4000;

        // error code 3xxx
        public static final int ERROR_NOT_INITIALIZED = ERROR_BASE_3000 + 1;
        public static final int ERROR_NOT_STARTED = ERROR_BASE_3000 + 2;
        public static final int ERROR_NO_LIBRARY = ERROR_BASE_3000 + 3;
        public static final int ERROR_NOT_PREPARED = ERROR_BASE_3000 + 4;
        public static final int ERROR_NOT_READY = ERROR_BASE_3000 + 5;
        public static final int ERROR_MEDIA_PREPARED = ERROR_BASE_3000 + 6;

    }

    /**
     * Uri values given to sendReport for the startup and result payloads respectively.
     */
    public static final int CMD_STATS_START = 3485197;
    public static final int CMD_STATS_RESULT = 3485453;

    public static class StartupInfo extends Marshallable {
        public boolean reported = false;

        public long uid = 0;
        public int sdkVersion = 0;
        public int result = 0;
        public byte[] model;

        @Override
        public byte[] marshall() {
            // Push order fixes the wire layout; the reported flag is local bookkeeping and is
            // never marshalled.
            pushInt(uid);
            pushInt(sdkVersion);
            pushInt(result);
            pushBytes(model);
            return super.marshall();
        }
    }

    public static class ResultInfo2 extends Marshallable {
        public boolean reported = false;

        public long uid = 0;
        /**
         * Stays 3001 (ERROR_NOT_INITIALIZED) until reportError overwrites it with computeStatus().
         */
        public int result = StatusCodes.ERROR_NOT_INITIALIZED;
        public byte[] model;

        public byte[] errorMessage;

        @Override
        public byte[] marshall() {
            // Same layout rule as StartupInfo: uid, result, model, then error message, in this
            // order.
            pushInt(uid);
            pushInt(result);
            pushBytes(model);
            pushBytes(errorMessage);
            return super.marshall();
        }
    }

    public static class StatsReporter {
        private boolean initialized = false;
        private boolean started = false;
        private boolean enabled = false;
        private boolean prepared = false;

        private StartupInfo startupInfo = null;
        private ResultInfo2 resultInfo = null;
        /**
         * Supplies both the protocol service used for sending and the media engine queried by
         * computeStatus.
         */
        private MediaEventSink mediaVideo = null;

        public StatsReporter(MediaEventSink mediaVideo) {
            this.mediaVideo = mediaVideo;
        }

        /**
         * Skips sending until a payload exists, reporting is enabled and no earlier send
         * succeeded. Uid, SDK level and device model are filled at send time. Because reported
         * becomes true only on status 0, a failed send is retried on the next onStarted or
         * setEnabled(true).
         */
        private void reportStartup() {
            if (startupInfo == null)
                return;
            if (!enabled)
                return;
            if (startupInfo.reported)
                return;

            startupInfo.uid = LoginInfo.getInstance().getUid();
            startupInfo.sdkVersion = android.os.Build.VERSION.SDK_INT;
            startupInfo.model = android.os.Build.MODEL.getBytes();

            int status = sendReport(CMD_STATS_START, startupInfo.marshall());

            startupInfo.reported = (status == 0);
        }

        private void reportResult() {
            if (resultInfo == null)
                return;
            if (!enabled)
                return;
            if (resultInfo.reported)
                return;

            // Fields are refreshed just before marshalling, so a retry sends the current login
            // uid.
            resultInfo.uid = LoginInfo.getInstance().getUid();
            resultInfo.model = android.os.Build.MODEL.getBytes();

            int status = sendReport(CMD_STATS_RESULT, resultInfo.marshall());

            resultInfo.reported = (status == 0);
        }

        private int sendReport(int uri, byte[] payload) {
            SvcRequest u = new SvcRequest("stats", true, uri, payload);
            return mediaVideo.getProtoManager().getSvc().sendRequest(u);
        }

        /**
         * The first failing check wins. For example, if the reporter is initialized and started,
         * the library is loaded, the reporter is prepared and the engine is not prepared, the
         * result is 3005 (ERROR_NOT_READY). If the engine reports prepared, the result is 3006
         * instead.
         */
        private int computeStatus() {
            if (!initialized)
                return StatusCodes.ERROR_NOT_INITIALIZED;
            if (!started)
                return StatusCodes.ERROR_NOT_STARTED;
            if (!MediaEventSink.isLibraryLoaded())
                return StatusCodes.ERROR_NO_LIBRARY;
            if (!prepared)
                return StatusCodes.ERROR_NOT_PREPARED;
            if (mediaVideo.getMediaEngine() != null && mediaVideo.getMediaEngine().isPrepared())
                return StatusCodes.ERROR_MEDIA_PREPARED;

            return StatusCodes.ERROR_NOT_READY;
        }

        /**
         * Only the first call builds a payload, and later calls return at once, so the status
         * reflects the flags at that moment. The message is cut to 40 chars, so a 55-char message
         * keeps its first 40. Its bytes use the platform charset and may exceed 40 bytes for
         * non-ASCII text.
         */
        public void reportError(String errorMessage) {
            if (resultInfo != null)
                return;

            resultInfo = new ResultInfo2();
            resultInfo.result = computeStatus();

            if (errorMessage.length() > 40)
                resultInfo.errorMessage = errorMessage.substring(0, 40).getBytes();
            else
                resultInfo.errorMessage = errorMessage.getBytes();

            reportResult();
        }

        /**
         * The payload is created only once; repeated calls just mark started and retry an unsent
         * report.
         */
        public void onStarted(int status) {
            if (startupInfo == null) {
                startupInfo = new StartupInfo();
            }

            started = true;

            reportStartup();
        }

        /**
         * Disabling keeps both payloads, so a later enable can still deliver them.
         */
        public void setEnabled(boolean enabled) {
            if (enabled) {
                this.enabled = true;

                // send reports held back while disabled
                reportStartup();
                reportResult();
            } else {
                this.enabled = false;
            }
        }

        /**
         * Read by computeStatus, so these must be set before reportError captures the status.
         */
        public void setInitialized(boolean val) {
            initialized = val;
        }

        public void setPrepared(boolean val) {
            prepared = val;
        }
    }
}
