/*
 * Turns the network type and mobile operator that NetworkUtils2 reports for the app context into
 * the short codes and display names returned by the JavaScript device APIs. Each call queries
 * NetworkUtils2 again, and nothing is cached.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device;

import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.config.BasicConfig;

/**
 * ．网络状态
 * ．手机运营商
 * ． 手机运营商名称
 */
public class DeviceUtils {

    /**
     * Maps the raw network type to one of three values: type 1 gives 2, types 2, 3 and 4 give 1,
     * and 0, 5 or any other type gives 0. For example, a raw type of 3 returns 1.
     */
    public static int getNetState() {
        int type = NetworkUtils2.getNetworkType(BasicConfig.getInstance().getAppContext());
        int result = 0;

        switch (type) {
            case 1:
                result = 2;
                break;
            case 2:
            case 3:
            case 4:
                result = 1;
                break;
            case 0:
            case 5:
            default:
                result = 0;
                break;
        }
        return result;
    }

    public static int getIsType() {
        String operator = NetworkUtils2.getOperator(BasicConfig.getInstance().getAppContext());
        int result = 65535;
        // Compares the operator string exactly, case included. Three known codes map to 1, 2 and
        // 3, and any other string maps to 65535.
        if (operator.equals("CMCC")) {
            result = 1;
        } else if (operator.equals("UNICOM")) {
            result = 2;
        } else if (operator.equals("CTL")) {
            result = 3;
        } else {
            result = 65535;
        }
        return result;
    }

    public static String getIsTypeName() {
        String operator = NetworkUtils2.getOperator(BasicConfig.getInstance().getAppContext());
        // This is the label for an unknown operator. The same three codes as in getIsType select a
        // Chinese-language name, so the two methods stay consistent only if their code lists are
        // changed together.
        String result = "未知";
        if (operator.equals("CMCC")) {
            result = "中国移动";
        } else if (operator.equals("UNICOM")) {
            result = "中国联通";
        } else if (operator.equals("CTL")) {
            result = "中国电信";
        }
        return result;
    }

}
