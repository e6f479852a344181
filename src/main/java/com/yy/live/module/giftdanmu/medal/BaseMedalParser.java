/*
 * Gives each medal parser a setListener hook that does nothing unless overridden.
 */
package com.yy.live.module.giftdanmu.medal;

import com.yy.live.module.giftdanmu.medal.callback.UpdateCallback;
import com.garvato.core.medal.MedalParser;

public abstract class BaseMedalParser extends MedalParser {

    /**
     * 设置监听
     */
    public void setListener(UpdateCallback callback) {

    }

}
