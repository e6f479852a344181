package com.yy.mobile.plugin.homeapi.view;

/**
 * The home page's state as a HomeActionParam dispatch answers it: the path of the page shown.
 */
public class HomeActionState {
    public String currentPath;
}
