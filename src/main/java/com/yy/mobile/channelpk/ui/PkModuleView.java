/*
 * Declares what a PK display must support: switching between the start, going and end phases,
 * toggling the bar and dialog, and taking rank, stage, result, progress and message data.
 */
package com.yy.mobile.channelpk.ui;

import com.yy.mobile.channelpk.coremodule.data.model.MvpRankItem;

import java.util.List;

public interface PkModuleView {

    void hideAll();

    void resetView();
    /***
     * 启动成功，进入pk流程
     * */
    void showPkStart();

    /***
     * 进入pkGoing 流程
     * */
    void showPkGoing();
    /***
     * PK结束
     * */
    void showPkEnd();


    /**设置bar是否可见*/
    void setBarVisible(boolean isShow);

    void setDialogVisible(boolean isShow);

    void updateRank(List<MvpRankItem> mvpRankItemList, int pkVersion);

    void setPkStage(int pkStage);

    /**
     * The winner is passed both as a display nickname and as a numeric user id.
     */
    void showResult(String winNick, String curPkTitle, int winUserId);
    /**
     * 展示pk进度
     * @param curPkTitle "当前pk的标题"
     * @param leftDesc  "左侧描述"
     * @param type "1:子弹  2:鸡蛋"
     */
    void showProgress(String curPkTitle, String leftDesc, int type);

    void showToast(String msg);

    void showMessage(String msg);

}
