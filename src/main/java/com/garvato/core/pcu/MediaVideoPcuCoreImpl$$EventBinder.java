/*
 * Routes bus events to MediaVideoPcuCoreImpl. bindEvent stores the target and subscribes to
 * ChannelInfoEvent once, guarded by the inherited invoke flag. While that flag is set,
 * projectEventConsume hands each such event to leaveCurrentChannel.
 */
package com.garvato.core.pcu;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

public class MediaVideoPcuCoreImpl$$EventBinder extends EventProxy<MediaVideoPcuCoreImpl>{
  @Override
  public void projectEventConsume(Object evt) {
    if(!invoke.get()){
      return;
    }
    if(evt instanceof ChannelInfoEvent){
      target.leaveCurrentChannel((ChannelInfoEvent) evt);
      return;
    }
  }

  @Override
  public void bindEvent(MediaVideoPcuCoreImpl target) {
    if(!invoke.compareAndSet(false,true)){
      return;
    }
    this.target = target;
    mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class,true,true).subscribe(mProjectConsumer));
  }
}
