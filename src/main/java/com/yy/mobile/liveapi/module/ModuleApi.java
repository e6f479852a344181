/*
 * Abstract service returning a map of user info keyed by long ids for users on mic, and a
 * background Drawable looked up by template id.
 */
package com.yy.mobile.liveapi.module;

import android.graphics.drawable.Drawable;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.garvato.core.user.UserInfo;

import java.util.Map;

public abstract class ModuleApi extends BaseApi {

    /**
     * 获取麦上用户的信息
     */
    public abstract Map<Long, UserInfo> getMicUserInfos();

    /**
     * 获取模块的背景图
     *
     * @param templateId 模块的id
     */
    public abstract Drawable getModuleDrawable(long templateId);
}
