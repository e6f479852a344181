/*
 * Common base type that the medal registry instantiates; its listener setter does nothing unless a
 * subclass overrides it.
 */
package com.yy.live.module.giftdanmu.medal;

import com.yy.live.module.giftdanmu.medal.callback.UpdateCallback;
import com.garvato.core.medal.MedalModel;

public abstract class BaseMedalSpanParser extends MedalModel {

    public void setAppendDanMuListener(UpdateCallback appendDanMuListener) {
    }
}
