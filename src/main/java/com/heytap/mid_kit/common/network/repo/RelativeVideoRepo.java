/*
 * Fetches related videos and single-video details from the VideoInfoApi bound to the MAIN domain.
 * refresh sends the related request through getRelativeVideoFromWeb and posts the article list
 * into the caller's LiveData, or an empty list on error. Both request paths add an h264 codec key
 * under an H.265 downgrade. Both also send the request once more when the first response status is
 * 1401 or 1403. Related results follow the order of the feed's item list and keep only the
 * articles that list points to.
 */
package com.heytap.mid_kit.common.network.repo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.network.api.VideoInfoApi;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.playback2.PlayerConfig2;
import com.heytap.mid_kit.common.video_log.VideoLogNetwork;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频相关内容Model 层，包含从网络获取
 */
public class RelativeVideoRepo {

    private String TAG = "getRelativeVideoFromWeb";
    private VideoInfoApi relativeVideoApi;

    public RelativeVideoRepo() {
        relativeVideoApi = YoliDomains.MAIN().service(VideoInfoApi.class);
    }

    @SuppressLint("CheckResult")
    public void refresh(Map<String, String> paras, MutableLiveData<List<PbFeedList.Article>> liveData) {
        // A null map posts nothing to liveData, so observers keep their previous value.
        if (null == paras) {
            return;
        }
        getRelativeVideoFromWeb(paras)
                .subscribe(
                        liveData::postValue,
                        throwable -> {
                            CommonLog.e(TAG, "getRelativeVideoFromWeb onerror consumer ");
                            liveData.postValue(new ArrayList<>());
                            printError1(throwable);
                        }
                );
    }

    /**
     * Adds keys to the caller's map in place, so a map passed in again already carries them. Only
     * the response body is emitted; the status is dropped after the retry check. Errors are logged
     * and still reach the subscriber. No observeOn is set, so results arrive on the network
     * executor.
     */
    public Single<PbFeedList.Article> getVideoInfo(Map<String, String> paras) {
        if (PlayerConfig2.isH265Downgrade()) {
            paras.put("ocodectype", "h264");
        }
        return relativeVideoApi.getVideoInfo(paras)
                .flatMap(new Function<BaseResult<PbFeedList.Article>, SingleSource<BaseResult<PbFeedList.Article>>>() {
                    @Override
                    public SingleSource<BaseResult<PbFeedList.Article>>
                    apply(BaseResult<PbFeedList.Article> res) throws Exception {
                        // For ret 1401 or 1403 the same map is sent once more and that second
                        // response is used whatever its status, so at most two calls are made.
                        if (res.first.ret == 1401) {
                            return relativeVideoApi.getVideoInfo(paras);
                        }
                        if (res.first.ret == 1403) {
                            return relativeVideoApi.getVideoInfo(paras);
                        }
                        return Single.just(res);
                    }
                })
                .map(res -> res.second)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .doOnError(throwable -> printError(throwable));
    }
    /**
     * abTestSid is added only when VideoLogNetwork has a non-empty value; otherwise the key is
     * absent.
     */
    private void injectAbtestSid(Map<String, String> paras) {
        String abTestSid = VideoLogNetwork.INSTANCE.getAbtValues();
        if (!TextUtils.isEmpty(abTestSid)) {
            paras.put("abTestSid", abTestSid);
        }
    }

    private Single<List<PbFeedList.Article>> getRelativeVideoFromWeb(Map<String,
            String> paras) {
        if (PlayerConfig2.isH265Downgrade()) {
            paras.put("ocodectype", "h264");
        }
        // Runs after the codec key, so the logged map below shows every key that is sent.
        injectAbtestSid(paras);
        CommonLog.e(TAG,paras.toString());

        return relativeVideoApi.getRelativeVideo(paras)
                .flatMap(res -> {
                    if (res.first.ret == 1401) {
                        return relativeVideoApi.getRelativeVideo(paras);
                    }
                    if (res.first.ret == 1403) {
                        return relativeVideoApi.getRelativeVideo(paras);
                    }
                    return Single.just(res);
                })
                .map(res -> res.second)
                .map(feedsList -> {
                    // Walks items in order and, for each item mapped to articles, takes the first
                    // article with a matching id. Example: items a, b, c, where only a and c map
                    // to articles, with articles c, a, gives a, c. An item id with no matching
                    // article is skipped.
                    List<PbFeedList.Item> items = feedsList.getItemsList();
                    List<PbFeedList.Article> articles = feedsList.getArticlesList();
                    List<PbFeedList.Article> realArticles = new ArrayList<>();
                    for (PbFeedList.Item item : items) {
                        if ("articles".equals(item.getMap())) {
                            String id = item.getId();
                            if (id != null) {
                                for (PbFeedList.Article article : articles) {
                                    CommonLog.v(TAG, "getRelativeVideoFromWeb" +
                                            ".styleType:%d", article.getStyleType());
                                    if (id.equals(article.getId())) {
                                        realArticles.add(article);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (realArticles.size() > 0) {
                        return realArticles;
                    }
                    return new ArrayList<PbFeedList.Article>();
                })
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .doOnError(throwable -> {
                    // Errors are logged here and again in refresh's error handler, which then
                    // posts the empty list.
                    printError1(throwable);
                });
    }

    private boolean ignore(PbFeedList.Article article) {
        boolean isDownloadedApp = article.getStyleType() ==
                IStyleServerType.AD_APP_IMAGE
                .getStyleType();
        Context context = AppContextHolder.getInstance().getAppContext();
        return isDownloadedApp && AppInfoUtils.isApkInstalled(context, article.getPkgName());
    }

    private void printError(Throwable throwable) {
        CommonLog.e(TAG, "", throwable);
    }

    private void printError1(Throwable throwable) {
        CommonLog.e(TAG, "", throwable);
    }
}
