/*
 * Holds string key constants in two nested groups: importing old stored data, and configuration
 * flags.
 */
package com.heytap.yoli.sp;

public interface SpKeys {
    /**
     * 导入旧sp
     */
    interface ImportKeys {
        String importOldSp = "import_old_sp";
    }

    interface ConfigKeys {
        String envConfig = "envconfig";
        String httpsConfig = "https_config";
        String showLoginStatus = "show_login_status";
    }

}
