package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

/**
 * 提供更新检测的接口
 *
 */
public interface UpgradeCheckListener {
    /**
     * The only code UpgradeManager2 passes to onCheckError, whatever exception the check raised.
     * It differs from the download listener's ERROR_NETWORK (20).
     */
    int ERROR_NETWORK = 11;

    /**
     * 开始检查更新
     *
     * @param upgradeType int
     */
    void onStartCheck(int upgradeType);

    /**
     * 更新检查出错
     *
     * @param upgradeType 类型，int
     * @param errorCode   more detail view ERROR_NETWORK
     */
    void onCheckError(int upgradeType, int errorCode);

    /**
     * 完成检查
     *
     * @param upgradeType 类型，int
     * @param needUpgrade 是否需要发起更新
     * @param info        需要的新版本信息
     */
    void onCompleteCheck(int upgradeType, boolean needUpgrade, UpgradeInfo info);

}
