package com.yy.mobile.ui.pay;

/**
 * The recharge center's reply to a QQ wallet pay request, as QqWalletPayManager reads it with
 * Gson: result 0 is success.
 */
public class QqWalletPayBean {
    public int result;
}
