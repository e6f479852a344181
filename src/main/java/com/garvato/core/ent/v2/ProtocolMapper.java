/*
 * Maps each protocol message class to its pair of max and min type numbers, keeping one map per
 * service app so that a received type pair resolves to the class that decodes it. Classes are
 * registered either with explicit types or by instantiating them to read getMaxType and
 * getMinType, and are removed the same way; get returns null for an unknown pair.
 */
package com.garvato.core.ent.v2;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.ValidUtils;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 协议文件映射。
 *
 */
public class ProtocolMapper {
    private final static String TAG = "ProtosMapperV2";

    /**
     * Access is guarded by the synchronized factory method, while each per-app classesByKey map is
     * a ConcurrentHashMap.
     */
    private static Map<ServiceApp, ProtocolMapper> instances = new HashMap<>();
    private Map<Long, Class<? extends TypeRangeProvider>> classesByKey = new ConcurrentHashMap<>();

    public synchronized static ProtocolMapper getInstanceByServiceApp(ServiceApp serviceApp){
        ProtocolMapper instance;
        if (null == (instance = instances.get(serviceApp))) {
            instance = new ProtocolMapper();
            instances.put(serviceApp, instance);
        }
        return instance;
    }

    private ProtocolMapper() {
    }

    public void add(Class<? extends TypeRangeProvider>... protocolClasses) {
        if (StringUtils2.size(protocolClasses) > 0) {
            for (Class<? extends TypeRangeProvider> cls : protocolClasses) {
                try {
                    // Each class needs a public no-argument constructor; a class that fails to
                    // construct or report its types is logged and skipped, and the remaining
                    // classes are still added.
                    TypeRangeProvider protocol = cls.newInstance();
                    add(cls, protocol.getMaxType().intValue(), protocol.getMinType().intValue());
                } catch (Exception e) {
                    MLog.error(TAG, "add protocol class error.", e);
                }
            }
        }
    }

    public void add(Class<? extends TypeRangeProvider> protocolClass, int maxType, int minType) {
        ValidUtils.checkNotNull("protocolClass", protocolClass);

        long key = hashKey(maxType, minType);
        Class<? extends TypeRangeProvider> existCls = classesByKey.get(key);
        // Adding the same class again for a pair changes nothing, while a different class for a
        // pair already in use throws.
        if (null == existCls) {
            classesByKey.put(key, protocolClass);
        } else if (!existCls.equals(protocolClass)) {
            throw new IllegalStateException(
                    String.format("Protocol class[max=%d,min=%d] has added, exist: %s, add: %s",
                            maxType, minType, existCls, protocolClass));
        }
    }

    public void remove(Class<? extends TypeRangeProvider>... protocolClasses) {
        if (StringUtils2.size(protocolClasses) > 0) {
            for (Class<? extends TypeRangeProvider> cls : protocolClasses) {
                try {
                    TypeRangeProvider protocol = cls.newInstance();
                    long key = hashKey(protocol.getMaxType().intValue(), protocol.getMinType().intValue());
                    classesByKey.remove(key);
                } catch (Exception e) {
                    MLog.error(TAG, "remove protocol class error.", e);
                }
            }
        }
    }

    public Class<? extends TypeRangeProvider> get(int maxType, int minType) {
        long key = hashKey(maxType, minType);
        return classesByKey.get(key);
    }

    private long hashKey(int maxType, int minType) {
        // Packs max into the upper 32 bits and min into the lower ones, e.g. max 3 and min 2 give
        // 3<<32 | 2 = 12884901890.
        return ((long) maxType << 32) | minType;
    }

}
