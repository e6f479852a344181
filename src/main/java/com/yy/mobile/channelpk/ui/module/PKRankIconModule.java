/*
 * Shows the rank division and phase of both PK sides in two RankLevelViews and shows or hides the
 * whole block. The PK start, progress and end callbacks each reread the channel PK info from
 * ChannelPkService. Each side's values go into its own view, and new click handlers log a
 * statistic and open that side's rank level. PkOpenSwitch events arrive through the generated
 * event binder, which onEventBind attaches and onEventUnBind detaches.
 */
package com.yy.mobile.channelpk.ui.module;

import android.view.View;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.channelpk.ChannelpkController;
import com.yy.mobile.channelpk.ChannelPkStatistics;
import com.yy.mobile.channelpk.coremodule.event.PkOpenSwitch;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.ui.module.base.LayoutModule;
import com.yy.mobile.channelpk.ui.pkrank.ui.RankLevelView;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;

public class PKRankIconModule extends LayoutModule {
    private static final String TAG = "PKRankIconModule";

    private RankLevelView leftRankLevelView;
    private RankLevelView rightRankLevelView;


    @Override
    public int onViewAttach() {
        return R.id.module_pk_rank_icon;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.module_pk_rank_icon;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // The two views are only assigned here, so updateView can run only after onViewCreated has
        // filled them.
        leftRankLevelView = rootView.findViewById(R.id.iv_left_rank_level);
        rightRankLevelView = rootView.findViewById(R.id.iv_right_rank_level);

    }

    @Override
    public void onOrientationChanged(boolean landscape) {
        super.onOrientationChanged(landscape);
    }


    @Override
    public void onPkStart() {
        updateView();
    }

    @Override
    public void onPkGoing() {
        updateView();
    }

    @Override
    public void onPkEnd() {
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * PK start, progress and end all take this one path, so both views show the
     * ChannelPkNotifyInfo read at the latest callback.
     */
    private void updateView() {
        initRankPkLevelIcon();
    }


    private void initRankPkLevelIcon() {


        final ChannelPkNotifyInfo notifyInfo = CoreFactory.getCore(ChannelPkService.class)
                .getChannelPkInfo();
        int lDivision = notifyInfo.lDivision;
        int lPhase = notifyInfo.lPhase;
        int rDivision = notifyInfo.rDivision;
        int rPhase = notifyInfo.rPhase;
        leftRankLevelView.setRevengeOrRankLevelDataForLeftSize(lDivision, lPhase);
        rightRankLevelView.setRevengeOrRankLevelDataForRightSize(rDivision, rPhase);
        // The listener captures this notifyInfo, so a click opens the uid read at the last update;
        // each update replaces the listener set before.
        leftRankLevelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a controller instance the click does nothing, and no statistic is logged
                // either.
                if (ChannelpkController.getInstance() != null){
                    ChannelPkStatistics.h0044();
                    ChannelpkController.getInstance().showRankLevel(notifyInfo.lUid);
                }
            }
        });
        rightRankLevelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChannelpkController.getInstance() != null){
                    ChannelPkStatistics.h0045();
                    ChannelpkController.getInstance().showRankLevel(notifyInfo.rUid);
                }
            }
        });
    }
    @BusEvent
    public void onModelChange(PkOpenSwitch model) {
        MLog.info(TAG, "onModelChange rank isOpen:" + model.isOpen());
        // INVISIBLE rather than GONE keeps the block's space in the layout while it is hidden.
        if (model.isOpen()) {
            mRootView.setVisibility(View.VISIBLE);
        } else {
            mRootView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Created on the first onEventBind and reused across later bind and unbind cycles.
     */
    private EventBinder eventBinder15;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if ( eventBinder15 == null ){
            eventBinder15 = new PKRankIconModule$$EventBinder();

        }
        eventBinder15.bindEvent(this);

    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if ( eventBinder15 != null ){
            eventBinder15.unBindEvent();
        }
    }
}
