/*
 * Registers the implementation class for each bridge API interface with the shared core API
 * manager, so code that only knows the interfaces can later be given these implementations. init
 * is the only public entry point and just runs the registration. Each mapping is one call to the
 * manager singleton, made in the order listed. Thirteen interfaces are mapped: twelve go to
 * classes in the impl package and the pure web view API goes to a factory class. The putApi
 * signature makes both sides of every mapping extend the base API type, which is checked at
 * compile time.
 */
package com.yy.mobile.ui.ylink;

import com.yy.mobile.ui.webview.purewebview.PureWebviewApi;
import com.yy.mobile.ui.webviewutil.WebPureWebviewFactory;
import com.yy.mobile.ui.ylink.impl.ActivityApiImpl;
import com.yy.mobile.ui.ylink.impl.BasicFunctionApiImpl;
import com.yy.mobile.ui.ylink.impl.BindPhoneApiImpl;
import com.yy.mobile.ui.ylink.impl.DanmuManagerApiImpl;
import com.yy.mobile.ui.ylink.impl.FragmentApiImpl;
import com.yy.mobile.ui.ylink.impl.LoginApiImpl;
import com.yy.mobile.ui.ylink.impl.NavigationApiImpl;
import com.yy.mobile.ui.ylink.impl.PersonInfoApiImpl;
import com.yy.mobile.ui.ylink.impl.PhotoPickerApiImpl;
import com.yy.mobile.ui.ylink.impl.ProgramInfoApiImpl;
import com.yy.mobile.ui.ylink.impl.ShareApiImpl;
import com.yy.mobile.ui.ylink.impl.WebViewFragmentApiImpl;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseActivityApi;
import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.BaseShareComponentApi;
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi;
import com.yy.mobile.ylink.bridge.coreapi.BindPhoneApi;
import com.yy.mobile.ylink.bridge.coreapi.IMobileLiveDanmuManagerApi;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.PersonInfoHandlerApi;
import com.yy.mobile.ylink.bridge.coreapi.PhotoPickerApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

public class CoreApiRegistry {
    
    public static void init() {
        initCoreApiImpls();
    }


    private static void initCoreApiImpls() {
        putApi(LoginApi.class, LoginApiImpl.class);
        putApi(BaseActivityApi.class, ActivityApiImpl.class);
        putApi(BindPhoneApi.class, BindPhoneApiImpl.class);
        putApi(BaseFragmentApi.class, FragmentApiImpl.class);
        putApi(BasicFunctionApi.class, BasicFunctionApiImpl.class);
        putApi(ProgramInfoApi.class, ProgramInfoApiImpl.class);
        putApi(NavigationUtilApi.class, NavigationApiImpl.class);
        putApi(WebViewFragmentApi.class, WebViewFragmentApiImpl.class);

        // This is the one mapping that is not backed by an impl-package class; it uses a factory
        // from the web view utilities.
        putApi(PureWebviewApi.class, WebPureWebviewFactory.class);
        putApi(IMobileLiveDanmuManagerApi.class, DanmuManagerApiImpl.class);
        putApi(PersonInfoHandlerApi.class, PersonInfoApiImpl.class);
        putApi(BaseShareComponentApi.class, ShareApiImpl.class);
        putApi(PhotoPickerApi.class, PhotoPickerApiImpl.class);
    }

    /**
     * The classes themselves, not instances, are passed to the manager singleton.
     */
    private static void putApi(Class<? extends BaseApi> apiClass, Class<? extends BaseApi> ImplClass) {
        CoreApiManager.getInstance().putApi(apiClass, ImplClass);
    }
    
}
