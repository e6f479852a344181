/*
 * Texts for the parent-mode tip dialog: the no-argument constructor keeps the built-in title,
 * message and button label, and the setters or the three-argument constructor replace them.
 */
package com.garvato.core;

/**
 * 家长模式提示
 *
 */
public class ParentModeTipModel {
    private String title ="家长模式提醒";
    private String okLabelStr = "知道了";
    private String content = "您正处于家长模式，无法使用消费相关\n的服务，如送礼物、充值、提现、兑换\n、借贷等相关操作。（如需关闭家长模\n式，可至个人中心-设置-家长模式中\n关闭。）";

    public ParentModeTipModel() {
    }

    /**
     * Arguments come as title, content, button label, which is not the field order; passing null
     * stores null.
     */
    public ParentModeTipModel(String title, String content, String okLabelStr) {
        this.title = title;
        this.content = content;
        this.okLabelStr = okLabelStr;
    }

    public String getTitle() {
        return title;
    }

    public String getOkLableStr() {
        return okLabelStr;
    }

    public String getMsgContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOkLableStr(String okLableStr) {
        this.okLabelStr = okLableStr;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
