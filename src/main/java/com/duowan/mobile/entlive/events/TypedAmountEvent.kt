package com.duowan.mobile.entlive.events

//event
class TypedAmountEvent (val type: Int, val toUid: Long, val amount: Int, val group: Int)
