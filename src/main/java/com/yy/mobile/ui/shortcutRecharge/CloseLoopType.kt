/*
 * Holds a single immutable integer close-loop type value.
 */
package com.yy.mobile.ui.shortcutRecharge

class CloseLoopType(val closeLoopType: Int)
