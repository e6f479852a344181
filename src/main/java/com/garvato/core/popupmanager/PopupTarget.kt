package com.garvato.core.popupmanager

/**
 * 具有弹窗合法性的目标
 */
interface PopupTarget {

    /**
     * 定义的弹窗级别，[0-4]，默认是[0, None]
     */
    val definedPopupLevel: Int
        get() = PopupManagerCore.NONE
}
