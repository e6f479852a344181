/*
 * Shows or hides a fire icon block according to PkOpenSwitch events delivered by its generated
 * event binder. The PK start, progress and end callbacks leave the view unchanged. onEventBind
 * attaches the binder and onEventUnBind detaches it.
 */
package com.yy.mobile.channelpk.ui.module;

import android.view.View;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.channelpk.coremodule.event.PkOpenSwitch;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.log.MLog;

public class PKRevengeFireModule extends LayoutModule {

    private static final String TAG = "PKRevengeFireModule";

    @Override
    public int onViewAttach() {
        return R.id.module_pk_fire_icon;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_fire_icon;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);

    }

    @Override
    public void onOrientationChanged(boolean landscape) {
        super.onOrientationChanged(landscape);
    }


    /**
     * Empty, so PK progress never changes this block; only the open switch decides whether it is
     * visible.
     */
    @Override
    public void onPkStart() {
    }

    @Override
    public void onPkGoing() {

    }

    @Override
    public void onPkEnd() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @BusEvent
    public void onModelChange(PkOpenSwitch model) {// 接收 rank 开关控制消息。
        MLog.info(TAG, "onModelChange rank isOpen:" + model.isOpen());
        // INVISIBLE keeps the icon's layout space, so neighbouring views do not move when the
        // switch closes.
        if (model.isOpen()) {
            mRootView.setVisibility(View.VISIBLE);
        } else {
            mRootView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Created on the first onEventBind and reused afterwards; onEventUnBind detaches it only if it
     * exists.
     */
    private EventBinder eventBinder16;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if ( eventBinder16 == null ){
            eventBinder16 = new PKRevengeFireModule$$EventBinder();

        }
        eventBinder16.bindEvent(this);

    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if ( eventBinder16 != null ){
            eventBinder16.unBindEvent();
        }
    }
}
