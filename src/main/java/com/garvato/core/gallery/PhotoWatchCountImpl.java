/*
 * Collects photo watch increments per anchor and photo pair and reports them in batches as a
 * WatchCountReq. addGalleryStatics merges each increment into the shared photoWatchCounts list.
 * When a new pair appears and no send is pending, it schedules a send ten seconds later on a
 * main-looper handler, and sendGalleryStatics forces the send at once. The handler message builds
 * the request from the list, sends it and then clears the list. Responses arrive through the
 * generated event binder into onReceive, which logs them; onEventBind must run for that path to be
 * attached.
 */
package com.garvato.core.gallery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合上报类实现
 *
 */
@DartsRegister(dependent = GalleryStatistics.class)
public class PhotoWatchCountImpl extends AbstractBaseCore implements EventCompat, GalleryStatistics {
    private final static String TAG = "PhotoWatchCountImpl";
    private final static long REPORT_DELAY_MS = 10 * 1000;
    private final static int MSG_SEND_COUNTS = 100;
    private EventBinder eventBinder;
    private volatile List<PhotoWatchCount> photoWatchCounts = new ArrayList<>();

    /**
     * Runs on the main looper. An empty or null list sends nothing, so stray messages are
     * harmless.
     */
    protected Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SEND_COUNTS && photoWatchCounts != null && photoWatchCounts.size()>0) {
                MLog.info(TAG,"photoWatchCounts.size() = "+photoWatchCounts.size());
                GalleryProtocols.WatchCountReq req = new GalleryProtocols.WatchCountReq();
                req.photoWatchCounts = photoWatchCounts;
                sendEntRequest(req);
                // Clears the list after sending, so the next batch starts empty and entries are
                // not reported twice.
                photoWatchCounts.clear();
            }
        }

    };

    public PhotoWatchCountImpl(){
        CoreManager.addClient(this);
        // Registers the request and response classes before any report can be sent or any response
        // matched.
        GalleryProtocols.registerProtocols();
     }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper){
       TypeRangeProvider provider = protocolWrapper.getProtocol();
        // Checks both the main type and the subtype before casting, so other protocols on the same
        // bus are ignored.
        if (provider.getMaxType().equals(GalleryProtocols.MainTypes.MAIN_TYPE) && provider.getMinType().equals(GalleryProtocols.WatchCountResp.MIN_TYPE)) {
            GalleryProtocols.WatchCountResp resp = (GalleryProtocols.WatchCountResp) provider;
            MLog.info(TAG, "PhotoWatchCountImpl photoWatchCountRespMsg resultCode = " + resp.resultCode+" resultDesc = "+resp.resultDesc);
        }

    }

    /**
     * 累计图集统计
     *
     * @param anchorId 主播id
     * @param photoId  图集id
     * @param increase 增量
     */
    @Override
    public void addGalleryStatics(long anchorId, long photoId, int increase) {
        // Entries with a zero or negative id are silently dropped.
        if (anchorId > 0 && photoId > 0 && photoWatchCounts!=null) {
            boolean exist = false;
            if (photoWatchCounts.size() > 0) {
                for (int i = 0; i < photoWatchCounts.size(); i++) {
                    // Merges into an existing pair. For example, add(5,7,1) followed by add(5,7,2)
                    // leaves a single entry for 5 and 7 with increase 3.
                    if (photoWatchCounts.get(i).getAnchorId().longValue() == anchorId && photoWatchCounts.get(i).getPhotoId().longValue() == photoId) {
                        exist = true;
                        photoWatchCounts.get(i).setIncrease(photoWatchCounts.get(i).getIncrease() + increase);
                        break;
                    }
                }
            }

            if (!exist) {
                PhotoWatchCount info = new PhotoWatchCount();
                info.setAnchorId(Uint32.toUInt(anchorId));
                info.setPhotoId(Uint32.toUInt(photoId));
                info.setIncrease(increase);
                photoWatchCounts.add(info);
                // Only a new pair schedules a send, and only when none is pending, so a burst of
                // additions yields one report ten seconds after the first new pair.
                if (!mHandler.hasMessages(MSG_SEND_COUNTS)) {
                    MLog.info(TAG, "addStaticsGallery");
                    mHandler.sendEmptyMessageDelayed(MSG_SEND_COUNTS, REPORT_DELAY_MS);
                }

            }


        }
    }

    /**
     * 发起集合上报
     */

    @Override
    public void sendGalleryStatics() {
        // Removing the delayed message first means pending counts go out immediately and only
        // once.
        mHandler.removeMessages(MSG_SEND_COUNTS);
        mHandler.sendEmptyMessage(MSG_SEND_COUNTS);
    }

    /**
     * 清理集合上报
     */
    @Override
    public void cleanGalleryStatics() {
        // Removes only the scheduled send. Entries already in the list stay there until a later
        // send.
        mHandler.removeMessages(MSG_SEND_COUNTS);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on later binds.
        if (eventBinder == null) {
            eventBinder = new PhotoWatchCountImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
