/*
 * Checks that FeedsVideoInterestParser.parseFeedsVideoInterestInfo builds the announce info from
 * the style-72 article named by the reply's banner, even when that article carries no image.
 */
package com.heytap.mid_kit.common.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A feed reply's first banner may point at an announcement article (style 72).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedsVideoInterestParserTest {

    @Test
    public void anAnnouncementWithoutPictureStillGivesTheFeed() {
        // The banner's id n1 matches the article's id, and its map names the articles list. No
        // image is set on the article.
        PbFeedList.FeedsList reply = PbFeedList.FeedsList.newBuilder().setOffset(1).setTimeline(1)
                .addBanner(PbFeedList.Banner.newBuilder().setId("n1").setMap("articles").setLocation(0).build())
                .addArticles(PbFeedList.Article.newBuilder().setId("n1").setStatisticsid("s1").setStatisticsName("n").setStyleType(72)
                        .setTitle("Maintenance tonight").build())
                .build();

        FeedsVideoInterestInfoResult result = FeedsVideoInterestParser.parseFeedsVideoInterestInfo(reply, null);

        assertEquals("Maintenance tonight", result.getAnnounceInfo().getTitle());
        // The missing picture shows up as a null image instead of preventing the announcement from
        // being built.
        assertNull(result.getAnnounceInfo().getImage());
    }
}
