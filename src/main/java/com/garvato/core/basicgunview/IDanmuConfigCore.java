/*
 * Danmu rendering config: fetch it, read the channel set, and pick a view type.
 */
package com.garvato.core.basicgunview;

import java.util.Set;

public interface IDanmuConfigCore {
    Set<Long> getChannelsSet();

    void reqDanmuConfigInfo();

    DanmuConfigValue judgeDanmuFlg(long sid,boolean isReplay);
}
