/*
 * Holds the views of the activity_developer layout as public final fields, so a screen can reach
 * them without lookups: 31 RelativeLayout rows, 16 SwitchButton toggles, 5 TextViews and one
 * included MineHeaderBinding named developerHeader. No variable setters are declared here. A
 * concrete subclass maps the view tree and passes every view through the protected constructor in
 * one fixed order. The static inflate overloads and bind all end in ViewDataBinding with the
 * layout id activity_developer, so each returns an instance whose fields are already filled.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 开发者设置的数据绑定类
 * Generated View class for activity_developer.xml.
 */
public abstract class ActivityDeveloperBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.RelativeLayout detectionAdLayout;

  /**
   * SwitchButton comes from com.heytap.yoli.mine.setting, not android.widget, so the toggles offer
   * whatever API that class defines.
   */
  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton detectionAdSwitch;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton developerEnvironmentSwitch;

  @NonNull
  public final android.widget.RelativeLayout environmentLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton guidanceLoginSwitch;

  @NonNull
  public final android.widget.RelativeLayout keepScreenOnLayout;

  @NonNull
  public final android.widget.RelativeLayout keepScreenOnTimeLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton keepScreenOnVideoSwitch;

  @NonNull
  public final android.widget.RelativeLayout loginLayout;

  @NonNull
  public final android.widget.RelativeLayout memorySettingLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton memorySettingSwitch;

  @NonNull
  public final android.widget.RelativeLayout networkLogLayout;

  @NonNull
  public final android.widget.RelativeLayout playerInfoLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton playerInfoSwitch;

  /**
   * Despite its name this field is a TextView, so it has TextView methods such as setText and
   * click listeners but not the SwitchButton API.
   */
  @NonNull
  public final android.widget.TextView randomTestAdSwitch;

  /**
   * This row is a RelativeLayout even though its name ends in View rather than Layout.
   */
  @NonNull
  public final android.widget.RelativeLayout randomTestAdView;

  @NonNull
  public final android.widget.RelativeLayout resetGuideLayout;

  @NonNull
  public final android.widget.RelativeLayout serverEnvLayout;

  @NonNull
  public final android.widget.TextView serverEnvText;

  /**
   * The included header binding, registered as a child of this binding in the constructor. Its own
   * views are reached through its fields, not through this class.
   */
  @NonNull
  public final com.heytap.browser.video.common.databinding.MineHeaderBinding developerHeader;

  @NonNull
  public final android.widget.RelativeLayout splashAdLayout;

  @NonNull
  public final android.widget.RelativeLayout traceLogLayout;

  /**
   * tvNovelAbTest, tvWebViewProcess and tvYoliAbTest are plain TextViews that display text; none
   * of them is paired with a SwitchButton field of the same stem.
   */
  @NonNull
  public final android.widget.TextView tvNovelAbTest;

  @NonNull
  public final android.widget.TextView tvWebViewProcess;

  @NonNull
  public final android.widget.TextView tvYoliAbTest;

  /**
   * The numbered videoDetails fields differ in type. Layout3, Layout4, Layout5 and SwitchLayout4
   * are RelativeLayouts, while Switch3, SwitchLayout5 and SwitchLayout6 are SwitchButtons, so the
   * suffix alone does not tell which API a field offers.
   */
  @NonNull
  public final android.widget.RelativeLayout videoDetailsLayout3;

  @NonNull
  public final android.widget.RelativeLayout videoDetailsLayout4;

  @NonNull
  public final android.widget.RelativeLayout videoDetailsLayout5;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton videoDetailsSwitch3;

  /**
   * This is a RelativeLayout, although videoDetailsSwitchLayout5 and videoDetailsSwitchLayout6 are
   * SwitchButtons.
   */
  @NonNull
  public final android.widget.RelativeLayout videoDetailsSwitchLayout4;

  @NonNull
  public final android.widget.RelativeLayout videoCacheLayout;

  /**
   * This is a SwitchButton even though its name ends in Layout.
   */
  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton videoDetailsSwitchLayout5;

  @NonNull
  public final android.widget.RelativeLayout videoCodecLayout;

  @NonNull
  public final android.widget.RelativeLayout videoDebugInfoLayout;

  @NonNull
  public final android.widget.RelativeLayout videoDecodeLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton videoDetailsSwitchLayout6;

  @NonNull
  public final android.widget.RelativeLayout videoFloatLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton videoFloatSwitch;

  @NonNull
  public final android.widget.RelativeLayout videoHardwareLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton videoHardwareSwitch;

  @NonNull
  public final android.widget.RelativeLayout videoHdrLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton videoHdrSwitch;

  @NonNull
  public final android.widget.RelativeLayout videoInfoLayout;

  @NonNull
  public final android.widget.RelativeLayout videoLoopLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton videoLoopSwitch;

  @NonNull
  public final android.widget.RelativeLayout videoPreloadLayout;

  @NonNull
  public final android.widget.RelativeLayout videoProxyLayout;

  @NonNull
  public final android.widget.RelativeLayout videoInnerLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton videoInnerSwitch;

  @NonNull
  public final android.widget.RelativeLayout videoStreamAutoPlayLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton videoStreamAutoPlaySwitch;

  @NonNull
  public final android.widget.RelativeLayout videoUrlTestLayout;

  @NonNull
  public final com.heytap.yoli.mine.setting.SwitchButton videoUrlTestSwitch;

  /**
   * Arguments are positional, and many neighbours share a type, so a subclass that swaps two of
   * them still compiles but wires the wrong views. For example, exchanging keepScreenOnLayout and
   * keepScreenOnTimeLayout, both RelativeLayouts, makes each field point at the other row. The
   * order is not alphabetical (videoCacheLayout follows videoDetailsSwitchLayout4), so callers
   * must match it exactly rather than sorting.
   */
  protected ActivityDeveloperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout detectionAdLayout,
      com.heytap.yoli.mine.setting.SwitchButton detectionAdSwitch,
      com.heytap.yoli.mine.setting.SwitchButton developerEnvironmentSwitch,
      android.widget.RelativeLayout environmentLayout,
      com.heytap.yoli.mine.setting.SwitchButton guidanceLoginSwitch,
      android.widget.RelativeLayout keepScreenOnLayout,
      android.widget.RelativeLayout keepScreenOnTimeLayout,
      com.heytap.yoli.mine.setting.SwitchButton keepScreenOnVideoSwitch,
      android.widget.RelativeLayout loginLayout, android.widget.RelativeLayout memorySettingLayout,
      com.heytap.yoli.mine.setting.SwitchButton memorySettingSwitch,
      android.widget.RelativeLayout networkLogLayout,
      android.widget.RelativeLayout playerInfoLayout,
      com.heytap.yoli.mine.setting.SwitchButton playerInfoSwitch,
      android.widget.TextView randomTestAdSwitch, android.widget.RelativeLayout randomTestAdView,
      android.widget.RelativeLayout resetGuideLayout,
      android.widget.RelativeLayout serverEnvLayout,
      android.widget.TextView serverEnvText,
      com.heytap.browser.video.common.databinding.MineHeaderBinding developerHeader,
      android.widget.RelativeLayout splashAdLayout,
      android.widget.RelativeLayout traceLogLayout,
      android.widget.TextView tvNovelAbTest,
      android.widget.TextView tvWebViewProcess, android.widget.TextView tvYoliAbTest,
      android.widget.RelativeLayout videoDetailsLayout3,
      android.widget.RelativeLayout videoDetailsLayout4,
      android.widget.RelativeLayout videoDetailsLayout5,
      com.heytap.yoli.mine.setting.SwitchButton videoDetailsSwitch3,
      android.widget.RelativeLayout videoDetailsSwitchLayout4,
      android.widget.RelativeLayout videoCacheLayout,
      com.heytap.yoli.mine.setting.SwitchButton videoDetailsSwitchLayout5,
      android.widget.RelativeLayout videoCodecLayout,
      android.widget.RelativeLayout videoDebugInfoLayout,
      android.widget.RelativeLayout videoDecodeLayout,
      com.heytap.yoli.mine.setting.SwitchButton videoDetailsSwitchLayout6,
      android.widget.RelativeLayout videoFloatLayout,
      com.heytap.yoli.mine.setting.SwitchButton videoFloatSwitch,
      android.widget.RelativeLayout videoHardwareLayout,
      com.heytap.yoli.mine.setting.SwitchButton videoHardwareSwitch,
      android.widget.RelativeLayout videoHdrLayout,
      com.heytap.yoli.mine.setting.SwitchButton videoHdrSwitch,
      android.widget.RelativeLayout videoInfoLayout,
      android.widget.RelativeLayout videoLoopLayout,
      com.heytap.yoli.mine.setting.SwitchButton videoLoopSwitch,
      android.widget.RelativeLayout videoPreloadLayout,
      android.widget.RelativeLayout videoProxyLayout,
      android.widget.RelativeLayout videoInnerLayout,
      com.heytap.yoli.mine.setting.SwitchButton videoInnerSwitch,
      android.widget.RelativeLayout videoStreamAutoPlayLayout,
      com.heytap.yoli.mine.setting.SwitchButton videoStreamAutoPlaySwitch,
      android.widget.RelativeLayout videoUrlTestLayout,
      com.heytap.yoli.mine.setting.SwitchButton videoUrlTestSwitch) {
    // The superclass is initialised with _localFieldCount before any field is set. The 53 view
    // references are then stored one to one.
    super(_bindingComponent, _root, _localFieldCount);
    this.detectionAdLayout = detectionAdLayout;
    this.detectionAdSwitch = detectionAdSwitch;
    this.developerEnvironmentSwitch = developerEnvironmentSwitch;
    this.environmentLayout = environmentLayout;
    this.guidanceLoginSwitch = guidanceLoginSwitch;
    this.keepScreenOnLayout = keepScreenOnLayout;
    this.keepScreenOnTimeLayout = keepScreenOnTimeLayout;
    this.keepScreenOnVideoSwitch = keepScreenOnVideoSwitch;
    this.loginLayout = loginLayout;
    this.memorySettingLayout = memorySettingLayout;
    this.memorySettingSwitch = memorySettingSwitch;
    this.networkLogLayout = networkLogLayout;
    this.playerInfoLayout = playerInfoLayout;
    this.playerInfoSwitch = playerInfoSwitch;
    this.randomTestAdSwitch = randomTestAdSwitch;
    this.randomTestAdView = randomTestAdView;
    this.resetGuideLayout = resetGuideLayout;
    this.serverEnvLayout = serverEnvLayout;
    this.serverEnvText = serverEnvText;
    this.developerHeader = developerHeader;
    // Registering the header right after it is assigned makes it a child of this binding.
    // Invalidation, pending checks and lifecycle owner handling in a subclass can then reach it,
    // as the shown Impl classes do for their headers.
    setContainedBinding(this.developerHeader);;
    this.splashAdLayout = splashAdLayout;
    this.traceLogLayout = traceLogLayout;
    this.tvNovelAbTest = tvNovelAbTest;
    this.tvWebViewProcess = tvWebViewProcess;
    this.tvYoliAbTest = tvYoliAbTest;
    this.videoDetailsLayout3 = videoDetailsLayout3;
    this.videoDetailsLayout4 = videoDetailsLayout4;
    this.videoDetailsLayout5 = videoDetailsLayout5;
    this.videoDetailsSwitch3 = videoDetailsSwitch3;
    this.videoDetailsSwitchLayout4 = videoDetailsSwitchLayout4;
    this.videoCacheLayout = videoCacheLayout;
    this.videoDetailsSwitchLayout5 = videoDetailsSwitchLayout5;
    this.videoCodecLayout = videoCodecLayout;
    this.videoDebugInfoLayout = videoDebugInfoLayout;
    this.videoDecodeLayout = videoDecodeLayout;
    this.videoDetailsSwitchLayout6 = videoDetailsSwitchLayout6;
    this.videoFloatLayout = videoFloatLayout;
    this.videoFloatSwitch = videoFloatSwitch;
    this.videoHardwareLayout = videoHardwareLayout;
    this.videoHardwareSwitch = videoHardwareSwitch;
    this.videoHdrLayout = videoHdrLayout;
    this.videoHdrSwitch = videoHdrSwitch;
    this.videoInfoLayout = videoInfoLayout;
    this.videoLoopLayout = videoLoopLayout;
    this.videoLoopSwitch = videoLoopSwitch;
    this.videoPreloadLayout = videoPreloadLayout;
    this.videoProxyLayout = videoProxyLayout;
    this.videoInnerLayout = videoInnerLayout;
    this.videoInnerSwitch = videoInnerSwitch;
    this.videoStreamAutoPlayLayout = videoStreamAutoPlayLayout;
    this.videoStreamAutoPlaySwitch = videoStreamAutoPlaySwitch;
    this.videoUrlTestLayout = videoUrlTestLayout;
    this.videoUrlTestSwitch = videoUrlTestSwitch;
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil. attachToRoot true adds the inflated
    // tree to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeveloperBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component) {
    // This is the one overload with a parent that accepts a caller-chosen component, and the
    // three-argument form routes through it.
    return ViewDataBinding.<ActivityDeveloperBinding>inflateInternal(inflater, com.heytap.yoli.mine.ui.R.layout.activity_developer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false, so parent layout params are not applied and the caller
    // must add the returned root view to a parent.
    return ViewDataBinding.<ActivityDeveloperBinding>inflateInternal(inflater, com.heytap.yoli.mine.ui.R.layout.activity_developer, null, false, component);
  }

  public static ActivityDeveloperBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeveloperBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ActivityDeveloperBinding, so view should be the root of
    // activity_developer.
    return (ActivityDeveloperBinding)bind(component, view, com.heytap.yoli.mine.ui.R.layout.activity_developer);
  }
}
