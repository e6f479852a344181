/*
 * Keeps four plugin attributes in a JSONObject under short keys and sends them across a Parcel as
 * the object's JSON text. Setters write only when the value differs from the current one. Getters
 * use opt lookups, so missing keys read as an empty string or 0. clone makes a deep copy by
 * re-parsing the text. fromPluginInfo fills a new instance from the matching four fields of an
 * OPPluginInfo.
 */
package com.oppo.browser.plugin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qihoo360.replugin.helper.JSONHelper;
import com.qihoo360.replugin.helper.LogRelease;
import com.qihoo360.replugin.model.ExtPluginInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class OPExtPluginInfo extends ExtPluginInfo
{
  public static final Parcelable.Creator<OPExtPluginInfo> CREATOR = new Parcelable.Creator() {
    public Object createFromParcel(Parcel in) {
      return readFromParcel(in);
    }

    public Object[] newArray(int size) {
      return newTypedArray(size);
    }

    public OPExtPluginInfo readFromParcel(Parcel in) {
      return new OPExtPluginInfo(in);
    }

    public OPExtPluginInfo[] newTypedArray(int size) {
      return new OPExtPluginInfo[size];
    }
  };
  /**
   * Transient, so only the Parcel path carries the data, as a string.
   */
  private transient JSONObject mJson;

  public OPExtPluginInfo()
  {
    this.mJson = new JSONObject();
  }

  /**
   * Text that fails to parse yields an empty object and is logged only when LogRelease.LOGR is true.
   */
  protected OPExtPluginInfo(Parcel in) {
    JSONObject jsonObject;
    String info = null;
    try
    {
      info = in.readString();
      jsonObject = new JSONObject(info);
    } catch (JSONException e) {
      if (LogRelease.LOGR) {
        LogRelease.e("OpExtPluginInfo", "OpExtPluginInfo: mJson error! s=" + info, e);
      }
      jsonObject = new JSONObject();
    }

    this.mJson = jsonObject;
  }

  /**
   * Shares the given object without copying it.
   */
  OPExtPluginInfo(JSONObject json) {
    this.mJson = json;
  }

  public void setAdapterType(String adapterType)
  {
    if (!TextUtils.equals(adapterType, getAdapterType()))
      JSONHelper.putNoThrows(this.mJson, "adpType", adapterType);
  }

  public String getAdapterType()
  {
    return this.mJson.optString("adpType");
  }

  public void setPluginType(String pluginType) {
    if (!TextUtils.equals(pluginType, getPluginType()))
      JSONHelper.putNoThrows(this.mJson, "pgnType", pluginType);
  }

  public String getPluginType()
  {
    return this.mJson.optString("pgnType");
  }

  public void setMainComponentName(String mainComponentName) {
    if (!TextUtils.equals(mainComponentName, getMainComponentName()))
      JSONHelper.putNoThrows(this.mJson, "mainCmp", mainComponentName);
  }

  public String getMainComponentName()
  {
    return this.mJson.optString("mainCmp");
  }

  public void setPriority(int priority) {
    // On an empty object getPriority returns 0, so setPriority(0) writes nothing and still reads
    // back as 0.
    if (priority != getPriority())
      JSONHelper.putNoThrows(this.mJson, "priority", priority);
  }

  public int getPriority()
  {
    return this.mJson.optInt("priority");
  }

  public JSONObject ME()
  {
    // Returns the live object, so changes to it change this instance.
    return this.mJson;
  }

  public Object clone()
  {
    try {
      // Round-trips through text so the copy shares no state with this one; it returns null if
      // parsing fails.
      return new OPExtPluginInfo(new JSONObject(this.mJson.toString()));
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    // Writes exactly one string, which the Parcel constructor reads back with a single readString,
    // so both must stay in step.
    dest.writeString(this.mJson.toString());
  }

  public static OPExtPluginInfo fromPluginInfo(OPPluginInfo opPluginInfo)
  {
    OPExtPluginInfo extPluginInfo = new OPExtPluginInfo();
    extPluginInfo.setAdapterType(opPluginInfo.getAdapterType());
    extPluginInfo.setMainComponentName(opPluginInfo.getMainComponentName());
    extPluginInfo.setPluginType(opPluginInfo.getPluginType());
    extPluginInfo.setPriority(opPluginInfo.getPriority());

    return extPluginInfo;
  }
}
