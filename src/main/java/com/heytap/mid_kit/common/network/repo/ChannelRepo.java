/*
 * Fetches the list of video channels from the main network service and caches it in the channel
 * DAO. getDataFromNet sends the channel strategy stored in AppPrefs. transfromPb stores the
 * strategy the server returns and converts the protobuf channels into Channel beans. The DB hooks
 * replace the cached list as a whole, because isInsertAll and isDeleteAllData both return true.
 * initDBAndNet must run before the other methods, since it assigns the service and DAO fields they
 * dereference.
 */
package com.heytap.mid_kit.common.network.repo;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.base.repo.DataRepository;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.api.TabChannelApi;
import com.heytap.mid_kit.common.network.pb.PbFeedsChannelList.FeedsChannelList;
import com.heytap.mid_kit.common.operator.ChannelOperater;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.api.IChannelDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelRepo extends DataRepository<List<Channel>, BaseResult<FeedsChannelList>, BaseResult<List<Channel>>> {

    private static final String TAG = "b";
    private TabChannelApi channelService;
    private IChannelDB channelDb;

    public ChannelRepo(Context context) {
        super(context);
    }

    @Override
    public void initDBAndNet(Context context) {
        channelService = YoliDomains.MAIN().service(TabChannelApi.class);
        channelDb = DaoProvider.getInstance().channelDao();
    }


    @Override
    public boolean isInsertAll(QueryParam queryParam) {
        return true;
    }


    @Override
    public void insertAll(List<Channel> channels, QueryParam queryParam) {
        // A null list is ignored, so the stored channels are left unchanged.
        if (null == channels) {
            return;
        }
        channelDb.insetAll(channels);
    }

    @Override
    public Single<List<Channel>> getDataFromDao(QueryParam queryParam) {
        return channelDb.getChannels();
    }

    @Override
    public Single<BaseResult<FeedsChannelList>> getDataFromNet(QueryParam queryParam) {
        Map<String, String> stringStringHashMap = new HashMap<>();
        // The value sent here is the one a previous response saved in transfromPb, so the strategy
        // makes a round trip between server and prefs.
        stringStringHashMap.put("channelStrategy", AppPrefs.getChannelStrategy());
        return channelService.getChannelList(stringStringHashMap);
    }

    @Override
    public BaseResult<List<Channel>> transfromPb(BaseResult<FeedsChannelList> response, QueryParam queryParam) throws Exception {
        ResultInfo resultInfo = response.first;
        // Attaches the query to the result info, so the result carries the request that produced
        // it.
        resultInfo.reuqestParam = queryParam;
        FeedsChannelList data = response.second;
        if (data != null) {
            AppPrefs.putChannelStrategy(data.getChannelStrategy());
            return new BaseResult<>(resultInfo, ChannelOperater.parseList(data.getVideoChannelsList()));
        }

        // Data present takes priority over ret. Only a null payload is checked: a nonzero ret
        // throws ResponseBizFailException, while ret 0 yields a result with a null list.
        if (resultInfo.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s", resultInfo.ret, resultInfo.msg);
            throw new ResponseBizFailException(resultInfo);
        }
        return new BaseResult<>(resultInfo, null);
    }

    @Override
    public boolean isDeleteAllData(QueryParam queryParam) {
        return true;//更新全部
    }

    @Override
    public void deleteAllData(QueryParam queryParam) {
        channelDb.deleteAllChannels();
    }

    @Override
    public BaseResult<List<Channel>> transfromDb(List<Channel> channels) {
        // Cached results carry no ResultInfo, so their first is always null.
        return new BaseResult<>(null, channels);
    }
}
