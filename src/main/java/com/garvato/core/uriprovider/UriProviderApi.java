/*
 * Declares the call that initializes URI providers from an EnvUriSetting.
 */
package com.garvato.core.uriprovider;

import com.garvato.core.EnvUriSetting;

public interface UriProviderApi {
    void uriProviderInit(EnvUriSetting envUriSetting);
}
