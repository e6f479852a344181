/*
 * Connects the fragment's three bus handlers to the app event bus. bindEvent registers one
 * subscription per event type, all feeding the shared mProjectConsumer and stored in
 * mSniperDisposableList. projectEventConsume then routes each delivered event to the fragment
 * method for its type, but only while the invoke flag is set.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.android.sniper.api.event.EventProxy;

public class AudienceVideoViewFragment$$EventBinder extends EventProxy<AudienceVideoViewFragment>{
@Override
public void bindEvent(AudienceVideoViewFragment target){
// compareAndSet lets only the first bindEvent call subscribe, so repeated calls never add
// duplicate subscriptions or replace the target.
if(invoke.compareAndSet(false,true)){
this.target=target;
       mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.duowan.mobile.entlive.events.AnchorModeSwitchEvent.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.duowan.mobile.entlive.events.ThumbnailEvent.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.VideoEnableEvent.class,true).subscribe(mProjectConsumer));
  }
}
@Override
public void projectEventConsume(Object event){
// The checks are separate ifs rather than else-ifs, so an object matching several types would
// reach each matching handler.
if(invoke.get()){
if(event instanceof com.duowan.mobile.entlive.events.AnchorModeSwitchEvent){target.onSwitchToAnchorMode((com.duowan.mobile.entlive.events.AnchorModeSwitchEvent)event);
 }
if(event instanceof com.duowan.mobile.entlive.events.ThumbnailEvent){target.onSlideChannel((com.duowan.mobile.entlive.events.ThumbnailEvent)event);
 }
if(event instanceof com.yy.mobile.plugin.main.events.VideoEnableEvent){target.onVideoAudioModeSwitch((com.yy.mobile.plugin.main.events.VideoEnableEvent)event);
 }
 }
}
}
