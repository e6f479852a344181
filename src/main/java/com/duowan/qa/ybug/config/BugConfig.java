/*
 * Holds one SDK setup: the app key, the invocation event and the PlatformOptions it was built
 * from. The constructor copies the step-tracking, Wi-Fi-only and foreground-init flags from those
 * options, and later setters change only these copies. It also carries the bug activity and
 * service classes, two callbacks, anonymity, log level and directory. Networking stays off until
 * setBNetwork(true), and appRunning turns true only through setAppRunning.
 */
package com.duowan.qa.ybug.config;

import android.app.Application;
import android.util.Log;

import com.duowan.qa.ybug.bugInterface.Task;
import com.duowan.qa.ybug.util.SystemUtils;

public class BugConfig {
  private String appkey;
  private int event;
  private PlatformOptions platformOptions;
  private boolean foregroundInit;
  private Class activity;
  private Class bugServiceClass;
  private boolean appRunning;
  private boolean networkEnabled = false;//网络是否开启由 setBNetwork 控制，初始化为false
  private boolean onlyWifi;
  private Task platformCallback;
  private Task secondaryCallback;
  private boolean anonymous = false;
  private Application application;
  private boolean trackingUserSteps;
  private int loglevel;

  private String logDir;

  public String getLogDir() {
    return logDir;
  }

  public void setLogDir(String logDir) {
    this.logDir = logDir;
  }

  public boolean isForegroundInit() {
    return foregroundInit;
  }

  public void setforegroundInit(boolean foregroundInit) {
    this.foregroundInit = foregroundInit;
  }

  public int getLogLevel() {
    return loglevel;
  }

  public void setLoglevel(int loglevel) {
    this.loglevel = loglevel;
  }


  /**
   * platformOptions must be non-null, because its three flags are read here at once.
   */
  public BugConfig(Application application, String appid, int event, PlatformOptions platformOptions) {
    this.application = application;
    this.appkey = appid;
    this.event = event;
    this.platformOptions = platformOptions;
    setTrackingUserSteps(platformOptions.isTrackingUserSteps());
    setOnlyWifi(platformOptions.isUploadDataOnlyViaWiFi());
    setforegroundInit(platformOptions.isForegroundInit());
  }

  public String getAppkey() {
    return appkey;
  }

  public int getEvent() {
    return event;
  }

  public void setEvent(int event) {
    this.event = event;
  }

  public PlatformOptions getPlatformOptions() {
    return platformOptions;
  }

  public Class getActivity() {
    return activity;
  }

  public void setBugActivity(Class mactivity) {
    this.activity = mactivity;
  }

  public void setBugService(Class mres) {
    this.bugServiceClass = mres;
  }

  public Class getBugService() {
    return bugServiceClass;
  }

  /**
   * Does nothing when application is null; nothing in this class ever sets appRunning back to
   * false.
   */
  public void setAppRunning() {
    if (null == application) {
      return;
    }
    String packageName = application.getPackageName();
    String processName = SystemUtils.getProcessName();
    // Puts the package name first, so a null process name gives false instead of throwing; only
    // the main process, named like the package, sets the flag.
    if (packageName.equals(processName)) {
      this.appRunning = true;
    }
  }

  public void setBNetwork(boolean enable) {
    this.networkEnabled = enable;
  }

  /**
   * Each call made while networking is disabled writes an error line with an empty tag.
   */
  public boolean isNetworkEnable() {
    if (!networkEnabled) {
      Log.e("", "YBUG network is disabled!");
    }
    return networkEnabled;
  }

  public void setTrackingUserSteps(boolean trackingUserSteps) {
    this.trackingUserSteps = trackingUserSteps;
  }

  public boolean isTrackingUserSteps() {
    return trackingUserSteps;
  }

  public void setOnlyWifi(boolean onlyWifi) {
    this.onlyWifi = onlyWifi;
  }

  public boolean getOnlyWifi() {
    return onlyWifi;
  }

  public void setPlatformCallback(Task callback) {
    this.platformCallback = callback;
  }

  public Task getPlatformCallback() {
    return platformCallback;
  }

  /**
   * Fills a second callback slot, kept apart from the one that setPlatformCallback stores.
   */
  public void setPlatformCallback1(Task callback) {
    this.secondaryCallback = callback;
  }

  public Task getPlatformCallback1() {
    return secondaryCallback;
  }

  public void setIsanon(boolean b) {
    this.anonymous = b;
  }

  public Application getApp() {
    return application;
  }

  public boolean getAnon() {
    return anonymous;
  }

  public boolean isappruning() {
    return appRunning;
  }
}
