/*
 * Shows a revenge icon only to the logged-in left-side anchor, for certain challenge states in the
 * channel PK info. Each PK callback rereads the info, sets the icon's visibility and stores the
 * challenge state. A one-shot layout listener records the icon's screen position in a static
 * field. With state 1 and a measured position, a PkEventReset is posted after 500 ms, triggered by
 * whichever of those two steps finishes last. Clicks post PkEventIdle, and an orientation change
 * recomputes the top margin and measures again.
 */
package com.yy.mobile.channelpk.ui.module;

import android.renderscript.Float2;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channelpk.coremodule.event.PkEventIdle;
import com.yy.mobile.channelpk.coremodule.event.PkEventReset;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.plugin.ChannelPkManager;
import com.yy.mobile.channelpk.plugin.ViewClicks;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.plugin.telleren.PluginBus;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class PKRevengeIconModule extends LayoutModule {
    private static final String TAG = "PKRevengeIconModule";

    /**
     * Public and static, so every instance shares it and other code can read it; a y of 0 is
     * treated as not yet measured.
     */
    public static Float2 iconScreenPosition = new Float2(0,0);

    /**
     * challengeNotify stored for the logged-in left anchor, or 0 when the info is missing or the
     * user is not that anchor.
     */
    private int revengeNotifyState = 0;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public int onViewAttach() {
        return R.id.module_pk_revenge_icon;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_revenge_icon;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        mIcon = rootView.findViewById(R.id.iv_revenge_icon);
        mIcon.setVisibility(View.INVISIBLE);

        // The click subscription is held in mCompositeDisposable so that onDestroy's clear() ends
        // it.
        mCompositeDisposable.add(ViewClicks.clicks(mIcon, 500)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MLog.debug(TAG, "post ChannelPK_OnRevengeIconClick_EventArgs");
                        PluginBus.INSTANCE.get().post(new PkEventIdle());
                    }
                }, Functions.ERROR_CONSUMER));
        updateIconScreenPosition();
    }
    private void updateIconScreenPosition(){

        mIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the listener handle only one layout pass per
                // updateIconScreenPosition call.
                mIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int[] locationXY = new int[2];
                mIcon.getLocationOnScreen(locationXY);
                iconScreenPosition.x = locationXY[0];
                iconScreenPosition.y = locationXY[1];
                MLog.info(TAG, "icon Pos x:" + iconScreenPosition.x
                        + " y:" + iconScreenPosition.y);
                showInvationTips();
            }
        });
        // Requesting layout forces a layout pass, so the listener just added gets a chance to
        // fire.
        mIcon.requestLayout();
    }

    @Override
    public void onOrientationChanged(boolean landscape) {
        super.onOrientationChanged(landscape);
        // Zeroing the position stops showInvationTips from posting until the icon is measured
        // again in the new orientation.
        iconScreenPosition.x = 0;
        iconScreenPosition.y = 0;
        updateIconLayout();
        updateIconScreenPosition();
    }

    private ImageView mIcon;

    @Override
    public void onPkStart() {
        updateView();
    }

    @Override
    public void onPkGoing() {
        updateView();
    }

    @Override
    public void onPkEnd() {
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        revengeNotifyState = 0;
        mCompositeDisposable.clear();
        iconScreenPosition.x = 0;
        iconScreenPosition.y = 0;
    }

    private void updateView(){
        ChannelPkNotifyInfo info = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();
        // Hiding the icon and resetting the state first means each early return below leaves it
        // hidden with state 0.
        mIcon.setVisibility(View.INVISIBLE);
        revengeNotifyState = 0;

        if (info == null){
            return;
        }
        int challengeNotify = info.challengeNotify;
        long lUid = info.lUid;
        // only the left-side (own) anchor gets the revenge icon
        if (lUid == 0 || LoginUtil.getUid() != lUid){
            return;
        }
        this.revengeNotifyState = challengeNotify;
        // Visible for states 1, 2, 3, 4 and 8. Any other value, such as 5, is still stored but
        // keeps the icon hidden.
        boolean visible = challengeNotify == 1 ||
                challengeNotify == 2 ||
                challengeNotify == 3 ||
                challengeNotify == 4 ||
                challengeNotify == 8;

        mIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        showInvationTips();
    }

    private void showInvationTips(){
        MLog.debug(TAG,"showInvationTips curChannelgeNotify:" + revengeNotifyState
                + " x :" + iconScreenPosition.x
                + " y :" + iconScreenPosition.y);
        // Needs both state 1 and a measured position; state 1 with y still 0 just after an
        // orientation change posts nothing.
        if (revengeNotifyState == 1 &&
                iconScreenPosition.y > 0
                ) {
            PluginBus.INSTANCE.get().postDelay(new PkEventReset(),500);
        }
    }

    private void updateIconLayout(){
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
        int marginTop;
        if (!isLandScape()){
            // Portrait example: screenWith 1080 and mRatio 1.5 give 360, plus a getMarginTop of
            // 100, minus half of dip2px(58), say 87 at three pixels per dp, gives 373. Subtracting
            // half of 58 dp centres a 58 dp tall box on that point.
            marginTop = (int) (screenWith / mRatio / 2) + ChannelPkManager.getMarginTop() - ScreenUtil.getInstance().dip2px(58) / 2 ;
        }else{
            // Landscape uses half of screenWith alone, for example 1080 / 2 - 87 = 453.
            marginTop = screenWith / 2 - ScreenUtil.getInstance().dip2px(58) / 2;
        }
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = marginTop;
        mRootView.requestLayout();
    }

}
