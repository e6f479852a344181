/*
 * Routes bus events to an AnswerCardModule. bindEvent subscribes to the module's handler types,
 * and each consume method passes an incoming object, by its runtime type, to the matching handler.
 * Dialog, chat and channel events come from the default bus through the project consumer. Card
 * commands, card state and JSON payloads come from the bus named Live through the plugin consumer.
 * The shared invoke flag gates both paths, so nothing reaches the target until bindEvent has set
 * it.
 */
package com.yy.live.module.pullperson;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.main.events.ParamHolder;
import com.garvato.core.pullperson.AnswerCardEntity;
import com.garvato.core.pullperson.JsonPayload;

public class AnswerCardModule$$EventBinder extends EventProxy<AnswerCardModule> {
  @Override
  public void projectEventConsume(Object args){
    // Each check is a separate if, so an object goes to every handler whose type it matches.
    if(invoke.get()){
      if(args instanceof ParamHolder) target.onDismissWebDialog((ParamHolder) args);
      if(args instanceof ChatInputEmotionEvent) target.onShowChatInputBroadcast((ChatInputEmotionEvent) args);
      if(args instanceof ChatEmotionDismissEvent) target.onChatEmotionComponentDismiss((ChatEmotionDismissEvent) args);
      if(args instanceof ChannelInfoEvent) target.leaveCurrentChannel((ChannelInfoEvent) args);
    }
  }

  @Override
  public void pluginEventConsume(Object args){
    if(invoke.get()){
      if(args instanceof AnswerCardEventArgs) target.listenJsInterface((AnswerCardEventArgs) args);
      if(args instanceof AnswerCardEntity) target.onGetAnswerCardState((AnswerCardEntity) args);
      if(args instanceof JsonPayload) target.refreshJSWithData((JsonPayload) args);
    }
  }

  @Override
  public void bindEvent(AnswerCardModule t){
    // compareAndSet makes binding happen once, so a second call keeps the existing target and
    // subscriptions. Every subscription's disposable is kept in the shared list.
    if (invoke.compareAndSet(false, true)) {
      this.target = t;
      mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ParamHolder.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChatInputEmotionEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChatEmotionDismissEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelInfoEvent.class, true).subscribe(mProjectConsumer));
      // These three subscriptions are made only when the Live bus exists and is an EventBus.
      // Otherwise card commands, state and payloads are never delivered, while default-bus events
      // still are.
      if(EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof com.yy.mobile.EventBus) mSniperDisposableList.add(((com.yy.mobile.EventBus) EventApi.getPluginBus("Live")).register(AnswerCardEventArgs.class, true).subscribe(mPluginConsumer));
      if(EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof com.yy.mobile.EventBus) mSniperDisposableList.add(((com.yy.mobile.EventBus) EventApi.getPluginBus("Live")).register(AnswerCardEntity.class, true).subscribe(mPluginConsumer));
      if(EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof com.yy.mobile.EventBus) mSniperDisposableList.add(((com.yy.mobile.EventBus) EventApi.getPluginBus("Live")).register(JsonPayload.class, true).subscribe(mPluginConsumer));
    }
  }
}
