/*
 * Extends MicCore with access to mic users' info, keyed by uid.
 */
package com.garvato.core.mic;

import com.garvato.core.user.UserInfo;

import java.util.Map;

public interface IMicCore extends MicCore {


    Map<Long, UserInfo> getMicUserInfos();

}
