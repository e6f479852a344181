package com.garvato.core.noble.event;

/**
 * @Description: 爵位event code
 */
public class NobleEventCodes {
    /**
     * 成功
     */
    public static final int CODE_0 = 0;

    /**
     * 开通爵位-已经开通本爵位
     */
    public static final int CODE_241 = 241;
    /**
     * 开通爵位-占用用户数量到达上限
     */
    public static final int CODE_242 = 242;
    /**
     * 开通爵位-钱包余额不足
     */
    public static final int CODE_243 = 243;
    /**
     * 开通爵位-服务异常
     */
    public static final int CODE_245 = 245;
    /**
     * 开通爵位-未满足爵位要求
     */
    public static final int CODE_244 = 244;
    /**
     * 转让爵位-已经拥有此爵位开通本爵位
     */
    public static final int CODE_3905 = 3905;
    /**
     * 转让爵位-服务异常
     */
    public static final int CODE_3921 = 3921;
    /**
     * 转让爵位-接收失败，已被使用
     */
    public static final int CODE_3922 = 3922;
    /**
     * 转让爵位-密钥错误或时效已过
     */
    public static final int CODE_3923 = 3923;
    /**
     * 转让爵位-接收失败，已自己的爵位
     */
    public static final int CODE_3924 = 3924;
}
