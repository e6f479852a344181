/*
 * Handles two turn-table requests, each doing its work on the requesting activity's UI thread.
 * TurnTableMain decides by channel state. Inside a channel it closes the requesting activity when
 * that activity is a JS web page host, then posts TurnTableMainEvent. Outside a channel it opens
 * the attached turn-table screen unless TurnTableFlags.enabled is set. TurnChairMain opens the
 * swivel-chair screen directly.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TurnTableMainEvent;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.turntable.TurnTableFlags;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelState;

import java.util.ArrayList;
import java.util.List;

public class TurnTableApiList implements RequestList {
    private static final String TAG = "TurnTableApiList";
    private static final String AUTHORITY = "TurnTable";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> list = new ArrayList<RestRequest>();
        list.add(gotoTurnTableMain());
        list.add(gotoTurnChairMain());
        return list;
    }

    public RestRequest gotoTurnTableMain() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                RequestContext param = getParam();
                // A missing parameter or activity ends the request silently, before anything is
                // posted.
                if (param == null || param.context == null)
                    return;
                param.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The state is read on the UI thread when the runnable runs, not when the
                        // request arrived.
                        ChannelState state = CoreManagerBase.getChannelLinkCore().getChannelState();
                        MLog.info(TAG, "ChannelState " + state);

                        if (state != ChannelState.No_Channel) {
                            // Only an IJsSupportWebApi activity that is not already finishing is
                            // closed; the event is posted either way.
                            if (param.context instanceof IJsSupportWebApi && !param.context.isFinishing()) {
                                param.context.finish();
                            }
                            EventBus.getDefault().post(new TurnTableMainEvent());
                            return;
                        }

                        // Outside a channel, a set flag makes the request do nothing at all.
                        if (TurnTableFlags.enabled) {
                            return;
                        }

                        LiveNavigationUtils.toTurnTableAttachedActivity(param.context);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "TurnTableMain";
            }
        };
    }

    public RestRequest gotoTurnChairMain() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                RequestContext param = getParam();
                // Same null guard as TurnTableMain; this request makes no channel check.
                if (param == null || param.context == null)
                    return;
                param.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LiveNavigationUtils.toSwivelChairActivity(param.context);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "TurnChairMain";
            }
        };
    }
}
