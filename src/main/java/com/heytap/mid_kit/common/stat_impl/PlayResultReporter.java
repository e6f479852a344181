/*
 * An RxJava Consumer that carries the arguments of one play-result report and forwards them, plus
 * the emitted value, to PublishInfo._lambda$reportPlayResult$1 when accept runs.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;

import io.reactivex.functions.Consumer;

/**
 * Instances are single-use argument carriers: every field is final and set only by the
 * constructor.
 */
public final class PlayResultReporter implements Consumer {
    @Override
    public final void accept(Object defendShareData) throws Exception {
        // The emitted value is cast to String and passed as the last argument; null passes
        // through, and any non-String value throws ClassCastException.
        PublishInfo._lambda$reportPlayResult$1(this.context, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.arg12, this.arg13, this.arg14, this.arg15, this.arg16, this.arg17, this.arg18, this.arg19, this.arg20, this.arg21, this.arg22, this.pagePositionInfo, this.arg24, this.arg25, (String) defendShareData);
    }

    /**
     * Arguments are stored in the same order they are later forwarded: the two ints land in arg2
     * and arg4, and pagePositionInfo sits between arg22 and arg24.
     */
    public PlayResultReporter(Context context, String str, int i, String str2, int i2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, String str15, String str16, String str17, String str18, String str19, String str20, PagePositionInfo pagePositionInfo, String str21, String str22) {
        this.context = context;
        this.arg1 = str;
        this.arg2 = i;
        this.arg3 = str2;
        this.arg4 = i2;
        this.arg5 = str3;
        this.arg6 = str4;
        this.arg7 = str5;
        this.arg8 = str6;
        this.arg9 = str7;
        this.arg10 = str8;
        this.arg11 = str9;
        this.arg12 = str10;
        this.arg13 = str11;
        this.arg14 = str12;
        this.arg15 = str13;
        this.arg16 = str14;
        this.arg17 = str15;
        this.arg18 = str16;
        this.arg19 = str17;
        this.arg20 = str18;
        this.arg21 = str19;
        this.arg22 = str20;
        this.pagePositionInfo = pagePositionInfo;
        this.arg24 = str21;
        this.arg25 = str22;
    }

    /**
     * The fields mirror the constructor parameters one to one, so adding a report argument means
     * changing the constructor, the field list and the accept call together.
     */
    private final Context context;
    private final String arg1;
    private final int arg2;
    private final String arg3;
    private final int arg4;
    private final String arg5;
    private final String arg6;
    private final String arg7;
    private final String arg8;
    private final String arg9;
    private final String arg10;
    private final String arg11;
    private final String arg12;
    private final String arg13;
    private final String arg14;
    private final String arg15;
    private final String arg16;
    private final String arg17;
    private final String arg18;
    private final String arg19;
    private final String arg20;
    private final String arg21;
    private final String arg22;
    private final PagePositionInfo pagePositionInfo;
    private final String arg24;
    private final String arg25;
}
