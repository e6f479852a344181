/*
 * Gives static access to the protocol mapper for DEV_APP_ID_CONFIG, so callers can register,
 * remove and look up protocol classes by major and minor type without holding the mapper
 * themselves. Every method forwards directly to the single mapper fetched once, when the class is
 * first loaded, so all callers share one registry.
 */
package com.garvato.core.ent;

import com.garvato.core.ServiceTypeConfig;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.ent.v2.ProtocolMapper;

public class EntProtocolRegistry {

    /** 私有的协议注册表实例 */
    private final static ProtocolMapper registry = ProtocolMapper.getInstanceByServiceApp(ServiceTypeConfig.DEV_APP_ID_CONFIG);

    /**
     * 添加数据
     */
    public static void add(Class<? extends TypeRangeProvider>... protoClass) {
        registry.add(protoClass);
    }

    /**
     * 添加数据
     */
    public static void add(Class<? extends TypeRangeProvider> protoClass, int majorType, int minorType) {
        registry.add(protoClass, majorType, minorType);
    }



    /**
     * 删除数据
     */
    public static void remove(Class<? extends TypeRangeProvider>... protoClass) {
        registry.remove(protoClass);
    }


    /**
     * 获取协议
     */
    public static Class<? extends TypeRangeProvider> get(int majorType, int minorType) {
        return registry.get(majorType, minorType);
    }

}
