package com.yy.mobile.liveapi.gift;

import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigType;

/**
 * Gift config as handed to plug-ins: a GiftConfigItemBase, so plug-in configs can be added to the
 * parser's lists and converted there.
 */
public class ExternalGiftConfig extends GiftConfigItemBase {

    public ExternalGiftConfig(GiftConfigType configType) {
        super(configType);
    }
}
