/*
 * Connects a SlideFunctionsComponent to the app-wide EventBus and to the bus of the
 * "plugin_pluginunionlive" plugin, then turns each received event into a call on one handler
 * method of that component. bindEvent subscribes once per binder instance. It sends main-bus
 * events to mProjectConsumer and plugin-bus events to mPluginConsumer, and keeps every
 * subscription in mSniperDisposableList. Those consumers hand events to projectEventConsume or
 * pluginEventConsume, which dispatch by the event's runtime type. Both dispatchers read the shared
 * invoke flag, so events reach the target only while that flag is true.
 */
package com.yy.mobile.ui.basicfunction;

import com.duowan.mobile.entlive.events.BenchItemEvent;
import com.duowan.mobile.entlive.events.BenchTimedEvent;
import com.duowan.mobile.entlive.events.BenchPairEvent;
import com.duowan.mobile.entlive.events.ListenerHolderEvent;
import com.duowan.mobile.entlive.events.SlidePaneModeEvent;
import com.duowan.mobile.entlive.events.PluginInfoEvent;
import com.duowan.mobile.entlive.events.CountEvent2;
import com.duowan.mobile.entlive.events.BizeFunctionsFinishedEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LoginFailEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.BizListEvent;
import com.yy.mobile.plugin.main.events.BizFunctionCallBackUpdateEvent;
import com.yy.mobile.plugin.main.events.EmptyEventFour;
import com.yy.mobile.plugin.main.events.FunctionMenuEvent;
import com.yy.mobile.plugin.main.events.ProgressEvent;
import com.yy.mobile.plugin.main.events.EmptyEventFive;
import com.yy.mobile.plugin.main.events.ShowNewLoginDialogEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent2;
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.OwRightChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelPreviewCountEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent;

/**
 * The fields invoke, target, mSniperDisposableList and the two consumers are not declared here and
 * come from EventProxy. The type argument makes target a SlideFunctionsComponent, so every
 * dispatch call below is checked against that component's handler signatures.
 */
public class SlideFunctionsComponent$$EventBinder extends EventProxy<SlideFunctionsComponent>
{
  @Override
  public void bindEvent(SlideFunctionsComponent target)
  {
    // compareAndSet lets binding happen only on the first call, while invoke is still false. A
    // repeated call leaves the existing subscriptions alone instead of registering every event
    // twice, and the target passed to that later call is ignored.
    if (this.invoke.compareAndSet(false, true))
    {
      // The target is stored before any subscription opens, so an event delivered as soon as a
      // subscription starts already finds a target to dispatch to.
      this.target = target;
      // Each main-bus subscription feeds mProjectConsumer and is added to mSniperDisposableList,
      // which collects every subscription this binder opens. The two-flag and one-flag forms of
      // register are used per event type as written.
      this.mSniperDisposableList.add(EventBus.getDefault().register(EmptyEventFive.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(EmptyEventFour.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(SlidePaneModeEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelPreviewCountEvent.class, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ShowNewLoginDialogEvent.class, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(BizFunctionCallBackUpdateEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(CountEvent2.class, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(BizListEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(FunctionMenuEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ProgressEvent.class, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(LoginFailEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ListenerHolderEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(OwRightChangeEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2.class, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelLoginRequestEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoUpdateEvent.class, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent2.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(NoVideoStreamEvent.class, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(VideoStreamListSizeChangeEvent.class, true).subscribe(this.mProjectConsumer));
      // The plugin bus is looked up by name on each check and is used only when it exists and is
      // an EventBus. If no such bus is available at bind time, none of the five plugin events are
      // subscribed, and because binding runs only once they stay unsubscribed for this binder.
      if ((EventApi.getPluginBus("plugin_pluginunionlive") != null) && ((EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)))
        this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(BenchTimedEvent.class, true, true).subscribe(this.mPluginConsumer));
      if ((EventApi.getPluginBus("plugin_pluginunionlive") != null) && ((EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)))
        this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(BenchPairEvent.class, true, true).subscribe(this.mPluginConsumer));
      if ((EventApi.getPluginBus("plugin_pluginunionlive") != null) && ((EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)))
        this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(BenchItemEvent.class, true, true).subscribe(this.mPluginConsumer));
      if ((EventApi.getPluginBus("plugin_pluginunionlive") != null) && ((EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)))
        this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(BizeFunctionsFinishedEvent.class, true, true).subscribe(this.mPluginConsumer));
      if ((EventApi.getPluginBus("plugin_pluginunionlive") != null) && ((EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)))
        this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(PluginInfoEvent.class, true, true).subscribe(this.mPluginConsumer));
    }
  }

  /**
   * Dispatches plugin-bus events by runtime type to the matching target handler. For example, a
   * BenchPairEvent reaches onBenchBroadcastOpened and a PluginInfoEvent reaches onGetPlugs.
   */
  @Override
  public void pluginEventConsume(Object event)
  {
    // Events that arrive while invoke is false are dropped, so nothing reaches the target before
    // binding has happened.
    if (this.invoke.get())
    {
      // The checks are separate if statements, not an else-if chain. An object matching more than
      // one listed type would call each matching handler, in the order written.
      if ((event instanceof BenchTimedEvent))
        this.target.onBenchBroadcastOpen((BenchTimedEvent)event);
      if ((event instanceof BenchPairEvent))
        this.target.onBenchBroadcastOpened((BenchPairEvent)event);
      if ((event instanceof BenchItemEvent))
        this.target.onBenchBroadcastClose((BenchItemEvent)event);
      if ((event instanceof BizeFunctionsFinishedEvent))
        this.target.updateBizeFunctionsFinished((BizeFunctionsFinishedEvent)event);
      if ((event instanceof PluginInfoEvent))
        this.target.onGetPlugs((PluginInfoEvent)event);
    }
  }

  /**
   * Dispatches main-bus events by runtime type, each handler receiving the cast event. For
   * example, a ChannelInfoEvent calls leaveCurrentChannel and a UserIdEvent calls onLoginSucceed.
   */
  @Override
  public void projectEventConsume(Object event)
  {
    // This is the same guard as in pluginEventConsume: while invoke is false the event is ignored.
    if (this.invoke.get())
    {
      if ((event instanceof EmptyEventFive))
        this.target.onShowSlideFunctionsComponent((EmptyEventFive)event);
      if ((event instanceof EmptyEventFour))
        this.target.onHideSlideFunctionsComponent((EmptyEventFour)event);
      if ((event instanceof SlidePaneModeEvent))
        this.target.onForceSwitchSlidePanelState((SlidePaneModeEvent)event);
      if ((event instanceof ChannelPreviewCountEvent))
        this.target.onChannelPreviewCount((ChannelPreviewCountEvent)event);
      if ((event instanceof ShowNewLoginDialogEvent))
        this.target.showNewLoginDialog((ShowNewLoginDialogEvent)event);
      if ((event instanceof BizFunctionCallBackUpdateEvent))
        this.target.onBizFunctionCallBackUpdate((BizFunctionCallBackUpdateEvent)event);
      if ((event instanceof CountEvent2))
        this.target.updateUnReadMessageCount((CountEvent2)event);
      if ((event instanceof BizListEvent))
        this.target.onAddExpandBizFunctionList((BizListEvent)event);
      if ((event instanceof FunctionMenuEvent))
        this.target.onSetFunctionMenuOptionList((FunctionMenuEvent)event);
      if ((event instanceof ProgressEvent))
        this.target.onSetScreenBrightness((ProgressEvent)event);
      if ((event instanceof UserIdEvent))
        this.target.onLoginSucceed((UserIdEvent)event);
      if ((event instanceof LoginFailEvent))
        this.target.onLoginFail((LoginFailEvent)event);
      if ((event instanceof ListenerHolderEvent))
        this.target.onCurrentChannelOneChat((ListenerHolderEvent)event);
      if ((event instanceof ChannelInfoEvent))
        this.target.leaveCurrentChannel((ChannelInfoEvent)event);
      if ((event instanceof OwRightChangeEvent))
        this.target.onOwRightChange((OwRightChangeEvent)event);
      if ((event instanceof ChannelInfoLoadEvent))
        this.target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
      if ((event instanceof ChannelChangeEvent2))
        this.target.updateCurrentChannelInfo((ChannelChangeEvent2)event);
      if ((event instanceof ChannelLoginRequestEvent))
        this.target.onChannelCurrentLoginRolers((ChannelLoginRequestEvent)event);
      if ((event instanceof ChannelInfoUpdateEvent))
        this.target.onChannelTuoRenChanged((ChannelInfoUpdateEvent)event);
      if ((event instanceof ChannelInfoEvent2))
        this.target.onChangeSubChannelSuccess((ChannelInfoEvent2)event);
      if ((event instanceof NoVideoStreamEvent))
        this.target.onNoVideoStreamEvent((NoVideoStreamEvent)event);
      // A new event type needs both a register call in bindEvent and a branch here. A branch
      // without a matching subscription is never reached.
      if ((event instanceof VideoStreamListSizeChangeEvent))
        this.target.onVideoStreamSizeChange((VideoStreamListSizeChangeEvent)event);
    }
  }
}
