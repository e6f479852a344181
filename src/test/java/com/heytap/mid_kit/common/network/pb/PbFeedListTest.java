/*
 * Round-trips PbFeedList protobuf messages. A FeedsList holding an item, an article with nested
 * relation, announcement and video-quality messages, and a sowing item is written to bytes and
 * parsed back. Each set field must read back its value, and unset optional fields must report
 * absent. The parsed message must serialize to the same size as the original. A SlideTopicItem
 * carrying the same article is round-tripped as well.
 */
package com.heytap.mid_kit.common.network.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PbFeedListTest {

    @Test
    public void feedsListParsesWhatItWrites() throws Exception {
        // The article sets string, int, long, bool, repeated and nested fields, so each kind is
        // decoded at least once.
        PbFeedList.Article article = PbFeedList.Article.newBuilder()
                .setId("a1")
                .setStatisticsid("s1")
                .setStyleType(3)
                .setStatisticsName("name")
                .setTitle("title")
                .setIsFavorite(true)
                .addRelationList(PbFeedList.RelationInfo.newBuilder().setId("r1").addImages("img").build())
                .setAnnouncement(PbFeedList.Announcement.newBuilder().setJumptype("web").build())
                .setIssuedReason("hot")
                .setBeHotTime(1700000000000L)
                .setTrackParam("tp")
                .addVideos(PbFeedList.Video.newBuilder().setUrl("u").setLength(9).setImage("i").setViewCnt(1)
                        .setVideoId("v1")
                        .addQuality(PbFeedList.VideoQuality.newBuilder().setUrl("q").setFormat("mp4")
                                .setTypeCode(2).setRealPlayUrl("rq").build())
                        .build())
                .build();
        PbFeedList.FeedsList list = PbFeedList.FeedsList.newBuilder()
                .setOffset(20)
                .setTimeline(1700)
                .addItems(PbFeedList.Item.newBuilder().setId("a1").setMap("article").build())
                .addArticles(article)
                .addSowingItemList(PbFeedList.SowingItem.newBuilder().setSowingId("s9").setPicOrder(2).build())
                .build();

        // parseFrom on toByteArray is the full write-then-read cycle of the generated code.
        PbFeedList.FeedsList parsed = PbFeedList.FeedsList.parseFrom(list.toByteArray());

        assertEquals(20, parsed.getOffset());
        assertEquals(1700, parsed.getTimeline());
        // channelNotExist was never set, so its has-method must be false. A true value would mean
        // a field was decoded that was never written.
        assertFalse(parsed.hasChannelNotExist());
        assertEquals(1, parsed.getItemsCount());
        assertEquals("article", parsed.getItems(0).getMap());
        assertEquals(1, parsed.getArticlesCount());
        PbFeedList.Article back = parsed.getArticles(0);
        assertEquals("a1", back.getId());
        assertEquals(3, back.getStyleType());
        assertEquals("title", back.getTitle());
        // statisticsName was set explicitly, so it reports present. The unset trace id further
        // down must report absent.
        assertTrue(back.hasStatisticsName());
        assertTrue(back.getIsFavorite());
        assertEquals("img", back.getRelationList(0).getImages(0));
        assertEquals("web", back.getAnnouncement().getJumptype());
        assertEquals(2, parsed.getSowingItemList(0).getPicOrder());
        assertEquals("hot", back.getIssuedReason());
        assertEquals(1700000000000L, back.getBeHotTime());
        assertEquals("tp", back.getTrackParam());
        assertFalse(back.hasTraceId());
        assertEquals("v1", back.getVideos(0).getVideoId());
        PbFeedList.VideoQuality quality = back.getVideos(0).getQuality(0);
        assertEquals("mp4", quality.getFormat());
        assertEquals(2, quality.getTypeCode());
        assertEquals("rq", quality.getRealPlayUrl());
        // Equal sizes show that nothing was dropped or added when the parsed message is written
        // again.
        assertEquals(list.getSerializedSize(), parsed.toByteArray().length);

        // An article nested inside another message type must decode the same way; issuedReason is
        // checked as a sample of its fields.
        PbFeedList.SlideTopicItem slide = PbFeedList.SlideTopicItem.parseFrom(PbFeedList.SlideTopicItem.newBuilder()
                .setImage(PbFeedList.ImageObj.newBuilder().setUrl("img").setImage("i").setWidth(1).setHeight(1).build())
                .setTitle("t").setArticle(article).build().toByteArray());
        assertEquals("hot", slide.getArticle().getIssuedReason());
    }
}
