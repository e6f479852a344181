/*
 * Declares the Room operations on feeds_video_interest_info. Rows are grouped by channel_id and
 * are updated or deleted per article by articleId. The operations cover a bulk insert that
 * replaces conflicting rows, deletes per channel or per article, updates of the like state or the
 * favorite flag, and reads of one channel's rows either deferred or blocking.
 */
package com.heytap.yoli.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.List;

import io.reactivex.Single;

/**
 * feeds_video_interest_info操作
 */
@Dao
public interface FeedsVideoInterestDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insetAll(List<FeedsVideoInterestInfo> videoInfoList);

    @Query("DELETE FROM feeds_video_interest_info WHERE channel_id = :channelId")
    void deleteAll(String channelId);

    @Query("DELETE FROM feeds_video_interest_info WHERE articleId=:articleId")
    void deleteFeedById(String articleId);

    /**
     * Sets isLike and likeCnt together in one statement and returns the number of rows updated,
     * which is 0 for an unknown articleId.
     */
    @Query("UPDATE feeds_video_interest_info SET isLike = :isLike,likeCnt = :likeCnt WHERE articleId = :articleId ")
    int updateFavorite(boolean isLike, int likeCnt, String articleId);

    @Query("UPDATE feeds_video_interest_info SET isFavorite = :isFavorite WHERE articleId = :articleId ")
    int updateCollect(boolean isFavorite, String articleId);

    @Query("SELECT * FROM feeds_video_interest_info WHERE channel_id = :channelId")
    Single<List<FeedsVideoInterestInfo>> getInfos(String channelId);

    /**
     * Runs the query on the calling thread and returns the rows directly, while getInfos defers
     * the same query until its Single is subscribed.
     */
    @Query("SELECT * FROM feeds_video_interest_info WHERE channel_id = :channelId")
    List<FeedsVideoInterestInfo> getInfosBlock(String channelId);
}
