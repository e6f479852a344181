package com.yy.mobile.widget

/**
 * Which page a slide shows: the next one, the previous one, or the one already there (Origin).
 */
enum class SlideDirection {
    Next,
    Prev,
    Origin
}
