/*
 * Replaces the manager object held in the ABTest instance's mLayerManager field with a dynamic
 * proxy that implements com.yy.abtest.ExperimentManager. Every call on that field then goes
 * through ABTestInvocationHandler, which may answer from the database.
 */
package com.duowan.kindsActivity.proxy;

import android.content.Context;

import com.duowan.mobile.main.kinds.Logger;
import com.yy.abtest.ABTest;
import com.yy.abtest.provider.AbTestClient;

import java.lang.reflect.Proxy;

/**
 * 1、AbTestClient的私有成员属性mLayerConfigManager给反射出来
 * 2、获取mLayerConfigManager实现的接口的Class对象
 * 3、将mLayerConfigManager传进一个实现了InvocationHandler的类中
 * 4、生成动态代理对象Object a
 * 5、将刚刚获取到的mLayerConfigManager赋值成a
 */

public class ABTestProxyHelper {

    private final static String TAG = "YYABTestClientProxyHelper";

    public static void proxyABTestClientInstance(Context context) throws ClassNotFoundException {
        Logger.INSTANCE.i(TAG, "set proxy");
        final Class<AbTestClient> insClass = AbTestClient.class;
        // Takes the current manager object to wrap, as yielded by ImEventListener.getFieldObject
        // for this field.
        final Object o = ImEventListener.getFieldObject(insClass, ABTest.getInstance(), "mLayerManager");
        //mLayerConfigManager实现的接口
        final Class<?> aClass = Class.forName("com.yy.abtest.ExperimentManager");
        // The proxy implements only this interface, and the handler holds the original object, so
        // calls the handler does not answer still reach it.
        final Object specifiedYYABTestClient = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                new Class[]{aClass}, new ABTestInvocationHandler(o, context));
       // Each call wraps whatever the field currently holds, so calling this twice wraps the first
       // proxy in a second one.
       ImEventListener.setFieldObject(insClass, ABTest.getInstance(), "mLayerManager", specifiedYYABTestClient);
    }
}
