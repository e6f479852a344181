/*
 * Describes one monitoring alert: a category, an error type, an optional description, optional
 * string extras, and flags for expiry and immediate reporting. Subclasses supply the key content
 * and their own report fields. The base class joins these into a key of the form
 * SimpleName-TYPE-ERROR-content. It also builds comma-separated key:value strings for the key
 * fields and for the extras. The event id and expiry are fixed when the event is built, and the
 * extras map is created only on the first accepted addExtra.
 */
package com.garvato.core.alertmonitor;

import android.os.SystemClock;

import com.yy.mobile.util.valid.Validator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * 监控事件
 */
public abstract class AlertEvent {

    /**
     * 告警事件类型
     */
    public enum AlertEventType {
        PROTOCOL, // 协议
        FUNCTION, // 功能

    }

    /**
     * 告警事件错误类型
     */
    public enum AlertEventErrorType {
        PROTOCOL_NOT_ACK,           // 协议没有ack
        PROTOCOL_RESULT_ABNORMAL,   // 协议ack的时候result异常

        // 短视频
        UPLOAD_VIDEO_FAIL,      // 视频上传时失败
        UPLOAD_LOG_FAIL,        // 日志上传失败

        TRANS_CODE_FAIL,        // 转码失败
        RECORD_VIDEO_FAIL,      // 录制视频失败
        PLAY_VIDEO_FAIL,        // 播放视频失败
        EDIT_VIDEO_FAIL,        // 编辑视频失败

        // 短音频
        RECORD_AUDIO_FAIL,      // 录音失败
        DOWNLOAD_MUSIC_FAIL,    // 下载音频失败

        TRANSCODE_VIDEO_STATISTIC, // 转码相关的数据收集

        SEND_PM_FAIL,           // 发送私信失败
        SYNC_PM_FAIL,           // 拉取私信失败

        PM_BLOCK_SOMEONE_FAIL,      // 设置黑名单失败
        PM_UPDATE_SWITCH_FAIL,      // 更新私信开关失败
        PM_QUERY_BLOCK_FAIL,        // 批量查询拉黑情况失败
        PM_QUERY_MASTER_BLOCK_FAIL, // 查询站长拉黑情况失败
    }

    /**
     * Starts as the expiry of every event; only setExpire changes it.
     */
    private static final int DEFAULT_EXPIRE = 30000;    // 默认的告警事件过期时间30秒

    /**
     * Fixed at construction; together with the runtime class they form the key prefix.
     */
    protected final AlertEventType mAlertEventType;
    protected final AlertEventErrorType mAlertEventErrorType;
    public String mAlertEventDesc;                      // 告警事件描述

    // 扩展信息
    protected Map<String, String> mExtras;

    /**
     * These flags are only stored here and read back through shouldExpire, getExpire and
     * shouldReportImmediately.
     */
    protected boolean mShouldExpire = true;
    protected long mExpire = DEFAULT_EXPIRE;      // 过期时间
    /**
     * Taken from uptime since boot when the object is built, not from wall-clock time, so two
     * events built in the same millisecond share an id.
     */
    protected long mEventId = SystemClock.uptimeMillis(); // 事件id
    protected boolean mShouldReportImmediately;           // 是否立刻上报

    public AlertEvent(AlertEventType alertEventType, AlertEventErrorType alertEventErrorType) {
        this.mAlertEventType = alertEventType;
        this.mAlertEventErrorType = alertEventErrorType;
    }

    public String getAlertEventKey() {
        // Example: a FuncAlertEvent for RECORD_VIDEO with RECORD_VIDEO_FAIL gives
        // FuncAlertEvent-FUNCTION-RECORD_VIDEO_FAIL-RECORD_VIDEO.
        return this.getAlertEventKeyPrex() + "-" + this.getAlertEventKeyContent();
    }

    /**
     * 获取告警事件的Key前缀
     *
     * @return 告警事件的Key前缀
     */
    private String getAlertEventKeyPrex() {
        // Uses the runtime class name, so two subclasses with the same type and error type still
        // get different prefixes.
        return getClass().getSimpleName() + "-" + this.mAlertEventType.name() + "-" + this.mAlertEventErrorType.name();
    }

    /**
     * 获取告警事件的具体内容
     *
     * @return 告警事件的具体内容
     */
    public abstract String getAlertEventKeyContent();

    public AlertEventType getAlertEventType() {
        return mAlertEventType;
    }

    public AlertEventErrorType getAlertEventErrorType() {
        return mAlertEventErrorType;
    }

    public long getEventId() {
        return mEventId;
    }

    public long getExpire() {
        return mExpire;
    }

    public void setExpire(long expire) {
        this.mExpire = expire;
    }

    public void setShouldExpire(boolean shouldExpire) {
        this.mShouldExpire = shouldExpire;
    }

    public boolean shouldExpire() {
        return mShouldExpire;
    }

    public void setShouldReportImmediately(boolean shouldReportImmediately) {
        this.mShouldReportImmediately = shouldReportImmediately;
    }

    public boolean shouldReportImmediately() {
        return mShouldReportImmediately;
    }

    public String getAlertEventDesc() {
        return mAlertEventDesc;
    }

    public void addExtra(String key, String s) {
        // A pair is dropped without notice when Validator reports either part blank; a repeated
        // key overwrites the earlier value.
        if (Validator.isBlank(key) || Validator.isBlank(s)) {
            return;
        }
        // Created lazily, so events that never get an extra carry no map.
        if (mExtras == null) {
            mExtras = new HashMap<>();
        }
        mExtras.put(key, s);
    }

    public void setAlertEventDesc(String alertEventDesc) {
        this.mAlertEventDesc = alertEventDesc;
    }

    protected abstract void appendJson(StringBuilder sb) throws JSONException;

    /**
     * Writes unquoted key:value pairs joined by commas and ends with a comma, which subclasses
     * check before adding their own fields. Example for ProtocolAlertEvent(1, 2,
     * PROTOCOL_NOT_ACK):
     * alert_type:PROTOCOL,alert_error_type:PROTOCOL_NOT_ACK,maxType:1,minType:2.
     */
    public String buildKeyJson() throws JSONException {
        StringBuilder sb = new StringBuilder();
        sb.append("alert_type");
        sb.append(":");
        sb.append(mAlertEventType.name());
        sb.append(",");

        sb.append("alert_error_type");
        sb.append(":");
        sb.append(mAlertEventErrorType.name());
        sb.append(",");

        appendJson(sb);
        return sb.toString();
    }

    public String buildExtraJson() throws JSONException {
        // Returns null rather than an empty string when there are no extras.
        if (Validator.isBlank(mExtras)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Set<String> keys = mExtras.keySet();
        // Pairs come in HashMap iteration order, not insertion order; a comma is written only
        // between entries, so one extra gives "k:v" with no trailing comma.
        for (Iterator<String> it = keys.iterator(); it.hasNext();) {
            String key = it.next();
            String v = mExtras.get(key);
            sb.append(key);
            sb.append(":");
            sb.append(v);
            if (it.hasNext()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // Prints enum ordinals rather than names, so the text changes if the enum constants are
        // reordered. Extras, expiry and the id are left out.
        return "mAlertEventType:" + mAlertEventType.ordinal() + ", " +
                "mAlertEventErrorType:" + mAlertEventErrorType.ordinal() + ", " +
                "mAlertEventDesc:" + mAlertEventDesc;
    }
}
