package com.garvato.core.noble.emotion;

/**
 * One noble chat emotion from the emotion XML: its id, name, the shortcut text typed in chat and
 * the mobile PNG and GIF image urls.
 */
public class ChatEmotion {
    private String id;
    private String name;
    private String shortcut;
    private String urlPngMob;
    private String urlGifMob;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public String getUrlPngMob() {
        return urlPngMob;
    }

    public void setUrlPngMob(String urlPngMob) {
        this.urlPngMob = urlPngMob;
    }

    public String getUrlGifMob() {
        return urlGifMob;
    }

    public void setUrlGifMob(String urlGifMob) {
        this.urlGifMob = urlGifMob;
    }

    @Override
    public String toString() {
        return "ChatEmotion{id=" + id + ", name=" + name + ", shortcut=" + shortcut + '}';
    }
}
