/*
 * Holds shared, preallocated Uint32 and Uint16 values that gift protocol code can reuse instead of
 * constructing new ones. Each name ends with the number passed to its constructor.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;

public class GiftProtocolConstants {
    // uint32
    public static final Uint32 uint32Code0         = new Uint32(0);
    /**
     * uint32Code1 through uint32Code12 wrap the consecutive values 1 to 12, e.g. uint32Code5 wraps
     * 5.
     */
    public static final Uint32 uint32Code1         = new Uint32(1);
    public static final Uint32 uint32Code2         = new Uint32(2);
    public static final Uint32 uint32Code3         = new Uint32(3);
    public static final Uint32 uint32Code4         = new Uint32(4);
    public static final Uint32 uint32Code5         = new Uint32(5);
    public static final Uint32 uint32Code6         = new Uint32(6);
    public static final Uint32 uint32Code7         = new Uint32(7);
    public static final Uint32 uint32Code8         = new Uint32(8);
    public static final Uint32 uint32Code9         = new Uint32(9);
    public static final Uint32 uint32Code10        = new Uint32(10);
    public static final Uint32 uint32Code11        = new Uint32(11);
    public static final Uint32 uint32Code12        = new Uint32(12);

    /**
     * After 12, the only other Uint32 constant here is 100.
     */
    public static final Uint32 uint32Code100       = new Uint32(100);


    // uint16
    public static final Uint16 uint16Code0         = new Uint16(0);
    /**
     * uint16Code1 through uint16Code14 wrap the consecutive values 1 to 14.
     */
    public static final Uint16 uint16Code1         = new Uint16(1);
    public static final Uint16 uint16Code2         = new Uint16(2);
    public static final Uint16 uint16Code3         = new Uint16(3);
    public static final Uint16 uint16Code4         = new Uint16(4);
    public static final Uint16 uint16Code5         = new Uint16(5);
    public static final Uint16 uint16Code6         = new Uint16(6);
    public static final Uint16 uint16Code7         = new Uint16(7);
    public static final Uint16 uint16Code8         = new Uint16(8);
    public static final Uint16 uint16Code9         = new Uint16(9);
    public static final Uint16 uint16Code10        = new Uint16(10);
    public static final Uint16 uint16Code11        = new Uint16(11);
    public static final Uint16 uint16Code12        = new Uint16(12);
    public static final Uint16 uint16Code13        = new Uint16(13);
    public static final Uint16 uint16Code14        = new Uint16(14);
    /**
     * The sequence jumps from 14 to 17; there are no constants for 15 or 16.
     */
    public static final Uint16 uint16Code17        = new Uint16(17);

    /**
     * These four take six-digit arguments, all above 65535, the largest unsigned 16-bit number.
     * Their names still repeat the argument as written.
     */
    public static final Uint16 uint16Code103118    = new Uint16(103118);
    public static final Uint16 uint16Code103173    = new Uint16(103173);
    public static final Uint16 uint16Code103023    = new Uint16(103023);
    public static final Uint16 uint16Code103590    = new Uint16(103590);

}
