/*
 * Static helpers for basic-function views: one overwrites a view's four margins, one resizes a
 * view, and one opens the one-to-one private chat dialog. Each helper does nothing when its view
 * or FragmentManager argument is null.
 */
package com.yy.mobile.ui.basicfunction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore;
import com.garvato.core.CoreManager;

/**
 * 定义基础功能可用的一些Utils
 */
public class BasicFunctionUtils {


    /**
     * Margins are written only for RelativeLayout, LinearLayout and FrameLayout params; for any
     * other params type they stay unchanged.
     */
    public static void updateViewMargin(View v, int left, int top, int right, int bottom) {
        if (v != null) {
            ViewGroup.LayoutParams lps = v.getLayoutParams();
            if (lps != null && lps instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams tmp = (RelativeLayout.LayoutParams) lps;
                tmp.leftMargin = left;
                tmp.topMargin = top;
                tmp.rightMargin = right;
                tmp.bottomMargin = bottom;
            } else if (lps != null && lps instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams tmp = (LinearLayout.LayoutParams) lps;
                tmp.leftMargin = left;
                tmp.topMargin = top;
                tmp.rightMargin = right;
                tmp.bottomMargin = bottom;
            } else if (lps != null && lps instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams tmp = (FrameLayout.LayoutParams) lps;
                tmp.leftMargin = left;
                tmp.topMargin = top;
                tmp.rightMargin = right;
                tmp.bottomMargin = bottom;
            }

            // Reassigning the params makes the view request a new layout, so edits made in place
            // on the params take effect.
            v.setLayoutParams(lps);
        }

    }

    /**
     * A negative target leaves that dimension as it was, so MATCH_PARENT (-1) and WRAP_CONTENT
     * (-2) cannot be set through this method. For example, (300, -1) sets width 300 and keeps the
     * current height.
     */
    public static void updateViewDimension(View mRootView, int targetWidth, int targetHeight) {
        if (mRootView != null) {
            ViewGroup.LayoutParams avaParam = mRootView.getLayoutParams();
            if (avaParam != null) {
                if (targetWidth >= 0) {
                    avaParam.width = targetWidth;
                }
                if (targetHeight >= 0) {
                    avaParam.height = targetHeight;
                }
                mRootView.setLayoutParams(avaParam);
            }
        }
    }

    /**
     * 打开单私聊组件
     */
    public static void showPrivateChatComponent(FragmentManager manager, long uid) {
        // A static flag on AbstractPrivateChatComponent stops a second chat dialog from opening
        // while it is set.
        if(AbstractPrivateChatComponent.AbstractPrivateIsShowTag){
            return;
        }
        if (manager != null) {
            // The flag is set before the component is created, but only when a manager is present;
            // a null manager leaves it unset.
            AbstractPrivateChatComponent.AbstractPrivateIsShowTag = true;
            PrivateChatComponent privateChatComponent = PrivateChatComponent.newInstance();
            if(privateChatComponent.isAdded()){
                return;
            }else{
                // The dialog is seeded with the last one-to-one message held by PrivateChatCore
                // and the target uid before it is shown.
                privateChatComponent.initData(CoreManager.getCore(PrivateChatCore.class).getLastChannelOneChat0neMessage(), uid);
                privateChatComponent.show(manager, "AbstractPrivateChatComponent");
            }
        }
    }

}
