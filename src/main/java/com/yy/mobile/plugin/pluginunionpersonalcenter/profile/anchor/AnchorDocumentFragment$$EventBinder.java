/*
 * Connects AnchorDocumentFragment to the shared EventBus so that eleven event types reach the
 * fragment's handler methods. bindEvent stores the fragment as the target and subscribes
 * mProjectConsumer to each event class, keeping every subscription in mSniperDisposableList.
 * projectEventConsume then routes each incoming event to the matching fragment method by its
 * runtime type. Both methods depend on the shared invoke flag: binding happens at most once while
 * it is set, and events are ignored whenever it is clear.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.UserGradeInfo;
import com.yy.mobile.plugin.main.events.ChannelLiveStatusEvent;
import com.yy.mobile.plugin.main.events.UserExtendsInfo;
import com.yy.mobile.plugin.main.events.TagListResult;
import com.yy.mobile.plugin.main.events.ResultUidArray;
import com.yy.mobile.plugin.main.events.ResultCidShortCid;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.NumResult2;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class AnchorDocumentFragment$$EventBinder extends EventProxy<com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment>
{
  public AnchorDocumentFragment$$EventBinder()
  {
  }

  /**
   * Called by the fragment from onViewCreated, and the fragment is unbound from onDestroyView.
   */
  public void bindEvent(com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment target)
  {
    // The compare-and-set turns a second bindEvent call into a no-op while the flag is still true,
    // so no subscription is registered twice and no disposable is added twice.
    if (this.invoke.compareAndSet(false, true)) {
      // The target must be set before any subscription exists, because a delivered event is cast
      // from this field.
      this.target = target;
      this.mSniperDisposableList.add(EventBus.getDefault().register(TagListResult.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(UserGradeInfo.class, true, true).subscribe(this.mProjectConsumer));
      // ResultUidArray and UserInfoLoadResult use the two-argument register form. They match the
      // two fragment handlers annotated @BusEvent without sync = true; every other type uses the
      // three-argument form.
      this.mSniperDisposableList.add(EventBus.getDefault().register(ResultUidArray.class, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ResultCidShortCid.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelLiveStatusEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(UserExtendsInfo.class, true, true).subscribe(this.mProjectConsumer));
      this.mSniperDisposableList.add(EventBus.getDefault().register(NumResult2.class, true, true).subscribe(this.mProjectConsumer));
    }
  }

  /**
   * Please don't invoke this method.
   * @param event  Event
   */
  public void projectEventConsume(Object event)
  {
    // Events that arrive after the flag has been cleared are dropped here and never reach the
    // target.
    if (this.invoke.get()) {
      // Each check is a separate if rather than else-if. An event object that is an instance of
      // several listed types would call each matching handler, in the order written here.
      if (event instanceof TagListResult) {
        ((com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment)target).onAnchorImpressionComponentDismiss((TagListResult)event);
      }

      if (event instanceof UserGradeInfo) {
        ((com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment)target).onQueryUserInfoSucceed((UserGradeInfo)event);
      }

      if (event instanceof ResultUidArray) {
        ((com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment)target).onAnchorLabelResponse((ResultUidArray)event);
      }

      if (event instanceof ResultCidShortCid) {
        ((com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment)target).onGetChannelIdByUidRsp((ResultCidShortCid)event);
      }

      if (event instanceof ChannelLiveStatusEvent) {
        ((com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment)target).onQueryChannelLivingStatusRsp((ChannelLiveStatusEvent)event);
      }

      if (event instanceof LogoutEvent) {
        ((com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment)target).onLogout((LogoutEvent)event);
      }

      if (event instanceof UserIdEvent) {
        ((com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment)target).onLoginSucceed((UserIdEvent)event);
      }

      if (event instanceof RequestProfileEvent) {
        ((com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment)target).onRequestProfile((RequestProfileEvent)event);
      }

      if (event instanceof UserInfoLoadResult) {
        ((com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment)target).onRequestDetailUserInfo((UserInfoLoadResult)event);
      }

      if (event instanceof UserExtendsInfo) {
        ((com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment)target).onNNobleInfoNotify((UserExtendsInfo)event);
      }

      if (event instanceof NumResult2) {
        ((com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment)target).onAnchorFansNum((NumResult2)event);
      }

    }
  }
}
