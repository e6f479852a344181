/*
 * Declares the payment core contract: querying products, balances and red-diamond amounts,
 * verifying orders, and starting recharges through Alipay web and app, WeChat, UnionPay and SMS,
 * plus a generic typed pay entry and Alipay activity registration. Every recharge method takes a
 * product id, an amount, a PayUnit currency, notify and callback URLs and the user id. Each
 * channel except SMS has an overload that takes an extra JSONObject, and the app-based channels
 * also need an Activity. Only the contract is declared here, so implementers decide how results
 * are delivered.
 */
package com.garvato.core.pay;

import android.app.Activity;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.List;

import org.json.JSONObject;

public interface IPayCore {

    void queryProductList(String serverUrl, String token);

    /**
     * Channel identifiers; LivePluginPayCoreImpl tags its Alipay app check-sign request with
     * AliAppPay.
     */
    enum PayType {
        AliaPay, UnionPay, Sms, AliAppPay, MiPay, WeiXin, QQWallet;
    };

    void verifyOrder(String orderId);

    void queryBalance(long uid);

    void queryMoneyBalance(long uid);

    void queryMoneyBalance(long uid, List<Integer> moneyList);

    void isInquireActivityRedDiamod(boolean isInquire);

    long getRedDiamond();

    void rechargeByAlipay(String productId, double amount, PayUnit currency, String notifyUrl, long uid, String callbackUrl);

    void rechargeByAlipay(String productId, double amount, PayUnit currency, String notifyUrl, long uid, String callbackUrl, JSONObject json);

    void rechargeByWeiXin(String productId, double amount, PayUnit currency, String notifyUrl, long uid, String callbackUrl, Activity activity);

    void rechargeByWeiXin(String productId, double amount, PayUnit currency, String notifyUrl, long uid, String callbackUrl, Activity activity,
            JSONObject json);

    void rechargeByAlipayApp(String productId, double amount, PayUnit currency, String notifyUrl, long uid, String callbackUrl, Activity activity);

    void rechargeByAlipayApp(String productId, double amount, PayUnit currency, String notifyUrl, long uid, String callbackUrl, Activity activity,
            JSONObject json);

    void rechargeByUnionPay(String productId, double amount, PayUnit currency, String notifyUrl, long uid, String callbackUrl);

    void rechargeByUnionPay(String productId, double amount, PayUnit currency, String notifyUrl, long uid, String callbackUrl, JSONObject jsonObject);

    void rechargeBySms(String productId, double amount, PayUnit currency, String notifyUrl, long uid, String callbackUrl, String operatorNumber);

    void commonPayMethod(int type, String param, IApiModule.ApiCallback apiCallback);

    public void registerAliPayContext(Activity activity);

    /**
     * Currency attached to each recharge amount.
     */
    public enum PayUnit {
        CNY, USD;
    }

    void resetAliPayContext();

    void queryRedDiamondAmount(long uid);
}
