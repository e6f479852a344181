/*
 * Holds the payload of an upgrade broadcast, in one of two forms. Each constructor fills only its
 * own field, so the other getter returns null. Callers must know which constructor built the event
 * and call the matching getter.
 */
package com.garvato.core.noble.event;

import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.noble.bean.NobleCommenBCBean;
import com.garvato.core.noble.NobleProtocols2;

/**
 * @Description:升级广播实体
 */
@DontProguardClass
public class NobleUpGradeBCEvent {

    private NobleCommenBCBean mBCBean;
    private NobleProtocols2.NobleConfigRsp mBcInfo;

    public NobleUpGradeBCEvent(NobleCommenBCBean bcBean) {
        this.mBCBean = bcBean;
    }

    public NobleUpGradeBCEvent(NobleProtocols2.NobleConfigRsp bcInfo) {
        this.mBcInfo = bcInfo;
    }

    public NobleCommenBCBean getBean() {
        return mBCBean;
    }

    public NobleProtocols2.NobleConfigRsp getOldBean() {
        return mBcInfo;
    }
}
