/*
 * Reports true only when an OEM parameter service, reached entirely through reflection, returns 3
 * for parameter 24. The call goes through ServiceManager.getService("ParamService") and the
 * service's asInterface to getParamIntSYNC. Below API 23, or when any step throws, the result is
 * false.
 */
package com.heytap.statistics.util;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;

import com.heytap.statistics.reflect.ReflectionHelper;

import java.lang.reflect.Method;

public class OemParamChecker {
    private static final String paramServiceName = FeatureFlags.paramServiceName;
    private static final String paramServiceStubName = "com.oem.os.IParamService$Stub";

    private OemParamChecker() { }

    public static boolean isIndiaVersion(final Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        try {
            boolean isIndia = false;
            final ReflectionHelper jReflectionHelper = ReflectionHelper.build();
            final Class<?> sServiceClass = jReflectionHelper.forName("android.os.ServiceManager");
            final ReflectionHelper jReflectionHelper2 = ReflectionHelper.build();
            final Method getService = jReflectionHelper2.getMethod(sServiceClass, "getService", String.class);
            final Object serviceManager = context.getSystemService(sServiceClass);
            final Object iBinder = getService.invoke(serviceManager, "ParamService");
            final ReflectionHelper jReflectionHelper3 = ReflectionHelper.build();
            Class<?> sParamService = jReflectionHelper3.forName(paramServiceName);
            ReflectionHelper jReflectionHelper4;
            // On API 28 and below, asInterface is looked up on the nested Stub class instead of
            // the class named by FeatureFlags.paramServiceName.
            if (Build.VERSION.SDK_INT <= 28) {
                jReflectionHelper4 = ReflectionHelper.build();
                sParamService = jReflectionHelper4.forName(paramServiceStubName);
            }
            jReflectionHelper4 = ReflectionHelper.build();
            final Method asInterfacegetMethod = jReflectionHelper4.getMethod(sParamService, "asInterface", IBinder.class);
            // The receiver is null because asInterface is called as a static method on the class
            // found above.
            final Object jParamService = asInterfacegetMethod.invoke(null, iBinder);
            final ReflectionHelper jReflectionHelper5 = ReflectionHelper.build();
            // The method is looked up on the runtime class of the returned object, not on the
            // interface type.
            final Method getParamIntMethod = jReflectionHelper5.getMethod(jParamService.getClass(), "getParamIntSYNC", int.class);
            final int INDIA_PARAM = 24;
            // The result is unboxed through an Integer cast. A null or non-Integer result throws,
            // and the catch below turns that into false.
            final int i = (Integer) getParamIntMethod.invoke(jParamService, INDIA_PARAM);
            if (i == 3) {
                isIndia =true;
            }
            return isIndia ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
