/*
 * Turns callbacks from the signalling and auth SDK into this module's event objects and posts them
 * on the EventBus given at construction. Each method marked @MessageHandler takes one payload
 * type, reads its fields, logs, and posts one event, or nothing for the cases it ignores. The
 * constructor hands its Looper to the YYHandler base. The only state is the final bus reference.
 * The private helpers turn raw integers into a LoginResType, a dotted IP string or a log label.
 */
package com.yy.mobile.sdkwrapper.login;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.yy.mobile.EventBus;
import com.yy.mobile.YYHandler;
import com.yy.mobile.bizmodel.login.LoginResType;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.sdkwrapper.login.event.AnonymousLoginEvent;
import com.yy.mobile.sdkwrapper.login.event.LoginApplyTempChannelEventArgs;
import com.yy.mobile.sdkwrapper.login.event.LoginConnectErrorEvent;
import com.yy.mobile.sdkwrapper.login.event.LoginDestroyTempChannelEventArgs;
import com.yy.mobile.sdkwrapper.login.event.LoginErrorEventArgs;
import com.yy.mobile.sdkwrapper.login.event.LoginInfoEventArgs;
import com.yy.mobile.sdkwrapper.login.event.LoginResTypeEventArgs;
import com.yy.mobile.sdkwrapper.login.event.LoginStateEventArgs;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthSDK;
import com.bratevik.base.ProtoEvent;
import com.bratevik.message.EventIdMapper;

public class LoginHandler extends YYHandler {

    private static final String TAG = "LoginHandler";
    private final EventBus mBus;

    /**
     * Package-private, so instances come from inside this package; ProtocolProcessor builds one on
     * its HandlerThread's Looper.
     */
    LoginHandler(@NonNull Looper looper, @NonNull EventBus bus) {
        super(looper);
        mBus = bus;
    }

    /**
     * There are three outcomes. Code 200 is dropped without posting. Any code other than 4 goes
     * through getLoginResType and is posted together with the raw code. Code 4 decodes the request
     * bytes with AuthSDK.toAuthEvent.
     */
    @MessageHandler(message = 110004)
    public void onAuthRes(EventIdMapper.RequestMessage response) {
        if (response.srvResCode == 200) {
            return;
        }
        if (response.srvResCode != 4) {
            LoginResType resType = getLoginResType(response.srvResCode);
            LoginResTypeEventArgs e = new LoginResTypeEventArgs(resType, response.srvResCode);
            mBus.post(e);
        } else {
            AuthEvent.AuthBaseEvent e = AuthSDK.toAuthEvent(response.requestData);
            MLog.info(TAG, "onAuthRes: LoginEvent.LoginResNGEvent.uSrvResCode=" + response.srvResCode);
            if (e instanceof AuthEvent.AnonymousEvent) {
                MLog.info(TAG, "AnonymousEvent");
                AuthEvent.AnonymousEvent loginRes = (AuthEvent.AnonymousEvent) e;
                // Only an anonymous event with uiAction 0 is forwarded; other actions and other
                // decoded event kinds post nothing.
                if (loginRes.uiAction == 0) {
                    AnonymousLoginEvent event = new AnonymousLoginEvent(StringUtils.safeParseLong(loginRes.uid));
                    mBus.post(event);
                }
            }
        }
    }

    @MessageHandler(message = 30003)
    public void onStatus(final int status) {
        //信令sdk上报的连接状态，在此转换并分发消息
        MLog.info(TAG, "SDK Link Status Event:%s", sdklinkstatustostring(status));
        // Assigned only on the branches that reach the post below; the default branch returns
        // first.
        LoginStateType stateType;

        /**
         // 状态常量定义
         #define     DISCONNECTED        0        //< 未连接
         #define     CONNECTING          1        //< 连接中
         #define     CONNECTED           2        //< 已连接
         #define     LOGIND              3        //< 已登录
         #define     RECONNECTING        4        //< 重连中
         #define     RELOGIND            5        //< 已重新登录
         #define     ERR                 6        //< 错误
         */
        switch (status) {
            // States 0 and 6 become Disconnect; 1, 4 and also 2 become Connecting.
            case 0:
            case 6:
                stateType = LoginStateType.Disconnect;
                break;
            case 1:
            case 4:
                stateType = LoginStateType.Connecting;
                break;
            case 2:
                stateType = LoginStateType.Connecting;
                break;
            // States 3 and 5, and any unknown value, leave here, so no LoginStateEventArgs is
            // posted for them.
            default:
                return;
        }
        mBus.post(new LoginStateEventArgs(stateType));
    }

    @MessageHandler(message = 10011)
    public void onMyInfo(EventIdMapper.ChannelInfoRequest response) {
        MLog.info(TAG, "receive onMyInfo Event");
        LoginInfoEventArgs eventArgs;
        // A null response or null info still posts an empty LoginInfoEventArgs, so every call of
        // this method ends in a post.
        if (response == null || response.info == null) {
            eventArgs = new LoginInfoEventArgs();
        } else {
            // Each value is read from info by its numeric key. The int uid is wrapped in Uint32
            // before longValue. Byte fields become Strings through the platform default charset.
            final long dwUid = new Uint32(response.info.getIntVal(1)).longValue();
            final String token = new String(response.info.getStrVal(100));
            final String dwHdid = new String(response.info.getStrVal(101));
            // The signature bytes are Base64-encoded rather than decoded as text.
            final String userIdSig = Base64Utils.encodeToString(response.info.getStrVal(103), 2);
            final String userNickName = new String(response.info.getStrVal(105));
            // The address integer is formatted by ipIntToIpStr; customSsid is just the decimal
            // text of key 7.
            final String userIpAddr = ipIntToIpStr(response.info.getIntVal(6));
            final String customSsid = String.valueOf(response.info.getIntVal(7));
            final String openId = new String(response.info.getStrVal(104));
            final String accessToken = new String(response.info.getStrVal(108));
            eventArgs = new LoginInfoEventArgs(dwUid, token, dwHdid, userIdSig, userNickName, userIpAddr, customSsid, openId, accessToken);
        }
        mBus.post(eventArgs);
    }

    @MessageHandler(message = 10021)
    public void onLoginLinkConnectError(ProtoEvent evt) {
        MLog.info(TAG, "onLoginLinkConnectError");
        mBus.post(new LoginConnectErrorEvent());
    }

    private String ipIntToIpStr(long ip) {
        return String.valueOf(ip & 0xff) + "." +
                ((ip >> 8) & 0xff) + "." +
                ((ip >> 16) & 0xff) + "." +
                ((ip >> 24) & 0xff);
    }

    @MessageHandler(message = 110017)
    public void onApplyTempChannelRes(EventIdMapper.ChannelInfoMessage response) {
        MLog.info(TAG, "receive onApplyTempChannelRes Event");
        LoginApplyTempChannelEventArgs eventArgs;
        // A null response posts the no-argument event args instead of nothing; the destroy handler
        // below does the same.
        if (response == null) {
            eventArgs = new LoginApplyTempChannelEventArgs();
            MLog.info(TAG, "onApplyTempChannelRes et == null, eventArgs=" + eventArgs);
        } else {
            eventArgs = new LoginApplyTempChannelEventArgs(response.channelName, response.mChannelId, response.flags, response.extraFlags, response.version);
            MLog.info(TAG, "onApplyTempChannelRes : eventArgs=" + eventArgs);
        }
        mBus.post(eventArgs);
    }

    @MessageHandler(message = 110018)
    public void onDestroyTempChannelRes(EventIdMapper.ShortStatusMessage response) {
        MLog.info(TAG, "receive ETLoginDestroyTempChannel Event");
        LoginDestroyTempChannelEventArgs eventArgs;
        if (response == null) {
            eventArgs = new LoginDestroyTempChannelEventArgs();
            MLog.info(TAG, "onDestroyTempChannelRes et == null, eventArgs=" + eventArgs);
        } else {
            // Only the status code is forwarded from the reply.
            eventArgs = new LoginDestroyTempChannelEventArgs(response.statusCode);
            MLog.info(TAG, "onDestroyTempChannelRes : eventArgs=" + eventArgs);
        }

        mBus.post(eventArgs);
    }

    /**
     * Codes 0, 1 and 2 map to NetBroken, Apkickoff and Timeout. Any unlisted code, such as 7,
     * keeps the NetBroken default. For example, code 2 yields Timeout.
     */
    private static LoginResType getLoginResType(int code) {
        LoginResType ret = LoginResType.NetBroken;
        switch (code) {
            case 200:
                ret = LoginResType.LoginSuccess;
                break;
            case 4:
                ret = LoginResType.ResAuth;
                break;
            case 0:
                ret = LoginResType.NetBroken;
                break;
            case 1:
                ret = LoginResType.Apkickoff;
                break;
            case 2:
                ret = LoginResType.Timeout;
                break;
        }
        return ret;
    }

    @MessageHandler(message = 10019)
    public void onKickoff(EventIdMapper.BlobMessage response) {
        // Starting from an empty string means a null blob still yields "" as the extra text, never
        // null; blobLength goes as the first argument.
        String extra = "";
        if (response.blob != null) {
            extra = new String(response.blob);
        }
        mBus.post(new LoginErrorEventArgs(response.blobLength, extra));
    }

    /**
     * sdk 状态dump
     */
    private String sdklinkstatustostring(int state) {
        // Values outside 0–6 keep "UNKNOW". The only caller shown is onStatus's log line.
        String ret = "UNKNOW";
        switch (state) {
            case 0: { //DISCONNECTED
                ret = "DISCONNECTED";
                break;
            }
            case 1: { //CONNECTING
                ret = "CONNECTING";
                break;
            }
            case 2: { //CONNECTED
                ret = "CONNECTED";
                break;
            }
            case 3: { //LOGIND
                ret = "LOGIND";
                break;
            }
            case 4: { //RECONNECTING
                ret = "RECONNECTING";
                break;
            }
            case 5: { //RELOGIND
                ret = "RELOGIND";
                break;
            }
            case 6: { //ERR
                ret = "ERR";
                break;
            }
        }
        return ret;
    }
}
