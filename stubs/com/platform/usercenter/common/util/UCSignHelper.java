// Stand-in for the vendor account SDK's common library (com.platform.usercenter, not served): the text that a request's sign is made from: its fields that are not @NoSign, as
// name=value pairs sorted by name and joined with "&" (null values left out). No secret key is
// added, so a real account server would not accept the sign.
package com.platform.usercenter.common.util;

import com.platform.usercenter.annotation.NoSign;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public final class UCSignHelper {
    private UCSignHelper() {
    }

    public static String signWithAnnotation(Object request) {
        Map<String, String> values = new TreeMap<>();
        for (Class<?> c = request.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.isAnnotationPresent(NoSign.class)) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(request);
                    if (value != null && !values.containsKey(f.getName())) {
                        values.put(f.getName(), String.valueOf(value));
                    }
                } catch (Exception ignored) {
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
