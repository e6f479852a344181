/*
 * A serializable record of a plugin's identity, version codes, download address, fingerprint, type
 * names, file size, install flags and priority, with a plain getter and setter for each field. It
 * holds no logic beyond storing values and listing most of them in toString.
 * OPExtPluginInfo.fromPluginInfo copies only adapterType, pluginType, mainComponentName and
 * priority from it. mandatoryUpdateTo starts at MANDATORY_NOT_NEED and is volatile, so a value set
 * on one thread is visible to readers on others without locking.
 */
package com.oppo.browser.plugin;

import java.io.Serializable;

public class OPPluginInfo
  implements Serializable
{
  private String packageId;
  private String alias;
  private int versionCode;
  private String protocolVersionCode;
  private String frameworkVersionCode;
  private String downloadUrl;
  private String fingerprint;
  private String adapterType;
  private String pluginType;
  private String mainComponentName;
  /**
   * Held as a long, so sizes beyond the int range fit.
   */
  private long pluginFileSize;
  private boolean isoffMarket;
  private boolean autoInstall;

  /**
   * Kept alongside mandatoryUpdateTo; the two fields are set independently and never synchronised.
   */
  @Deprecated
  private boolean mandatoryUpdate;
  private int priority;
  public static final int MANDATORY_NOT_NEED = -1;
  public static final int MANDATORY_UNCHANGED = -2;
  /**
   * -1 is MANDATORY_NOT_NEED; MANDATORY_UNCHANGED (-2) is the other named value, and the setter
   * accepts any int.
   */
  private volatile int mandatoryUpdateTo = -1;

  @Deprecated
  public boolean isMandatoryUpdate()
  {
    return this.mandatoryUpdate;
  }

  @Deprecated
  public void setMandatoryUpdate(boolean mustUpdate) {
    this.mandatoryUpdate = mustUpdate;
  }

  public String getMainComponentName() {
    return this.mainComponentName;
  }

  public void setMainComponentName(String mainComponentName) {
    this.mainComponentName = mainComponentName;
  }

  public String getPluginType() {
    return this.pluginType;
  }

  public void setPluginType(String pluginType) {
    this.pluginType = pluginType;
  }

  public boolean isAutoInstall() {
    return this.autoInstall;
  }

  public void setAutoInstall(boolean isAutoInstall) {
    this.autoInstall = isAutoInstall;
  }

  /**
   * The getter keeps the field's own name, isoffMarket, rather than a get prefix.
   */
  public boolean isoffMarket() {
    return this.isoffMarket;
  }

  public void setIsoffMarket(boolean isoffMarket) {
    this.isoffMarket = isoffMarket;
  }

  public long getPluginFileSize() {
    return this.pluginFileSize;
  }

  public void setPluginFileSize(long pluginFileSize) {
    this.pluginFileSize = pluginFileSize;
  }

  public String getPackageId()
  {
    return this.packageId;
  }

  public void setPackageId(String packageId) {
    this.packageId = packageId;
  }

  public String getAlias()
  {
    return this.alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public int getVersionCode()
  {
    return this.versionCode;
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  public String getProtocolVersionCode()
  {
    return this.protocolVersionCode;
  }

  public void setProtocolVersionCode(String protocolVersionCode) {
    this.protocolVersionCode = protocolVersionCode;
  }

  public String getFrameworkVersionCode()
  {
    return this.frameworkVersionCode;
  }

  public void setFrameworkVersionCode(String frameworkVersionCode) {
    this.frameworkVersionCode = frameworkVersionCode;
  }

  public String getDownloadUrl()
  {
    return this.downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public String getFingerprint()
  {
    return this.fingerprint;
  }

  public void setFingerprint(String fingerprint) {
    this.fingerprint = fingerprint;
  }

  public String getAdapterType()
  {
    return this.adapterType;
  }

  public void setAdapterType(String adapterType) {
    this.adapterType = adapterType;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }

  public int getPriority()
  {
    return this.priority;
  }

  public String toString()
  {
    // Lists the deprecated mandatoryUpdate flag but leaves out mandatoryUpdateTo.
    return "OPPluginInfo{packageId='" + this.packageId + '\'' + ", alias='" + this.alias + '\'' + ", versionCode=" + this.versionCode + ", protocolVersionCode='" + this.protocolVersionCode + '\'' + ", frameworkVersionCode='" + this.frameworkVersionCode + '\'' + ", downloadUrl='" + this.downloadUrl + '\'' + ", fingerprint='" + this.fingerprint + '\'' + ", adapterType='" + this.adapterType + '\'' + ", pluginType='" + this.pluginType + '\'' + ", mainComponentName='" + this.mainComponentName + '\'' + ", pluginFileSize=" + this.pluginFileSize + ", isoffMarket=" + this.isoffMarket + ", autoInstall=" + this.autoInstall + ", mandatoryUpdate=" + this.mandatoryUpdate + ", priority=" + this.priority + '}';
  }

  public int getMandatoryUpdateTo()
  {
    return this.mandatoryUpdateTo;
  }

  public void setMandatoryUpdateTo(int mandatoryUpdateTo) {
    this.mandatoryUpdateTo = mandatoryUpdateTo;
  }
}
