/*
 * Declares a core service that takes broadcast message text, appended or placed first, and holds a
 * shown flag.
 */
package com.garvato.core.topbc;

import com.garvato.core.CoreService;

public interface BroadcastMessageCore extends CoreService {
    public void addBCMsg(CharSequence charSequence);

    boolean isBCShown();

    void setBCShown(boolean bcb);

    /**
     * 添加飘屏信息到第一个
     */
    public void addBCMsgFirst(CharSequence charSequence);
}
