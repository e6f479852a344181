/*
 * Subclasses the account SDK's init provider without adding or overriding anything.
 */
package com.heytap.yoli;

import com.heytap.usercenter.accountsdk.utils.UCAccountSDKInitProvider;

public class VideoUCAccountSDKInitProvider extends UCAccountSDKInitProvider{
}
