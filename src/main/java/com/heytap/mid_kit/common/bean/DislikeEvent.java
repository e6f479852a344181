package com.heytap.mid_kit.common.bean;

/**
 * Posted on LiveDataBus ("delete_item", "delete_item_small") when the user marks a video as not
 * interesting; each list removes the item with this article id.
 */
public class DislikeEvent {
    private final String channelId;
    private final String articleId;

    public DislikeEvent(String channelId, String articleId) {
        this.channelId = channelId;
        this.articleId = articleId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getArticleId() {
        return articleId;
    }
}
