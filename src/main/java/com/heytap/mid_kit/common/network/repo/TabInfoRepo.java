/*
 * Implements the DataRepository hooks for the tab list: it reads and replaces TabInfo rows in the
 * local database and fetches a signed tab request from TabChannelApi. It then turns either source
 * into a TabInfoResult. initDBAndNet must run before the other hooks, because it creates the
 * service, the three DAOs and the global-config preferences they use. Network results also sync
 * server time and commit the global config to preferences. Database results rebuild the config
 * from those stored preferences and add search-entrance and dark-word data. isDeleteAllData and
 * isInsertAll return true for any param.
 */
package com.heytap.mid_kit.common.network.repo;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.base.repo.DataRepository;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.bean.GlobalConfig;
import com.heytap.mid_kit.common.bean.TabInfoResult;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.network.api.TabChannelApi;
import com.heytap.mid_kit.common.network.pb.PbTabList;
import com.heytap.mid_kit.common.operator.TabInfoOperator;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.api.IDarkWordsDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ISearchEntranceInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITabInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;
import com.heytap.yoli.sp.SharedPrefsManager;
import com.utils.SignUtil;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class TabInfoRepo extends DataRepository<List<TabInfo>, BaseResult<PbTabList.BaseTabList>,
        TabInfoResult> {

    private static final String TAG = "TabInfoRepo";
    private ITabInfoDB tabInfoDb;
    private ISearchEntranceInfoDB searchEntranceDb;
    private IDarkWordsDB darkWordsDb;
    private TabChannelApi channelService;
    /**
     * Supplies the random field sent with each tab request.
     */
    private Random random = new Random();
    private SharedPreferences sharedPrefs;

    public TabInfoRepo(Context context) {
        super(context);
    }

    @Override
    public void initDBAndNet(Context context) {
        channelService = YoliDomains.MAIN().service(TabChannelApi.class);
        tabInfoDb = DaoProvider.getInstance().tabInfoDao();
        searchEntranceDb = DaoProvider.getInstance().searchEntranceDao();
        darkWordsDb = DaoProvider.getInstance().darkWordsDao();
        sharedPrefs = SharedPrefsManager.getSharedPreferences("yoli_GlobalConfig");
    }

    @Override
    public void insertAll(List<TabInfo> data, QueryParam reuqestParam) {
        // A null list is ignored; an empty list is still passed to the DAO.
        if (data == null) return;
        tabInfoDb.insetAll(data);
    }

    @Override
    public Single<List<TabInfo>> getDataFromDao(QueryParam reuqestParam) {
        return tabInfoDb.getTabInfos();
    }

    @Override
    public Single<BaseResult<PbTabList.BaseTabList>> getDataFromNet(QueryParam param) {
        try {
            // The body is JSON with clientTime in milliseconds and a random number from 0 to 9999.
            // SignUtil signs those two fields, and the signature is added as sign only afterwards,
            // so it is not part of its own input.
            JSONObject json = new JSONObject();
            String currMs = String.valueOf(System.currentTimeMillis());
            json.put("clientTime", currMs);
            json.put("random", String.valueOf(random.nextInt(10000)));
            String adSign = SignUtil.makeSign(AlbumTool.jsonToMap(json));
            json.put("sign", adSign);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                    json.toString());
            return channelService
                    .getTabInfos(body);
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
        }
        return null;
    }


    @Override
    public TabInfoResult transfromPb(BaseResult<PbTabList.BaseTabList> data,
                                        QueryParam reuqestParam) throws Exception {
        // Attaches the request param to the response status so it travels with the result.
        ResultInfo resInfo = data.first;
        resInfo.reuqestParam = reuqestParam;
        PbTabList.BaseTabList res = data.second;
        // There are three cases. A present body is parsed whatever ret is. A missing body with a
        // nonzero ret throws ResponseBizFailException. A missing body with ret 0 gives a result
        // with no tabs and the config read back from preferences.
        if (res != null) {
            //0、同步时间。本地与服务端接口相匹配
            TimeSyncAndDateChecker.getInstance().syncSeconds(res.getTimeline() / 1000L);
            TabInfoResult result = TabInfoOperator.parseList(resInfo, res);
            // The config from the response is committed to preferences before it is set, so later
            // database reads see it through createFromStore.
            result.setGlobalConfig(GlobalConfig.createFromPb(data.second
                    .getGlobalConfig()).commit(sharedPrefs));
            return result;
        } else if (resInfo.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s", resInfo.ret, resInfo.msg);
            throw new ResponseBizFailException(resInfo);
        } else {
            return new TabInfoResult(resInfo, null, GlobalConfig.createFromStore(sharedPrefs));
        }
    }

    @Override
    public TabInfoResult transfromDb(List<TabInfo> dbData) {
        // The status is null because this result comes from storage, not from a response.
        TabInfoResult tabInfoResult = new TabInfoResult(null, dbData);
        SearchEntranceInfo left = searchEntranceDb.getSearchEntranceInfo("left_search_entrance");
        SearchEntranceInfo right = searchEntranceDb.getSearchEntranceInfo("right_search_entrance");
        // The right entry goes to setSearchEntranceInfo and the left one to setSearchEntranceItem.
        tabInfoResult.setSearchEntranceInfo(right);
        tabInfoResult.setSearchEntranceItem(left);
        List<DarkWordsInfo> words = darkWordsDb.getDarkWordList();
        List<DarkWordsInfo> dark = new ArrayList<>();
        List<DarkWordsInfo> longDark = new ArrayList<>();
        // A null list from the DAO leaves both dark-word lists empty rather than null.
        if (words != null) {
            for (DarkWordsInfo darkWordsInfo : words) {
                // type 1 marks long dark words
                if (darkWordsInfo.getType() == 1) {
                    longDark.add(darkWordsInfo);
                } else {
                    dark.add(darkWordsInfo);
                }
            }
        }
        tabInfoResult.setDarkWordsInfo(dark);
        tabInfoResult.setLongDarkWordsInfo(longDark);
        tabInfoResult.setGlobalConfig(GlobalConfig.createFromStore(sharedPrefs));
        return tabInfoResult;
    }

    @Override
    public void deleteAllData(QueryParam reuqestParam) {
        tabInfoDb.deleteAllTabInfos();
    }

    @Override
    public boolean isDeleteAllData(QueryParam reuqestParam) {
        return true;
    }

    @Override
    public boolean isInsertAll(QueryParam reuqestParam) {
        return true;
    }
}
