package com.garvato.core.mobilelive;

import java.util.List;

/**
 *
 * 管理手机直播在线用户的业务逻辑
 *
 */
public interface MobileLiveUserListCore {
    /**
     * 添加在线用户列表
     */
    public void addUserList(List<Long> uidList, long anchorUid, long cid);

}
