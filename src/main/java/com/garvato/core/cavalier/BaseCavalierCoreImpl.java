/*
 * Forwards each of the four task API calls unchanged to the CavalierManager core, which it looks
 * up through CoreFactory on every call, and keeps no state of its own; the annotation names
 * CavalierTaskApi as its dependent.
 */
package com.garvato.core.cavalier;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;

@DartsRegister(dependent = CavalierTaskApi.class)
public class BaseCavalierCoreImpl extends AbstractBaseCore implements CavalierTaskApi {

    @Override
    public void queryCavalierOtherInfo(final long uid) {
        CoreFactory.getCore(CavalierManager.class).queryCavalierOtherInfo(uid);
    }

    @Override
    public void queryTaskRewardList() {
        CoreFactory.getCore(CavalierManager.class).queryTaskRewardList();
    }

    @Override
    public String getDateStr() {
        return CoreFactory.getCore(CavalierManager.class).getDateStr();
    }

    @Override
    public void reportSendMessageTask() {
        CoreFactory.getCore(CavalierManager.class).reportSendMessageTask();
    }
}
