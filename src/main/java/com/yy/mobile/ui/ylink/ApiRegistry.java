/*
 * Registers each bridge API interface with its implementation class in the shared CoreApiManager
 * singleton. The public init is the entry point and calls registerApis. registerApis pairs
 * thirteen interface and implementation classes through putApi, which passes each pair unchanged
 * to CoreApiManager.getInstance().
 */
package com.yy.mobile.ui.ylink;

import com.yy.mobile.ui.webview.purewebview.PureWebViewApi;
import com.yy.mobile.ui.webviewutil.PureWebViewApiImpl;
import com.yy.mobile.ui.ylink.impl.BaseActivityApiImpl;
import com.yy.mobile.ui.ylink.impl.BaseFragmentApiImpl;
import com.yy.mobile.ui.ylink.impl.BaseShareComponentApiImpl;
import com.yy.mobile.ui.ylink.impl.BasicFunctionApiImpl;
import com.yy.mobile.ui.ylink.impl.BindPhoneApiImpl;
import com.yy.mobile.ui.ylink.impl.LoginApiImpl;
import com.yy.mobile.ui.ylink.impl.MobileLiveDanmuManagerApiImpl;
import com.yy.mobile.ui.ylink.impl.NavigationUtilApiImpl;
import com.yy.mobile.ui.ylink.impl.PersonInfoHandlerApiImpl;
import com.yy.mobile.ui.ylink.impl.PhotoPickerApiImpl;
import com.yy.mobile.ui.ylink.impl.ProgramInfoApiImpl;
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

/**
 * API的注册表
 */
public class ApiRegistry {

    /**
     * Entry point that only delegates to the private registerApis, so none of the pairs below
     * reach CoreApiManager until this is called.
     */
    public static void init() {
        registerApis();
    }

    /**
     * Registers thirteen pairs in a fixed order; each call passes the implementation's Class
     * object rather than an instance, so creating instances is left to CoreApiManager.
     */
    private static void registerApis() {
        // login
        putApi(LoginApi.class, LoginApiImpl.class);

        putApi(BaseActivityApi.class, BaseActivityApiImpl.class);

        putApi(BindPhoneApi.class, BindPhoneApiImpl.class);

        putApi(BaseFragmentApi.class, BaseFragmentApiImpl.class);

        putApi(BasicFunctionApi.class, BasicFunctionApiImpl.class);

        putApi(ProgramInfoApi.class, ProgramInfoApiImpl.class);

        putApi(NavigationUtilApi.class, NavigationUtilApiImpl.class);

        putApi(WebViewFragmentApi.class, WebViewFragmentApiImpl.class);

        // Unlike the other pairs, this interface comes from the ui.webview.purewebview package and
        // its implementation from ui.webviewutil.
        putApi(PureWebViewApi.class, PureWebViewApiImpl.class);

        putApi(IMobileLiveDanmuManagerApi.class, MobileLiveDanmuManagerApiImpl.class);

        putApi(PersonInfoHandlerApi.class, PersonInfoHandlerApiImpl.class);

        putApi(BaseShareComponentApi.class, BaseShareComponentApiImpl.class);
        
        putApi(PhotoPickerApi.class, PhotoPickerApiImpl.class);
        
    }

    /**
     * Both parameters are bounded only by BaseApi, so the compiler does not check that implClass
     * implements apiInterface; each call must pass a matching pair.
     */
    private static void putApi(Class<? extends BaseApi> apiInterface, Class<? extends BaseApi> implClass) {
        CoreApiManager.getInstance().putApi(apiInterface, implClass);
    }
}
