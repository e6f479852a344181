// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): the kinds of report
// that extra parameters can be added to.
package com.yy.hiidostatis.defs.obj;

public enum Act {
    MBSDK_DO, MBSDK_EVENT
}
