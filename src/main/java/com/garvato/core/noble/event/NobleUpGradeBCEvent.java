package com.garvato.core.noble.event;

import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.noble.bean.NobleCommenBCBean;
import com.garvato.core.noble.NobleInfoHolder;

/**
 * @Description:升级广播实体
 */
@DontProguardClass
public class NobleUpGradeBCEvent {

    /**
     * Only one of the two fields is set, depending on which constructor was used; the getter for
     * the other returns null.
     */
    private NobleCommenBCBean mBCBean;
    private NobleInfoHolder.NobleBcInfo mBcInfo;

    public NobleUpGradeBCEvent(NobleCommenBCBean bcBean) {
        this.mBCBean = bcBean;
    }

    public NobleUpGradeBCEvent(NobleInfoHolder.NobleBcInfo bcInfo) {
        this.mBcInfo = bcInfo;
    }

    public NobleCommenBCBean getBean() {
        return mBCBean;
    }

    public NobleInfoHolder.NobleBcInfo getOldBean() {
        return mBcInfo;
    }
}
