/*
 * Declares the parents mode service: query the server state, request a state change with a token,
 * read the cached flag, and send one statistic event.
 */
package com.garvato.core.parentsmode;

import com.garvato.core.CoreService;

public interface ParentsModeCore extends CoreService {
    /*
    * 通过协议的方式得到
    * */
    public void queryIsParentMode();

    /*
    * 请求切换青少年模式状态
    * */
    public void queryParentsModeState(String token);

    /*
   * 获取当前青少年模式的状态，从缓存中直接获得
   * */
    public boolean isParentMode();

    /*
    * 上报一次Hiido统计事件
    * */
    public void sendHiidoDataToDialog();
}
