/*
 * Immutable pair of an app name and a free-form business label; the constructor accepts the app
 * name only if it is made of ASCII letters, digits, underscores and dots.
 */
package com.yy.yylivekit.model;

import junit.framework.Assert;

public class AppNames {

    public final String appName;  // 只允许使用 变量命名规范 的字符串，为避免中文字符可能引入的BUG
    public final String business; // 业务 可以是任意字符串
    public AppNames(String appName, String business) {
        // A failed check throws JUnit's AssertionFailedError; an empty name fails as well, because
        // the pattern's + needs at least one character.
        Assert.assertTrue("应用名可能用于日志文件夹的命名等，为避免中文字符可能引入的BUG，仅支持标准的变量命名规范",
                          appName.matches("^[A-Za-z0-9_.]+$"));
        this.appName = appName;
        this.business = business;
    }

    @Override
    public String toString() {
        return "AppNames{" +
                "app='" + appName + '\'' +
                ", business='" + business + '\'' +
                '}';
    }
}
