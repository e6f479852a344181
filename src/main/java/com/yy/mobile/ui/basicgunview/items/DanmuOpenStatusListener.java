/*
 * Listener handed a map from integer level to whether that level is on.
 */
package com.yy.mobile.ui.basicgunview.items;

import java.util.HashMap;

public interface DanmuOpenStatusListener{
    /**
     * 开关返回
     */
    void onDanmuOpenStatus(HashMap<Integer, Boolean> openlevels);
}
