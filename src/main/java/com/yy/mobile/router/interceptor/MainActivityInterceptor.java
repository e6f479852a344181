/*
 * Router interceptor that guards push-originated jumps to the home page. It asks the store for the
 * home activity and interrupts the jump when the last tracked activity is of a different class. A
 * postcard matches through a route URL kept in the extras under a fixed key, together with a
 * routerType extra equal to "push". For a match, the decision is made asynchronously in the store
 * callback, and the chain continues if the store lookup fails. Every other postcard, including one
 * with no extras, continues at once.
 */
package com.yy.mobile.router.interceptor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.Interceptor;
import com.yy.mobile.android.arouter.facade.callback.InterceptorCallback;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.plugin.homeapi.HomeActivityModel;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;

import io.reactivex.functions.Consumer;

/**
 * 推送跳转首页时，若最后一个Activity与首页Activity不是同一类，则拦截此次跳转
 */
@Interceptor(priority = 3)
public class MainActivityInterceptor implements IInterceptor {

    private static final String TAG = "MainActivityInterceptor";
    private Context context;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        MLog.debug(TAG, "[process] postcard = " + postcard);
        if (postcard.getExtras() != null) {

            Bundle extras = postcard.getExtras();
            String routeUrl = extras.getString("NTeRQWvye18AkPd6G");
            // All conditions must hold: a non-empty route URL with the home prefix and a
            // routerType of exactly "push". For example, a home URL opened without routerType
            // falls through and continues.
            if (!StringUtils2.empty(routeUrl) &&
                    routeUrl.startsWith("garvato://YY5LiveIndex/Home")
                    && postcard.getExtras().containsKey("routerType") && "push".equals(extras.getString("routerType"))) {
                YYStore.INSTANCE.dispatch(new HomeActivityModel()).subscribe(new Consumer<FragmentActivity>() {
                    @Override
                    public void accept(FragmentActivity activity) throws Exception {
                        Class<?> destinationActivty = GlobalActivityManager.INSTANCE.getLastActivityClass();
                        // If either class is unknown the jump is allowed; only a known, differing
                        // last activity class interrupts.
                        if (destinationActivty != null && activity != null && destinationActivty != activity.getClass()) {
                            MLog.info(TAG, "MainActivityInterceptor onInterrupt:" + routeUrl);
                            callback.onInterrupt(new Exception("Bussiness Interrupt"));
                        } else {
                            callback.onContinue(postcard);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxUtils.errorConsumer(TAG).accept(throwable);
                        // A failed store lookup must not stall the chain, so navigation continues
                        // after the error is logged.
                        callback.onContinue(postcard);
                    }
                });
                // Returning here leaves the callback to the subscription, so the final onContinue
                // below does not also fire for this postcard.
                return;
            } else if (!StringUtils2.empty(routeUrl) && routeUrl.startsWith("garvato://Entrance/MainActivity")) {
                Uri parse = Uri.parse(routeUrl);
                String tagChildFragment = parse.getQueryParameter("tag_child_fragment");

            }
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        this.context = context;
        MLog.info(TAG, "MainActivityInterceptor init");
    }
}
