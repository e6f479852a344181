/*
 * Typed accessors over a parameter map for a booking request, created through the static wrapper,
 * which hands the map to the parent class. Each setter stores an int under a short key and returns
 * this cast back to BookingParams, so calls can be chained. Each getter turns a ParamException
 * into a fixed default instead of throwing it.
 */
package com.fenrenia.oaps.params.booking;

import com.fenrenia.oaps.params.BookingBaseParams;
import com.fenrenia.oaps.ParamException;

import java.util.Map;

public class BookingParams extends BookingBaseParams {

    /*
     * 类型取值
     */
    public final static int TYPE_1 = 1;

    public final static int TYPE_2 = 2;

    public final static int TYPE_3 = 3;

    public final static int TYPE_4 = 4;

    public final static int TYPE_5 = 5;

    public final static int TYPE_6 = 6;

    public final static int TYPE_7 = 7;

    public final static int TYPE_8 = 8;

    public final static int TYPE_9 = 9;

    public final static int TYPE_10 = 10;

    public final static int TYPE_11 = 11;

    /**
     * The type constants run from 1 to 12, each equal to its suffix; none is -1, so the fallback
     * of getType cannot collide with a defined type.
     */
    public final static int TYPE_12 = 12;

    public static final String FLAG_TRUE = "1";

    public static final String FLAG_FALSE = "0";

    /**
     * 构造函数
     * 
     * @param src
     *            参数变量
     */
    protected BookingParams(Map<String, Object> src) {
        super(src);
    }

    /**
     * 包装参数
     * 
     * @param src
     *            需要被包装的参数
     * @return 预约相关的业务参数
     */
    public static BookingParams wrapper(Map<String, Object> src) {
        return new BookingParams(src);
    }

    /**
     * 设置预约类型
     * 
     * @param type 预约类型
     * @return 当前对象
     */
    public BookingParams setType(int type) {
        // The int is stored under key "tp", the same key getType reads back with getInt.
        return (BookingParams) set("tp", type);
    }

    /**
     * 获取预约类型
     * @return 预约类型，读取失败时为-1
     */
    public int getType() {
        // When getInt throws ParamException, the exception is swallowed and -1 is returned
        // instead.
        try {
            return getInt("tp");
        } catch (ParamException e) { }
        return -1;
    }
    
    public BookingParams setAutoBook(int isOrNot) {
        return (BookingParams) set("abk", isOrNot);
    }
    
    /**
     * Unlike getType, a failed read here yields 0, the same value a stored 0 gives, so callers
     * cannot tell the two cases apart.
     */
    public int getAutoBook() {
        try {
            return getInt("abk");
        } catch (ParamException e) { }
        return 0;
    }
}
