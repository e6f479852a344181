package com.garvato.core.playtogether.anchor.timeelapse

/**
 * 按业务 key（如 "play_together_push"）找对应的 TimeElapseItemView；没有时返回 null，
 * 列表会用空白占位 view。
 */
object TimeElapseViewHolderMapper {
    private val itemViews = HashMap<String, TimeElapseItemView>()

    operator fun get(key: String): TimeElapseItemView? = itemViews[key]
}
