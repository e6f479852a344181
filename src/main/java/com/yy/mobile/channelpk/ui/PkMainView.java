/*
 * Declares what the PK main screen must offer its presenter: the entrance and its state, dialogs
 * for inviting, being invited, refusal, punishment tool choice and random or friend matching,
 * refresh hooks for invite and search lists, tips and the invite switch.
 */
package com.yy.mobile.channelpk.ui;

import com.yy.mobile.channelpk.coremodule.data.model.ChannelPkToolInfo;

import java.util.List;

/**
 * pk模块主视图的接口类
 */
public interface PkMainView {
    /**
     * 展示pk入口
     */
    void showPkEntrance();

    /**
     * 显示邀请中的dialog
     */
    void showInvitingDialog(String content, String nickName, int needPkCoin);

    /**
     * 显示 被人邀请的dialog
     */
    void showBeInvitedDialog(String content, String sponsorName, int needPkCoin);

    /**
     * 显示pk被拒绝的dialog
     */
    void showBeRefusedDialog(String content);

    /**
     * 更新pk入口状态
     */
    void updatePkEntrance(int type);

    /**
     * 邀请数据刷新
     */
    void notifyInviteDataChange();

    /**
     * 好友搜索刷新
     * @param isSearch 是否是搜索后的列表，true：是，false:不是搜索后结果
     */
    void notifySearchDataChange(boolean isSearch);

    /**
     * 显示pk工具选择dialog
     * @param toolInfoLists 工具信息
     */
    void showChoosePunishToolDialog(List<ChannelPkToolInfo> toolInfoLists, int sex);

    /**
     * 显示pk匹配状态
     */
    void showFindRadomPkDialog();

    /**
     * 显示pk匹配状态
     */
    void showFindFriendPkDialog();

    /**
     * 移除pk匹配状态
     */
    void removeMatchView();

    /**
     * showTips receives ready-made text; updateInviteSwitch receives the switch's new on or off
     * state.
     */
    void showTips(String tips);

    void updateInviteSwitch(boolean on);
}
