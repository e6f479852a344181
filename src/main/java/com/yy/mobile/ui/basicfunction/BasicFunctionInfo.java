/*
 * Holds the cached description of one basic-function action: its tag, name, type, index,
 * visibility and enable state, position, weight, click listener and view component. Equality
 * depends only on actionTag, and toString prints a short summary for logs.
 */
package com.yy.mobile.ui.basicfunction;

import android.text.TextUtils;

import com.yy.mobile.ui.basicfunction.view.BaseViewComponent;

/**
 * 功能操作缓存信息类，会有重写{@link Object#equals(Object)}方法。
 *
 */
public class BasicFunctionInfo {

    /**
     * 操作的隐藏状态
     */
    public static final int STATE_HIDDEN = 0X00;
    /**
     * 操作的展示状态
     */
    public static final int STATE_VISIBLE = 0X01;

    /**
     * 操作的可用状态
     */
    public static final int STATE_ENABLED = 0X01;
    /**
     * 操作的禁用状态
     */
    public static final int STATE_DISABLED = 0X02;

    /**
     * 操作对应的Tag
     */
    public String actionTag;

    /**
     * 操作对应的名字
     */
    public String actionName;

    /**
     * 操作对应的类型
     */
    public int type;

    /**
     * 操作的序号
     */
    public int index;

    /**
     * 操作的状态
     */
    public int state = STATE_VISIBLE;

    /**
     * 操作的位置
     */
    public int position = 1;

    /**
     * 操作的权重
     */
    public int weight = 0;

    /**
     * 操作是否启用
     */
    public boolean enable;

    /**
     * 操作的点击监听
     */
    public ActionClickListener clickListener;

    /**
     * 操作的组件
     */
    public BaseViewComponent action;

    /**
     * Two infos are equal only when the other's tag is non-null, this tag is non-empty, and the
     * strings match. An info with a null or empty tag is never equal to anything, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof BasicFunctionInfo) {
            BasicFunctionInfo entityInfo = (BasicFunctionInfo) o;

            if (null != entityInfo.actionTag && o instanceof BasicFunctionInfo) {
                return !TextUtils.isEmpty(actionTag) && entityInfo.actionTag.equals(actionTag);
            }

        }
        return false;
    }

    /**
     * Only tag, name, position and index are printed. For example, tag "t", name "n", position 1
     * and index 0 give "[actionTag=t actionName=n position=1 index=0]".
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        stringBuilder.append("actionTag=");
        stringBuilder.append(actionTag);
        stringBuilder.append(" actionName=");
        stringBuilder.append(actionName);
        stringBuilder.append(" position=");
        stringBuilder.append(position);
        stringBuilder.append(" index=");
        stringBuilder.append(index);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
    /**
     * 基础功能普通状态的点击监听
     */
    public interface ActionClickListener {
        /**
         * Takes no arguments, so the listener must capture whatever context it needs.
         */
        void onClick();
    }

}
