package com.yy.mobile.ui.firstrecharge.core;

/**
 * The first-recharge offer as the responses create it by default.
 */
public class FirstRechargeInfoExt extends FirstRechargeInfo {
}
