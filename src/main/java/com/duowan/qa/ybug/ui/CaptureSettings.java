/*
 * Holds two boolean bug-capture options, and both stay false until their setters are called.
 */
package com.duowan.qa.ybug.ui;

/**
 *
 * 捕获 bug 参数配置
 * @hide
 */

public class CaptureSettings {

   private boolean enableCapturePlus;

   private boolean enableUserSignIn; // 是否要求强制登陆才能发布

    public void setEnableCapturePlus(boolean enableCapturePlus) {
        this.enableCapturePlus = enableCapturePlus;
    }

    public boolean isEnableCapturePlus() {
      return enableCapturePlus;
    }

    /**
     * 设置报Bug时是否要求用户登录
     * @param enable 默认为false
     */
    public void setEnableUserSignIn(boolean enable){
       enableUserSignIn = enable;
    }

}
