// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh, not served): how a
// header or footer moves while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Moves with the content. */
    Translate,
    /** Stretches with the pulled space. */
    Scale,
    /** Stays in place behind the content. */
    FixedBehind,
    /** Stays in place in front of the content. */
    FixedFront,
    /** Fills the layout and draws its own movement. */
    MatchLayout
}
