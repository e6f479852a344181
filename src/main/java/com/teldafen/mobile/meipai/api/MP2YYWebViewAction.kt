package com.teldafen.mobile.meipai.api

import androidx.fragment.app.Fragment

/**
 * 关于webView 的一些操作
 */
interface MP2YYWebViewAction {
    /**
     * 根据webVeiw 的url 去创建对应的fragment，
     * 在魅拍那边显示fragment
     */
    fun yyWebViewFragment(url:String):Fragment


    /**
     * 拼接（在YY那边必须拼接，否则无法访问）FansRank的网页对应url
     */
    fun fansRankUrl(liveId: String,anchorId: Long,isFromPersonalPage: Boolean):String

}
