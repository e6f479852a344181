/*
 * Routes PersonalCenter deep links to profile screens by the number of path segments: one segment
 * is a uid, two are a uid and a tab index, and five carry a uid and a flag at positions 1 and 2.
 * In every handler a uid of 0 stands for the current user: logged-in users go to the Me tab of the
 * main screen, and others get the login dialog through showLoginDialog. Nonzero uids open a person
 * page. For the five-segment form with flag "0", the page is chosen by an asynchronous uid-state
 * query instead.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.rest.base.ContextParamRequest;
import com.yy.mobile.ui.utils.rest.base.RequestContext;
import com.yy.mobile.ui.utils.rest.base.RequestList;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.event.args.UidStateQueryArgs;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 个人中心的接口请求
 */
public class PersonalCenterApiList implements RequestList {
    private static final String TAG = "PersonalCenterApiList";
    private static final String AUTHORITY = "PersonalCenter";

    @Override
    public List<RestRequest> getList() {
        List<RestRequest> requests = new ArrayList<>();
        requests.add(gotoPersonalCenter());
        requests.add(gotoPersonalCenterAndOpenTab());
        requests.add(tiebaGotoPersonalCenter());
        return requests;
    }

    public RestRequest gotoPersonalCenter() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                return "*";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                RequestContext requestContext = this.getParam();
                final Activity activity = requestContext.context;
                Uri uri = requestContext.uri;
                // A non-numeric segment ends the request in run(), before anything is posted to the
                // UI thread.
                final long uid;
                try {
                    uid = Long.valueOf(uri.getPathSegments().get(0));
                } catch (NumberFormatException e) {
                    return;
                }
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Login state is checked when the runnable runs, not when the link was
                        // parsed.
                        if (uid == 0) {
                            if (LoginUtil.isLogined()) {
                                NavigationHelper.toMainTab(activity, "/Me/Home");
                            } else {
                                showLoginDialog(activity);
                            }
                        } else {
                            NavigationHelper.toPersonPage(activity, uid);
                        }
                    }
                });
            }
        };
    }

    public RestRequest gotoPersonalCenterAndOpenTab() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                return "*/*";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                RequestContext requestContext = this.getParam();
                final Activity activity = requestContext.context;
                Uri uri = requestContext.uri;
                // Unlike the one-segment form, parsing here goes through StringUtils helpers with
                // no catch, so there is no early return for a bad segment. E.g.
                // PersonalCenter/123/2 gives uid 123 and selTab 2, which are passed to
                // toPersonPage.
                final long uid = StringUtils.safeParseLong(uri.getPathSegments().get(0));
                final int selTab = StringUtils.safeParseInt(uri.getPathSegments().get(1));
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uid == 0) {
                            if (LoginUtil.isLogined()) {
                                NavigationHelper.toMainTab(activity, "/Me/Home");
                            } else {
                                showLoginDialog(activity);
                            }
                        } else {
                            NavigationHelper.toPersonPage(activity, uid, selTab);
                        }
                    }
                });
            }
        };
    }

    public RestRequest tiebaGotoPersonalCenter() {
        return new ContextParamRequest() {
            @Override
            public String getPath() {
                return "*/*/*/*/*";
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public void run() {
                final RequestContext requestContext = this.getParam();
                final Activity activity = requestContext.context;
                Uri uri = requestContext.uri;
                // Segment 0 is skipped; index 1 is the uid, and index 2 is the flag that decides
                // the branch below.
                String uid = uri.getPathSegments().get(1);
                final String flagPara = uri.getPathSegments().get(2);
                String flag = uri.getPathSegments().get(3);
                String isInRoom = uri.getPathSegments().get(4);
                // A non-numeric uid segment ends the request.
                final long yy_uid;
                try {
                    // A non-numeric uid ends the request here, before logging or posting to the UI
                    // thread.
                    yy_uid = Long.valueOf(uid);
                } catch (NumberFormatException e) {
                    return;
                }
                // The verbose log line is built only when MLog's level check allows verbose
                // output.
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose("navlog", "tiebaGotoPersonalCenter uid=" + yy_uid);
                }
                requestContext.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (yy_uid == 0) {
                            if (LoginUtil.isLogined()) {
                                NavigationHelper.toMainTab(activity, "/Me/Home");
                            } else {
                                showLoginDialog(activity);
                            }
                        } else {
                            // Any flag other than "0" opens the person page directly. E.g.
                            // PersonalCenter/t/123/1/a/b goes straight to the person page for 123,
                            // while PersonalCenter/t/123/0/a/b runs the state query.
                            if (null != flagPara && !flagPara.equals("0")) {
                                NavigationHelper.toPersonPage(activity, yy_uid);
                            } else {
                                // The uid-state query answers asynchronously. True opens the
                                // profile screen and false the user-info screen, while an error
                                // goes to the error consumer tagged with TAG and navigates
                                // nowhere.
                                YYStore.INSTANCE.dispatch(new UidStateQueryArgs(yy_uid))
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                                if (aBoolean) {
                                                    NavigationHelper.toProfile(activity, yy_uid);
                                                } else {
                                                    NavigationHelper.toUserInfo(activity, yy_uid);
                                                }
                                            }
                                        }, RxUtils.errorConsumer(TAG));
                            }
                        }
                    }
                });
            }
        };
    }

    public void showLoginDialog(Activity activity) {
        // Shared by all three handlers for the uid 0 case when no user is logged in.
        LoginUtil.showLoginDialog(activity);
    }
}
