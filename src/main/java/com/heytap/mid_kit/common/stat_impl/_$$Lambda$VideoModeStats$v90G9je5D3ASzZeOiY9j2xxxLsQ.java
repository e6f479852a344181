/*
 * An RxJava Consumer that captures values at construction: a context, 22 strings and ints, a
 * PagePositionInfo and one more string. On each accept it passes all of them, followed by the
 * received item cast to String, to VideoModeStats._lambda$v90G9je5D3ASzZeOiY9j2xxxLsQ. Nothing is
 * computed here; the fields only carry values from construction until each item arrives.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.pluginmanager.plugin_api.bean.PagePositionInfo;

import io.reactivex.functions.Consumer;

public final class _$$Lambda$VideoModeStats$v90G9je5D3ASzZeOiY9j2xxxLsQ implements Consumer {
    /**
     * Each field is final and set once in the constructor, so every accept sees the same captured
     * values. f$2 and f$4 are the only ints.
     */
    private final Context f$0;
    private final String f$1;
    private final int f$2;
    private final String f$3;
    private final int f$4;
    private final String f$5;
    private final String f$6;
    private final String f$7;
    private final String f$8;
    private final String f$9;
    private final String f$10;
    private final String f$11;
    private final String f$12;
    private final String f$13;
    private final String f$14;
    private final String f$15;
    private final String f$16;
    private final String f$17;
    private final String f$18;
    private final String f$19;
    private final String f$20;
    private final String f$21;
    private final String f$22;
    private final PagePositionInfo f$23;
    private final String f$24;

    @Override
    public final void accept(Object obj) {
        // Arguments are passed in the order f$0 through f$24, then the item. The cast throws
        // ClassCastException if a non-String item arrives, while a null item passes through.
        VideoModeStats._lambda$v90G9je5D3ASzZeOiY9j2xxxLsQ(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, (String) obj);
    }

    /**
     * Each argument is stored in the field with the same position: argument 0 goes to f$0, the
     * PagePositionInfo goes to f$23, and so on. Reordering these assignments would shift values in
     * the forwarded call without any compile error.
     */
    public _$$Lambda$VideoModeStats$v90G9je5D3ASzZeOiY9j2xxxLsQ(Context context, String captured1, int captured2, String captured3, int captured4, String captured5, String captured6, String captured7, String captured8, String captured9, String captured10, String captured11, String captured12, String captured13, String captured14, String captured15, String captured16, String captured17, String captured18, String captured19, String captured20, String captured21, String captured22, PagePositionInfo pagePositionInfo, String captured24) {
        this.f$0 = context;
        this.f$1 = captured1;
        this.f$2 = captured2;
        this.f$3 = captured3;
        this.f$4 = captured4;
        this.f$5 = captured5;
        this.f$6 = captured6;
        this.f$7 = captured7;
        this.f$8 = captured8;
        this.f$9 = captured9;
        this.f$10 = captured10;
        this.f$11 = captured11;
        this.f$12 = captured12;
        this.f$13 = captured13;
        this.f$14 = captured14;
        this.f$15 = captured15;
        this.f$16 = captured16;
        this.f$17 = captured17;
        this.f$18 = captured18;
        this.f$19 = captured19;
        this.f$20 = captured20;
        this.f$21 = captured21;
        this.f$22 = captured22;
        this.f$23 = pagePositionInfo;
        this.f$24 = captured24;
    }
}
