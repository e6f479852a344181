/*
 * Builds a statistics Property from the password-input flag stored in CommonPref.
 */
package com.garvato.core.statistic.property;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.pref.CommonPref;

/**
 * PasswordInputProperty
 * 记录移动直播间内用户输入密码的指标
 */
public class PasswordInputProperty {

    public static final String KEY_IS_USER_INPUT_PASSWORD = "isUserInputPassword";

    public static Property getProperty(){
        Property property = new Property();
        // Each call builds a new Property and puts the stored string under the field name key1.
        property.putString("key1", CommonPref.getInstance().getString(KEY_IS_USER_INPUT_PASSWORD));
        return property;
    }
}
