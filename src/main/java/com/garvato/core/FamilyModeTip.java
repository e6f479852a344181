/*
 * Holds the title, body text and button label for a parental-mode notice. The no-argument
 * constructor keeps the built-in Chinese defaults, while the three-argument constructor and the
 * setters replace them.
 */
package com.garvato.core;

public class FamilyModeTip {
    private String title = "家长模式提醒";
    private String buttonText = "知道了";
    /**
     * The default body has explicit \n breaks that split it into short lines.
     */
    private String content = "您正处于家长模式，无法使用消费相关\n的服务，如送礼物、充值、提现、兑换\n"
            + "、借贷等相关操作。（如需关闭家长模\n式，可至个人中心-设置-家长模式中\n关闭。）";
    public FamilyModeTip() {

    }

    /**
     * No argument is checked, so a null passed here is returned by the matching getter.
     */
    public FamilyModeTip(String title, String content, String buttonText) {
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
