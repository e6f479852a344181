/*
 * Process-wide QoS entry point, created once through double-checked locking and exposed to callers
 * as a QosCore. It extends QosMonitor and also acts as a Handler callback and a protocol
 * data-receive listener. Creating it registers that listener and then calls initHandlers.
 * getInstance then creates QosSwitch, which starts the configuration pull and reports the initial
 * sampling decision back through onConfigBack. hit defers to that cached decision, getQosLooper
 * returns the main looper, and the service AP IP received through onServiceApIp is kept for
 * getSvcIp.
 */
package com.garvato.core.qos;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.sdkwrapper.qos.QosMonitor;
import com.yy.mobile.sdkwrapper.servicespi.DataReceiveListener;
import com.yy.mobile.sdkwrapper.servicespi.ServiceProtocol;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.domain.DomainManager;
import com.garvato.core.ent.v2.EntContext;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

/**
 * QoS统计入口
 */
public class QosManager extends QosMonitor
        implements Handler.Callback, DataReceiveListener, QosCore {

    /** 协议类型Code - Http */
    public static final int PROTOCOL_TYPE_HTTP = 1;
    /** 协议类型Code - YYP */
    public static final int PROTOCOL_TYPE_YYP = 2;
    /** 协议类型Code - IM */
    public static final int PROTOCOL_TYPE_IM = 3;
    /** 协议类型Code - Signal */
    public static final int PROTOCOL_TYPE_SIGNAL = 4;

    /** SVideo Code */
    public static final int SCODE_SVIDEO = 50035;
    /** Channel Code */
    public static final int SCODE_CHANNEL = 50036;
    /** Live Code */
    public static final int SCODE_LIVE = 50037;

    /** 公共链接 */
    public static final int SCODE_COMMON = 50021;
    /** Http请求 */
    public static final int SCODE_HTTP = 50027;
    /** Yyp请求 */
    public static final int SCODE_YYP = 50026;
    /** IM请求 */
    public static final int SCODE_IM = 50028;

    /** 信令连接地址Code - Signal */
    public static final int SCODE_SIGNAL = 50029;
    /** 基础库链接 BasicApi */
    public static final int SCODE_BASIC = 50038;
    /** Api解包失败 */
    public static final int SCODE_UNPACK_ERR = 50059;
    /** 独立二级页 */
    public static final int SCODE_WEBVIEW_URL = 50061;

    public static final int SCODE_MI_LOGIN = 50197;
    public static final int SCODE_MI_CHANNEL = 50200;

    public static final boolean debugable = false;

    /** 上报间隔(毫秒)，5分钟 */
    private static int reportInterval = 5 * 60 * 1000;

    private static final String TAG = "QosManager";
    /**
     * volatile so a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile QosManager instance;
    /**
     * Empty until the first onServiceApIp call; getSvcIp returns whatever value was set last.
     */
    private String svcIpStr = "";

    private QosManager() {
        // Registration happens in the constructor, so callbacks can arrive as soon as the instance
        // exists, before getInstance has created QosSwitch.
        ServiceProtocol.ProtocolProvider.getProcessor().addOnDataReceiveListener(this);
        initHandlers();
    }

    public static QosManager getInstance() {
        if (instance == null) {
            synchronized (QosManager.class) {
                if (instance == null) {
                    instance = new QosManager();
                    // instance must be assigned before this call: the QosSwitch constructor calls
                    // getInstance again on the same thread, which now returns the existing object
                    // instead of recursing into construction.
                    QosSwitch.getInstance();// 开始拉取配置
                    // The debug line is only built when the log level allows debug output.
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "QOS Manager instance init");
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public boolean hit() {
        // The answer is computed once per QosSwitch and then reused, so repeated calls return the
        // same value.
        return QosSwitch.getInstance().match();
    }

    @Override
    public Looper getQosLooper() {
        // QoS work that uses this looper runs on the main thread.
        return Looper.getMainLooper();
    }

    @Override
    public void addQosHandler(QosHandler h) {
    }

    public String getSvcIp() {
        return svcIpStr;
    }
    @Override
    public void onServiceApIp(String svcIp) {
        svcIpStr = svcIp;
    }

    private void addLogItem(String key, long costTime, String detail) {
    }

    private void clearCache() {
    }

    private void clearLogCache() {
    }

    private void destroyHandlers() {
    }

    private void initHandlers() {
    }

    private void notifyReportDone() {
    }

    private void reportLogData() {
    }

    private void reportMetrics(String key, long costTime, String detail) {
    }

    private void reportStatis() {
    }

    private void submitLogDataRequest(String data) {
    }

    private void submitRequest(String data, long costTime) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true tells Handler the message was consumed, so the Handler's own
        // handleMessage is not called.
        return true;
    }

    @Override
    public boolean sendMessage(Message msg) {
        return true;
    }

    @Override
    public void onChannelState(int state) {

    }

    void onConfigBack(boolean shot) {
    }

    void waitIfReporting(String key) {
    }

    /**
     * Double-brace initialization builds an anonymous HashSet subclass once, at class load; the
     * domain getters are called then, and duplicate values collapse into one entry.
     */
    static Set<String> domains  = new HashSet<String>(){{
        add("d.3g.yy.com");add(EnvUriSetting.Product.getIdxDomain());add(EnvUriSetting.Product.getDataDomain());
        add("order.yy.com");add("idol.yy.com");add("artist.yy.com");add(DomainManager.getReportPlfDomainOrDefault());}};


    /**
     * Pattern yields year-month-day hour:minute:second in the default locale and time zone.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static final String BOOT_TAG = "BootQos";
    static final boolean BOOT_DEBUG = false;

    void submitHttp(String httpUri, long costTime, RequestError err) {
    }

    public void submitYyp(EntContext ctx, boolean isTimeout) {

    }

    @Override
    public void addEntry(int protocol, String uri, String detail, long costTime, boolean isTimeout) {
    }

    public void addEntry(int protocol, String uri, String detail, long costTime, boolean isTimeout, String reportUri) {
    }

    @Override
    public void addEntry(int protocolType, String uri, long costTime, boolean isFail, String errCode) {
    }

    public void addEntry(int code, String uri, long costTime, boolean isFail) {
    }

    @Override
    public void onDateReceive(int sid, byte[] data) {
    }
}
