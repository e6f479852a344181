package com.garvato.core.messagenotifycenter.templetmessage;

/**
 * One message classify (tab) of the notify center: its id, image id, name and unread count.
 */
public class ClassifyTemplateMessage extends BaseTemplateMessage {
    //分类ID
    public int classifyId;
    //分类图片ID
    public int classifyImage;
    //分类名称
    public String classifyName;
    //未读数
    public int noReadNum;
}
