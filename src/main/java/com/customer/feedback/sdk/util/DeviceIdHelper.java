/*
 * Reads device identifiers from two sources: a platform ID provider class loaded by reflection,
 * and HeytapIDSDK. The static initializer resolves the provider instance and its per-ID methods
 * once, at class load. Each public getter passes its cached Method to invokeIdMethod, which
 * returns null when the instance or method was not resolved or the call fails. getDeviceId chooses
 * between the SDK and the reflective OAID and delivers the result through IdCallback.
 */
package com.customer.feedback.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.openid.sdk.HeytapIDSDK;

import java.lang.reflect.Method;

public class DeviceIdHelper {
    /**
     * Filled in by the static block in the order UDID, OAID, VAID, AAID, which stops at the first
     * exception. If getOAID is missing, for example, getUdidMethod is set but this field and the
     * later ones stay null.
     */
    private static Method getOaidMethod;
    private static Method getUdidMethod;
    private static Method getVaidMethod;
    private static Method getAaidMethod;
    /**
     * When this stays null, every getter returns null, whatever the Method fields hold.
     */
    private static Object idProviderInstance;

    private static Class<?> idProviderClass;

    public static String getUdid(Context context) {
        return invokeIdMethod(context, getUdidMethod);
    }

    public static String getOaid(Context context) {
        return invokeIdMethod(context, getOaidMethod);
    }

    /**
     * Prefers the HeyTap DUID, falling back to the OUID; without HeyTap support the OAID is used.
     * With HeyTap support the callback runs on a background thread.
     */
    public static void getDeviceId(Context context, final IdCallback callback) {
        Logger2.logDebug("FeedbackActivity", "HeytapIDSDK.isSupported -------------- " + HeytapIDSDK.isSupported());

        if(HeytapIDSDK.isSupported()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // TextUtils.isEmpty treats both null and "" as empty, so either one falls back
                    // to the OUID. The OUID is passed on as is, even if it is empty too.
                    String r = HeytapIDSDK.getDUID(context);
                    if(TextUtils.isEmpty(r)){
                        r = HeytapIDSDK.getOUID(context);
                    }
                    final String id = r;
                    callback.onResult(id);
                }
            }).start();
        }else{
            // On this branch the callback runs on the caller's thread before getDeviceId returns,
            // and it may receive null.
            String oaid = getOaid(context);
            callback.onResult(oaid);
        }
    }

    /**
     * The context is the only argument passed to the provider method. A null result, a non-String
     * result (the cast's ClassCastException is caught) and any reflective failure all end in null.
     */
    private static String invokeIdMethod(Context context, Method method) {
        if (idProviderInstance != null && method != null) {
            try {
                Object result = method.invoke(idProviderInstance, context);
                if (result != null) {
                    return (String) result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // The platform ID provider is looked up by reflection; it is absent on devices that do not ship it.
    static {
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProviderInstance = idProviderClass.newInstance();
            // Each getMethod can throw NoSuchMethodException, which leaves this field and the ones
            // after it null.
            getUdidMethod = idProviderClass.getMethod("getUDID", Context.class);
            getOaidMethod = idProviderClass.getMethod("getOAID", Context.class);
            getVaidMethod = idProviderClass.getMethod("getVAID", Context.class);
            getAaidMethod = idProviderClass.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAaid(Context context) {
        return invokeIdMethod(context, getAaidMethod);
    }

    public  interface IdCallback{
        public void onResult(String id);
    }
}
