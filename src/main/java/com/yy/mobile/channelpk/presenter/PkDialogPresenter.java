/*
 * Drives the channel PK dialogs: the constructor registers the presenter as the ChannelPkService
 * listener, and each notification re-reads the service's shared PK info (state, type, result) to
 * choose which PkMainView dialog to show and which value to write into ChannelpkController's
 * pkState. User actions go the other way, forwarding invite, accept, refuse, match and quit
 * requests to the service, most of them only while the logged-in user is live on mobile.
 * Friend-list paging is tracked locally through friendPage and the isRequesting flag. clear() must
 * be called when the view goes away so the listener is removed and pkState is reset.
 */
package com.yy.mobile.channelpk.presenter;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channelpk.ChannelpkController;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkListener;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.model.InviteFriendInfo;
import com.yy.mobile.channelpk.coremodule.model.RankAnchorConfig;
import com.yy.mobile.channelpk.coremodule.data.model.ChannelPkToolInfo;
import com.yy.mobile.channelpk.plugin.ChannelPkPluginHelper;
import com.yy.mobile.channelpk.ui.PkMainView;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class PkDialogPresenter implements ChannelPkListener {

    private final static String Tag = "PkDilogPresenter";
    public InviteFriendInfo currentInvite;
    /**
     * friendPage is the next page to request: refreshFriendList resets it to 1 and every
     * friend-list response advances it by one, while pageSize stays 5.
     */
    private int friendPage = 1, pageSize = 5;
    private PkMainView view;
    /**
     * 是否有请求正在进行，避免重复请求
     */
    private boolean isRequesting;

    /**
     * Registration happens here, so notifications can reach this presenter as soon as it is built
     * and keep coming until clear() removes it.
     */
    public PkDialogPresenter(PkMainView pkview) {
        this.view = pkview;
        CoreManagerBase.getCore(ChannelPkService.class).setChannelPkNotify(this);
    }

    @Override
    public void onChannelPKNotify() {

        // All three fields are read from the service's current PK info on each notification, not
        // from values passed in, so the branches below act on whatever the service holds at this
        // moment.
        int state = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().state;
        int type = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().type;
        int result = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().result;

        // When result is 255, 1, 2 or 3 and the user is not live, none of the branches run and the
        // notification is ignored.
        if (result == 255 && CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            view.showTips(CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().errDesc);
            // The plugin is closed only when pkGoRequested is set, and that flag is cleared first
            // so a later error cannot close it again.
            if (ChannelpkController.getInstance().pkGoRequested) {
                ChannelpkController.getInstance().pkGoRequested = false;
                MLog.info(Tag, "isFromWeb closePlugin");
                ChannelPkPluginHelper.closeChannelPkPlugin();
            }
            ChannelpkController.getInstance().pkState = 0;
        } else if ((result == 1 || result == 2 || result == 3) && CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            // The refused dialog gets "" unless errDesc passes the StringUtils2.empty check.
            String content = "";
            if (!StringUtils2.empty(CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().errDesc)) {
                content = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().errDesc;
            }
            view.showBeRefusedDialog(content);
            MLog.info(Tag, "result=" + result);
            // Turns the PK flag on PkLiveController back to false after a refusal.
            recoverLianmaiAndState();
        } else if (result == 0) {
            if (ChannelpkController.getInstance() == null) {
                MLog.info(Tag, "onChannelPKNotify null");
                return;
            }
            switch (state) {
                case 0:
                    // State 0 removes the match view only for the anchor, and it leaves pkState
                    // unchanged.
                    if (ChannelpkController.getInstance().isAnchor()) {
                        view.removeMatchView();
                    }
                    break;
                case 1:
                    switch (type) {
                        case 1:
                            if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                                ChannelpkController.getInstance().pkState = 1;
                                // With simpleVer 1, pkState still becomes 1, but no dialog is
                                // shown.
                                if (CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().simpleVer != 1) { //快速匹配时不弹出匹配框
                                    view.showFindRadomPkDialog();
                                }
                            }
                            break;
                        case 4:
                        case 5:
                        case 6:
                            // The check makes the first notification of type 4, 5 or 6 the only
                            // one that switches pkState to 2 and removes the match view; repeats
                            // while pkState is already 2 do nothing.
                            if (ChannelpkController.getInstance().pkState != 2) {
                                ChannelpkController.getInstance().pkState = 2;
                                if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                                    view.removeMatchView();
                                }
                            }
                            break;
                        case 2:
                            if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                                // If the user's info is not cached yet, a detail request is sent
                                // and this dialog opens with an empty head URL instead of waiting
                                // for it.
                                UserInfo userInfo = CoreManagerBase.getCore(UserInfoCore.class).
                                        getCacheUserInfoByUid(LoginUtil.getUid());
                                String headUrl = "";
                                if (userInfo != null) {
                                    headUrl = userInfo.iconUrl_100_100;
                                } else {
                                    CoreManagerBase.getCore(UserInfoCore.class).requestDetailUserInfo(LoginUtil.getUid(), false);
                                }
                                // currentInvite is the friend picked through setCurrntInfo, and it
                                // may be null if none was picked.
                                String picUrl = currentInvite != null ? currentInvite.pic : "";
                                view.showInvitingDialog(headUrl, picUrl, CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().ivLeftSec);
                                ChannelpkController.getInstance().pkState = 4;
                            } else {
                                // When the user is not live yet, the check is retried once on the
                                // main thread after one second, and a PK load is requested only if
                                // the user has become live by then.
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                                            MLog.info(Tag, "try to do another pk load request");
                                            ChannelpkController.getInstance().reqChannelPKLoad();  //如果进入那一瞬切换到主播,重新请求pk状态
                                        }
                                    }
                                }, 1L, TimeUnit.SECONDS);
                            }
                            break;
                        case 3:
                            MLog.info(Tag, "onChannelPKNotify pkState=" + ChannelpkController.getInstance().pkState);
                            // pkState 6 is set by acceptInvite, so once this side has accepted,
                            // repeated type 3 notifications no longer reopen the invited dialog.
                            if (ChannelpkController.getInstance().pkState != 6) {
                                showBeInvitedDialog();
                            }
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onChannelPKSearchFriendRsp(boolean isSearchAll) {
        /* 搜索 */
        view.notifySearchDataChange(isSearchAll);
        // The search response also clears the shared isRequesting flag, so any pending page load
        // or search can run again.
        isRequesting = false;
    }

    @Override
    public void onChannelPKFriendRsp() {
        /* 刷新邀请列表 */
        friendPage++;
        view.notifyInviteDataChange();
        isRequesting = false;
    }

    @Override
    public void onChannelPKFriendError() {
        /* 刷新邀请列表error */
        isRequesting = false;
    }

    @Override
    public void onChannelPKAttentionRsp() {

    }

    @Override
    public void onQuitmatchFail() {

    }

    @Override
    public void onPkMvpPunishRsp(int errCode) {

    }

    @Override
    public void onPkMvpPunishToolsNotify(List<ChannelPkToolInfo> toolInfos, int punishAnchorUid) {
        view.showChoosePunishToolDialog(toolInfos, punishAnchorUid);

    }

    @Override
    public void onMatchError() {
        view.showTips("请求超时，请检查网络");
        // pkGoRequested is checked first, so each call clears at most one of the two flags and
        // closes the plugin at most once.
        if (ChannelpkController.getInstance().pkGoRequested) {
            ChannelpkController.getInstance().pkGoRequested = false;

            MLog.info(Tag, "isFromWeb closePlugin");
            ChannelPkPluginHelper.closeChannelPkPlugin();
        } else if (ChannelpkController.getInstance().pkGoSimpleRequested) {
            ChannelpkController.getInstance().pkGoSimpleRequested = false;
            ChannelPkPluginHelper.closeChannelPkPlugin();
        }
    }

    /**
     * 设置好友欢乐斗接收开关
     */
    @Override
    public void onPCrossPKFriPKSwitchRsp(int confFlag, int errCode, String allowFlag, Map<String, String> extendInfo) {
        /* 邀请好友pk开关响应 */
        if (errCode == 0) {
            // The switch and the tip follow confFlag only when errCode is 0. Any other code shows
            // a failure tip and leaves the switch as it was.
            view.updateInviteSwitch(confFlag == 1);
            if (confFlag == 1) {
                view.showTips("您将会收到来自好友的欢乐斗邀请");
            } else {
                view.showTips("您将不会再接收到来自好友的欢乐斗邀请");
            }
        } else {
            view.showTips("设置失败");
        }
    }

    @Override
    public void onPCrossPKFriPKSwitchRspError() {
        /* 邀请好友pk开关响应超时 */
        view.showTips("访问超时，请检查网络");
    }

    @Override
    public void onPCrossPKGetFriendConfigRsp(int entryFlag, int confFlag, int honorUrl, Map<String, String> extendInfo) {
        MLog.info(Tag, "[readPkRankConfig]" + extendInfo);
        // The rank config is stored from extendInfo before the entrance is shown and updated.
        RankAnchorConfig.setData(extendInfo);
        view.showPkEntrance();
        view.updatePkEntrance(entryFlag);
        view.updateInviteSwitch(confFlag == 1 ? true : false);
    }


    @Override
    public void onPCrossPKGetFriendConfigRspError() {
        MLog.info(Tag, "onPCrossPKGetFriendConfigRspError");
        view.showTips("请求超时，请重新打开插件");
        // A failed config request resets the controller and closes the plugin, so the user has to
        // reopen it.
        ChannelpkController.clear();
        ChannelPkPluginHelper.closeChannelPkPlugin();
    }

    @Override
    public void onPCrossPKstopPkRsp(int errCode, int Reason, int AnchorResult, long Ts, Map<String, String> extendInfo) {

    }

    @Override
    public void onPCrossPKstopPkRspError() {

    }

    public void onRadomPkClick() {
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            // Clearing pkGoRequested here means a later match error or result 255 will not close
            // the plugin through that flag.
            ChannelpkController.getInstance().pkGoRequested = false;
            CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKGo();//查找快速匹配
        }
    }

    public void onFriendPkClick() {
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            view.showFindFriendPkDialog();
        }
    }

    public void intoInviting() {
        // An invite is sent only after a friend has been picked through setCurrntInfo, and it
        // targets that friend's uid.
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive() && currentInvite != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(Tag, "currntInfo" + currentInvite);
            }
            //发送好友欢乐斗邀请
            CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKInvite(currentInvite.uid);
        }

    }

    public void showFindFriendPkDialog() {
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            view.showFindFriendPkDialog();
        }
    }

    public void showBeInvitedDialog() {
        // Nothing happens unless the user is live and ivUid is above 0. The dialog, and pkState 5,
        // also need ivLeftSec above 0.
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive() && CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().ivUid > 0) {
            // The inviter's name, not a URL, goes in as the dialog's first argument. A null name
            // is replaced by "", but the head URL is passed through unchanged.
            String headUrl = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().ivName;
            String picUrl = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().ivHeadUrl;
            int time = CoreFactory.getCore(ChannelPkService.class).getChannelPkInfo().ivLeftSec;
            if (headUrl == null) {
                headUrl = "";
            }
            if (time > 0) {//倒计时大于0时，弹出dialog
                ChannelpkController.getInstance().pkState = 5;
                view.showBeInvitedDialog(headUrl, picUrl, time);
            }
        }
    }

    public void acceptInvite() {
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            MLog.info(Tag, "directPKAccept");
            // pkState is set before the accept request is sent, so it stays 6 even if the service
            // lookup below returns null and nothing is sent.
            ChannelpkController.getInstance().pkState = 6; //在接受的时候，改变状态，避免多次接受pk邀请
            if (CoreManagerBase.getCore(ChannelPkService.class) != null) {
                CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKAccept(CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().ivUid);
            }
        }
    }

    public void refuseInvite() {
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            // Refuses the inviter whose uid the current PK info holds, and it does not change
            // pkState.
            CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKRefuse(CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().ivUid);
        }
    }

    public void closeSearch() {
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKQuit();
        }
    }

    public List<InviteFriendInfo> getInviteList() {
        // Returns the service's list itself, so it reflects every page loaded so far.
        return CoreFactory.getCore(ChannelPkService.class).getInviteList().inviteList;
    }

    public void setCurrntInfo(int position) {
        /* 用点击的item设置当前要邀请的对象 */
        MLog.info(Tag, "positon=" + position);
        // A negative position or one past the end of the list leaves currentInvite unchanged. For
        // example, with 5 entries, position 5 is ignored.
        if (position >= 0 && CoreFactory.getCore(ChannelPkService.class).getInviteList().inviteList.size() > position) {
            currentInvite = CoreFactory.getCore(ChannelPkService.class).getInviteList().inviteList.get(position);
        }
    }

    public void refreshFriendList() {
        /* 刷新邀请列表数据*/
        friendPage = 1;
        CoreFactory.getCore(ChannelPkService.class).reqChannelFriendReq(friendPage, pageSize);
    }

    public void updateFriendList() {
        /* 加载更多 */
        if (CoreFactory.getCore(ChannelPkService.class).getInviteList().isEnd == 0 && !isRequesting) {
            isRequesting = true;
            CoreFactory.getCore(ChannelPkService.class).reqChannelFriendReq(friendPage, pageSize);
        }
    }

    public void requestSearchFriends(String fromStr) {
        // A search is dropped, not queued, while a page load or an earlier search is still
        // pending.
        if (!isRequesting) {
            isRequesting = true;
            CoreFactory.getCore(ChannelPkService.class).reqPkSearchFriend(fromStr);
        }
    }

    public String getFriendNum() {
        // The count is capped for display: a total of 150 gives "99+", and 42 gives "42".
        return CoreFactory.getCore(ChannelPkService.class).getInviteList().totalCount > 99 ? "99+"
                : (CoreFactory.getCore(ChannelPkService.class).getInviteList().totalCount + "");
    }

    public int getFriendListNum() {
        // Unlike getFriendNum, this returns the raw total with no cap.
        return CoreFactory.getCore(ChannelPkService.class).getInviteList().totalCount;
    }

    public void reqPKGetFriendConfig(String isFromWeb) {
        // The reply arrives through onPCrossPKGetFriendConfigRsp, or through its error callback.
        CoreFactory.getCore(ChannelPkService.class).reqCrossPKGetFriendConfig(isFromWeb);
    }

    public void recoverLianmaiAndState() {
        CoreManagerBase.getCore(PkLiveController.class).setPKStatue(false);
    }


    public void clear() {

        // Unregistering first means no later notification can reach the view while it is being
        // torn down.
        CoreManagerBase.getCore(ChannelPkService.class).removeChannelPkNotify(this);

        // In this quick-match case the block only writes a log line. The state reset below happens
        // in every case.
        if ((CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().simpleVer == 1) && CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            if (ChannelpkController.getInstance().pkState == 2) {
                MLog.info(Tag, "onQuickPlayEnd");
            }
        }
        // pkState is set to 3 whatever its previous value was, and the anchor's match view is
        // removed after that.
        ChannelpkController.getInstance().pkState = 3;
        if (ChannelpkController.getInstance().isAnchor()) {
            view.removeMatchView();
        }
    }


}
