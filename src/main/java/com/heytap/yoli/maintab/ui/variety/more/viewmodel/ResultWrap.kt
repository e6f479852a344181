/*
 * Carries one page fetch result: a first-page flag, success, parsed items and a count.
 */
package com.heytap.yoli.maintab.ui.variety.more.viewmodel

import com.heytap.mid_kit.common.bean.ClassifyContent

data class ResultWrap(val isFirstPage: Boolean, val success: Boolean, val data: List<ClassifyContent>, val pageCount: Int)
