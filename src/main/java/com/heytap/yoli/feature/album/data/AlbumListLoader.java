/*
 * Requests an album's contents from a remote service in two ways and reduces each reply to what
 * callers need. fetchAlbumList posts JSON parameters built by AlbumTool and yields the album list
 * itself, while fetchFeeds sends a signed request object and turns each article into a
 * FeedsVideoInterestInfo. Both read a reply the same way: a present second part is the payload,
 * and otherwise a nonzero return code in the first part is logged. fetchFeeds does its network
 * work on the network executor and delivers results on the main thread.
 */
package com.heytap.yoli.feature.album.data;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.network.pb.PbAlbumResult;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.feature.album.webservice.AlbumListService;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AlbumListLoader {
    private String TAG = AlbumListLoader.class.getSimpleName();
    /**
     * Service proxy obtained from the kernel domains when the loader is built and shared by both
     * fetch methods.
     */
    private AlbumListService albumService = YoliDomains.getKernelDomains().service(AlbumListService.class);

    public Single<PbAlbumResult.AlbumList> fetchAlbumList(String albumId, int tagId) {
        JSONObject normalobj = AlbumTool.buildRequestParams(albumId, tagId);
        MediaType json = MediaType.parse("application/json");
        // The parameters are sent as the serialized JSON string in a request body typed
        // application/json.
        RequestBody body = RequestBody.create(json, normalobj.toString());

        return albumService.getAlbumList(body)
                .map(this::extractAlbumList)
                .doOnError(this::logError);
    }

    private PbAlbumResult.AlbumList extractAlbumList(BaseResult<ResultInfo, PbAlbumResult.AlbumList> result)
            throws Exception {
        if (result.second != null) {
            PbAlbumResult.AlbumList albumList = result.second;
            return albumList;
        } else {
            // A missing payload with a zero ret is not logged; only nonzero codes are reported.
            if (result.first != null && result.first.ret != 0) {
                CommonLog.i(TAG, "getAlbumlist return err %d", result.first.ret);
            }
            return null;
        }
    }

    public Single<List<FeedsVideoInterestInfo>> fetchFeeds(String albumId, int tagId) {
        AlbumTool.SignedAlbumRequest signedAlbumRequest = new AlbumTool.SignedAlbumRequest(albumId, tagId);
        return albumService.getAlbumList(signedAlbumRequest)
                .map(this::extractArticles)
                .flatMapObservable(it -> Observable.fromIterable(it))
                .map(AlbumListLoader::toFeedsInfo)
                .toList()
                .doOnError(this::logError)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }

    private List extractArticles(BaseResult<ResultInfo, PbAlbumResult.AlbumList> result)
            throws Exception {
        if (result.second != null) {
            PbAlbumResult.AlbumList albumList = result.second;
            List<PbFeedList.Article> articles = albumList.getArticleListList();
            return articles;
        } else {
            if (result.first != null && result.first.ret != 0) {
                CommonLog.i(TAG, "getAlbumlist return err %d", result.first.ret);
            }
            return Collections.emptyList();
        }
    }

    private void logError(Throwable e) {

    }

    private static FeedsVideoInterestInfo toFeedsInfo(PbFeedList.Article a) throws Exception {
        return FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(a, null);
    }
}
