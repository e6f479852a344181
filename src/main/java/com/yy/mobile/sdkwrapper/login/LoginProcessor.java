package com.yy.mobile.sdkwrapper.login;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yy.mobile.EventBus;

public interface LoginProcessor {
    class LoginProcessorFactory {
        public static LoginProcessor get() {
            return ProtocolProcessor.INSTANCE;
        }
    }

    void initialize(Context context, EventBus bus, String appid, String appkey);

    /**
     * 初始化消息接收器
     */
    void initEventHandler();

    /**
     * 验证appid
     * 需要在初始化成功之后才可以调用
     *
     * @param appId
     */
    void insertVerifyAppid(String appId);

    String getPasswdSha1(String passwd);

    /**
     * 获取匿名账号
     *
     * @return 匿名uid，获取失败返回 -1
     */
    long getAnoymousUid();

    /**
     * 应用前后台切换协议
     *
     * @param isBackground true  App进入后台
     */
    void appStatusChange(boolean isBackground);

    /**
     * 验证验证短信验证码
     *
     * @param mobile 手机号
     * @param code   手机验证码
     * @return 请求发送成功返回 true
     */
    boolean verifySmsCode(String mobile, String code);

    boolean checkMobileRegister(String mobile);

    /**
     * 短信下发
     *
     * @param mobile 手机号
     * @return 请求发送结果
     */
    int getSmsDown(@NonNull String mobile);

    int checkUpSms(String phone, String appId);

    /**
     * 服务器发送验证码下发
     *
     * @param phone 手机号
     * @return 请求发送结果
     */
    int getServerSendSmsDown(String phone);

    /**
     * 匿名登录
     *
     * @return 请求发送结果
     */
    int anonymousLogin();

    /**
     * 登录
     *
     * @param account  登录帐号
     * @param passwd   密码
     * @param appid    调用SDK的平台号
     * @param resJson  资源定制参数
     */
    int login(String account, String passwd, int appid, String resJson);

    /**
     * 凭证登录
     *
     * @param uid 用户ID
     */
    int loginByCredit(long uid);

    /**
     * 第三方账号登录
     *
     * @param partnerUid  第三方账户标识
     * @param thirdAppkey 第三方应用key
     */
    int loginByThirdParty(String partnerUid, String partner, String oauthKey, String oauthCode, String thirdAppkey);

    /**
     * 第三方账号登录
     *
     * @param partnerUid  第三方账户标识
     * @param thirdAppkey 第三方应用key
     * @param oauthType   第三方sdk类型，可为空
     */
    int loginByThirdParty(String partnerUid, String partner, String oauthKey, String oauthCode, String thirdAppkey, String oauthType);

    /**
     *  手机号和短信登录
     * @param homeNumber    手机号
     * @param smsCode       短信验证码
     */
    int loginByMobileAndSms(String homeNumber, String smsCode);

    /**
     * 短信登录(不存在则注册)
     *
     * @param homeNumber 手机号
     * @param smsCode      短信验证码
     * @return 请求发送结果
     */
    int registerAndLogin(String homeNumber, String smsCode, String passwdSha1);

    /**
     * 注销登录
     *
     * @return 请求发送结果
     */
    int logout();


    /**
     * 授权登录，使用uid对应的credit登录
     *
     * @param uid          用户ID
     * @param strAuthToken Auth服务侧返回的AuthToken
     */
    void authLogin(long uid, final String strUName, final String strAuthToken, String resJson);

    /**
     * 获取待授权应用的信息
     *
     * @param reqInfoJson 请求信息
     * @param strAuthToken Auth服务侧返回的AuthToken
     */
    void getAuthorizingAppInfoFromNetwork(String reqInfoJson, final String strAuthToken,
                                                 final String strLicense, final String strSmid);

    String getToken(String appid);

    String getToken2(String appid, String appkey);

    String getWebToken();

    String getOTP(String reqDoID);

    String getDeviceData();

    String getCredit(long uid);

    void clearCredit(long uid);

    /**
     * 通过信令通道传输数据，用于用户与用户间通信
     *
     * @param userName    目的地址用户名
     * @param channelType 通道类型
     * @param data        自定义内容
     */
    void transmitDataViaSignalTunel(String userName, int channelType, byte[] data);

    int refreshPicCode(String picCodeKey);

    /**
     * 取消当前请求
     */
    int cancel();

    /**
     * 发送信令数据请求
     *
     * @param protoId 协议ID
     * @param data
     * @param svcUid
     * @param svcSid
     */
    void sendSvcData(int protoId, byte[] data, long svcUid, long svcSid);

    String getCurrentReqSeq();

    void applyTempChannel( String type, String team);

    void destroyTempChannel(long channelId);
}
