package com.yy.mobile.share;

/**
 * The share and sign-in platforms that ShareApi authorizes, looks up and shares to.
 */
public enum SharePlatform {
    QQ, Wechat, Sina_Weibo
}
