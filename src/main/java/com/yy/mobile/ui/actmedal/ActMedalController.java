/*
 * Shows an activity medal image for the channel's top mic user. init and the channel-join and
 * mic-queue events record that user's uid in reqUid and ask ActMedalCore for medal info. The reply
 * arrives as a MapListHolder on the plugin bus, where onActMedalInfoRsp filters it by template and
 * business, loads the image and hands the view to IProgramInfoCore. The companion EventBinder
 * delivers these events once onEventBind has run, and onDispose removes the core client
 * registration.
 */
package com.yy.mobile.ui.actmedal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.MapListHolder;
import com.duowan.mobile.livecore.R;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.cavalier.TaskProtocol;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActMedalController implements EventCompat {

    private static final String TAG = "ActMedalController";

    /**
     * Single view reused for every medal shown; created in init, so init must run before any
     * response arrives.
     */
    private RecycleImageView medalImageView;
    private Context mContext;
    /**
     * Uid of the user last queried; set to 0 when the mic queue empties, so any next top user
     * counts as a change.
     */
    private long reqUid;
    private EventBinder eventBinder;

    public void init(Context context){
        mContext = context;
        medalImageView = new RecycleImageView(mContext);
        CoreManager.addClient(this);

        // Queries are sent here only when already in a channel; otherwise the join event sends
        // them later. The Cavalier medal query is sent here and on top-user changes.
        if(CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel){
            reqUid = CoreManager.getChannelLinkCore().getCurrentTopMicId();
            CoreManager.getCore(ActMedalCore.class).queryActMedalInfo(reqUid);
            List<Uint32> uids = new ArrayList<>();
            uids.add(new Uint32(reqUid));
            CoreManager.getCore(CavalierService.class).queryUserMedalInfo(uids, TaskProtocol.MEDAL_TYPE.MOB_DATA_ALL);
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent info) {
        info.getInfo();
        if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            reqUid = CoreManager.getChannelLinkCore().getCurrentTopMicId();
            CoreManager.getCore(ActMedalCore.class).queryActMedalInfo(reqUid);
        }
    }

    @BusEvent(sync = true)
    public void updateCurrentChannelMicQueue(TopUidChangeEvent event) {
        List<Long> result = event.getMicList();
        long oldTopUid = event.getOldTopUid();
        long newTopUid = event.getNewTopUid();
        boolean changeTop = event.getChangeTop();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "updateCurrentChannelMicQueue");
        }

        // The first mic entry is treated as the top user. A query and view removal happen only
        // when it differs from reqUid, so repeated events for the same user send nothing.
        if (result != null && result.size() > 0) {
            long uid = result.get(0);
            if (uid != reqUid) {
                reqUid = uid;

                CoreManager.getCore(IProgramInfoCore.class).removeNobleGradeView();
                //活动服务器接口入口
                CoreManager.getCore(ActMedalCore.class).queryActMedalInfo(reqUid);

            }
        } else {
            //取消show
            reqUid = 0;
            CoreManager.getCore(IProgramInfoCore.class).removeNobleGradeView();
        }

        // Separately, Cavalier medal info is requested when the event marks a real change to a
        // positive top uid, for example old 100, new 200 with changeTop true; a new uid of 0 or an
        // unchanged uid skips it.
        if (newTopUid > 0 && oldTopUid != newTopUid && changeTop) {
            List<Uint32> uids = new ArrayList<>();
            uids.add(new Uint32(newTopUid));
            CoreManager.getCore(CavalierService.class).queryUserMedalInfo(uids, TaskProtocol.MEDAL_TYPE.MOB_DATA_ALL);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1,sync = true)
    public void onActMedalInfoRsp(MapListHolder holder){
        List<Map<String,String>> list = holder.mList;

        // More than one entry is rejected outright; with none, the defaults leave actMedalUrl null
        // and nothing is shown.
        if(list.size() > 1){
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG, "server return more than 1 result,return!");
            }
            return;
        }
        String actMedalUrl = null;
        String alive = "0";
        String templateID = "";
        // With at most one map, the loop just copies that entry's url, start and showtype values.
        for(Map<String,String> map : list){
            actMedalUrl = map.get("url");
            alive = map.get("start");
            templateID = map.get("showtype");
        }

        if(MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "onActMedalInfoRsp [ actMedalUrl ="+actMedalUrl+"; alive ="+alive+ ";templateID ="+templateID+"]");
        }

        //模板ID不为0时，按业务过滤
        if(!templateID.equals("0")){
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG, "CurrentTemplateID = "+BusinessIdHolder.getCurrentBussinessId());
            }
            //娱乐
            if("entertainment".equals(BusinessIdHolder.getCurrentBussinessId())){
                // Example: template 1 in the entertainment business returns here while template 2
                // continues; template 0 skips this business filter.
                if(!templateID.equals("2")){
                    return;
                }
            }
        }

        //手游直播时，模板ID不为0且不为1则不显示
        if(CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()){
            if(!templateID.equals("0")){
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG, "isLoginUserMobileLive");
                }
                // For a mobile-live user only templates 0 and 1 pass; combined with the filter
                // above, an entertainment user who is also mobile live passes only with template
                // 0.
                if(!templateID.equals("1")){
                    return;
                }
            }
        }

        // Only an active medal, with start equal to "1" and a URL, is shown; a cache hit is
        // displayed at once and returns, skipping the network load.
        if(actMedalUrl != null && alive.equals("1")){
            BitmapDrawable cachedDrawable = ImageLoader2.getBitmapFromCache(actMedalUrl);
            if (cachedDrawable != null) {
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG, "Load the cache Image!");
                }
                medalImageView.setImageDrawable(cachedDrawable);
                CoreManager.getCore(IProgramInfoCore.class).addNobleGradeView(medalImageView);
                ViewGroup.LayoutParams layoutParams = medalImageView.getLayoutParams();
                if (layoutParams != null) {
                    // The view is sized to 40 by 117 dp, applied only if it already has layout
                    // params after being added.
                    layoutParams.height = (int) DisplayUtils2.convertDpToPixel(40, mContext);
                    layoutParams.width = (int) DisplayUtils2.convertDpToPixel(117, mContext);
                    medalImageView.setLayoutParams(layoutParams);
                }
                return;
            }

            // The listener reaches the view through a weak reference, so a pending load does not
            // keep the view alive; if it is collected, the loaded bitmap is still cached but not
            // shown.
            final WeakReference<RecycleImageView> imageRef = new WeakReference<>(medalImageView);

            // A default medal drawable is shown while the real image downloads.
            ImageLoader2.loadImageResource(R.drawable.xunzhang_default_bitmap,medalImageView,ImageConfigs.fullImageConfig());

            final String imageUrl = actMedalUrl;
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), actMedalUrl, new ImageLoader2.BitmapLoadListener(){

                @Override
                public void onResourceReady(Bitmap result) {
                    if (result != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), result);
                        // The drawable is stored under the URL in both the plain and the
                        // full-config cache entries before it is shown.
                        ImageLoader2.addBitmapToCache(imageUrl, bitmapDrawable);
                        ImageLoader2.addBitmapToCache(imageUrl, bitmapDrawable,ImageConfigs.fullImageConfig());
                        RecycleImageView recycleImageView = imageRef.get();
                        if (recycleImageView != null) {
                            recycleImageView.setImageDrawable(bitmapDrawable);

                            if(MLog.isLogLevelAboveDebug()){
                                MLog.debug(TAG, "loadImage onResponse!");
                            }

                            CoreManager.getCore(IProgramInfoCore.class).addNobleGradeView(recycleImageView);
                            ViewGroup.LayoutParams layoutParams = recycleImageView.getLayoutParams();
                            if (layoutParams != null) {
                                layoutParams.height = (int) DisplayUtils2.convertDpToPixel(40, recycleImageView.getContext());
                                layoutParams.width = (int) DisplayUtils2.convertDpToPixel(117, recycleImageView.getContext());
                                recycleImageView.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {

                }
            });


        }
    }

    public void onDispose() {
        CoreManager.removeClient(this);
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused across rebinds.
        if (eventBinder == null) {
            eventBinder = new ActMedalController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
