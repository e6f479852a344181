/*
 * Describes one home page: its second-level tab list, a title, and an optional top-right icon with
 * a click action. The two secondary constructors wrap a single tab item, or a URI turned into one,
 * in a one-element list.
 */
package com.yy.mobile.ui.home

import com.google.gson.annotations.SerializedName

data class PageInfo(
    @SerializedName("fragments")
    val fragments: List<HomeTabItem>,  //二级tab数据
    @SerializedName("title")
    val title: String? = null, // tab title
    @SerializedName("shouldExpand")
    val shouldExpand: Boolean = fragments.size < 5, // 是否需要扩充
    @SerializedName("titleRightIcon")
    val titleRightIcon: String? = null, // 顶部Icon rlt
    @SerializedName("titleRightAction")
    val titleRightAction: ActionInfo = NoneActionInfo, //顶部Icon 点击之后的跳转action
) {
    companion object {
        const val PAGE_INFO_KEY = "page_info"
    }

    /**
     * Always passes true for shouldExpand, which matches the default, since one tab is fewer than
     * five.
     */
    @JvmOverloads
    constructor(
        fragment: HomeTabItem,
        title: String? = null,
        titleRightIcon: String? = null,
        titleRightAction: ActionInfo = NoneActionInfo,
    ) : this(
        listOf(fragment),
        title,
        true,
        titleRightIcon,
        titleRightAction
    )

    /**
     * Wraps the URI in a HomeTabItem and delegates to the single-item constructor.
     */
    @JvmOverloads
    constructor(
        uri: String, // fragment (二级tab) Uri
        title: String? = null,
        titleRightIcon: String? = null,
        titleRightAction: ActionInfo = NoneActionInfo,
    ) : this(
        HomeTabItem(uri),
        title,
        titleRightIcon,
        titleRightAction
    )
}
