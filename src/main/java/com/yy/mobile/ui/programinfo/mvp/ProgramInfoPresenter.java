package com.yy.mobile.ui.programinfo.mvp;

import com.yy.mobile.ui.common.mvp.IPresenter;

/**
 * Presenter for the program info card. It adds the anchor click and the statistic report to the
 * lifecycle.
 */
public interface ProgramInfoPresenter extends IPresenter {
    /**
     * 点击主播信息卡片的交互处理
     * @param anchorUid 主播UID
     */
    void clickAnchorInfo(long anchorUid);

    /**
     *  主播统计 51001 0002
     *  key4：子频道ID
     *  key5：主播UID
     * @param anchorUid 主播UID
     */
    void profileAnchor(long anchorUid);
}
