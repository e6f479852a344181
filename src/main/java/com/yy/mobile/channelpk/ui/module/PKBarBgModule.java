/*
 * A layout module for the PK bar background that shows or hides its root view according to the
 * isOpen flag of PkOpenToggle events. It receives those events through PKBarBgModule$$EventBinder
 * while it is bound.
 */
package com.yy.mobile.channelpk.ui.module;

import android.view.View;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.channelpk.coremodule.event.PkOpenToggle;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.log.MLog;

public class PKBarBgModule extends LayoutModule {
    private static final String TAG = "PKBarBgModule";
    @Override
    public int onViewAttach() {
        return R.id.module_pk_bar_bg;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_bar_bg;
    }

    @BusEvent
    public void onModelChange(PkOpenToggle pkOpenToggle) {
        MLog.info(TAG, "onModelChange revenge isOpen:" + pkOpenToggle.isOpen());
        if (pkOpenToggle.isOpen()) {
            mRootView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the view's space in the layout while it is hidden.
            mRootView.setVisibility(View.INVISIBLE);
        }
    }

    private EventBinder eventBinder11;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created on first use and reused on every later bind call.
        if (eventBinder11 == null) {
            eventBinder11 = new PKBarBgModule$$EventBinder();//这里的类名相当于在当前类名后面拼$$EventBinder
        }
        eventBinder11.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skipped when onEventBind never ran.
        if (eventBinder11 != null){
            eventBinder11.unBindEvent();//解绑事件
        }
    }
}
