/*
 * Single-method listener that receives a list of user ids together with topSid and subSid.
 */
package com.garvato.core.mobilelive;

import java.util.List;

public interface MobileLiveUserListener {

    void updateUserList(List<Long> uids, long topSid, long subSid);
}
