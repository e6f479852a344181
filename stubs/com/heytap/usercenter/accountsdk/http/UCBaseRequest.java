// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): a request whose
// fields make its JSON body and whose @Host (for the SDK's environment) and @Path make its url.
package com.heytap.usercenter.accountsdk.http;

import com.heytap.usercenter.accountsdk.AccountSDKConfig;
import com.platform.usercenter.annotation.Host;
import com.platform.usercenter.annotation.Path;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class UCBaseRequest {

    public abstract String getUrl();

    /** The host of the current environment followed by the path, "" when the class names no host. */
    protected String getAnnotationUrl() {
        Host host = null;
        Path path = null;
        for (Class<?> c = getClass(); c != null && c != UCBaseRequest.class; c = c.getSuperclass()) {
            if (host == null) {
                host = c.getAnnotation(Host.class);
            }
            if (path == null) {
                path = c.getAnnotation(Path.class);
            }
        }
        if (host == null) {
            return "";
        }
        String base;
        switch (AccountSDKConfig.sEnv) {
            case ENV_DEV:
                base = host.host_dev();
                break;
            case ENV_TEST_1:
                base = host.host_test1();
                break;
            case ENV_TEST_3:
                base = host.host_test3();
                break;
            default:
                base = host.host_release();
                break;
        }
        return path == null ? base : base + path.path();
    }

    /** The request's own fields, of this class and its parents, as a JSON object. */
    public String getRequestBody() {
        JSONObject json = new JSONObject();
        for (Class<?> c = getClass(); c != null && c != UCBaseRequest.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || json.has(f.getName())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(this);
                    if (value != null) {
                        json.put(f.getName(), value);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return json.toString();
    }
}
