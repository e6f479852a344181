/*
 * Adds a booking type and an auto-book flag, both ints, to the action parameters held in the
 * wrapped map, under keys "tp" and "abk".
 */
package com.fenrenia.oaps.ad.params.booking;

import com.fenrenia.oaps.ParamException;
import com.fenrenia.oaps.ad.params.ActionParams;

import java.util.Map;

public class BookingParams extends ActionParams {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;

    public static final String FLAG_TRUE = "1";
    public static final String FLAG_FALSE = "0";

    protected BookingParams(Map<String, Object> params) {
        super(params);
    }

    public static BookingParams wrapper(Map<String, Object> params) {
        return new BookingParams(params);
    }

    public BookingParams setType(int type) {
        return (BookingParams) set("tp", type);
    }

    /**
     * Returns -1 when the read fails, a value outside the TYPE_1 to TYPE_12 range, so an unset
     * type can be told apart from a real one.
     */
    public int getType() {
        try {
            return getInt("tp");
        } catch (ParamException e) {
            return -1;
        }
    }

    /**
     * 是否需要自动帮预约广告预约
     */
    public BookingParams setAutoBook(int auto) {
        return (BookingParams) set("abk", auto);
    }

    /**
     * A failed read yields 0, so an absent flag reads the same as a stored 0.
     */
    public int getAutoBook() {
        try {
            return getInt("abk");
        } catch (ParamException e) {
            return 0;
        }
    }
}
