/*
 * Adds to the clearable mic service contract a lookup of UserInfo records keyed by Long values.
 */
package com.garvato.core.mic;

import com.garvato.core.user.UserInfo;

import java.util.Map;

public interface MicUserInfoSource extends MicCore {

	Map<Long, UserInfo> getUserInfos();
}
