package com.garvato.core.live.gson;

/**
 * One tab of a paged screen; tabName is its title.
 */
public class MenuInfo {
    public String tabName;
}
