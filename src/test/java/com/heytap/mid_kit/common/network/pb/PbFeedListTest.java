package com.heytap.mid_kit.common.network.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PbFeedListTest {

    @Test
    public void feedsListParsesWhatItWrites() throws Exception {
        PbFeedList.Article article = PbFeedList.Article.newBuilder()
                .setId("a1")
                .setStatisticsid("s1")
                .setStyleType(3)
                .setStatisticsName("name")
                .setTitle("title")
                .setIsFavorite(true)
                .addRelationList(PbFeedList.RelationInfo.newBuilder().setId("r1").addImages("img").build())
                .setAnnouncement(PbFeedList.Announcement.newBuilder().setJumptype("web").build())
                .build();
        PbFeedList.FeedsList list = PbFeedList.FeedsList.newBuilder()
                .setOffset(20)
                .setTimeline(1700)
                .addItems(PbFeedList.Item.newBuilder().setId("a1").setMap("article").build())
                .addArticles(article)
                .addSowingItemList(PbFeedList.SowingItem.newBuilder().setSowingId("s9").setPicOrder(2).build())
                .build();

        PbFeedList.FeedsList parsed = PbFeedList.FeedsList.parseFrom(list.toByteArray());

        assertEquals(20, parsed.getOffset());
        assertEquals(1700, parsed.getTimeline());
        assertFalse(parsed.hasChannelNotExist());
        assertEquals(1, parsed.getItemsCount());
        assertEquals("article", parsed.getItems(0).getMap());
        assertEquals(1, parsed.getArticlesCount());
        PbFeedList.Article back = parsed.getArticles(0);
        assertEquals("a1", back.getId());
        assertEquals(3, back.getStyleType());
        assertEquals("title", back.getTitle());
        assertTrue(back.hasStatisticsName());
        assertTrue(back.getIsFavorite());
        assertEquals("img", back.getRelationList(0).getImages(0));
        assertEquals("web", back.getAnnouncement().getJumptype());
        assertEquals(2, parsed.getSowingItemList(0).getPicOrder());
        assertEquals(list.getSerializedSize(), parsed.toByteArray().length);
    }
}
