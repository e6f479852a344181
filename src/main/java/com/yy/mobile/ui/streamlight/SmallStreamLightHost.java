/*
 * Contract a small stream-light host fulfils: polling its queue, reporting notification need,
 * handing out queued gift items, tracking running and timeout state, ending animations, wiring
 * clicks and clearing its pending map.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.mobile.ui.streamlight.effectAnimation.StreamLightView;
import com.garvato.core.gift.GiftContainer;

public interface SmallStreamLightHost {


    void pollStreamLight();

    boolean isNeedSLNotify();


    /**移除FIFO小流光task，发送礼消息
     */
    GiftContainer.GiftItem getSmallSLQueue(String symbol,boolean removeRunTime);

    void runingStateChange(String symbol,boolean isTimeOut,boolean isRuning);
    void endAnimation(int initStep);
    void endStreamLight(String key, boolean b);
    void setOnClickListener(StreamLightView view);

    boolean clearSmallSLHashMap();
}
