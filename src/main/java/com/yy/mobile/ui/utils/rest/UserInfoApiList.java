package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.ui.anchorInfoCard.uicore.AnchorInfoCardCore;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 资源访问处理类
 */
public class UserInfoApiList implements EventCompat, RequestList {

    private static final String AUTHORITY = "UserInfo";

    /**
     * Bound to the main looper, so timed listener removal always runs on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable pendingRemoval;

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> requests = new ArrayList<>();
        requests.add(gotoUserInfo());
        requests.add(gotoUserInfoPage());
        requests.add(gotoUserInfoCard());
        return requests;
    }

    public RestRequest gotoUserInfoCard() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                RequestContext param = getParam();
                final Activity context = param.context;
                final Uri uri = param.uri;
                // For path segments [Live, UserInfoCard, 123, 1, x], index 2 gives uid 123 and
                // index 3 gives type 1. A path with fewer segments throws from get before any
                // check runs.
                final long uid= StringUtils.safeParseLong(uri.getPathSegments().get(2));
                final int type= StringUtils.safeParseInt(uri.getPathSegments().get(3));
                MLog.info(AUTHORITY,"user info " + uid +","+type);

                // The context is checked only after parsing, so a bad URI fails before a null
                // context is reported.
                if (context == null) {
                    MLog.error(AUTHORITY," context is null");
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A plain Activity that is not a FragmentActivity gets no card and no log,
                        // because the card needs a support FragmentManager.
                        if (context != null && context instanceof FragmentActivity) {
                            if(uid!=0){
                                // Type 1 opens the anchor card; any other type, including an
                                // unparsable one, opens the personal card.
                                if (type == 1) {
                                    //anchor
                                    CoreManagerBase.getCore(AnchorInfoCardCore.class).showAnchorInfoCard(((FragmentActivity) context).getSupportFragmentManager(), uid, false);
                                } else {
                                    //personal
                                    CoreManagerBase.getCore(AnchorInfoCardCore.class).showPersonalInfoCard(((FragmentActivity) context).getSupportFragmentManager(), uid, false);
                                }
                            }else{
                                    MLog.info(AUTHORITY,"your uid is 0");
                            }
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return  "Live/UserInfoCard/*/*/*";
            }
        };
    }

    public RestRequest gotoUserInfo() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                RequestContext param = getParam();
                final Activity context = param.context;
                final Uri uri = param.uri;
                // For segments [UserInfoPage, 123, 1], uid is 123 and type is 1, which opens the
                // person page.
                final long uid= StringUtils.safeParseLong(uri.getPathSegments().get(1));
                final int type= StringUtils.safeParseInt(uri.getPathSegments().get(2));

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A uid of 0 is read as "current user": a logged-in user goes to the Me
                        // tab, and anyone else gets the login dialog.
                        if(uid==0){
                            if (LoginUtil.isLogined()) {
                                NavigationHelper.toMainTab(context,"/Me/Home");
                            } else {
                                showLoginDialog(context);
                            }
                        }else if (type==1) {
                            NavigationHelper.toPersonPage(context, uid);
                        }else{
                            NavigationHelper.toUserInfo(context, uid);
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return  "UserInfoPage/*/*";
            }
        };
    }

    public RestRequest gotoUserInfoPage() {
        return new ContextParamRequest() {
            @Override
            public void run() {
                RequestContext param = getParam();
                final Activity context = param.context;
                final Uri uri = param.uri;
                // Only the uid is taken from the URI; the person-page versus user-info choice
                // waits for the fetched profile's userType.
                final long uid= StringUtils.safeParseLong(uri.getPathSegments().get(1));
                final EventObject1 eventObject = new EventObject1(param, uid, context);
                // Removing before adding keeps the client registered once, in case the same object
                // is already listening.
                CoreManager.removeClient(eventObject);
                CoreManager.addClient(eventObject);
                // The request is sent after the listener is registered, so a synchronous reply
                // cannot be missed.
                CoreFactory.getCore(ProfileCore.class).requestProfile(uid);

                // A still-pending removal from an earlier request is cancelled and run at once.
                // This unregisters the older listener so only the newest request stays live.
                if (pendingRemoval != null) {
                    mHandler.removeCallbacks(pendingRemoval);
                    pendingRemoval.run();
                }
                pendingRemoval = new Runnable(){
                    @Override
                    public void run() {
                        CoreManager.removeClient(eventObject);
                    }
                };
                // If no RequestProfileEvent arrives within 5000 ms, this listener is unregistered
                // and no navigation happens.
                mHandler.postDelayed(pendingRemoval, 5000);
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return  "UserInfoPage/*";
            }
        };
    }

    class EventObject1 implements EventCompat {

        private final Activity mContext;
        private final long mUid;
        private final RequestContext restParam;
        private EventBinder eventBinder;

        EventObject1(RequestContext restParam,long uid,Activity context) {

            this.restParam = restParam;
            this.mUid = uid;
            this.mContext = context;
        }

        @BusEvent(sync = true)
        public void onRequestProfile(RequestProfileEvent event) {

            EntUserInfo info = event.getInfo();

            // Unregisters on the first delivered event, matching or not, and cancels the timed
            // removal, so each listener handles at most one event.
            CoreManager.removeClient(this);
            if (pendingRemoval != null) {
                mHandler.removeCallbacks(pendingRemoval);
            }

            // Replies for other uids, or without info, are ignored. Since the listener is already
            // removed, such a mismatch ends this request without navigation.
            if (info != null && info.uid == mUid) {
                // A userType of 1 (anchor) opens the person page; any other value opens the user
                // info page.
                final int userType = info.userType;//是否是主播
                restParam.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reached only if the fetched profile also has uid 0. A logged-in user
                        // then just gets a log line rather than navigation.
                        if (mUid ==0 ) {
                            if (LoginUtil.isLogined()) {
                                MLog.info("udev", "gotoUserInfoPage uid=" + mUid + "");
                            } else {
                                showLoginDialog(mContext);
                            }
                        } else if(userType==1){
                            NavigationHelper.toPersonPage(mContext, mUid);
                        }
                        else
                        {
                            NavigationHelper.toUserInfo(mContext, mUid);
                        }
                    }
                });
            }
        }

        /**
         * The binder is created lazily and reused, and its own guard keeps rebinding from
         * subscribing twice.
         */
        @Override
        public void onEventBind() {
            if (eventBinder == null) {
                eventBinder = new UserInfoApiList$EventObject1$$EventBinder();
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

    /**
     * 用户未登录，弹出登录框
     */
    public void showLoginDialog(Activity context) {
        LoginUtil.showLoginDialog(context);
    }


    /**
     * The outer list subscribes to nothing itself; event delivery goes through each EventObject1.
     */
    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
