/*
 * Keeps an in-memory set of red-hot message ids and a rank-list RN switch. The switch starts from
 * the value saved in CommonPref, then each RankListRNData emitted by the config center overwrites
 * it and saves it again. The id set is emptied whenever a ChannelInfoEvent arrives through the
 * generated binder, which onEventBind attaches and onEventUnBind detaches.
 */
package com.yy.mobile.ui.playstation;

import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.AbstractBaseCore;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@DartsRegister(dependent = PlayStationCore.class)
public class PlayStationCoreImpl extends AbstractBaseCore implements EventCompat, PlayStationCore {
    public static final String TAG = "PlayStationCoreImpl";
    /**
     * Stored as a list, but addRedHot keeps out duplicates, so redHotSize counts distinct ids.
     */
    private List<Integer> redHotIds = new ArrayList<>();

    private boolean useRankListRn = false;

    public final static String RANKLIST_RN_SWITCH_KEY = "ranklist_rn_switch";


    public PlayStationCoreImpl() {
        // Reading the saved value first means the switch reflects the last known config before the
        // config center delivers anything.
        useRankListRn = CommonPref.getInstance().getBoolean(RANKLIST_RN_SWITCH_KEY, false);
        Publess.of(RankListRNData.class).concern().subscribe(new Consumer<RankListRNData>() {
            @Override
            public void accept(RankListRNData rankListRNData) throws Exception {
                useRankListRn = rankListRNData.open;
                MLog.info(TAG, rankListRNData.toString());
                // Persisting each update lets the next construction start from this value.
                CommonPref.getInstance().putBoolean(RANKLIST_RN_SWITCH_KEY, useRankListRn);
            }
        }, RxUtils.errorConsumer(TAG, "RankListRNData error"));

    }

    @Override
    public void removeRedHot(Integer id) {
        // The Integer parameter selects List.remove(Object), so the id is removed by value, not by
        // index; an absent id is ignored.
        redHotIds.remove(id);
    }

    @Override
    public void addRedHot(Integer id) {
        if (!redHotIds.contains(id)) {
            redHotIds.add(id);
        }
    }

    @Override
    public void clearRedHot() {
        redHotIds.clear();
    }

    @Override
    public int redHotSize() {
        return redHotIds.size();
    }

    @Override
    public boolean isUseRankListRn() {
        return useRankListRn;
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        // Each ChannelInfoEvent empties the whole id set, whatever the event holds.
        clearRedHot();
    }
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across later bind and unbind cycles.
        if (eventBinder == null) {
            eventBinder = new PlayStationCoreImpl$$EventBinder();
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
