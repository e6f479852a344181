package com.yy.mobile.share;

/**
 * The third-party platforms that sharing and third-party sign-in name.
 */
public enum SharePlatform {
    QQ,
    Wechat,
    Sina_Weibo
}
