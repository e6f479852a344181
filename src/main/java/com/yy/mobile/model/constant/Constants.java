/*
 * Holds the fixed app id strings and their prefixes, plus UDB_APP_ID, which is read from
 * AppIdConfig when the interface is first initialized rather than inlined at compile time.
 */
package com.yy.mobile.model.constant;

import com.yy.mobile.uniondif.AppIdConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Constants {

    String YY_APP_ID = "yymand";

    String YY35_APP_ID = "yym35and";

    String YY108_APP_ID = "yym108and";

    String YY_APP_PREFIX = "yym";

    String YY35_APP_PREFIX = "yym35";

    String YY108_APP_PREFIX = "yym108";

    String UDB_APP_ID = AppIdConfig.getAppIds().getUdbAppId();

    /**
     * Kept only in source, so it marks values for readers and tools and is dropped from class
     * files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AppIDWithoutPlatform {
    }
}
