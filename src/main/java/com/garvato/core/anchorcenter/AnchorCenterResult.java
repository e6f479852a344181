/*
 * Plain value holder for a return code and a show flag, both public and mutable.
 */
package com.garvato.core.anchorcenter;

public class  AnchorCenterResult {
    /** 返回码*/
    public int result;
    /** 当前是否显示红点*/
    public int showFlag;

    public AnchorCenterResult(int result, int showFlag) {
        this.result = result;
        this.showFlag = showFlag;
    }
}
