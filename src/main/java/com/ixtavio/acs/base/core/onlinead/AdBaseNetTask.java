/*
 * Base for protobuf ad network requests. buildCommonRequest gathers device, OS, app, network,
 * locale, identifier and init-parameter values into an AdListRequest.Builder, which subclasses
 * extend before encoding. signWithTimestamp produces the salted MD5 signature for the encoded
 * bytes, and defaultHeaders supplies the base header map. Subclasses must set context before
 * calling buildCommonRequest, since every lookup goes through it.
 */
package com.ixtavio.acs.base.core.onlinead;

import android.content.Context;

import com.ixtavio.acs.base.ad.api.InitParamsTools;
import com.ixtavio.acs.base.ad.api.SDKTools;
import com.ixtavio.acs.base.ad.api.params.InitParams;
import com.ixtavio.acs.base.ad.api.utils.Constants;
import com.ixtavio.acs.base.ad.api.utils.Utils;
import com.ixtavio.acs.proto.AdListRequest;
import com.ixtavio.acs.proto.InstantInfo;
import com.ixtavio.cmn.crypt.MD5Tool;
import com.ixtavio.cmn.an.dvcinfo.BuildInfoUtils;
import com.ixtavio.cmn.an.dvcinfo.LocaleUtils;
import com.ixtavio.cmn.an.dvcinfo.OsInfoUtils;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.syssvc.conn.ConnMgrTool;
import com.ixtavio.cmn.an.syssvc.pkg.PkgUtils;
import com.ixtavio.cmn.an.syssvc.screen.ScreenUtils;
import com.ixtavio.cmn.biz.ext.BrandTool;
import com.ixtavio.cmn.biz.ext.RegionTool;
import com.ixtavio.cmn.biz.ststrategy.StStrategyManager;
import com.ixtavio.cmn.third.id.IdTool;
import com.ixtavio.cmn.third.instant.InstantTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdBaseNetTask
{
  /**
   * Assigned by subclass constructors, since this class declares no constructor.
   */
  protected Context context;

    /**
     * Returns a new mutable map on each call, so callers can add request-specific headers without
     * affecting other requests.
     */
    public static Map<String, String> defaultHeaders(){
      Map<String, String> localMap = new HashMap<>();
      localMap.put("Accept-Charset", "UTF-8");
      localMap.put("Connection", "Keep-Alive");
      return localMap;
    }

    /**
     * Requires the SDK to be initialized: InitParams is dereferenced directly, so a null value
     * throws. Nullable strings such as model, the OS versions, network type and ssoId are replaced
     * by empty strings. channel, systemId, category and enterId are passed as they are.
     */
    protected AdListRequest.Builder buildCommonRequest(){
      String brand = BuildInfoUtils.getModel();
      String OSVERName = OsInfoUtils.getOSVerName();
      String COSVarName = OsInfoUtils.getCOSVerName();
      String ANVarName = BuildInfoUtils.getAnVerName();
      String pkgName = this.context.getPackageName();
      String appCode = String.valueOf(PkgUtils.getAppVerCode(this.context, pkgName));
      String NetTypeName = ConnMgrTool.getNetTypeName(this.context);
      InstantInfo.Builder instantBuilder = new InstantInfo.Builder().sdkVersion(InstantTool.getSdkVersion()).version(InstantTool.getVersion(this.context));
      com.ixtavio.acs.proto.SystemInfo systemInfo = new com.ixtavio.acs.proto.SystemInfo.Builder().country(LocaleUtils.getCountry()).language(LocaleUtils.getLanguage()).region(RegionTool.getRegion(this.context)).brand(BrandTool.getBrand(this.context)).build();
      InitParams params = InitParamsTools.getInitParams();
      AdListRequest.Builder reqBuilder = new AdListRequest.Builder().ssoId(params.ssoId == null ? "" : params.ssoId).model(brand == null ? "" : brand).osVersion(OSVERName == null ? "" : OSVERName).romVersion(COSVarName == null ? "" : COSVarName).androidVersion(ANVarName == null ? "" : ANVarName).sdkVersion(String.valueOf(SDKTools.getSDKVersionParams().versionCode)).channel(params.channel).systemId(params.systemId).category(params.category).appVersion(appCode).networkId(NetTypeName == null ? "" : NetTypeName).enterId(params.enterId).w(ScreenUtils.getScreenWidth(this.context)).h(ScreenUtils.getScreenHeight(this.context)).instant(instantBuilder.build()).ouId(IdTool.getOUID(this.context)).duId(IdTool.getDUID(this.context)).guId(StStrategyManager.getInstance(this.context).getGUID()).systemInfo(systemInfo).requestSource(1).ouidStatus(IdTool.getOUIDStatus(this.context));

      long startTime = System.currentTimeMillis();
      // picIds is set only when the list is non-empty, so a null or empty list leaves the
      // builder's value untouched.
      List<Integer> picIdList = Utils.getAllMatPicId();
      if ((picIdList != null) && (picIdList.size() > 0)) {
        reqBuilder.picIds(picIdList);
      }
      CmnLogger.d("AdBaseNetTask", "prepareCommonReqAdData add picIds costTime=" + (System.currentTimeMillis() - startTime));
      String imei = StStrategyManager.getInstance(this.context).getImei();
      reqBuilder.imei(imei);

      return reqBuilder;
    }

    /**
     * Appends the bytes of the decimal timestamp to the data and hashes the result with the salt.
     * For example, 10 data bytes and timestamp 42 give a 12-byte buffer ending in the characters 4
     * and 2. Null or empty data returns an empty string without hashing.
     */
    protected String signWithTimestamp(byte[] data, long timestamp){
      if ((data != null) && (data.length > 0)) {
        byte[] timestampBytes = String.valueOf(timestamp).getBytes();
        byte[] dataTemp = new byte[data.length + timestampBytes.length];
        System.arraycopy(data, 0, dataTemp, 0, data.length);
        System.arraycopy(timestampBytes, 0, dataTemp, data.length, timestampBytes.length);
        return MD5Tool.md5WithSlat(dataTemp, Constants.MD5_SALT);
      }
      return "";
    }
}
