/*
 * Holds one server-pushed popup and decides which of its parts to show. Room maps only pushId,
 * effectTime, expireTime and createTime to columns. Every other field carries @Ignore, so an
 * object read back from the table has null strings, zero numbers and null pages until they are set
 * again. The is...Show methods combine style with whether image, icon or buttonText is non-empty.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import android.text.TextUtils;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import java.io.Serializable;
import java.util.List;

/**
 * A popup that the server pushes to the client. Only the id and the time fields are stored, in the
 * "client_push_info" table, to remember which popups were shown; the rest lives in memory.
 */
@Entity(tableName = "client_push_info")
public class ClientPushInfo implements Serializable {
    /**
     * Compared with style. A style other than 1 or 2 makes both isImageShow and isButtonShow
     * false, which leaves at most the icon.
     */
    private static final int STYLE_TEXT = 1;
    private static final int STYLE_IMAGE = 2;

    @PrimaryKey
    private int pushId;
    /**
     * These three times are stored as given. No method here compares them, so any effect or expiry
     * check is left to the caller.
     */
    private long effectTime;
    private long expireTime;
    private long createTime;
    @Ignore
    private long autoDismissTime;
    @Ignore
    private String buttonText;
    @Ignore
    private String content;
    @Ignore
    private long delay;
    @Ignore
    private String icon;
    @Ignore
    private String image;
    @Ignore
    private String jumpType;
    @Ignore
    private String jumpValue;
    @Ignore
    private String position;
    /**
     * Holds STYLE_TEXT or STYLE_IMAGE. It decides whether image or buttonText can ever show.
     */
    @Ignore
    private int style;
    @Ignore
    private String title;
    /**
     * Not stored, so a loaded row has null pages and a caller must null-check before iterating.
     */
    @Ignore
    private List<Page> pages;

    public int getPushId() {
        return pushId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    public long getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(long effectTime) {
        this.effectTime = effectTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getAutoDismissTime() {
        return autoDismissTime;
    }

    public void setAutoDismissTime(long autoDismissTime) {
        this.autoDismissTime = autoDismissTime;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Page> getPages() {
        // Returns the list object itself, so a caller's changes to it show in this info.
        return pages;
    }

    public void setPages(List<Page> pages) {
        this.pages = pages;
    }

    /**
     * Style 2 is the picture popup; style 1 is the text popup with a button.
     */
    public boolean isImageShow() {
        // TextUtils.isEmpty treats null and "" alike. Style 2 with a null image gives false, and
        // style 2 with a non-empty image gives true. Style 1 gives false whatever image holds.
        return style == STYLE_IMAGE && !TextUtils.isEmpty(image);
    }

    public boolean isIconShow() {
        // Depends on icon alone, so the icon can show with either style.
        return !TextUtils.isEmpty(icon);
    }

    public boolean isButtonShow() {
        // Mirrors isImageShow for the text style: style 1 with buttonText "" gives false.
        return style == STYLE_TEXT && !TextUtils.isEmpty(buttonText);
    }

    /**
     * A page on which the popup may show: pageType "tab" with subtype "homepage", or "h5".
     */
    public static class Page implements Serializable {
        /**
         * The three page fields are plain strings with no checks, and a missing one stays null.
         */
        private String pageType;
        private String pageSubtype;
        private String pageId;

        public String getPageType() {
            return pageType;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public String getPageSubtype() {
            return pageSubtype;
        }

        public void setPageSubtype(String pageSubtype) {
            this.pageSubtype = pageSubtype;
        }

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }
    }

}
