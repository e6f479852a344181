// Stand-in for the com.yy copy of SmartRefreshLayout's DensityUtil (not served): the instance form
// of the com.scwang stand-in's dp conversion.
package com.yy.mobile.smartrefresh.layout.util;

public class DensityUtil extends com.scwang.smartrefresh.layout.util.DensityUtil {
    public int dip2px(float dpValue) {
        return dp2px(dpValue);
    }
}
