/*
 * Refills the profile of an account that logged in through a third party, using that platform's
 * data. getThirdPartyUserInfo reads the current account, maps its ThirdType to a SharePlatform,
 * raises the updatePortrait flag and asks ShareApi for the user's platform profile. The
 * ThirdPartyUserInfoListener it passes then writes the nickname and gender, and, because the flag
 * is set, uploads the avatar.
 */
package com.garvato.core.auth.bind;

import com.yy.mobile.bizmodel.login.Account;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.SharePlatform;
import com.yy.mobile.util.Logger;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;

/**
 * 修复空白的第三方登陆昵称的问题
 */
public class ThirdPartyNickNameFixer {
    public static final String TAG = "FixThirdNickNameEmptyUtils";

    /**
     * A single shared instance. The listener reads updatePortrait through it, so the flag is
     * process-wide state.
     */
    public static ThirdPartyNickNameFixer INSTANCE = new ThirdPartyNickNameFixer();
    private boolean updatePortrait = false;

    private ThirdPartyNickNameFixer(){
    }


    public boolean isUpdatePortrait() {
        return updatePortrait;
    }

    public void setUpdatePortrait(boolean updatePortrait) {
        this.updatePortrait = updatePortrait;
    }

    /**
     * 判断是否是第三方登陆
     */
    public boolean isThirdPartyLogin(Account account){
        if (account == null){
            return false;
        }
        // Only Sina, QQ and WeChat count as third-party logins; any other type, including null,
        // returns false.
        if (account.thirdPartyType == ThirdType.SINA || account.thirdPartyType == ThirdType.QQ || account.thirdPartyType == ThirdType.WECHAT){
            return true;
        }
        return false;
    }
    /**
     * 获得第三方用户信息，主要是为了修昵称空白的问题
     */
    public void getThirdPartyUserInfo() {
        Account account = LoginUtil.getCurrentAccount();
        if(account == null){
            MLog.error(TAG, "getThirdPartyUserInfo, current account is null");
            return;
        }
        ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
        if(null == shareApi){
            MLog.error("share", "shareapi is null");
            return;
        }
        SharePlatform platfrom = null;
        // Types other than QQ, WeChat and Sina leave platfrom null, so no profile is requested and
        // only an error is logged.
        switch (account.thirdPartyType){
            case QQ:
                platfrom = SharePlatform.QQ;
                break;
            case WECHAT:
                platfrom = SharePlatform.Wechat;
                break;
            case SINA:
                platfrom = SharePlatform.Sina_Weibo;
                break;
            default:
                break;
        }
        if(platfrom != null){
            // The flag is set before showUser, so it is already true when the listener's
            // onComplete checks it.
            updatePortrait = true;
            MLog.info(TAG, "getThirdPartyUserInfo updatePortrait = " + updatePortrait);
            // The listener captures the account's userId and thirdPartyType now, so it uses them
            // even if the current account changes later.
            shareApi.showUser(BasicConfig.getInstance().getAppContext(), platfrom, new ThirdPartyUserInfoListener(BasicConfig.getInstance().getAppContext(), account.userId, account.thirdPartyType));
        }else{
            Logger.error(TAG, "getThirdPartyUserInfo, wrong thirdType = " + account.thirdPartyType);
        }
    }
}
