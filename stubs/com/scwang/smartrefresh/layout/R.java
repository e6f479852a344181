// Stand-in for SmartRefreshLayout 1.x's own R class (com.scwang.smartrefresh, not served). The
// library's attributes are not among the app's resources, so these styleable entries match no
// attribute and a header that reads them keeps its defaults.
package com.scwang.smartrefresh.layout;

public final class R {
    public static final class styleable {
        public static final int[] BallPulseFooter = {0, 0, 0};
        public static final int BallPulseFooter_srlAnimatingColor = 0;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 1;
        public static final int BallPulseFooter_srlNormalColor = 2;
    }
}
