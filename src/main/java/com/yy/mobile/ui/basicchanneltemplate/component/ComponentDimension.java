package com.yy.mobile.ui.basicchanneltemplate.component;

/**
 * Where a component's view sits and how large it is, as its getDimension() last read it.
 */
public class ComponentDimension {
    public float x;
    public float y;
    public int width;
    public int height;
}
