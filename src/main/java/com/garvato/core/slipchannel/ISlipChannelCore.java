package com.garvato.core.slipchannel;

import com.garvato.core.channel.slipchannel.SlipParam;
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect;

/**
 * Holds the slip (swipe-to-next) parameters of the current channel; each flavor gives its own store.
 */
@SpdtExpect
public interface ISlipChannelCore {
    SlipParam getSlipParam();

    void setSlipParam(SlipParam param);
}
