package com.garvato.core.screen;

import com.garvato.core.CoreService;

/**
 * 清屏模块的Service接口
 */
public interface ClearScreenService extends CoreService {

    /**
     * 获取清屏的状态
     */
    public boolean getClearScreenSate();


    /**
     * 设置清屏的状态
     */
    public void setClearScreenSate(boolean clearScreenState);

}
