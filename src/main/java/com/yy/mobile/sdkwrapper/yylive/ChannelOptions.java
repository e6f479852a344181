/*
 * Interface fields are implicitly public static final; each is named after its own value.
 */
package com.yy.mobile.sdkwrapper.yylive;

public interface ChannelOptions {
    int OPTION_2 = 2;
    int OPTION_3 = 3;
    int OPTION_5 = 5;

    int OPTION_8 = 8;
    int OPTION_9 = 9;
    int OPTION_10 = 10;
    int OPTION_54 = 54;
    int OPTION_56 = 56;
}
