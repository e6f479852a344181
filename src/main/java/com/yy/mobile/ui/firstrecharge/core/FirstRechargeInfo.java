package com.yy.mobile.ui.firstrecharge.core;

/**
 * The first-recharge offer that a FirstRechargeInfoRsp carries beside its raw extData map.
 */
public class FirstRechargeInfo {
}
