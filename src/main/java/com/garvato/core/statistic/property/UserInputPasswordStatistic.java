/*
 * Builds a statistics Property whose "key1" entry carries whatever string CommonPref holds under
 * "isUserInputPassword"; it only reads that preference and never writes it.
 */
package com.garvato.core.statistic.property;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.pref.CommonPref;

/**
 * 用户是否输入了密码的统计属性
 */

public class UserInputPasswordStatistic {
    public static final String userInputPasswordKey = "isUserInputPassword";

    public static Property getProperty() {
        Property prop = new Property();
        prop.putString("key1", CommonPref.getInstance().getString(userInputPasswordKey));
        return prop;
    }
}
