/*
 * Integer type constants: start/end pairs 2001–2087 and 3000–3087, plus 2011 inside the first
 * pair's span.
 */
package com.garvato.core.flowmanagement.constants;

public class FlowManagementCodes {

    /**
     * 流量管理相关的type值
     */
    public static final int configTypeLow = 2001;
    public static final int configTypeLowEnd = 2087;
    public static final int configTypeMid = 2011;
    public static final int configTypeHigh = 3000;
    public static final int configTypeHighEnd = 3087;

}
