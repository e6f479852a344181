/*
 * Loads the dynamic entrances and banner items from a signed JSON POST and caches them in two
 * DAOs, which getDataFromDao reads back together by zipping both queries. transfromPb converts the
 * protobuf entrances and reads the stored entrances, keeping each one's clicked state only while
 * its updateTime is unchanged. It also converts the banner items. Refreshes replace both tables,
 * because isInsertAll and isDeleteAllData return true. The service and DAO fields are set at
 * construction, so initDBAndNet has nothing to do.
 */
package com.heytap.mid_kit.common.network.repo;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.base.repo.DataRepository;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.bean.MyFreeEntranceBannerInfo;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.network.api.LikeListApi;
import com.heytap.mid_kit.common.network.pb.PbMyFreeEntrance;
import com.heytap.mid_kit.common.network.pb.PbMyFreeEntrance.MyFreeEntranceList;
import com.heytap.mid_kit.common.operator.SowingItemOperator;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.mid_kit.common.view.RedTipTextView;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFreeEntranceDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ISowingItemDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;
import com.utils.SignUtil;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeEntranceRepo extends DataRepository<MyFreeEntranceBannerInfo, BaseResult<MyFreeEntranceList>, BaseResult<MyFreeEntranceBannerInfo>> {

    private static final String TAG = "e";

    // Result code that, like 0, is not treated as a failure when no data came back
    private static final int retCodeEmpty = 1003;
    /**
     * A single static Random shared by all instances, used for the request's random field.
     */
    private static Random random = new Random();

    private LikeListApi freeEntranceService = YoliDomains.MAIN().service(LikeListApi.class);
    private IFreeEntranceDB freeEntranceDb = DaoProvider.getInstance().freeEntranceDao();
    private ISowingItemDB sowingItemDb = DaoProvider.getInstance().sowingItemDao();

    public FreeEntranceRepo(Context context) {
        super(context);
    }

    @Override
    public void initDBAndNet(Context context) {

    }

    @Override
    public boolean isInsertAll(QueryParam queryParam) {
        return true;
    }

    @Override
    public boolean isDeleteAllData(QueryParam queryParam) {
        return true;
    }

    @Override
    public void deleteAllData(QueryParam queryParam) {
        // Both tables are always cleared together, so entrances and banners stay in step.
        freeEntranceDb.deleteAllFreeEntrances();
        sowingItemDb.deleteAllSowingItems();
    }

    @Override
    public void insertAll(MyFreeEntranceBannerInfo info, QueryParam queryParam) {
        if (null == info) {
            return;
        }
        // Each part is written only when its list is non-null, so a null part leaves that table
        // empty after the delete.
        if(info.getDynamicEntryInfos() != null) {
            freeEntranceDb.insetAll(info.getDynamicEntryInfos());
        }
        if(info.getSowingItems() != null) {
            sowingItemDb.insetAll(info.getSowingItems());
        }
    }

    @Override
    public Single<MyFreeEntranceBannerInfo> getDataFromDao(QueryParam queryParam) {
        // zip emits only after both queries succeed. An error in either fails the whole Single;
        // doOnError logs it and still passes it downstream.
        return Single.zip(freeEntranceDb.getFreeEntrances(), sowingItemDb.getSowingItems(),
                (dynamicEntryInfos, sowingItems) -> new MyFreeEntranceBannerInfo(dynamicEntryInfos, sowingItems))
                .subscribeOn(AppExecutors.DISK_IO())
                .doOnError(this::printError);
    }

    @Override
    public BaseResult<MyFreeEntranceBannerInfo> transfromPb(BaseResult<MyFreeEntranceList> response, QueryParam queryParam) throws Exception {
        ResultInfo resultInfo = response.first;
        MyFreeEntranceList data = response.second;
        if (data != null) {
            // The timeline is divided by 1000 with integer division before syncing, for example
            // 1,700,000,123,456 becomes 1,700,000,123.
            TimeSyncAndDateChecker.getInstance().syncSeconds(data.getTimeline()/1000L);
            List<PbMyFreeEntrance.MyFreeEntrance> entranceList = data.getEntriesList();

            // Blocks until the stored entrances are read, so transfromPb must not run on the main
            // thread.
            List<DynamicEntryInfo> freeEntranceFromDb = getDynamicEntryInfo();

            List<DynamicEntryInfo> freeEntranceList = new ArrayList<>();

            for (PbMyFreeEntrance.MyFreeEntrance entrance : entranceList) {
                // Every entrance from the server starts with the red tip visible; the loop below
                // may restore a stored state.
                DynamicEntryInfo entryInfo = new DynamicEntryInfo(entrance.getEntryId(), entrance.getDirectUrl(),
                        entrance.getEntryName(), entrance.getEntryDesc(), entrance.getPicUrl(), entrance.getOrder(),
                        entrance.getStartTime(), entrance.getEndTime(), entrance.getUpdateTime(), RedTipTextView.RED_VISIBILITY ,entrance.getDirectType());
                freeEntranceList.add(entryInfo);
            }

            // Matches server entries to stored ones by id, and break keeps only the first match.
            // Example: server updateTime 200 against stored 200 keeps the stored clicked value,
            // such as RED_GONE after a tap. Server 250 against stored 200 shows the red tip again.
            // Entries with no stored match stay visible.
            for(int i=0;i<freeEntranceList.size();i++){
                for(int j=0;j<freeEntranceFromDb.size();j++){
                    DynamicEntryInfo freeEntranceFromServer = freeEntranceList.get(i);
                    DynamicEntryInfo freeEntranceFromDbData = freeEntranceFromDb.get(j);
                    if(freeEntranceFromServer.getId().equals(freeEntranceFromDbData.getId())){
                        int clickedFlag = freeEntranceFromServer.getUpdateTime() == freeEntranceFromDbData.getUpdateTime()?
                                freeEntranceFromDb.get(j).getClicked() : RedTipTextView.RED_VISIBILITY;
                        ((DynamicEntryInfo)(freeEntranceFromServer)).setClicked(clickedFlag);
                        break;
                    }
                }
            }



            // Each banner item goes through SowingItemOperator.HELPER; a null or empty list leaves
            // bannerList empty rather than null.
            List<PbMyFreeEntrance.SowingItem> sowingList = data.getBanner().getSowingItemsList();
            List<SowingItem> bannerList = new ArrayList<SowingItem>();
            if (sowingList != null && sowingList.size() > 0) {
                for (PbMyFreeEntrance.SowingItem sowing : sowingList) {
                    bannerList.add(SowingItemOperator.HELPER.parseFrom(sowing));
                }
            }
            MyFreeEntranceBannerInfo myFreeEntrance = new MyFreeEntranceBannerInfo(freeEntranceList, bannerList);

            return new BaseResult<>(resultInfo, myFreeEntrance);
        } else {
            // ret 0 and 1003 both count as an empty success; any other code is thrown as a
            // failure before anything is cleared, so the stored entrances and banners are kept.
            if (resultInfo.ret != 0 && resultInfo.ret != retCodeEmpty) {
                CommonLog.e(TAG, "request biz fail:[%d] %s", resultInfo.ret, resultInfo.msg);
                throw new ResponseBizFailException(resultInfo);
            }
            // Only an empty success clears both tables.
            freeEntranceDb.deleteAllFreeEntrances();
            sowingItemDb.deleteAllSowingItems();
            return new BaseResult<>(resultInfo, null);
        }
    }

    @Override
    public BaseResult<MyFreeEntranceBannerInfo> transfromDb(MyFreeEntranceBannerInfo myFreeEntrance) {
        return new BaseResult<>(null, myFreeEntrance);
    }

    @Override
    public Single<BaseResult<MyFreeEntranceList>> getDataFromNet(QueryParam queryParam) {
        JSONObject jsonObject = getEntranceRequestStruct();
        MediaType JSON = MediaType.parse("application/json");
        // The signed JSON object is sent as an application/json body.
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        return freeEntranceService.getMyFreeEntranceList(requestBody);
    }

    private static JSONObject getEntranceRequestStruct() {
        // The body holds the client time in milliseconds, a random number from 0 to 9999 as a
        // string, and a sign. The sign is computed from a map of the object when it holds only
        // those two fields. If a JSONException occurs, the object built so far is returned,
        // possibly without the sign.
        Random localRandom = random;
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("clientTime", System.currentTimeMillis());
            localJSONObject.put("random", "" + localRandom.nextInt(10000));
            localJSONObject.put("sign", SignUtil.makeSign(AlbumTool.jsonToMap(localJSONObject)));
            return localJSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return localJSONObject;
    }

    private void printError(Throwable throwable) {
        CommonLog.e(TAG, "", throwable);
    }

    public int updateItemToDao(String id) {
        // Sets the entrance with this id to RED_GONE, hiding its red tip, and returns the DAO's
        // result. transfromPb keeps this state until the server's updateTime changes.
        return freeEntranceDb.updateFreeEntrance(RedTipTextView.RED_GONE, id);
    }

    public List<DynamicEntryInfo> getDynamicEntryInfo() {

        // blockingGet blocks the calling thread until the DAO query completes, and rethrows any
        // query error.
        return freeEntranceDb.getFreeEntrances().blockingGet();
    }
}
