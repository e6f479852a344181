/*
 * Subscribes a PKBarBgModule to PkOpenToggle events on the EventBus and forwards each one to its
 * onModelChange.
 */
package com.yy.mobile.channelpk.ui.module;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.channelpk.coremodule.event.PkOpenToggle;

public class PKBarBgModule$$EventBinder extends EventProxy<PKBarBgModule> {//这里就是上面你指定的事件订阅者
    @Override
    public void projectEventConsume(Object eventArgs) {
        // Events that arrive before bindEvent, or that are of other types, are dropped.
        if (invoke.get()) {
            if (eventArgs instanceof PkOpenToggle) {
                target.onModelChange((PkOpenToggle) eventArgs);//回调订阅函数
                return;
            }
        }
    }

    //订阅事件
    //其实就是使用EventBus注入
    @Override
    public void bindEvent(PKBarBgModule target) {
        // compareAndSet lets only the first bindEvent register; later calls keep the first target.
        if (invoke.compareAndSet(false, true)) {//设置原子变量，避免事件多次绑定
            this.target = target;//设置target对象，即当前的订阅者
            mSniperDisposableList.add(EventBus.getDefault().register(PkOpenToggle.class, true).subscribe(mProjectConsumer));
        }
    }

}
