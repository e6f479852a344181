/*
 * Forwards SendPaidGiftEvent posts from the "plugin_pluginunionlive" bus to a NewPkGiftComponent.
 * bindEvent stores the target and subscribes the shared plugin consumer. pluginEventConsume then
 * passes each matching event to onSendPaidGift while the invoke flag is set.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.SendPaidGiftEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class NewPkGiftComponent$$EventBinder
  extends EventProxy<NewPkGiftComponent>
{
  public NewPkGiftComponent$$EventBinder() {}
  
  @Override
  public void pluginEventConsume(Object paramObject)
  {
    if (!this.invoke.get()) {
      return;
    }
    if ((paramObject instanceof SendPaidGiftEvent))
    {
      this.target.onSendPaidGift((SendPaidGiftEvent)paramObject);
      return;
    }
  }
  
  @Override
  public void bindEvent(NewPkGiftComponent paramNewPkGiftComponent)
  {
    // compareAndSet lets only the first call bind; later calls do nothing while the flag stays
    // true.
    if (this.invoke.compareAndSet(false, true))
    {
      this.target = paramNewPkGiftComponent;
      if ((EventApi.getPluginBus("plugin_pluginunionlive") != null) && ((EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)))
      {
        this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(SendPaidGiftEvent.class, true, true).subscribe(this.mPluginConsumer));
      }
    }
  }
}
