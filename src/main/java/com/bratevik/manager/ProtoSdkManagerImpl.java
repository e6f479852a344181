/*
 * Implements SdkApi as the Java hub around a native SDK. An init overload copies the app details,
 * starts the native layer through YYSdk, allocates the shared buffer pool in ProtoSdkHolder, and
 * creates the login, session, report and service modules. It then applies debug server settings
 * and sends an optional login request. sendRequest marshals requests into a pooled PacketBuffer
 * for YYSdk, and onEvent routes incoming events to the module for their module type. mStarted and
 * mInited gate sendRequest, and deInit resets them before tearing everything down. Server lists
 * and client config are cached Base64-encoded in the lbscache SharedPreferences.
 */
package com.bratevik.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.SparseArray;

import com.dw.android.itna.DwItna;
import com.bratevik.base.PacketBuffer;
import com.bratevik.base.ProtoRequest;
import com.bratevik.base.SdkApi;
import com.bratevik.base.YYSdkService;
import com.bratevik.event.EventChannel2;
import com.bratevik.jni.YYSdk;
import com.bratevik.log.Logger2;
import com.bratevik.login.LoginImp;
import com.bratevik.message.LoginService;
import com.bratevik.message.ProtoConstants;
import com.bratevik.message.ServiceClient;
import com.bratevik.message.SessionService;
import com.bratevik.message.SignalProtocol;
import com.bratevik.misc.ConfigFileReader;
import com.bratevik.qos.QosReporter;
import com.bratevik.report.ReportManager;
import com.bratevik.session.SessionManager;

import java.util.Map;

public class ProtoSdkManagerImpl implements SdkApi {

    //SDK 提供的服务
    private LoginImp mLogin = null;
    /**
     * Module instances are created lazily by their getters and by initsdk. Until a module exists,
     * onEvent drops events for its module type. deInit sets all of them except mQosReport back to
     * null.
     */
    private SessionManager mSess = null;
    private ReportManager mReport = null;
    private EventChannel2 mSvc = null;
    private QosReporter mQosReport = null;
    /**
     * Built once in the constructor and refilled by buildAppInfo, which stores references to the
     * copied arrays and to mType2Icon rather than further copies.
     */
    private ProtoConstants.ProtoBuffer mAppInfo = null;

    /**
     * mStarted is set by every init call, even when the SDK is already initialized, and lets
     * sendRequest pass its first check. mInited becomes true only after the native layer reports
     * success in initsdk.
     */
    private boolean mInited = false;
    private boolean mStarted = false;
    private byte[] mAppName, mAppVer, mLogFilePath,mLibFilePath;
    private long mTerminalType;
    /**
     * Accumulates entries across init calls: setType2Icon adds or replaces keys but never removes
     * existing ones.
     */
    private SparseArray<byte[]> mType2Icon = new SparseArray<byte[]>();
    /**
     * Defaults to true. The two ProtoBuffer-based init overloads overwrite it with
     * appInfo.compressed, while the byte-array overload leaves it unchanged.
     */
    private boolean mWriteLog = true;

    private YYSdkService mYYSdkService = null;
    private SharedPreferences mLbsPrefs;
    /**
     * Static, so every instance shares one context and the most recent init call sets it. The
     * DwItna, ISP and network-info calls all pass it on.
     */
    private static Context mContext;
    /**
     * Stays 0 until initsdk succeeds and reads the port from YYSdk.getLocalSockPort.
     */
    private int mSignalLocalPort = 0;
    private YYSdk mSdk;

    public ProtoSdkManagerImpl() {
        mTerminalType = 0;
        mInited = false;
        mSignalLocalPort = 0;
        mLogFilePath = null;
        mLibFilePath = null;
        mAppInfo = new ProtoConstants.ProtoBuffer();
    }

    public Boolean getInited() {
        return mInited;
    }

    /**
     * Always reports false and does nothing with loadMod.
     */
    public Boolean loadMod(int loadMod) {
        return false;
    }


    /**
     * Clears mStarted before the mInited check, so even on a manager that was never initialized,
     * sendRequest returns 255 from then on.
     */
    public void deInit() {
        mStarted = false;
        if (!mInited) {
            Logger2.info("YYSDK", "deInit error, ProtoSDKMgrImpl is not initialized!!");
            return;
        }
        mInited = false;
        // Native teardown runs before the pool is released and the service is deinitialized. A
        // later successful init allocates a fresh pool in initsdk.
        YYSdk.DeInitSDK();

        ProtoSdkHolder.release();
        if (mYYSdkService != null) {
            mYYSdkService.deInit();
        }

        // Module references are dropped under the instance lock, the same lock that getLogin and
        // the synchronized init overloads hold, so these assignments cannot interleave with them.
        synchronized (this)
        {
        	Logger2.info("YYSDK", "ProtoMgrImpl jni deInit");
        	mLogin = null;
        	mSess = null;
        	mReport = null;
        	mSvc = null;
        	mSdk = null;
			mYYSdkService = null;
        }

        Logger2.info("YYSDK", "protoMgrImp deinit success");
        return;
    }

    /**
     * Only this module getter synchronizes. It creates the LoginImp on first call and returns the
     * same one until deInit nulls it.
     */
    public LoginService getLogin() {
        synchronized (this) {
            if (mLogin == null)
                mLogin = new LoginImp(this);
            return mLogin;
        }
    }


    /**
     * Like the getters below, creates the module on first use and caches it in the field that
     * onEvent reads to route events.
     */
    public SessionService getSess() {
        if (mSess == null) {
            mSess = new SessionManager(this);
        }
        return mSess;
    }

    public ReportManager getReport() {
        if (mReport == null) {
            mReport = new ReportManager(this);
        }
        return mReport;
    }

    public QosReporter getQosReport() {
        if (mQosReport == null) {
            mQosReport = new QosReporter(this);
        }
        return mQosReport;
    }

    public ServiceClient getSvc() {
        if (mSvc == null) {
            mSvc = new EventChannel2(this);
        }

        return mSvc;
    }

    @Override
    public byte[] getAntiRes(byte[] challenge, int key) {
        // Passes the static context, the challenge, the app name decoded with the platform charset
        // and the key to DwItna.exec, and returns its result unchanged. An init call must have set
        // mContext and mAppName first.
        return DwItna.exec(mContext, challenge, new String(mAppName), key);
    }
    
    @Override
    public int getISPType() {
    	return YYSdkService.getISPType(mContext);
    }
    
    @Override
    public void updateNetInfo() {
    	YYSdkService.updateNetInfo(mContext);
    }

    @Override
    @TargetApi(9)
    public void cacheLbsIp(int appid, byte[] data) {
        // The preference key is the decimal app id, so appid 42 is stored under "42". The value is
        // the Base64 text of data, which getLbsIp decodes.
        String appIdStr = appid + "";
        String lbsip = Base64.encodeToString(data, Base64.DEFAULT);
        // apply writes to disk asynchronously and exists from API 9; older releases fall back to
        // the blocking commit. mLbsPrefs is set only by initsdk, so these caches need a prior
        // init.
        if (Build.VERSION.SDK_INT >= 9) {
            Logger2.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " apply");
            mLbsPrefs.edit().putString(appIdStr, lbsip).apply();
        } else {
            Logger2.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " commit");
            mLbsPrefs.edit().putString(appIdStr, lbsip).commit();

        }
    }

    @Override
    public byte[] getLbsIp(int appid) {
        Logger2.info("YYSDK", "getLbsIp appId=" + appid);
        String appIdStr = appid + "";
        // A missing entry falls back to the empty default string rather than null before decoding.
        byte[] buf = Base64.decode(mLbsPrefs.getString(appIdStr, ""), Base64.DEFAULT);
        return buf;
    }

    @Override
    @TargetApi(9)
    public void cacheDynDefLbs(byte[] data) {
        // Stored under the fixed key lbsDynDefaultLbs, which getDynDefLbs reads back, with the
        // same apply-or-commit choice as cacheLbsIp.
        String lbsip = Base64.encodeToString(data, Base64.DEFAULT);
        if (Build.VERSION.SDK_INT >= 9) {
            Logger2.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " apply");
            mLbsPrefs.edit().putString("lbsDynDefaultLbs", lbsip).apply();
        } else {
            Logger2.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " commit");
            mLbsPrefs.edit().putString("lbsDynDefaultLbs", lbsip).commit();
        }
    }

    @Override
    public byte[] getDynDefLbs() {
        byte[] ip = Base64.decode(mLbsPrefs.getString("lbsDynDefaultLbs", ""), Base64.DEFAULT);
        Logger2.info("YYSDK", "getDynDefLbs data size=" + ip.length);
        return ip;
    }

    @Override
	@TargetApi(9)
	public void cacheCliConfig(byte[] data) {
        // Stored under clientConfig in the same lbscache preferences, for getCliConfig to decode.
        String  cliconfig= Base64.encodeToString(data, Base64.DEFAULT);
        if (Build.VERSION.SDK_INT >= 9) {
            Logger2.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " apply");
            mLbsPrefs.edit().putString("clientConfig", cliconfig).apply();
        } else {
            Logger2.info("YYSDK", "build version " + Build.VERSION.SDK_INT + " commit");
            mLbsPrefs.edit().putString("clientConfig", cliconfig).commit();
        }
	}

    @Override
	public byte[] getCliConfig() {
        byte[] buf = Base64.decode(mLbsPrefs.getString("clientConfig", ""), Base64.DEFAULT);
        return buf;
	}

	/**
	 * Returns false, leaving mInited unchanged, when no init call has set mStarted or when the
	 * native layer fails to start. On success it allocates the buffer pool, marks the manager
	 * initialized and records the signal port.
	 */
	private boolean initsdk(Context context) {
        if (!mStarted) {
            Logger2.info("YYSDK", "ProtoMgrImpl::initsdk: sdk has been not started");
            return false;
        }

        // 获取APP Lib库路径
        if (mLibFilePath == null) {
            // When the caller gave no lib path, the app's native library directory is used. If
            // that lookup throws, the path stays empty and an empty byte array is stored.
            String path = "";
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_SHARED_LIBRARY_FILES);
                path = applicationInfo.nativeLibraryDir;
            } catch (Exception e) {
                Logger2.info("YYSDK", "ProtoMgrImpl::initsdk: get libpath failed!");
            }
            mLibFilePath = path.getBytes();
        }

        // Opened here, so the LBS and config cache methods work from this point on.
        mLbsPrefs = context.getSharedPreferences("lbscache", Context.MODE_PRIVATE);

        // The modules exist before YYSdk starts, so onEvent has a target for them from then on.
        mLogin = (LoginImp) getLogin();
        mSess = (SessionManager) getSess();
        mReport = getReport();
        mSvc = (EventChannel2) getSvc();
        mSdk = new YYSdk(this);

        if (mSdk != null)
            mSdk.init(mLibFilePath);

        // isInit is the only success signal checked. On failure, ProtoSdkHolder.alloc and the
        // mInited flag are both skipped.
        if (!mSdk.isInit()) {
            Logger2.info("YYSDK", "ProtoMgrImpl::initsdk: init jni failed");
            return false;
        }
        // The pool must exist before mInited becomes true, because once mInited passes,
        // sendRequest takes its PacketBuffer from ProtoSdkHolder.get.
        ProtoSdkHolder.alloc();
        mInited = true;
        mSignalLocalPort = YYSdk.getLocalSockPort();
        Logger2.info("YYSDK", "ProtoMgrImpl::initsdk: init successfully");
        return true;
    }

    /**
     * Runs after initsdk succeeds. It calls systemInit on the login module and applies debug
     * server settings from the config file. When loginBuf is given, it then sends its bytes and
     * every id-to-bytes property as one PropsBytesReq through the login module.
     */
    private void initModule(ProtoConstants.ProtoBuffer appInfo, ProtoConstants.ResultBuffer loginBuf) {
        mLogin = (LoginImp) getLogin();
        getSess();

        mLogin.systemInit();

        configDbgInfo();

        if (loginBuf != null) {
            SignalProtocol.PropsBytesReq reqLogin = new SignalProtocol.PropsBytesReq();
            reqLogin.mData = loginBuf.resultBytes;
            if (loginBuf.resultMap.size() > 0) {
                for (int i = 0; i < loginBuf.resultMap.size(); i++) {
                    int id = loginBuf.resultMap.keyAt(i);
                    reqLogin.setProps(id, loginBuf.resultMap.get(id));
                }
            }
            getLogin().sendRequest(reqLogin);
        }
    }

    /**
     * Same sequence as the other initModule, except that debug servers come from configDbg instead
     * of the config file, and properties are copied by position with keyAt and valueAt.
     */
    private void initModule(ProtoConstants.ProtoBuffer appInfo, ProtoConstants.ResultBuffer loginBuf
    		,Map<Byte, SignalProtocol.ServerAddress> configDbg) {
        mLogin = (LoginImp) getLogin();
        getSess();

        mLogin.systemInit();

        setDbgInfo(configDbg);

        if (loginBuf != null) {
            SignalProtocol.PropsBytesReq reqLogin = new SignalProtocol.PropsBytesReq();
            reqLogin.mData = loginBuf.resultBytes;
            for (int i = 0; i < loginBuf.resultMap.size(); i++) {
                reqLogin.setProps(loginBuf.resultMap.keyAt(i), loginBuf.resultMap.valueAt(i));
            }
            getLogin().sendRequest(reqLogin);
        }
    }


    /**
     * Stores references, not copies, so mAppInfo reflects the fields as they were when this ran.
     * Each init calls it after its setters.
     */
    private void buildAppInfo(){
    	mAppInfo.headerBytes = mAppName;
    	mAppInfo.bodyBytes = mAppVer;
    	mAppInfo.extraBytes = mLogFilePath;
    	mAppInfo.timestamp = mTerminalType;
    	mAppInfo.extraMap = mType2Icon;
    }

    /**
     * Calling again after a successful init only sets mStarted and returns; after a failed
     * initsdk, the next call repeats the whole sequence. Null or empty arrays in appInfo keep
     * their previous values, because the setters ignore them.
     */
    public synchronized void init(Context context, ProtoConstants.ProtoBuffer appInfo, ProtoConstants.ResultBuffer loginBuf) {
        mStarted = true;

        if (mInited) {
            Logger2.info("YYSDK", "ProtoMgrImp::init: with appinfo, system has been inited");
            return;
        }

        setAppName(appInfo.headerBytes);
        setAppVer(appInfo.bodyBytes);
        setType2Icon(appInfo.extraMap);
        setTerminalType(appInfo.timestamp);
        setLogFilePath(appInfo.extraBytes);
        setLibFilePath(appInfo.payload);
        buildAppInfo();
        // The compressed flag of appInfo is what getWriteLog later reports.
        mWriteLog = appInfo.compressed;
        mContext = context;

        // The log level is set before initsdk, so its messages already follow the requested level.
        Logger2.setLogLevel(appInfo.logLevel);
        if (!initsdk(context)) {
            Logger2.info("YYSDK", "ProtoMgrImp::init: with appinfo, init sdk failed");
            return;
        }

        initModule(mAppInfo, loginBuf);
        // The YYSdkService is created once and kept across init calls until deInit.
        if (mYYSdkService == null) {
            mYYSdkService = new YYSdkService(mContext);
            mYYSdkService.init();
        }
        Logger2.info("YYSDK",
                "ProtoMgrImp::init: with appinfo, " + "successfully: appname:"
                        + (appInfo.headerBytes == null ? "" : new String(appInfo.headerBytes))
                        + ", appVer:" + (appInfo.bodyBytes == null ? "" : new String(appInfo.bodyBytes)));
    }

    /**
     * Identical to the previous overload, except that initModule receives configDbg, so debug
     * servers come from that map rather than the config file.
     */
    public synchronized void init(Context context, ProtoConstants.ProtoBuffer appInfo, ProtoConstants.ResultBuffer loginBuf,
                     Map<Byte, SignalProtocol.ServerAddress> configDbg) {
        mStarted = true;

        if (mInited) {
            Logger2.info("YYSDK", "ProtoMgrImp::init: with appinfo, system has been inited");
            return;
        }

        setAppName(appInfo.headerBytes);
        setAppVer(appInfo.bodyBytes);
        setType2Icon(appInfo.extraMap);
        setTerminalType(appInfo.timestamp);
        setLogFilePath(appInfo.extraBytes);
        setLibFilePath(appInfo.payload);
        buildAppInfo();
        mWriteLog = appInfo.compressed;
        mContext = context;

        Logger2.setLogLevel(appInfo.logLevel);
        if (!initsdk(context)) {
            Logger2.info("YYSDK", "ProtoMgrImp::init: with appinfo, init sdk failed");
            return;
        }

        initModule(mAppInfo, loginBuf, configDbg);
        if (mYYSdkService == null) {
            mYYSdkService = new YYSdkService(mContext);
            mYYSdkService.init();
        }
        Logger2.info("YYSDK",
                "ProtoMgrImp::init: with appinfo, " + "successfully: appname:"
                        + (appInfo.headerBytes == null ? "" : new String(appInfo.headerBytes))
                        + ", appVer:" + (appInfo.bodyBytes == null ? "" : new String(appInfo.bodyBytes)));
    }

    
    /**
     * Takes the app details as separate values. It sets no icon map, lib path, log level or
     * write-log flag, and appInt is only logged. Otherwise it follows the same start, initsdk,
     * initModule and YYSdkService steps.
     */
    public synchronized void init(Context context, byte[] appName, byte[] appVer, int appInt, byte[] logFilePath,
                     long terminalType, ProtoConstants.ResultBuffer loginBuf) {
         mStarted = true;

        if (mInited) {
            Logger2.info("YYSDK", "ProtoMgrImp::init: with appname, system has been inited");
            return;
        }

        setAppName(appName);
        setAppVer(appVer);
        setTerminalType(terminalType);
        setLogFilePath(logFilePath);
        buildAppInfo();
        mContext = context;

        if (!initsdk(context)) {
            Logger2.info("YYSDK", "ProtoMgrImp::init: with appname, init sdk failed");
            return;
        }

        initModule(mAppInfo, loginBuf);

        if (mYYSdkService == null) {
            mYYSdkService = new YYSdkService(mContext);
            mYYSdkService.init();
        }
        Logger2.info("YYSDK", "ProtoMgrImp::init: with appinfo, " + "appname: appname:"
                + (appName == null ? "" : new String(appName))
                + ", appVer:" + (appVer == null ? "" : new String(appVer)) + ", verInt:" + appInt);
    }

    public Context getAppContext() {
        return mContext;
    }

    /**
     * Send a request to the native SDK via JNI.
     *
     * @param req
     * @return 255 if the SDK is not started or initialized, 2 if marshalling fails,
     *         -1 for an invalid request, otherwise the native result
     */
    public int sendRequest(ProtoRequest req) {
        // Checked before req is examined, so before any init, or after deInit, every call returns
        // 255, even with a null request.
        if (!mStarted) {
            return 255;
        }

        byte[] data;

        // Null requests, module type 10001 and request type -1 fall through to -1, and everything
        // else must also pass the mInited check. Example: modType 0 with reqType 101 is logged,
        // then marshalled and sent.
        if (req != null && req.modType() != 10001 && req.reqType() != -1) {
            if (req.modType() == 0 &&
                    (req.reqType() == 101)) {// transmit data via signal tunnel
                Logger2.info("YYSDK", "=====sendRequest TransmitDataViaSignalTunel");
            }

            if (!mInited) {
                return 255;
            }
            {
                PacketBuffer buf = null;
                try {

                    // Marshals into a 4096-byte buffer drawn from the shared pool. The finally
                    // block returns it with freeBuffer whether marshalling succeeds or throws, and
                    // an exception becomes result 2.
                    buf = new PacketBuffer(4096, ProtoSdkHolder.get());
                    data = req.HPmarshall(buf);

                } catch (Exception e) {
                    Logger2.info("yysdk",
                            "=====exception e=" + e.toString() + " reqType=" + req.reqType() + " modtype=" + req.modType());
                    return 2;
                } finally {
                    if (buf != null) {
                        buf.freeBuffer();
                    }
                }

                // Passes the module type, request type and marshalled bytes to the native side and
                // returns whatever it reports.
                return YYSdk.sendRequest(req.modType(), req.reqType(), data);
            }
        }

        return -1;

    }

    @Override
    public void onEvent(int modType, int type, byte[] data) {
        // Events for module type 10001 are dropped, matching the type that sendRequest refuses.
        if (modType == 10001) {
            return;
        }

        // Routes by module type: 0 to login, 1 to session, 3 to report, 4 to the service channel
        // and 7 to QoS. An event of any other type, or one whose module has not been created, is
        // dropped silently; for example, type 3 arriving before getReport runs.
        if (mLogin != null && modType == 0) {
            mLogin.onEvent(modType, type, data);
        } else if (mSess != null && modType == 1) {
            mSess.onEvent(modType, type, data);
        } else if (mReport != null && modType == 3) {
            mReport.onEvent(modType, type, data);
        } else if (mSvc != null && modType == 4) {
            mSvc.onEvent(modType, type, data);
        } else if (mQosReport != null && modType == 7) {
            mQosReport.onEvent(modType, type, data);
        }
    }

    public byte[] getAppName() {
        return mAppName;
    }

    /**
     * Copies the array, so later changes by the caller do not reach the stored name. Null or empty
     * input is ignored, keeping the earlier value. The other byte-array setters below follow the
     * same rule.
     */
    void setAppName(byte[] app) {
        if (app != null && app.length > 0) {
            int len = app.length;
            byte[] temp = new byte[len];

            System.arraycopy(app, 0, temp, 0, len);

            mAppName = temp;
        }
    }

    void setTerminalType(long terminalType) {
        mTerminalType = terminalType;
    }

    public long getTerminalType() {
        return mTerminalType;
    }

    void setLogFilePath(byte[] path) {
        if (path != null && path.length > 0) {
            int len = path.length;
            byte[] temp = new byte[len];
            System.arraycopy(path, 0, temp, 0, len);

            mLogFilePath = temp;
        }
    }

    public byte[] getLogFilePath() {
        return mLogFilePath;
    }


    void setLibFilePath(byte[] path) {
        if (path != null && path.length > 0) {
            int len = path.length;
            byte[] temp = new byte[len];

            System.arraycopy(path, 0, temp, 0, len);

            mLibFilePath = temp;
        }
    }

    public byte[] getLibFilePath() {
        return mLibFilePath;
    }


    public byte[] getAppVer() {

        return mAppVer;
    }

    void setAppVer(byte[] app) {
        if (app != null && app.length > 0) {
            int len = app.length;
            byte[] temp = new byte[len];
            System.arraycopy(app, 0, temp, 0, len);

            mAppVer = temp;
        }
    }

    public SparseArray<byte[]> getType2Icon() {
        return mType2Icon;
    }

    /**
     * Merges into mType2Icon: entries with null values are skipped, and keys absent from type2icon
     * keep their old icons. For example, existing {1:a} merged with input {1:b, 2:null} gives
     * {1:b}.
     */
    private void setType2Icon(SparseArray<byte[]> type2icon) {
        for (int i = 0; i < type2icon.size(); i++) {
            int key = type2icon.keyAt(i);
            if (type2icon.get(key) != null) mType2Icon.put(key, type2icon.get(key));
        }
    }
    

    public boolean getWriteLog() {
        return mWriteLog;
    }

    /**
     * With a null map, nothing is sent. Otherwise the entry under key 1 is set with mode byte 1
     * and the entry under key 2 with mode byte 2, each as host and port bytes. The request is sent
     * through the login module even when neither key is present.
     */
    private void setDbgInfo(Map<Byte, SignalProtocol.ServerAddress> configDbgMap) {
    	
    	if (configDbgMap == null) {
    		Logger2.info("YYSDK","send set ConfigDbgAPReq mode 0");
    		return;
    	}
    	
    	SignalProtocol.SignalConfigReq configReq = new SignalProtocol.SignalConfigReq();
    	SignalProtocol.ServerAddress signalSA = configDbgMap.get((byte) 1);
    	if (signalSA != null) {
    		configReq.configSignalAp((byte) 1, signalSA.mHost.getBytes(), signalSA.mPort.getBytes());
    	}
    	SignalProtocol.ServerAddress svc = configDbgMap.get((byte) 2);
    	if (svc != null) {
    		configReq.configSignalAp((byte) 2, svc.mHost.getBytes(), svc.mPort.getBytes());
    	}
    	
    	Logger2.info("YYSDK","send set ConfigDbgAPReq mode " + (int) configReq.mMode
    			+ " signal ip " + new String(configReq.mPrimaryA)
    			+ "signal port " + new String(configReq.mPrimaryB)
    			+ " svc ip " + new String(configReq.mSecondaryA)
    			+ "svc port " + new String(configReq.mSecondaryB));
    	getLogin().sendRequest(configReq);
    }

    /**
     * Reads debug settings from ConfigFileReader, and an empty result sends nothing. Each line is
     * split on colons and its first field is matched by substring, so one line can match more than
     * one keyword. For example, svc:h:p calls configSignalAp with 2, h and p, and debug:1 turns on
     * the debug state.
     */
    private void configDbgInfo() {
    	String config = ConfigFileReader.readConfig();
    	if (!config.equals("")) {
    		SignalProtocol.SignalConfigReq configReq = new SignalProtocol.SignalConfigReq();
        	String sconfigArray[] = config.split("\n");
        	for (String s : sconfigArray) {
        		String subStr[] = s.split(":");
        		if (subStr[0].contains("signal")) {
        			configReq.configSignalAp((byte) 1, subStr[1].getBytes(), subStr[2].getBytes());
        		}
        		if (subStr[0].contains("svc")) {
        			configReq.configSignalAp((byte) 2, subStr[1].getBytes(), subStr[2].getBytes());
        		}
        		if (subStr[0].contains("debug")) {
        			if (subStr[1].contains("1")) {
        				configReq.setDebugState(true);
        			}
        		}
        	}
        	Logger2.info("YYSDK","send ConfigDbgAPReq mode " + (int) configReq.mMode
        			+ " signal ip " + new String(configReq.mPrimaryA)
        			+ "signal port " + new String(configReq.mPrimaryB)
        			+ " svc ip " + new String(configReq.mSecondaryA)
        			+ "svc port " + new String(configReq.mSecondaryB));
        	getLogin().sendRequest(configReq);
    	}
    }

    /**
     * True only when the package lookup succeeds and FLAG_DEBUGGABLE is set. A lookup failure is
     * logged and yields false.
     */
    public static boolean isDebugMode(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        }catch (Exception e){
            Logger2.error("isDebugMode", "error!!");
            e.printStackTrace();
        }
        boolean ret = info!=null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0;
        Logger2.info("Utils", "isDebugMode debuggable: " + ret);
        return ret;
    }

	public int getSignalLocalPort() {
		return mSignalLocalPort;
	}
}
