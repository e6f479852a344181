package com.garvato.core.foundation;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

/**
 * <p>
 * The Project.auto event proxy class.<br> using for event delivery mapping.<br>
 * 由工具自动生成的事件代理类，用于将事件投递到目标方法中去。
 */
public class CommonConcernImpl$$EventBinder extends EventProxy<CommonConcernImpl> {


    public CommonConcernImpl$$EventBinder() {

    }

    // Referenced methods to do project event sorting.<br>
        // 被引用的方法实现对类的不同事件的分类处理调用。<br>
        @Override
        public void projectEventConsume(Object object) {
                // Events that arrive after unbinding, or before any bind, are dropped.
                if (!invoke.get()) {
                    return;
                }
                if (object instanceof ProtocolWrapper) {
                    ((CommonConcernImpl)target).onReceive(((ProtocolWrapper)object));
                    return;
                }
        }


    // Bind subscribe event.<br>
        // 绑定订阅的事件。<br>
        @Override
        public void bindEvent(CommonConcernImpl targetIns) {
            // Because of compareAndSet, repeated bindEvent calls subscribe only once.
            if (invoke.compareAndSet(false, true)) {
                target = targetIns;
                mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            }
        }


}
