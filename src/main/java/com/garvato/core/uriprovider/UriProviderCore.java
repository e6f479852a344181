package com.garvato.core.uriprovider;

import com.garvato.core.EnvUriSetting;

/**
 * 环境切换需要初始化的Core
 */
public interface UriProviderCore {

    /**
     * 初始化环境
     *
     * @param uriSetting 环境变量设置
     */
    void initUris(EnvUriSetting uriSetting);

}
