/*
 * Builds a display string from an optional string resource and a number.
 */
package com.heytap.mid_kit.common.utils;

import com.heytap.yoli.app_instance.AppContextHolder;

import java.util.Locale;

public class ResourceNumberFormatter {

    /**
     * 将数字与指定的字符串进行拼接
     *
     * @param stringId 待显示的数字字符串文本资源ID
     * @param count    需要拼接的数字
     * @return 拼接后的数字字符串
     */
    public static String formatResourceWithNumber(int stringId, int count) {
        String numberStr = "";
        // A stringId of 0 means "no resource", so only the number is returned: (0, 5) gives "5".
        if (stringId != 0) {
            numberStr = AppContextHolder.getInstance().getAppContext().getResources().getString(stringId);
            // A zero count leaves the resource text on its own; otherwise the number is appended
            // with no separator.
            if (count != 0) {
                numberStr = String.format(Locale.getDefault(), "%s%d", numberStr, count);
            }
        } else {
            numberStr += count;
        }
        return numberStr;
    }
}
