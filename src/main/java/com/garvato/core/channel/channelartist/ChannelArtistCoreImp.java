/*
 * Fetches operation data for the current channel over HTTP and turns the JSON reply into display
 * lines: one banner line that holds every banner, then one line per item. reqChannelArtistConfig
 * builds the response and error listeners and stops if no channel is joined. Otherwise it submits
 * a query with the app id and the current top and sub channel ids. The response listener moves
 * parsing into a TaskScheduler task, where each line it creates also sends a statistic event.
 */
package com.garvato.core.channel.channelartist;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.UriProvider;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.utils.CommonParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = ChannelArtistCore.class)
public class ChannelArtistCoreImp extends AbstractBaseCore implements ChannelArtistCore{

    private static final String TAG = "ChannelArtistCoreImp";

    public ChannelArtistCoreImp(){
        // The instance registers itself as a CoreManager client as soon as it is constructed.
        CoreManager.addClient(this);
    }

    @Override
    public void reqChannelArtistConfig(long aid) {
        ResponseListener<String> channelAristsResponseListener =  new ResponseListener<String>() {
            @Override
            public void onResponse(final String response) {

                /*
                    Banner协议格式：
                        banner ->
                            [
                            [id:Int], [thumb:String], [actionUrl:String]
                            ]

                    Items协议格式：
                item ->
                [id:Int],[name:String],[value:String],[thumb:String],[actionUrl:String]
                 */
                com.yy.mobile.util.async.TaskScheduler.getInstance().scheduledDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Any failure inside the task, such as a reply that is not valid JSON,
                            // is caught below and only logged, so nothing is thrown to the
                            // scheduler.
                            try{
                                // A reply that StringUtils2.empty reports as empty ends the task
                                // before any logging or parsing.
                                if(StringUtils2.empty(response)){
                                    return;
                                }

                                MLog.info(TAG,"reqChannelArtistConfig  response = " + response);

                                List<ChannelArtistLineData> channelArtistLineDataList = new ArrayList<>();

                                JSONObject rootJson = new JSONObject(response);


                                // optInt returns 0 when "code" is missing, so a reply with no code
                                // is treated as success. Any other value logs the code and message
                                // and stops.
                                int code = rootJson.optInt("code");

                                if(code != 0){
                                    MLog.info(TAG,"reqChannelArtistConfig  code = " + code + " message = " + rootJson.optString("message"));
                                    return;
                                }

                                // optJSONObject returns null when "data" is missing or is not an
                                // object, and the task then stops.
                                JSONObject dataJson = rootJson.optJSONObject("data");
                                if(dataJson == null){
                                    MLog.info(TAG,"reqChannelArtistConfig  data = null" );
                                    return;
                                }

                                JSONArray bannerArray = dataJson.optJSONArray("banners");
                                // For example, "banners" with two objects and "items" with one
                                // object of id 5 produce two lines: one banner line holding both
                                // banners, then one JOIN line.
                                if(bannerArray != null && bannerArray.length() > 0){
                                    ChannelArtistBannerList channelArtistBannerList = new ChannelArtistBannerList();

                                    for (int i = 0; i < bannerArray.length(); i++) {
                                        JSONObject item = bannerArray.optJSONObject(i);
                                        // Array elements that are not JSON objects are skipped, so
                                        // they do not fail the rest of the array.
                                        if (item == null) {
                                            continue;
                                        }
                                        com.garvato.core.live.gson.BannerInfo data = new com.garvato.core.live.gson.BannerInfo();
                                        // Missing keys fall back to the org.json defaults: 0 for
                                        // id and an empty string for thumb and actionUrl.
                                        data.id = item.optInt("id");
                                        data.thumb = item.optString("thumb");
                                        data.actionUrl = item.optString("actionUrl");
                                        channelArtistBannerList.banners.add(data);
                                    }

                                    // A non-empty array can still yield no banners when every
                                    // element was skipped. In that case no banner line is added
                                    // and no statistic is sent.
                                    if(channelArtistBannerList.banners != null && channelArtistBannerList.banners.size() > 0){
                                        ChannelArtistLineData chn = new ChannelArtistLineData();
                                        chn.data = channelArtistBannerList;
                                        chn.itemType = ChannelArtistLineData.ChannelArtistItemType.ChannelArtist_Banner;

                                        channelArtistLineDataList.add(chn);
                                        // Sends "0511" with "0" once per banner line, no matter
                                        // how many banners it holds.
                                        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid()
                                                , "0511", "0");
                                    }
                                }

                                JSONArray itemsArray = dataJson.optJSONArray("items");
                                if(itemsArray != null && itemsArray.length() > 0){
                                    for (int i = 0; i < itemsArray.length(); i++) {
                                        // Non-object items are skipped, so they create neither a
                                        // line nor a statistic.
                                        JSONObject item = itemsArray.optJSONObject(i);
                                        if (item == null) {
                                            continue;
                                        }
                                        ChannelArtistData data = new ChannelArtistData();
                                        data.id = item.optInt("id");
                                        data.name = item.optString("name");
                                        data.value = item.optString("value");
                                        data.thumb = item.optString("thumb");
                                        data.actionUrl = item.optString("actionUrl");

                                        ChannelArtistLineData chn = new ChannelArtistLineData();
                                        chn.data = data;
                                        chn.itemType = ChannelArtistLineData.ChannelArtistItemType.ChannelArtist_JOIN;

                                        channelArtistLineDataList.add(chn);
                                        // Each item reports its own id. With the example above, it
                                        // sends "0511" with "5", and an item without an id reports
                                        // "0", the same value the banner line sends.
                                        CoreManager.getCore(StatisticReporter2.class)
                                            .sendEventStatistic(LoginUtil.getUid(), "0511", String.valueOf(data.id));
                                    }
                                }

                            }catch (Throwable th){
                                MLog.error(TAG,"reqChannelArtistConfig throwable = " + th);
                            }

                        }
                    } ,0);
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Request errors are only logged, and no retry is made.
                MLog.error(TAG,"reqChannelArtistConfig error = " + error);
            }
        };

        // The check runs after the listeners are built. With no channel, nothing is requested, so
        // neither listener ever fires.
        if(CoreManager.getChannelLinkCore().getChannelState() == ChannelState.No_Channel){
            MLog.info(TAG,"reqChannelArtistConfig is not in channel ");
            return;
        }

        String url = UriProvider.ChannelArtistUrl;
        RequestParams param = CommonParamUtil.fillCommonParam();
        param.put("aid", String.valueOf(aid));
        // sid and ssid are read from the current channel info at the moment of the call, not when
        // the reply arrives.
        param.put("sid", String.valueOf(CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid));
        param.put("ssid", String.valueOf(CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid));
        // Logs the full URL, including the query string, before the request is submitted.
        MLog.info(TAG,"reqChannelArtistConfig url = " + HttpManager.getUrlWithQueryString(url, param));
        HttpManager.instance().submitStringQueryRequest(url, param, channelAristsResponseListener, errorListener);
    }

}
