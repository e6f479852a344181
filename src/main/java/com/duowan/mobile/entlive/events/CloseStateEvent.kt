package com.duowan.mobile.entlive.events

//event
class CloseStateEvent(val isClose:Boolean = true)
