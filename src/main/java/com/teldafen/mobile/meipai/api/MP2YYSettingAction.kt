/*
 * Declares no members beyond those inherited from Union2YYSettingAction.
 */
package com.teldafen.mobile.meipai.api

import com.yy.mobile.baseapi.Union2YYSettingAction

interface MP2YYSettingAction: Union2YYSettingAction
