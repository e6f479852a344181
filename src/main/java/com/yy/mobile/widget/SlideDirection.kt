package com.yy.mobile.widget

/**
 * The way a slide goes in a vertical queue of pages: to the next page, to the previous one, or
 * back to the page it started from.
 */
enum class SlideDirection {
    Next,
    Prev,
    Origin
}
