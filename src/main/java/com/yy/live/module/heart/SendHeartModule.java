/*
 * Adds a heart entry to the slide function menu and opens a SendHeartFragment popup for logged-in
 * users. init inflates the entry, registers it with IBasicFunctionCore under actionTag, and
 * subscribes to HeartEvent. Both the entry's click and each HeartEvent go through
 * handleHeartClick, which shows the popup or a login dialog, reports a statistic and hides the
 * slide menu. The binder routes ChannelInfoLoadEvent to onJoinChannelSuccess, which registers the
 * entry again, and onDispose removes the entry by tag and drops the HeartEvent subscription.
 */
package com.yy.live.module.heart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.EventBus;
import com.yy.mobile.base.ui.WrapperPopupComponent;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.PersonalFragmentEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.BasicFunctionInfo;
import com.yy.mobile.ui.basicfunction.view.BaseViewComponent;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class SendHeartModule extends ELBasicModule implements EventCompat {

    private static final String SENDHEARTTAG = "sendHeartFragment";
    private static final String actionTag = "sendModule";
    private BasicFunctionInfo actionInfo;
    private View heartMenuItemView;
    private ViewGroup viewGroup;
    private EventBinder eventBinder;
    /**
     * Holds the HeartEvent subscription; it is cleared in onDispose.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private boolean isInit = false;

    @Override
    public void onOrientationChanges(boolean isLandscape) {
    }


    @Override
    public void init(ELModuleContext elModuleContext, String modulePath) {
        super.init(elModuleContext, modulePath);

        viewGroup = elModuleContext.getView(0);
        setHeartListener();
        // HeartEvent handling is moved to the main thread because handleHeartClick shows dialogs
        // and fragments; errors go to RxUtils.errorConsumer with actionTag.
        mCompositeDisposable.add(EventBus.getDefault().register(HeartEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<HeartEvent>() {
                @Override
                public void accept(@NonNull HeartEvent event) throws Exception {
                    handleHeartClick();
                }
            }, RxUtils.errorConsumer(actionTag))
        );
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Nulling actionInfo makes the next setHeartListener build a fresh entry view instead of
        // reusing this one.
        actionInfo = null;
        CoreManagerBase.getCore(IBasicFunctionCore.class).removeActionByTag(actionTag);
        // clear() rather than dispose() leaves the container usable, so a later init can add a new
        // subscription.
        mCompositeDisposable.clear();

    }


    private void heartPage() {
        // The popup is shown only with a host component, a valid activity and a child fragment
        // manager; otherwise nothing opens.
        if (mComponent != null && checkActivityValid() &&
            mComponent.getChildFragmentManager() != null) {
            WrapperPopupComponent.newInstance(SendHeartFragment.class)
                .show(mComponent.getChildFragmentManager(), "SendHeartFragment");
        }
    }

    private void setHeartListener() {
        // The entry view and action are built only once; later calls just register the same
        // actionInfo again.
        if (actionInfo == null) {
            actionInfo = new BasicFunctionInfo();
            actionInfo.position = 1;
            actionInfo.index = 6;
            actionInfo.actionTag = actionTag;
            heartMenuItemView = LayoutInflater.from(mContext).inflate(R.layout.view_heart_slide_menu_biz_item, null);
            heartMenuItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    handleHeartClick();
                }
            });
            actionInfo.action = new BaseViewComponent() {
                @Override
                public View onSetView() {
                    return heartMenuItemView;
                }
            };

        }

        // Runs on every call, including from onJoinChannelSuccess, so the entry is set again after
        // channel info loads.
        CoreManagerBase.getCore(IBasicFunctionCore.class).setAction(actionInfo);
    }

    protected void handleHeartClick() {
        // A missing LoginApi counts as logged out and leads to the login-dialog branch, which does
        // nothing if BaseFragmentApi is also missing.
        if (CoreApiManager.getInstance().getApi(LoginApi.class) != null &&
            CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
            heartPage();
        } else {
            if(CoreApiManager.getInstance().getApi(BaseFragmentApi.class)!=null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(mContext);
            }
        }
        // The statistic is sent and the slide menu hidden whether or not the user is logged in.
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51005", "0001");
        CoreManagerBase.getCore(IBasicFunctionCore.class).hideSlideFunctionsComponent();
    }

    @BusEvent(sync = true)
    public void openPersonalFragment(PersonalFragmentEvent personalFragmentEvent) {
    }


    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent channelInfoLoadEvent) {
        channelInfoLoadEvent.getInfo();

        setHeartListener();

    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; its bindEvent registers only while not already
        // bound.
        if(eventBinder == null){
            eventBinder = new SendHeartModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null){
            eventBinder.unBindEvent();
        }
    }

}
