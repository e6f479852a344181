package com.heytap.yolilivetab.home_list.bean

/**
 * Describe :关注状态的数据bean
 */
class FollowInfo ( val isFollow :Boolean, val cpUid :String)
