package com.yy.mobile.ui.mobilelive.clipimage;

/**
 * The parameters of one clip: the clip border's aspect, the widest output, a tip for the user and
 * the picture's path.
 */
public class ClipImageParams {
    public int aspectX;
    public int aspectY;
    public int maxWidth;
    public String tip;
    public String inputPath;
}
