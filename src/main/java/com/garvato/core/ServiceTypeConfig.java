package com.garvato.core;

import com.garvato.core.ent.v2.MobileServiceApp;
import com.garvato.core.ent.v2.ServiceApp;

/**
 * 主要用于保存开发设置的Service Type的值.
 */
public final class ServiceTypeConfig {

    /**
     * 移动端使用的 Service Type key.
     */
    public static final String MOBILE_SERVICE_TYPE_KEY = "MOBILE_SRV";

    /**
     * 开发设置中，用来保存service type 字段的 key.
     */
    public static final String DEV_SAVE_SVC_TYPE_KEY = "svc_type_dev_save";

    /**
     * 开发设置中使用的 service app 配置.
     */
    public static final ServiceApp DEV_APP_ID_CONFIG = new MobileServiceApp();

    /**
     * Empty body: calling it does nothing.
     */
    public static void initDevTypeAppid() {
    }
}
