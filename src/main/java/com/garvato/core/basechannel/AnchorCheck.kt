/*
 * Returns true when the current top mic uid equals the logged-in user's uid.
 */
package com.garvato.core.basechannel

import com.yy.mobile.bizmodel.login.LoginUtil

/**
 * 是否是主播
 */
fun BaseChannelCore.imAnchor(): Boolean {
    return this.getCurrentTopMicId() == LoginUtil.getUid()
}
