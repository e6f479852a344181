/*
 * Returns the device board, preferring a value set through setCustomBoard over the system property
 * read through SystemPropertyUtils.
 */
package com.heytap.browser.tools.util;

import com.heytap.browser.tools.BrandConstants;

public class BoardUtils {

    private static String customBoard;

    /**
     * 获取默认机型
     *
     * @return 获取机型
     */
    public static String getBoard() {
        if (customBoard != null) {
            return customBoard;
        }

        return getSystemBoard();
    }

    /**
     * 获取系统定义的机型
     *
     * @return 机型
     */
    public static String getSystemBoard() {
        return SystemPropertyUtils.get(BrandConstants.BOARD_PROPERTY_KEY);
    }

    /**
     * Passing null restores the system property lookup.
     */
    public static void setCustomBoard(final String board) {
        customBoard = board;
    }

}
