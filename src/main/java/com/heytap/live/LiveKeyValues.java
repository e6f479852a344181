/*
 * Public static, non-final int ids; several names match LiveKeys' names but carry different
 * numbers.
 */
package com.heytap.live;

/**
 * Values for data binding
 */
public class LiveKeyValues {
    public static int _all = 0,
            replayBean = 1,
            isLiving = 2,
            name = 3,
            callback = 4,
            state = 5,
            position = 6,
            fans = 7,
            info = 8;
}
