/*
 * Tip info for a moral-level toast, with a showTime value added.
 */
package com.yy.mobile.ui.chatemotion.morality;

import com.yy.mobile.ui.commontip.core.CommonTipInfo;

/**
 * 道德用户等级toast信息
 */
public class MoralQualityToast extends CommonTipInfo {
    public long showTime;
}
