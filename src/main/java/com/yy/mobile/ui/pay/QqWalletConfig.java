/*
 * Holds the QQ wallet app identifiers and returns the pay-URL endpoint, using the test-environment
 * address when BaseEnv says the test environment should be used.
 */
package com.yy.mobile.ui.pay;

import com.garvato.core.BaseEnv;

public class QqWalletConfig {
    private static final String PAY_URL = "https://m.mobile.example/earn/qrcharge/getPayUrl.action";

    private static final String TEST_PAY_URL = "https://test.earn.m.mobile.example/earn/qrcharge/getPayUrl.action";

    public static final String QQ_WALLET_SCHEME = "qwalletYOUR_QQ_APP_ID";
    public static final String QQ_WALLET_APP_ID = "YOUR_QQ_APP_ID";

    public static String getQQWalletPayUrl() {
        return BaseEnv.instance().shouldUseTestEnv() ? TEST_PAY_URL : PAY_URL;
    }
}
