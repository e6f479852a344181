/*
 * Shows server-wide web broadcasts in a hidden-then-revealed web page fragment at the top of a
 * live room, and places a banner view inflated into the module's first view group. Broadcast
 * entities reach handleWebBroadcast through MessageQueueEvent on the plugin bus and go to
 * createOrShowTopWebView. That method creates, reloads or reuses the fragment tagged
 * TOP_WEBVIEW_TAG and passes the JSON payload to the page through ys_sendData. The fragment stays
 * hidden until ShowTopWebViewEvent calls showTopWebView; CloseTopWebViewEvent hides it and
 * SidSsidEvent offers a channel switch. UrlInfoEvent broadcasts are filtered, given a show time
 * and added to BroadCastQueue. The topWebFragment and topWebViewShown fields link these steps, and
 * subscriptions are made in onEventBind through the generated binder.
 */
package com.yy.live.module.tempbroadcast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.entlive.events.UrlInfoEvent;
import com.duowan.mobile.entlive.events.MessageQueueEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.helper.DialogFactory;
import com.yy.mobile.liveapi.webview.WebViewEventListener;
import com.yy.mobile.plugin.main.events.SidSsidEvent;
import com.yy.mobile.plugin.main.events.CloseTopWebViewEvent;
import com.yy.mobile.plugin.main.events.ShowTopWebViewEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.channel.ProtocolFilterUtils;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.live.LiveCore.JoinChannelIntent;
import com.garvato.core.messagequeue.BroadCastEntity;
import com.garvato.core.messagequeue.BroadCastQueue;
import com.garvato.core.messagequeue.WebBroadCastEntity;
import com.garvato.core.mobilelive.MobileLiveCore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全服广播通过顶部webview显示
 */
public class AllBroadcastModule extends ELBasicModule implements EventCompat {

  private static final String TAG = "AllBroadcastModule";
  //上顶拉起webview
  private static final String TOP_WEBVIEW_TAG = "top_webview";

  /**
   * Holds the fragment last created or found under TOP_WEBVIEW_TAG; onDispose nulls it, after
   * which showTopWebView and closeTopWebView do nothing.
   */
  BaseLinkFragment topWebFragment;
  /**
   * Becomes true only in showTopWebView, and createOrShowTopWebView resets it to false whenever it
   * creates or reloads a page. Only when it is true and the URL matches is data pushed into the
   * current page without a reload.
   */
  boolean topWebViewShown = false;
  protected Activity mActivity;
  //显示等待时间
  protected int showTime;
  protected View view;

  /**
   * A UrlInfoEvent whose extendInfo maps this key to a value that parses to notShowInMiAppValue is
   * skipped entirely.
   */
  private String notShowInMiAppKey = "NotShowInMiAppKey";
  private int notShowInMiAppValue = 1;

  private ELModuleContext currentModuleContext;

  @Override
  public void init(ELModuleContext elModuleContext, String s) {
    super.init(elModuleContext, s);
    currentModuleContext = elModuleContext;
    // initView inflates with mActivity, so the activity must be set first.
    mActivity = elModuleContext.getComponent().getActivity();
    initView();
  }

  protected void initView() {
    ViewGroup viewGroup = modudleContext.getView(0);
    view = LayoutInflater.from(mActivity)
        .inflate(R.layout.allserverbroadcast_layout, null);
    // The banner fills the parent's width, takes its height from a dimension resource, and sits
    // 40dp below the top; the orientation handlers reapply the same margin.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        mActivity.getResources().getDimensionPixelOffset(R.dimen.all_channel_bc_height));
    layoutParams.topMargin = (int) DisplayUtils2.convertDpToPixel(40.0F, mContext);
    viewGroup.addView(view, layoutParams);
  }

  @Override
  public void onOrientationChanges(boolean isLandscape) {
    if (isLandscape) {
      setScreenLandscape();
    } else {
      setScreenPortrait();
    }
  }

  protected void setScreenPortrait() {
    if (view != null) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
      layoutParams.topMargin = (int) DisplayUtils2.convertDpToPixel(40.0F, mContext);
      view.requestLayout();
    }
  }

  protected void setScreenLandscape() {
    if (view != null) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
      // In landscape the width becomes the shorter screen side, for example 1080 on a 1920x1080
      // display. Portrait only resets the margin, so the width keeps the last value set.
      layoutParams.width = getScreenWidth();
      layoutParams.topMargin = (int) DisplayUtils2.convertDpToPixel(40.0F, mContext);
      view.requestLayout();
    }
  }

  @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
  public void onQuanfuBroadcast(UrlInfoEvent p) {
    handleQuanfuBroadcast(p);
  }

  protected void handleQuanfuBroadcast(UrlInfoEvent p) {
    if (p == null) {
      return;
    }

    if (p.extendInfo.containsKey(notShowInMiAppKey)) {
      int ret = StringUtils.safeParseInt(p.extendInfo.get(notShowInMiAppKey));
      if (ret == notShowInMiAppValue) {
        return;
      }
    }
    // Any Throwable from the filter is logged and processing continues, so the broadcast is then
    // queued as if it had passed the filter.
    try {
      // Mobile-live hosts use the filter that intercepts by default (shouldAllowProtocol: every
      // check defaults to intercept). Other users use the one that lets broadcasts through by
      // default (shouldInterceptProtocol).
      boolean isMobileLive = CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive();
      if (isMobileLive) {
        if (ProtocolFilterUtils.shouldAllowProtocol(p.extendInfo)) {
          return;
        }
      } else {
        if (ProtocolFilterUtils.shouldInterceptProtocol(p.extendInfo)) {
          return;
        }
      }
    } catch (Throwable t) {
      MLog.error(TAG, "onQuanfuBroadcast: ProtocolFilterUtils e=" + t);
    }
    String url = p.mUrl;
    String json = p.label;
    // parseShowTime writes the showTime field, so it must run before webEntity.time is read from
    // that field.
    parseShowTime(json);
    WebBroadCastEntity webEntity = new WebBroadCastEntity();
    webEntity.jsonStr = json;
    webEntity.webUrl = url;
    webEntity.time = showTime;
    // The entity is only added to BroadCastQueue here; this method shows nothing itself, and
    // display happens only through handleWebBroadcast.
    BroadCastQueue entity1 = BroadCastQueue.newInstance();
    entity1.addBroadCastEntity(webEntity);

    if (MLog.isLogLevelAboveDebug()) {
      MLog.debug("sample_dev", ",onQuanfuBroadcast,time::" + showTime + ",url=" + url + ",json=" + json);
    }
  }

  /**
   * 消息队列通知的web广播
   *
   * @param event
   */
  @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
  public void onBroadCastNotify(MessageQueueEvent event) {
    // event.event may be null or a non-web entity, and handleWebBroadcast ignores both.
    handleWebBroadcast(event.event);
  }

  protected void handleWebBroadcast(BroadCastEntity entity) {
    if (entity != null && entity instanceof WebBroadCastEntity) {
      // Web broadcasts are dropped entirely while the channel uses the game template.
      if (CoreManagerBase.getChannelLinkCore().isGameTeplate()) {
        return;
      }
      WebBroadCastEntity webBroadCastMessage = (WebBroadCastEntity) entity;
      if (MLog.isLogLevelAboveDebug()) {
        MLog.debug("sample_dev", ",webBroadCastMessage,time::" + webBroadCastMessage.time + ","
            + "url=" + webBroadCastMessage.webUrl + ",json=" + webBroadCastMessage.jsonStr);
      }
      createOrShowTopWebView(webBroadCastMessage.webUrl, webBroadCastMessage.jsonStr);
    }
  }

  /**
   * 创建或显示顶部webview，并把json数据传给页面
   */
  protected void createOrShowTopWebView(String url, String json) {

    if (mContext == null) {
      return;
    }
    // If the payload is not valid JSON, the error is logged and the raw string is still sent;
    // otherwise the string is rebuilt from the parsed object.
    String jsonStr = json;
    try {
      JSONObject jsonObject = new JSONObject(json);
      jsonStr = jsonObject.toString();
      if (MLog.isLogLevelAboveDebug()) {
        MLog.debug(TAG, "url==" + url + ",json==" + jsonStr);
      }
    } catch (JSONException e) {
      MLog.error(TAG, "createOrShowTopWebView json error", e);
    }
    final String fwS = jsonStr;
    WebViewEventListener listener = new WebViewEventListener() {
      @Override
      public void onPageFinished(WebView view, String url) {
        view.setBackgroundColor(Color.TRANSPARENT);
        // Once the page finishes loading, the view's background is made transparent and the
        // payload is passed to ys_sendData. JSONObject.quote turns the payload into a quoted,
        // escaped string literal, so quotes inside the JSON don't break the script.
        view.loadUrl("javascript:ys_sendData(" + JSONObject.quote(fwS) + ")");
      }
    };
    FragmentManager fragmentManager = modudleContext.getComponent().getChildFragmentManager();
    Fragment fragment = fragmentManager.findFragmentByTag(TOP_WEBVIEW_TAG);
    // There are four paths: no fragment, so create a hidden one; a fragment with no web view or
    // URL, so remove it; the same URL while shown, so push the data directly; otherwise reload the
    // page and hide the fragment until it is shown.
    if (fragment == null) {
      if (MLog.isLogLevelAboveDebug()) {
        MLog.debug(TAG, "[createOrShowTopWebView] create");
      }
      //webview刚创建，不立即显示，等ys_showTopWebView通知后再显示
      topWebViewShown = false;
      topWebFragment = getOrCreatWebViewFragment(url);
      ((IWebViewFragmentInterface) topWebFragment).setWebViewEventLister(listener);
      // The container is made invisible so the new page stays hidden until showTopWebView makes it
      // visible again.
      View viewContainer = (View) mContext.findViewById(R.id.topWebviewFragment_container);
      if (viewContainer != null) {
        viewContainer.setVisibility(View.INVISIBLE);
      }
      fragmentManager.beginTransaction()
          .replace(R.id.topWebviewFragment_container, topWebFragment, TOP_WEBVIEW_TAG).commitAllowingStateLoss();
    } else {
      if (MLog.isLogLevelAboveDebug()) {
        MLog.debug(TAG, "[createOrShowTopWebView] show");
      }
      topWebFragment = (BaseLinkFragment) fragment;
      //如果重用fragment没有webview,删除重新创建
      //如果重用fragment的webview的url为null,即webivew没能显示website，删除重新创建
      if (((IWebViewFragmentInterface) topWebFragment).getWebView() == null
          || ((IWebViewFragmentInterface) topWebFragment).getWebView().getUrl() == null) {
        // This broadcast is not displayed. Once the removal commits, the next call finds no tagged
        // fragment and creates a new one.
        topWebViewShown = false;
        fragmentManager.beginTransaction()
            .remove(topWebFragment).commitAllowingStateLoss();
      } else {
        ((IWebViewFragmentInterface) topWebFragment).setEnablePullRefresh(false);
        // For example, a second broadcast for the page already on screen only calls ys_sendData,
        // so the page is not reloaded.
        if ((((IWebViewFragmentInterface) topWebFragment).getWebView().getUrl()).equals(url)
            && topWebViewShown) {
          if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "webview is not null");
          }
          ((IWebViewFragmentInterface) topWebFragment).getWebView().loadUrl("javascript:ys_sendData("
              + JSONObject.quote(jsonStr) + ")");
        } else {
          // The listener is set again so the new page receives this payload when it finishes
          // loading, and the fragment is hidden until ShowTopWebViewEvent arrives.
          topWebViewShown = false;
          ((IWebViewFragmentInterface) topWebFragment).setWebViewEventLister(listener);
          ((IWebViewFragmentInterface) topWebFragment).setUrl(url, true);
          fragmentManager.beginTransaction()
              .hide(topWebFragment).commitAllowingStateLoss();
        }
      }
    }
  }

  private BaseLinkFragment getOrCreatWebViewFragment(String url) {
    WebViewFragmentApi webViewFragmentApi = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class);
    BaseLinkFragment fragment = webViewFragmentApi.createWebViewFragment(url);
    ((IWebViewFragmentInterface) fragment).setEnablePullRefresh(false);
    return fragment;
  }

  @BusEvent
  public void ys_showTopWebView(ShowTopWebViewEvent event) {
    // The event's content is not used; any ShowTopWebViewEvent reveals the current fragment.
    showTopWebView();
  }

  @BusEvent
  public void ys_closeTopWebView(CloseTopWebViewEvent event) {
    closeTopWebView();
  }

  @BusEvent
  public void ys_channelChange(SidSsidEvent event) {
    channelChange(event.getSid(), event.getSsid());
  }

  /**
   * This undoes the hiding done by createOrShowTopWebView by making the container visible and
   * showing the fragment. It also marks the fragment as shown, so later broadcasts with the same
   * URL reuse the page.
   */
  public void showTopWebView() {

    if (MLog.isLogLevelAboveDebug()) {
      MLog.debug(TAG, "showTopWebView");
    }

    if (mContext == null) {
      return;
    }

    if (mActivity == null) {
      return;
    }

    if (topWebFragment != null) {
      topWebViewShown = true;
      mContext.findViewById(R.id.topWebviewFragment_container).setVisibility(View.VISIBLE);
      FragmentManager fm = modudleContext.getComponent().getChildFragmentManager();
      FragmentTransaction mFragTransaction = fm.beginTransaction();
      mFragTransaction.show(topWebFragment);
      mFragTransaction.commitAllowingStateLoss();
    }
  }

  /**
   * This only hides the fragment; topWebViewShown is not reset here, and the container keeps its
   * visibility.
   */
  public void closeTopWebView() {

    if (MLog.isLogLevelAboveDebug()) {
      MLog.debug(TAG, "closeTopWebView");
    }

    if (mContext == null) {
      return;
    }

    if (topWebFragment != null) {
      FragmentManager fm = modudleContext.getComponent().getChildFragmentManager();
      FragmentTransaction mFragTransaction = fm.beginTransaction();
      mFragTransaction.hide(topWebFragment);
      mFragTransaction.commitAllowingStateLoss();
      if (MLog.isLogLevelAboveDebug()) {
        MLog.debug(TAG, "closeTopWebView end!");
      }
    }
  }

  /**
   * topcid appears in the dialog text and both ids are passed to the join. The dialog appears only
   * when there is no current channel info or its subSid differs from subcid; for the current
   * sub-channel nothing happens.
   */
  public void channelChange(final long topcid, final long subcid) {

    if (MLog.isLogLevelAboveDebug()) {
      MLog.debug(TAG, "channelChange topcid=%d,subcid=%d", topcid, subcid);
    }

    if (mContext == null) {
      return;
    }

    NavigationUtilApi navigationUtilApi = CoreApiManager.getInstance().getApi(NavigationUtilApi.class);
    if (navigationUtilApi != null) {

      if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() == null
          || CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid != subcid) {
        mDialogFactory.showOkCancelDialog(String.format("是否切换至%d频道?", topcid), "确定", "取消",
            false, new DialogFactory.ConfirmCallback() {
              @Override
              public void onOk() {
                // On confirm, the web view is hidden and the broadcast queue is disposed before
                // the new channel is joined.
                closeTopWebView();
                BroadCastQueue broadCastQueue = BroadCastQueue.newInstance();
                broadCastQueue.onDisponse();
                JoinChannelIntent.JoinChannelIntentBuilder currentChannel = JoinChannelIntent.instance(topcid, subcid);
                currentChannel.build().joinChannel(mContext);
              }

              @Override
              public void onCancel() {

              }
            });
      }
    }
  }

  /**
   * After super.onDispose, the fragment reference is dropped and the shared broadcast queue is
   * disposed, the same queue reset done before a channel switch.
   */
  @Override
  public void onDispose() {
    super.onDispose();
    topWebFragment = null;
    BroadCastQueue broadCastQueue = BroadCastQueue.newInstance();
    broadCastQueue.onDisponse();
  }

  protected void parseShowTime(String json) {
    try {
      JSONObject jsonObject = new JSONObject(json);
      // optInt returns 0 when "showtime" is missing, so a payload of {"showtime":5000} gives 6000
      // and {} gives 1000. The 11-second default applies only when showTime is still 0, for
      // example after a parse failure before any time was set, or when showtime is -1000.
      long time = jsonObject.optInt("showtime");
      showTime = (int) time + 1000; //额外加了1000ms
    } catch (Exception e) {
      if (MLog.isLogLevelAboveDebug()) {
        MLog.debug(TAG, "demo onQuanfuBroadcast=" + e.toString());
      }
    }
    if (showTime == 0) {
      showTime = 11 * 1000;//默认显示11秒
    }
  }

  public int getScreenWidth() {
    Point point = getScreenSize(mContext, null);
    // The shorter side is returned whatever the current orientation, which is why
    // setScreenLandscape can use it as the landscape width.
    return point.x < point.y ? point.x : point.y;
  }

  public Point getScreenSize(Context context, Point point) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (point == null) {
      point = new Point();
    }
    Display display = wm.getDefaultDisplay();
    // From API 13 onward Display.getSize is used; older versions read the width and height one at
    // a time.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
      display.getSize(point);
    } else {
      point.x = display.getWidth();
      point.y = display.getHeight();
    }
    return point;
  }

  @Override
  public void onModuleGone() {
    super.onModuleGone();

    // The banner view's visibility follows the module's gone, invisible and visible states; the
    // top web view fragment is not touched by these callbacks.
    if (view != null) {
      view.setVisibility(View.GONE);
    }
  }


  @Override
  public void onModuleInvisible() {
    super.onModuleInvisible();
    if (view != null) {
      view.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onModuleVisible() {
    super.onModuleVisible();
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onEventBind() {
    super.onEventBind();

    // The binder is created once and reused on later binds; bindEvent itself ignores repeat calls
    // while it is already bound.
    if (eventBinder == null) {
      eventBinder = new AllBroadcastModule$$EventBinder();
    }

    eventBinder.bindEvent(this);
  }

  @Override
  public void onEventUnBind() {
    super.onEventUnBind();

    if (eventBinder != null) {
      // Events are unbound through the same binder instance created in onEventBind; if bind never
      // ran, there is nothing to unbind.
      eventBinder.unBindEvent();
    }
  }

  private EventBinder eventBinder;
}
