/*
 * Checks that VideoInterestRepo handles a pull-down that returns fewer than four videos. It must
 * save the new videos followed by enough stored old ones to make four rows. store(param) is called
 * before saveList with the same param. Writes go through the IFeedsVideoInterestInfoDB registered
 * with HostInterface, which this test stubs to record what is inserted.
 */
package com.heytap.mid_kit.common.network.repo;

import static org.junit.Assert.assertEquals;

import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.bean.FeedsRequestParams;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFeedsVideoInterestInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoInterestRepoTest {

    private static FeedsVideoInterestInfo video(String id) {
        FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
        info.setArticleId(id);
        return info;
    }

    @Test
    public void aShortPullDownIsFilledUpToFourRowsWithTheOldOnes() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Five stored videos, old0 to old4, are more than the three needed to fill the gap.
        List<FeedsVideoInterestInfo> old = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            old.add(video("old" + i));
        }
        List<FeedsVideoInterestInfo> saved = new ArrayList<>();
        // getInfos and getInfosBlock both return the same old list, so the outcome does not depend
        // on which one the repo reads. insetAll appends to saved.
        HostInterface.getHostInterface().registerInterface(IFeedsVideoInterestInfoDB.class, new IFeedsVideoInterestInfoDB() {
            @Override public void insetAll(List<? extends FeedsVideoInterestInfo> list) { saved.addAll(list); }
            @Override public Single<List<FeedsVideoInterestInfo>> getInfos(String channel) { return Single.just(old); }
            @Override public List<FeedsVideoInterestInfo> getInfosBlock(String channel) { return old; }
            @Override public int updateFavorite(boolean isLike, int cnt, String articleId) { return 0; }
            @Override public int updateCollect(boolean isFavorite, String articleId) { return 0; }
            @Override public void deleteAll(String channel) { }
            @Override public void deleteFeedById(String articleId) { }
        });
        // The request map, placed under FEEDS_VIDEO_REQUEST_PARAM_KEY, carries channel c1 and
        // isPullDown true as strings.
        Map<String, String> request = new HashMap<>();
        request.put("channel", "c1");
        request.put("isPullDown", "true");
        QueryParam param = QueryParam.build().addParam(FeedsRequestParams.FEEDS_VIDEO_REQUEST_PARAM_KEY, request);
        VideoInterestRepo repo = new VideoInterestRepo(RuntimeEnvironment.getApplication());

        repo.store(param);
        repo.saveList(Collections.singletonList(video("new")), param);

        // One new video plus three old ones make four. Index 3 is old2, so the old rows follow the
        // new one in their stored order: new, old0, old1, old2.
        assertEquals(4, saved.size());
        assertEquals("old2", saved.get(3).getArticleId());
    }
}
