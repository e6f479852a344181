/*
 * Puts the gift entry into PK mode for the life of the module. On view creation it turns on the PK
 * crown in PkArGiftController and emits true on the SceneState isPk observable. While the PK is
 * going, the gift icon shows the pkgift state, and at PK end it returns to gift. onDestroy
 * restores the gift icon, turns the crown off, zeroes its counts and scores, and emits false.
 */
package com.yy.mobile.channelpk.ui.module;

import android.view.View;

import com.yy.mobile.channelpk.ui.module.base.UserInvisibleModule;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.liveapi.necklace.scene.SceneState;
import com.yy.mobile.liveapi.pk.PkArGiftController;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreFactory;

public class PKGiftIconModule extends UserInvisibleModule {

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        CoreFactory.getCore(PkArGiftController.class).setIsShowPkCrown(true);
        SceneState.instance.getObservableIsPk().onNext(true);
    }

    @Override
    public void onPkGoing() {
        CoreApiManager.getInstance().getApi(IGiftServiceApi.class).changeGiftIconState(IGiftServiceApi.GiftIconState.pkgift);
    }

    @Override
    public void onPkEnd() {
        CoreApiManager.getInstance().getApi(IGiftServiceApi.class).changeGiftIconState(IGiftServiceApi.GiftIconState.gift);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreApiManager.getInstance().getApi(IGiftServiceApi.class).changeGiftIconState(IGiftServiceApi.GiftIconState.gift);
        resetScenenGift();
        SceneState.instance.getObservableIsPk().onNext(false);
    }

    private void resetScenenGift(){
        PkArGiftController mPkArGiftController = CoreFactory.getCore(PkArGiftController.class);
        mPkArGiftController.setIsShowPkCrown(false);
        // When there is no crown info, only the show flag is cleared.
        if (mPkArGiftController.getPkCrownInfo() != null) {
            mPkArGiftController.getPkCrownInfo().leftNum = 0;
            mPkArGiftController.getPkCrownInfo().rightNum = 0;
            mPkArGiftController.getPkCrownInfo().leftScore = 0;
            mPkArGiftController.getPkCrownInfo().rightScore = 0;
        }
    }
}
