/*
 * Sets up the app's URI configuration from one EnvUriSetting. initUris simply forwards to
 * uriProviderInit. That method initializes UriProvider, ServerUrls and UriConfig in that order,
 * then hands the same setting to the share module.
 */
package com.garvato.core.uriprovider;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.UriConfig;
import com.garvato.core.UriProvider;
import com.garvato.core.ServerUrls;

@DartsRegister(dependent = UriProviderApi.class)
public class UriProviderCoreImp extends AbstractBaseCore implements UriProviderApi, UriProviderCore {

    @Override
    public void initUris(EnvUriSetting uriSetting) {
        uriProviderInit(uriSetting);
    }

    @Override
    public void uriProviderInit(EnvUriSetting envUriSetting) {
        UriProvider.init(envUriSetting);
        ServerUrls.init(envUriSetting);
        UriConfig.init(envUriSetting);
        // The share step is optional: it runs only when CoreApiManager has a ShareApi registered,
        // and is skipped otherwise.
        if(CoreApiManager.getInstance().getApi(ShareApi.class)!=null){
            CoreApiManager.getInstance().getApi(ShareApi.class).shareUriProviderInit(envUriSetting);
        }
    }
}
