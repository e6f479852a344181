/*
 * Reports the server environment setting by delegating to a provider registered with
 * setServiceConfig. Without a provider, getEnvConfig returns DEFAULT_ENV. With one, it returns the
 * provider's value unchanged, and that value is not checked against the constants here.
 */
package com.heytap.longvideo.api.stat;

/**
 * 服务端环境配置，未设置时返回默认值
 */
public class EnvConfig {
    public static final String DEFAULT_ENV = "0";
    private static ServiceConfigProvider serviceConfigProvider;
    public static final String TEST = "2";

    public static void setServiceConfig(ServiceConfigProvider serviceConfigProvider) {
        EnvConfig.serviceConfigProvider = serviceConfigProvider;
    }

    public static String getEnvConfig() {
        if (serviceConfigProvider != null) {
            return serviceConfigProvider.getServiceConfig();
        } else {
            return DEFAULT_ENV;
        }
    }

    public interface ServiceConfigProvider {
        String getServiceConfig();
    }
}
