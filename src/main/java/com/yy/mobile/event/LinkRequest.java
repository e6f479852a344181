package com.yy.mobile.event;

import androidx.fragment.app.FragmentActivity;

/**
 * link跳转请求
 * 带有activity和链接跳转的字符串
 */
public class LinkRequest {

    /**
     * 用于页面跳转使用
     */
    public FragmentActivity activity;

    /*
    跳转的地址
     */
    public String url;


    /*
    跳转的文字
     */
    public String label;

}
