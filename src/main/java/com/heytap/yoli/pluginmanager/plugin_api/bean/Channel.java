/*
 * Room entity for table channels, holding one row per channelId with a channel's name, type,
 * source and subscription flags. It also holds two time-boxed display styles. isColorfulTheme and
 * isColorfulThemeEnable compare the current time in milliseconds against themeStartTime and
 * themeEndTime. isChannelDoodleEnable does the same for the doodle images, but compares in
 * seconds. Fields marked @Ignore are kept in memory only and are not saved to the table.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

@Entity(tableName = "channels")
public class Channel implements Serializable {


  /**
   * 默认频道
   */
  public static final String SOURCE_TYPE_YOULI = "youli";
  /**
   * 爆赞频道
   */
  public static final String SOURCE_TYPE_BAOZAN = "baozan";
  /**
   * 头条频道
   */
  public static final String SOURCE_TYPE_TOUTIAO = "toutiao";
  /**
   * 视频 频道
   */
  public static final String TYPE_VIDEO = "video";
  /**
   * H5 频道
   */
  public static final String TYPE_H5 = "H5";
  /**
   * 直播频道
   */
  public static final String TYPE_LIVE = "live";
  /**
   * 纵视频
   */
  public static final String TYPE_SMALL_VIDEO = "smallVideo";
  /**
   * 横视频
   */
  public static final String TYPE_LONG_VIDEO = "longVideo";
  /**
   * 插入式频道
   */
  private static final String AUTO_PLAY_INSERT = "insert";
  /**
   * 不可以自动播放
   */
  private static final String AUTO_PLAY_NO = "no";
  /**
   * 分流的频道id
   */
  @NonNull
  @PrimaryKey
  private String channelId;
  /**
   * 原始的频道id
   */
  private String fromId;
  /**
   * 频道名
   */
  private String name;
  /**
   * 资讯类型：video H5
   */
  private String type;
  /**
   * 频道来源
   */
  private String source;
  /**
   * 是否默认订阅
   */
  private boolean isDefaultSubscribed;
  /**
   * 是否可移除
   */
  private boolean isRemovable;
  /**
   * 是否需要feed频道
   */
  private boolean needChannel;
  /**
   * 是否变色主题
   */
  private boolean colorfulTheme;
  /**
   * 背景色
   */
  private String backgroundColor;
  /**
   * 主标题颜色
   */
  private String primaryTextColor;
  /**
   * 次级标题颜色
   */
  private String secondaryTextColor;
  /**
   * 变色开始时间 时间戳
   */
  private long themeStartTime;
  /**
   * 变色结束时间
   */
  private long themeEndTime;

  private String value; // 频道值
  /**
   * 频道是否支持视频自动播放，支持插入式播放和不支持自动播放
   */
  private String autoPlay;

  @Ignore
  private boolean isDispatcher = false; // 是否需隐藏分流器

  @Ignore
  private boolean isTab = false;
  /*频道涂鸦*/
  /**
   * 是否使用涂鸦 0：不使用 1：使用
   */
  private int channelDoodle;
  /**
   * 未被选中样式
   */
  private String doodleRegularImg;
  /**
   * 被选中样式
   */
  private String doodleSelectedImg;
  /**
   * 开始时间戳
   */
  private long doodleStartTime;
  /**
   * 结束时间戳
   */
  private long doodleEndTime;

  /**
   * SOURCE retention drops this annotation after compilation, and it declares no members.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ChannelType {

  }

  /**
   * themeStartTime is in milliseconds, the same unit as System.currentTimeMillis() used in
   * isColorfulTheme, and it is the inclusive lower bound.
   */
  public long getThemeStartTime() {
    return themeStartTime;
  }

  public void setThemeStartTime(long themeStartTime) {
    this.themeStartTime = themeStartTime;
  }

  /**
   * themeEndTime is the exclusive upper bound, also in milliseconds.
   */
  public long getThemeEndTime() {
    return themeEndTime;
  }

  public void setThemeEndTime(long themeEndTime) {
    this.themeEndTime = themeEndTime;
  }

  public String getChannelId() {
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public String getFromId() {
    return fromId;
  }

  public void setFromId(String fromId) {
    this.fromId = fromId;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public boolean isDefaultSubscribed() {
    return this.isDefaultSubscribed;
  }

  public void setDefaultSubscribed(boolean isDefaultSubscribed) {
    this.isDefaultSubscribed = isDefaultSubscribed;
  }

  public boolean isRemovable() {
    return this.isRemovable;
  }

  public void setRemovable(boolean isRemovable) {
    this.isRemovable = isRemovable;
  }

  public boolean isNeedChannel() {
    return needChannel;
  }

  public void setNeedChannel(boolean needChannel) {
    this.needChannel = needChannel;
  }

  /**
   * 根据时间判断是否使用变色主题
   */
  public boolean isColorfulTheme() {
    long now = System.currentTimeMillis();
    // The window is half-open. With start 1000 and end 2000, a now of 1000 or 1999 counts and 2000
    // does not. With both left at 0 the window is empty, so the theme never applies.
    boolean isCurrColorful = now < themeEndTime && now >= themeStartTime;
    // Both the stored flag and the time window must hold; the window alone does not turn the theme
    // on.
    return colorfulTheme && isCurrColorful;
  }

  /**
   * 主、次级文字颜色资源均不能为空
   *
   * @return true 两者都不为空
   */
  public boolean isColorResNotNull() {
    // Empty strings count as missing: "" for either color makes this false, just as null does.
    return primaryTextColor != null && primaryTextColor.length() > 0 &&
        secondaryTextColor != null && secondaryTextColor.length() > 0;
  }

  /**
   * Adds a type check on top of isColorfulTheme. Only video, H5 and live qualify, matched
   * case-sensitively, so smallVideo, longVideo, a null type or "h5" all give false.
   */
  public boolean isColorfulThemeEnable() {
    return isColorfulTheme() &&
        (TYPE_VIDEO.equals(getType())
            || TYPE_H5.equals(getType())
            || TYPE_LIVE.equals(getType()));
  }

  public void setColorfulTheme(boolean colorfulTheme) {
    this.colorfulTheme = colorfulTheme;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public String getPrimaryTextColor() {
    return primaryTextColor;
  }

  public void setPrimaryTextColor(String primaryTextColor) {
    this.primaryTextColor = primaryTextColor;
  }

  public String getSecondaryTextColor() {
    return secondaryTextColor;
  }

  public void setSecondaryTextColor(String secondaryTextColor) {
    this.secondaryTextColor = secondaryTextColor;
  }

  public boolean isDispatcher() {
    return isDispatcher;
  }

  public void setDispatcher(boolean dispatcher) {
    isDispatcher = dispatcher;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getAutoPlay() {
    return autoPlay;
  }

  public void setAutoPlay(String autoPlay) {
    this.autoPlay = autoPlay;
  }

  public boolean isTab() {
    return isTab;
  }

  public void setTab(boolean tab) {
    isTab = tab;
  }

  /**
   * 是否是插入式频道
   *
   * @return true 是插入式频道
   */
  public boolean canAutoPlay() {
    // Comparing from the constant side makes a null autoPlay return false instead of throwing. Any
    // value other than insert, including no, also gives false.
    return AUTO_PLAY_INSERT.equals(autoPlay);
  }

  public int getChannelDoodle() {
    return channelDoodle;
  }

  /**
   * Only the value 1 enables doodle styling in isChannelDoodleEnable; 0 or any other number leaves
   * it off.
   */
  public void setChannelDoodle(int channelDoodle) {
    this.channelDoodle = channelDoodle;
  }

  public String getDoodleRegularImg() {
    return doodleRegularImg;
  }

  public void setDoodleRegularImg(String doodleRegularImg) {
    this.doodleRegularImg = doodleRegularImg;
  }

  public String getDoodleSelectedImg() {
    return doodleSelectedImg;
  }

  public void setDoodleSelectedImg(String doodleSelectedImg) {
    this.doodleSelectedImg = doodleSelectedImg;
  }

  public long getDoodleStartTime() {
    return doodleStartTime;
  }

  /**
   * Unlike the theme times, the doodle times are compared in seconds.
   */
  public void setDoodleStartTime(long doodleStartTime) {
    this.doodleStartTime = doodleStartTime;
  }

  public long getDoodleEndTime() {
    return doodleEndTime;
  }

  public void setDoodleEndTime(long doodleEndTime) {
    this.doodleEndTime = doodleEndTime;
  }

  /**
   * 判断当前时间和开始结束时间是否有效，用来判断是否需要显示涂鸦样式
   * @return true 展示涂鸦样式 false默认样式
   */
  public boolean isChannelDoodleEnable() {
    // Truncates milliseconds to whole seconds, so 12,999 ms becomes 12 s. Doodle start and end
    // must therefore be stored in seconds; a start stored in milliseconds would stay ahead of the
    // current second and the doodle would never show.
    long currentTime = TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    // The window is start-inclusive and end-exclusive: with start 10 and end 20, second 10 shows
    // the doodle and second 20 does not. With both left at 0 it is never enabled.
    return getChannelDoodle() == 1 && currentTime >= getDoodleStartTime()
        && currentTime < getDoodleEndTime();
  }

  /**
   * Only the exact string video counts, so the smallVideo and longVideo types return false.
   */
  public boolean isVideoChannel() {
    return TYPE_VIDEO.equals(type);
  }

  @Override
  public String toString() {
    // Null strings print as the word null inside quotes, for example name='null', while the doodle
    // image values are printed without quotes.
    return "Channel{" +
        "channelId='" + channelId + '\'' +
        ", fromId='" + fromId + '\'' +
        ", name='" + name + '\'' +
        ", type='" + type + '\'' +
        ", source='" + source + '\'' +
        ", isDefaultSubscribed=" + isDefaultSubscribed +
        ", isRemovable=" + isRemovable +
        ", needChannel=" + needChannel +
        ", colorfulTheme=" + colorfulTheme +
        ", backgroundColor='" + backgroundColor + '\'' +
        ", primaryTextColor='" + primaryTextColor + '\'' +
        ", secondaryTextColor='" + secondaryTextColor + '\'' +
        ", themeStartTime=" + themeStartTime +
        ", themeEndTime=" + themeEndTime +
        ", value='" + value + '\'' +
        ", autoPlay='" + autoPlay + '\'' +
        ", isDispatcher=" + isDispatcher +
        ", channelDoodle=" + channelDoodle +
        ", doodleRegularImg=" + doodleRegularImg+
        ", doodleSelectedImg=" + doodleSelectedImg+
        ", doodleStartTime=" + doodleStartTime+
        ", doodleEndTime=" + doodleEndTime+
        '}';
  }
}
