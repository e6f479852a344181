/*
 * Exposes one shared AbTestClient through two static getters; both return the same object, typed
 * as the deprecated or the layered interface.
 */
package com.yy.abtest;

import com.yy.abtest.provider.AbTestClient;

public class ABTest {
    /**
     * AB测试实例对象
     */
    private static AbTestClient client = new AbTestClient();
    private ABTest(){

    }

    public static DeprecatedABTestClient getInstance(){
        return client;
    }

    public static ABTestClient getLayerInstance(){
        return client;
    }

}
