/*
 * Builds sample text for test data. Each new instance picks one nickname, one group name and one
 * gift name at random from fixed lists, using the pickOne helper.
 */
package com.yy.mobile.util.test

class RandomNameGenerator {
    val userNames = listOf("陈明远", "刘思琪", "赵文博", "孙雨晴", "周海涛", "吴晓东", "张三", "李四", "王五")
    val longNames = listOf("非常长的昵称", "长达8个字的名字", "长达12个字的超长的名字", "长达14个字的超级很长的名字")
    val emoji = "\uD83D\uDE0A\uD83D\uDE1C\uD83E\uDD13️"
    /**
     * Each plain and long name gets the same emoji suffix, so the nickname pool also covers mixed
     * text.
     */
    val emojiNames = (userNames + longNames).map { "$it$emoji" }
    val groupNames = listOf("联运Android开发组", "养老之家", "佑家军", "千纸鹤", "一群智障", "国家游泳队")
    val giftNames = listOf("吻", "❤️", "周卡", "月卡", "路转粉", "发送包", "告白气球", "南瓜马车", "旋转木马", "幸福摩天轮", "陪你一步一步看世界", "心花怒放的浪漫烟花")

    /**
     * The pick happens once, at construction. The result stays fixed for the instance's lifetime.
     */
    val nickName = (userNames + longNames + emojiNames).pickOne()

    val groupName = groupNames.pickOne()

    val giftName = giftNames.pickOne()
}
