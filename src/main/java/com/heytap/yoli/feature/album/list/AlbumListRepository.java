/*
 * Fetches an album's article list from the backend service for a given id, type, pre-cache flag
 * and count. getAlbumList sends a JSON body and hands back the raw protobuf list. getAlbumListObj
 * sends a request object, turns each article into a FeedsVideoInterestInfo, and switches threads
 * for the caller.
 */
package com.heytap.yoli.feature.album.list;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.network.pb.PbAlbumResult;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.feature.album.webservice.AlbumListService;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AlbumListRepository {
    private String TAG = AlbumListRepository.class.getSimpleName();

    private AlbumListService albumListService;

    public AlbumListRepository() {
        // The service is created once per repository on the NEWMAIN domain and is shared by both
        // fetch methods.
        albumListService = YoliDomains.NEWMAIN().service(AlbumListService.class);
    }

    /**
     * Unlike getAlbumListObj, this sets no schedulers, so the request runs on whatever thread
     * subscribes.
     */
    public Single<PbAlbumResult.AlbumList> getAlbumList(String id, int albumType, long isPreCache, int count) {
        JSONObject json = AlbumTool.getAlbumRequestStruct(id, albumType, isPreCache, count);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        return albumListService.getAlbumList(body)
                .map(pair -> {
                    // The pair's second element is the decoded body; first carries a ret code that
                    // is only logged when nonzero.
                    if (pair.second != null) {
                        return pair.second;
                    } else if (pair.first != null && pair.first.ret != 0) {
                        CommonLog.i(TAG, "getAlbumlist return err %d", pair.first.ret);
                    }
                    return null;
                })
                .doOnError(this::print);
    }

    public Single<List<FeedsVideoInterestInfo>> getAlbumListObj(String id, int albumType, long isPreCache, int count) {
        AlbumTool.AlbumRequest json = new AlbumTool.AlbumRequest(id, albumType, isPreCache, count);
        return albumListService.getAlbumList(json)
                .map(pair -> {
                    if (pair.second != null) {
                        return pair.second.getArticleListList();
                    } else if (pair.first != null && pair.first.ret != 0) {
                        CommonLog.i(TAG, "getAlbumlist return err %d", pair.first.ret);
                    }
                    // With no body, the default instance's empty article list is used, so the
                    // result is an empty list rather than an error.
                    return PbAlbumResult.AlbumList.getDefaultInstance().getArticleListList();
                })
                .flatMapObservable(feeds -> Observable.fromIterable(feeds))
                .map(feed -> FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(feed, null))
                .toList()
                .doOnError(this::print)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }

    private void print(Throwable e) {
        // Errors are not logged.
    }
}
