/*
 * Start-up options built through the nested builder: build passes the builder to the constructor,
 * which copies its fields once. Because of that copy, later builder changes do not alter an
 * options object already built. Defaults come from the builder's field initializers: step tracking
 * on, Wi-Fi-only upload off, version name and code null, async start and foreground init false,
 * and no start callback.
 */
package com.duowan.qa.ybug.config;

import com.duowan.qa.ybug.bugInterface.Task;

public class PlatformOptions {

  private boolean startAsync;
  private Task startCallback;
  private boolean trackingUserSteps;
  private boolean crashWithScreenshot;
  private boolean uploadDataOnlyViaWiFi;
  private String mVersionName;
  /**
   * Boxed: it stays null unless versionCode(int) was called on the builder.
   */
  private Integer versionCode;
  protected boolean foregroundInit;


  /**
   * builder must be non-null; its fields are read directly.
   */
  public PlatformOptions(PlatformOptionsBuilder builder) {

    this.trackingUserSteps = builder.trackingUserSteps;

    this.mVersionName = builder.mVersionName;
    this.versionCode = builder.versionCode;
    this.uploadDataOnlyViaWiFi = builder.uploadDataOnlyViaWiFi;
    this.startAsync = builder.startAsync;
    this.startCallback = builder.startCallback;
    this.foregroundInit = builder.foregroundInit;
  }

  public boolean isStartAsync() {
    return startAsync;
  }

  public Task getStartCallback() {
    return startCallback;
  }

  public boolean isTrackingUserSteps() {
    return trackingUserSteps;
  }

  public boolean isCrashWithScreenshot() {
    return crashWithScreenshot;
  }

  public String getVersionName() {
    return mVersionName;
  }

  public Integer getVersionCode() {
    return versionCode;
  }

  public boolean isUploadDataOnlyViaWiFi() {
    return uploadDataOnlyViaWiFi;
  }

  public boolean isForegroundInit() {
    return foregroundInit;
  }

  public static class PlatformOptionsBuilder {

    protected boolean startAsync;
    protected Task startCallback;
    protected boolean trackingUserSteps = true;
    protected boolean uploadDataOnlyViaWiFi = false;
    protected String mVersionName = null;
    protected Integer versionCode = null;
    public boolean foregroundInit;

    public PlatformOptionsBuilder startAsync(boolean startAsync) {
      this.startAsync = startAsync;
      return this;
    }

    public PlatformOptionsBuilder startCallback(Task startCallback) {
      this.startCallback = startCallback;
      return this;
    }

    /**
     * Every call creates a new object from the builder's current values, so one builder can
     * produce several differing options.
     */
    public PlatformOptions build() {
      return new PlatformOptions(this);
    }

    /**
     * 设置是否启用用户动作追踪功能，默认值为true
     *
     * @param trackingUserSteps true 或者 false
     */
    public PlatformOptionsBuilder trackingUserSteps(boolean trackingUserSteps) {
      this.trackingUserSteps = trackingUserSteps;
      return this;
    }

    /**
     * 自定义应用版本号
     *
     * @param versionName 自定义的应用版本号
     */
    public PlatformOptionsBuilder versionName(String versionName) {
      this.mVersionName = versionName;
      return this;
    }

    /**
     * 自定义应用Version Code
     *
     * @param versionCode 自定义的应用版本Code
     */
    public PlatformOptionsBuilder versionCode(int versionCode) {
      // The int is autoboxed, so once this is called, getVersionCode never returns null.
      this.versionCode = versionCode;
      return this;
    }


    /**
     * 设置是否仅通过wifi上传数据，默认值为false
     *
     * @param uploadDataOnlyViaWiFi true 或者 false
     */
    public PlatformOptionsBuilder uploadDataOnlyViaWiFi(boolean uploadDataOnlyViaWiFi) {
      this.uploadDataOnlyViaWiFi = uploadDataOnlyViaWiFi;
      return this;
    }

    /**
     * 设置是否前台初始化
     *
     * @param foregroundInit 默认为 false
     */
    public PlatformOptionsBuilder foregroundInit(boolean foregroundInit) {
      this.foregroundInit = foregroundInit;
      return this;
    }

  }

}
