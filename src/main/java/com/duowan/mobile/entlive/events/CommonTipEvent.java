/*
 * Immutable holder of one CommonTipInfo supplied at construction.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.commontip.core.CommonTipInfo;

public final class CommonTipEvent {

    public final CommonTipInfo tip;

    public CommonTipEvent(CommonTipInfo tip) {

        this.tip = tip;
    }
}
