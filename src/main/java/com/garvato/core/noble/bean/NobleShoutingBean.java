package com.garvato.core.noble.bean;

import android.view.View;
import android.view.ViewGroup;

/**
 * One noble shout for the shouting view, carried by a NobleEvent (msgId 244): the noble's name
 * and type, the text, whether it waits in the queue, or a custom view in its place.
 */
public class NobleShoutingBean {
    public String name;
    public int nobleType;
    public String msg;
    public boolean isQueue;
    public View customView;
    public ViewGroup.LayoutParams customParams;
}
