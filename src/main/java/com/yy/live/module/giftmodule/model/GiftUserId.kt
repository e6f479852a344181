package com.yy.live.module.giftmodule.model

/**
 * 礼物用户uid
 */
class GiftUserId(val uid: Long)
