// Stand-in for the udbauth login SDK's request types (a sign-in service, not served by any
// registry, whose native engine is not here). Each request marshals its public fields to a JSON
// object named by "type"; no server behind it signs anyone in.
package com.yy.udbauth;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

import org.json.JSONArray;

public class AuthRequest {

    public static abstract class AuthBaseReq {
        public String context;
        /** Seconds the engine waits for the answer. */
        public long timeout = 10L;

        protected AuthBaseReq(String context) {
            this.context = context;
        }

        public byte[] marshall() {
            try {
                JSONObject json = new JSONObject();
                json.put("type", getClass().getSimpleName());
                for (Field f : getClass().getFields()) {
                    if (Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    Object v = f.get(this);
                    if (v instanceof Collection) {
                        v = new JSONArray((Collection<?>) v);
                    }
                    if (v != null) {
                        json.put(f.getName(), v);
                    }
                }
                return json.toString().getBytes("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                return new byte[0];
            }
        }
    }

    public static class LoginReq extends AuthBaseReq {
        public String user;
        public String passwdSha1;
        public int loginType;
        public String strategyToken;

        public LoginReq(String user, String passwdSha1, int loginType, String strategyToken, String context) {
            super(context);
            this.user = user;
            this.passwdSha1 = passwdSha1;
            this.loginType = loginType;
            this.strategyToken = strategyToken;
        }
    }

    public static class CreditLoginReq extends AuthBaseReq {
        public String uid;
        public String credit;
        public int strategy;
        public String strategyToken;

        public CreditLoginReq(String uid, int strategy, String strategyToken, String context) {
            this(uid, AuthSDK.getCredit(uid), strategy, strategyToken, context);
        }

        public CreditLoginReq(String uid, String credit, int strategy, String strategyToken, String context) {
            super(context);
            this.uid = uid;
            this.credit = credit;
            this.strategy = strategy;
            this.strategyToken = strategyToken;
        }
    }

    public static class OpenCreditLoginReq extends CreditLoginReq {
        public String userName;
        public String authToken;
        public String ticket;

        public OpenCreditLoginReq(String uid, String credit, int strategy, String strategyToken,
                                  String userName, String authToken, String ticket, String context) {
            super(uid, credit, strategy, strategyToken, context);
            this.userName = userName;
            this.authToken = authToken;
            this.ticket = ticket;
        }
    }

    public static class OpenCheckAppReq extends AuthBaseReq {
        public String authToken;
        public String license;
        public String smid;
        public String reqInfo;

        public OpenCheckAppReq(String authToken, String license, String smid, String reqInfo, String context) {
            super(context);
            this.authToken = authToken;
            this.license = license;
            this.smid = smid;
            this.reqInfo = reqInfo;
        }
    }

    public static class ThirdPartyLoginReq extends AuthBaseReq {
        public String source;
        public String subSource;
        public String tokenType;
        public String partner;
        public String partnerUid;
        public String thirdAppkey;
        public String oauthType;
        public String tokenId;

        public ThirdPartyLoginReq(String source, String subSource, String tokenType, String partner, String context) {
            super(context);
            this.source = source;
            this.subSource = subSource;
            this.tokenType = tokenType;
            this.partner = partner;
        }
    }

    public static class SendSmsReq extends AuthBaseReq {
        public String user;
        public Integer smsType;
        public int strategy;
        public String strategyToken;

        public SendSmsReq(String user, Integer smsType, int strategy, String strategyToken, String context) {
            super(context);
            this.user = user;
            this.smsType = smsType;
            this.strategy = strategy;
            this.strategyToken = strategyToken;
        }
    }

    public static class CheckSmsUpReq extends AuthBaseReq {
        public String user;
        public String code;

        public CheckSmsUpReq(String user, String code, String context) {
            super(context);
            this.user = user;
            this.code = code;
        }
    }

    public static class VerifySmsCodeReq extends AuthBaseReq {
        public String mobile;
        public String smsCode;

        public VerifySmsCodeReq(String mobile, String smsCode, String context) {
            super(context);
            this.mobile = mobile;
            this.smsCode = smsCode;
        }
    }

    public static class CheckRegisterReq extends AuthBaseReq {
        public String mobile;

        public CheckRegisterReq(String mobile, String context) {
            super(context);
            this.mobile = mobile;
        }
    }

    public static class SmsRegloginReq extends AuthBaseReq {
        public String mobile;
        public String smsCode;
        public String passwdSha1;

        public SmsRegloginReq(String mobile, String smsCode, String context) {
            this(mobile, smsCode, null, context);
        }

        public SmsRegloginReq(String mobile, String smsCode, String passwdSha1, String context) {
            super(context);
            this.mobile = mobile;
            this.smsCode = smsCode;
            this.passwdSha1 = passwdSha1;
        }
    }

    public static class RefreshPicReq extends AuthBaseReq {
        public String picCodeKey;

        public RefreshPicReq(String picCodeKey, String context) {
            super(context);
            this.picCodeKey = picCodeKey;
        }
    }

    public static class CancelReq extends AuthBaseReq {
        public CancelReq(String context) {
            super(context);
        }
    }

    public static class GetMultiLoginListReq extends AuthBaseReq {
        public String uid;
        public Collection<String> appIds;

        public GetMultiLoginListReq(String context, String uid, Collection<String> appIds) {
            super(context);
            this.uid = uid;
            this.appIds = appIds;
        }
    }
}
