/*
 * Response type whose data block is logged and then parsed into a BasicUserInfo from its JSON
 * text. The builder passed to the constructor is not used.
 */
package com.melnoren;

import com.heytap.usercenter.accountsdk.http.AccountNameProtocol;
import com.heytap.usercenter.accountsdk.http.UCCommonResponse;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.platform.usercenter.common.lib.utils.UCLogUtil;

import org.json.JSONObject;

public class UserInfoResponse extends UCCommonResponse {

  public UserInfoResponse(AccountNameProtocol.RequestBuilder builder) {
  }

  @Override
  public Object parserData(JSONObject dataObj) {
    UCLogUtil.e(StringUtils.newBuilder("AccountNameProtocol request parseData = ").append(dataObj.toString()).toString());
    return BasicUserInfo.fromJson(dataObj.toString());
  }
}
