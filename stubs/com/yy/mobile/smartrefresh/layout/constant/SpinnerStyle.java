// Stand-in for the com.yy copy of SmartRefreshLayout's SpinnerStyle (not served): the same styles as
// the com.scwang stand-in, which SmartRefreshLayout maps to this type by name.
package com.yy.mobile.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
