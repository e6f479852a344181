/*
 * Singleton implementation of LoginProcessor that turns login, SMS, token and channel calls into
 * requests on the signalling SDK's login service and on AuthSDK. initialize must run first: it
 * starts a HandlerThread, initialises AuthSDK and records success in isInit, fetches the login
 * service and builds a LoginHandler on the thread's Looper. initEventHandler then registers the
 * login service, the report source and that handler with the dispatcher from
 * SdkHandlerManagerHolder. sendAuthRequest marshals each AuthRequest, wraps it in a PropsBytesReq
 * and sends it through sdkLogin. Most auth calls store a fresh context string in currentReqSeq for
 * cancel and getCurrentReqSeq.
 */
package com.yy.mobile.sdkwrapper.login;

import android.content.Context;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.yy.mobile.EventBus;
import com.yy.mobile.UIThreadDispatcher;
import com.yy.mobile.sdkwrapper.SdkHandlerManagerHolder;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.udbauth.AuthRequest;
import com.yy.udbauth.AuthSDK;
import com.bratevik.db.ProtoDatabase;
import com.bratevik.db.ProtoDbHelper;
import com.bratevik.db.ProtoDbRow;
import com.bratevik.db.ProtoDbTable;
import com.bratevik.db.ProtoTable;
import com.bratevik.message.LoginService;
import com.bratevik.message.ServerRequests;
import com.bratevik.message.SignalManager;
import com.bratevik.message.SignalProtocol;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A single-constant enum gives one shared instance, returned by LoginProcessorFactory.get.
 */
enum ProtocolProcessor implements LoginProcessor{
    INSTANCE;
    private static final String TAG = "LoginProtocolProcessor";
    /**
     * compareAndSet lets exactly one caller run setup, even when several threads call initialize
     * at once.
     */
    private final AtomicBoolean mInitialized = new AtomicBoolean(false);

    private HandlerThread mThread;
    private LoginHandler mHandler;
    /**
     * Records only the result of AuthSDK.init. It stays false if initialize never ran or init
     * failed, and the AuthSDK getters below check it.
     */
    private boolean isInit = false;

    /**
     * Most senders call sdkLogin directly, so initialize or initEventHandler must have set it
     * first; among the senders, only appStatusChange checks it for null.
     */
    private LoginService sdkLogin;

    /**
     * 本次请求序号
     */
    public String currentReqSeq;

    /**
     * 本次登录请求序号
     */
    public String loginReqSeq;

    /**
     * 本次检查App是否授权请求序号
     */
    public String checkAppReqSeq;

    @Override
    public void initialize(Context context, EventBus bus, String appId, String appKey) {
        // A second call returns at once, even with a different context or keys; the first call's
        // arguments stay in effect.
        if (!mInitialized.compareAndSet(false, true)) {
            return;
        }
        mThread = new HandlerThread(TAG);
        // The thread must be started before getLooper is used below; on an unstarted HandlerThread
        // getLooper returns null.
        mThread.start();
        // A failure is only logged. Setup continues, and the AuthSDK getters then return an empty
        // result.
        isInit = AuthSDK.init(context, appId, appKey, "0", true, "0");
        if (!isInit){
            MLog.error(TAG, "AuthSDK init failed!");
        }
        sdkLogin = SignalManager.instance().getLogin();
        mHandler = new LoginHandler(mThread.getLooper(), bus);
    }

    @Override
    public void initEventHandler() {
        // If no dispatcher is available yet, nothing is registered and the method has no effect.
        UIThreadDispatcher handler = SdkHandlerManagerHolder.getInstance().getSdkHandlerManager();
        if (handler != null) {
            // Fetches the login service here when initialize has not run.
            if (sdkLogin == null) {
                sdkLogin = SignalManager.instance().getLogin();
            }
            sdkLogin.watch(handler);

            /**
             * sdk 相关监控上报事件
             */
            SignalManager.instance().getReport().watch(handler);

            // mHandler exists only after initialize, so calling this method first skips
            // registering LoginHandler.
            if (mHandler != null) {
                handler.add(mHandler);
            }
        }
    }

    @Override
    public void insertVerifyAppid(String appId) {
        if (!isInit){
            MLog.error(TAG, "insertVerifyAppid but AuthSDK not init!");
            return;
        }
        AuthSDK.insertVerifyAppid(appId);
    }

    @Override
    public String getPasswdSha1(String passwd){
        // Hashes through the login service, then decodes the returned bytes with the platform
        // default charset.
        byte[] pwd = sdkLogin.getPasswdSha1(passwd);
        String newPwd = new String(pwd);
        return newPwd;
    }

    @Override
    public long getAnoymousUid() {
        // Stays -1 when the database, the table or row 1 is missing, or when any step throws; the
        // Throwable is logged and swallowed.
        long uid = -1;
        try {
            ProtoDatabase protoDb = ProtoDbHelper.openOrCreateDatabase(0);
            if (protoDb != null) {
                ProtoDbTable userLoginTable = protoDb.getTable(ProtoTable.TABLE_ID.E_TBL_LOGINUINFO.ordinal());
                if (userLoginTable != null) {
                    ProtoDbRow localUinfo = userLoginTable.getRow(1);
                    if (localUinfo != null) {
                        // The stored int32 uid is wrapped in Uint32 before widening to long.
                        uid = new Uint32(localUinfo.getInt32(ProtoTable.LOGINUINFO.dwUid.ordinal())).longValue();
                    }
                }
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        MLog.info(TAG, "getAnoymousUid uid=%d", uid);
        return uid;
    }

    @Override
    public void appStatusChange(boolean isBackground) {
        SignalProtocol.TimestampReq timestampReq = new SignalProtocol.TimestampReq(isBackground);

        // When sdkLogin is null the background/foreground notice is silently dropped.
        if (sdkLogin != null) {
            sdkLogin.sendRequest(timestampReq);
        }
    }

    @Override
    public boolean verifySmsCode(String mobile, String code) {
        // Each call takes a fresh context from AuthSDK.generateContext and overwrites
        // currentReqSeq, so a later cancel() targets this request.
        currentReqSeq = AuthSDK.generateContext();
        AuthRequest.VerifySmsCodeReq authReqItem = new AuthRequest.VerifySmsCodeReq(mobile, code, currentReqSeq);

        int result = sendAuthRequest(authReqItem);
        // True only when sendAuthRequest returned 0; any other code is reduced to false.
        return result == 0;
    }

    @Override
    public boolean checkMobileRegister(String mobile) {
        currentReqSeq = AuthSDK.generateContext();
        AuthRequest.CheckRegisterReq authReqItem = new AuthRequest.CheckRegisterReq(mobile, currentReqSeq);

        int result = sendAuthRequest(authReqItem);
        return result == 0;
    }

    @Override
    public int getSmsDown(@NonNull String mobile){
        currentReqSeq = AuthSDK.generateContext();
        // getSmsDown and getServerSendSmsDown build the same request type and differ only in the
        // second argument: null here, 1 there.
        AuthRequest.SendSmsReq authReqItem = new AuthRequest.SendSmsReq(mobile, null, 0, null, currentReqSeq);

        return sendAuthRequest(authReqItem);
    }
    @Override
    public int checkUpSms(String phone, String appId){
        currentReqSeq = AuthSDK.generateContext();
        AuthRequest.CheckSmsUpReq authReq = new AuthRequest.CheckSmsUpReq(phone, appId, currentReqSeq);
        // Only this request sets a timeout (5); the others keep the request's own default.
        authReq.timeout = 5L;

        return sendAuthRequest(authReq);
    }

    @Override
    public int getServerSendSmsDown(String phone) {
        currentReqSeq = AuthSDK.generateContext();
        AuthRequest.SendSmsReq authReqItem = new AuthRequest.SendSmsReq(phone, 1, 0, null, currentReqSeq);

        return sendAuthRequest(authReqItem);
    }

    @Override
    public int anonymousLogin()
    {
        SignalProtocol.ResultReq resultReq = new SignalProtocol.ResultReq();

        // Sent straight through sdkLogin rather than sendAuthRequest, so currentReqSeq is not
        // changed; a cancel() afterwards refers to the previous auth request.
        int result = sdkLogin.sendRequest(resultReq);
        return result;
    }

    @Override
    public int login(String account, String pwdSha1, int appid, String baseResJson) {
        currentReqSeq = AuthSDK.generateContext();
        // pwdSha1 is sent exactly as given, unlike registerAndLogin, which passes its password
        // through AuthSDK.getPasswdSha1 first.
        AuthRequest.LoginReq authReqItem = new AuthRequest.LoginReq(account, pwdSha1, appid, baseResJson, currentReqSeq);
        int result = sendAuthRequest(authReqItem);
        return result;
    }

    @Override
    public int loginByCredit(long uid) {
        currentReqSeq = AuthSDK.generateContext();
        AuthRequest.CreditLoginReq authReqItem = new AuthRequest.CreditLoginReq(String.valueOf(uid), 0, null, currentReqSeq);

        int result = sendAuthRequest(authReqItem);
        return result;
    }

    @Override
    public int loginByThirdParty(String partnerUid, String partner, String oauthKey,
                                 String oauthCode, String thirdAppkey) {
        // The five-argument form delegates with a null oauthType.
        return loginByThirdParty(partnerUid, partner, oauthKey, oauthCode, thirdAppkey, null);
    }

    @Override
    public int loginByThirdParty(String partnerUid, String partner, String oauthKey,
                                 String oauthCode, String thirdAppkey, String oauthType) {
        currentReqSeq = AuthSDK.generateContext();
        // The type string is fixed to "Oauth"; partnerUid and thirdAppkey are set as fields after
        // construction.
        AuthRequest.ThirdPartyLoginReq thirdPartyLoginReq = new AuthRequest.ThirdPartyLoginReq(oauthKey, oauthCode, "Oauth", partner, currentReqSeq);
        thirdPartyLoginReq.partnerUid = partnerUid;
        thirdPartyLoginReq.thirdAppkey = thirdAppkey;
        // Only a non-empty oauthType overrides the value the request already holds.
        if (!StringUtils.isEmpty(oauthType)) {
            thirdPartyLoginReq.oauthType = oauthType;
        }

        int result = sendAuthRequest(thirdPartyLoginReq);
        return result;
    }

    //手机号和短信登录
    @Override
    public int loginByMobileAndSms(String homeNumber, String smsCode) {
        currentReqSeq = AuthSDK.generateContext();
        // Same request class as registerAndLogin, but built without a password argument.
        AuthRequest.SmsRegloginReq authReqItem = new AuthRequest.SmsRegloginReq(homeNumber, smsCode, currentReqSeq);

        int result = sendAuthRequest(authReqItem);
        return result;
    }

    //短信登录同时注册
    @Override
    public int registerAndLogin(String homeNumber, String smsCode, String passwdSha1) {
        // The argument is run through AuthSDK.getPasswdSha1, and that result goes into the
        // request.
        String w_passwdSha1 = AuthSDK.getPasswdSha1(passwdSha1);

        currentReqSeq = AuthSDK.generateContext();
        AuthRequest.SmsRegloginReq authReqItem = new AuthRequest.SmsRegloginReq(homeNumber, smsCode, w_passwdSha1, currentReqSeq);

        int result  = sendAuthRequest(authReqItem);
        return  result;
    }

    @Override
    public int logout() {
        SignalProtocol.EmptyAckReq emptyAckReq = new SignalProtocol.EmptyAckReq();
        // Logout bypasses sendAuthRequest, so it does not touch currentReqSeq.
        int result = sdkLogin.sendRequest(emptyAckReq);
        return result;
    }

    @Override
    public void authLogin(long uid, String strUName, String strAuthToken, String ticketJsonObj) {
        // Uses its own field, loginReqSeq, and leaves currentReqSeq alone, so cancel() never
        // refers to this request. The credit stored for uid is read from AuthSDK while the request
        // is built, and the send result is discarded.
        loginReqSeq = AuthSDK.generateContext();
        AuthRequest.OpenCreditLoginReq openCreditLoginReq = new AuthRequest.OpenCreditLoginReq(String.valueOf(uid),
                                                                                               AuthSDK.getCredit(String.valueOf(uid)),0,
                                                                                               null, strUName, strAuthToken, ticketJsonObj, loginReqSeq);
        sendAuthRequest(openCreditLoginReq);
    }

    @Override
    public void getAuthorizingAppInfoFromNetwork(String reqInfoJson, String strAuthToken,
                                                 String strLicense, String strSmid) {
        // Stored in checkAppReqSeq rather than currentReqSeq; as with authLogin, the send result
        // is discarded.
        checkAppReqSeq = AuthSDK.generateContext();
        sendAuthRequest(new AuthRequest.OpenCheckAppReq(strAuthToken, strLicense, strSmid, reqInfoJson, checkAppReqSeq));
    }

    @Override
    public String getToken(String reqAppId) {
        // Every AuthSDK getter below has the same guard: if isInit is false it logs and returns
        // "", and clearCredit just returns.
        if (!isInit){
            MLog.error(TAG, "getToken but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getToken(reqAppId);
    }

    @Override
    public String getToken2(String appid, String appkey) {
        if (!isInit){
            MLog.error(TAG, "getToken2 but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getToken2(appid, appkey);
    }

    @Override
    public String getWebToken() {
        if (!isInit){
            MLog.error(TAG, "getWebToken but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getWebToken();
    }

    @Override
    public String getOTP(String reqDoID) {
        if (!isInit){
            MLog.error(TAG, "getOTP but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getOTP(reqDoID);
    }

    @Override
    public String getDeviceData() {
        if (!isInit){
            MLog.error(TAG, "getDeviceData but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getDeviceData();
    }

    @Override
    public String getCredit(long uid) {
        if (!isInit){
            MLog.error(TAG, "getCredit but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getCredit(String.valueOf(uid));
    }

    @Override
    public void clearCredit(long uid) {
        if (!isInit){
            MLog.error(TAG, "clearCredit but AuthSDK not init!");
            return ;
        }
        AuthSDK.clearCredit(String.valueOf(uid));
    }

    @Override
    public void transmitDataViaSignalTunel(String senderName, int channel_type, byte[] data) {
        // The send result is discarded, so callers get no code for this transfer.
        SignalProtocol.LoginInfoReq loginInfoReq = new SignalProtocol.LoginInfoReq(senderName, true , channel_type, data);

        sdkLogin.sendRequest(loginInfoReq);
    }

    @Override
    public int refreshPicCode(String picCodeKey) {
        currentReqSeq = AuthSDK.generateContext();
        AuthRequest.RefreshPicReq refreshPicReq = new AuthRequest.RefreshPicReq(picCodeKey, currentReqSeq);

        int result = sendAuthRequest(refreshPicReq);
        return result;
    }

    @Override
    public int cancel() {
        // Uses whatever currentReqSeq was last set to; it is still null if no auth request has
        // been sent.
        AuthRequest.CancelReq cancelReq = new AuthRequest.CancelReq(currentReqSeq);
        int result = sendAuthRequest(cancelReq);
        return result;
    }

    @Override
    public void sendSvcData(int protoId, byte[] data, long svcUid, long svcSid) {
        ServerRequests.SendDataRequest sendDataRequest = new ServerRequests.SendDataRequest(protoId, svcUid, svcSid, data);

        // Goes through SignalManager's svc service, not sdkLogin, so it does not depend on
        // sdkLogin having been set.
        SignalManager.instance().getSvc().sendRequest(sendDataRequest);
    }

    /**
     * Shared send path for every AuthRequest. It marshals the request to bytes, puts them in
     * mData, sends on sdkLogin and returns the service's code unchanged.
     */
    private int sendAuthRequest(AuthRequest.AuthBaseReq authBaseReq) {
        SignalProtocol.PropsBytesReq req = new SignalProtocol.PropsBytesReq();
        req.mData = authBaseReq.marshall();
        int result = sdkLogin.sendRequest(req);
        return result;
    }

    @Override
    public String getCurrentReqSeq() {
        // Null until a method sets it; authLogin and getAuthorizingAppInfoFromNetwork never update
        // it.
        return currentReqSeq;
    }

    @Override
    public void applyTempChannel(String type, String team) {
        MLog.info(TAG, "applyTempChannel : type=" + type + " ,team=" + team);
        SignalProtocol.TypeNameReq typeNameReq = new SignalProtocol.TypeNameReq(type, team);
        // Both temp-channel calls discard the send result, so they give the caller no code.
        sdkLogin.sendRequest(typeNameReq);
    }

    @Override
    public void destroyTempChannel(long channelId) {
        MLog.info(TAG, "destroyTempChannel : channelId=" + channelId);
        SignalProtocol.ChannelInfoReq channelInfoReq = new SignalProtocol.ChannelInfoReq(channelId);
        sdkLogin.sendRequest(channelInfoReq);
    }
}
