// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): gives the SDK the
// signed-in user's uid for each report.
package com.yy.hiidostatis.api;

public interface OnStatisListener {
    long getCurrentUid();
}
