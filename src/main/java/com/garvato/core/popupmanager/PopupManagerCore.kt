/*
 * Declares the global popup gate, which holds a current allowance level from 0 to 4, checks a
 * target against its own level, and emits each change of level.
 */
package com.garvato.core.popupmanager

import io.reactivex.Observable

/**
 * 全局的弹窗管理服务
 */
interface PopupManagerCore {

    /**
     * 设置当前页面状态可接受的弹窗级别
     * @level 要求的级别，[0-4]，级别越小，可以弹出的弹窗优先级越高。
     */
    var popupAllowanceLevel: Int

    /**
     * 判断当前的弹窗意愿是否被允许
     * @param target 说明需要弹出的弹窗是什么类型的
     */
    fun checkPopupPermission(target: PopupTarget): Boolean

    /**
     * 某些弹窗处于状态切换的过程中，比如开始显示或者消失动画，此时你可以订阅该接口，
     * 一旦弹出级别有变化，则会实时通知
     */
    fun popupAllowanceLevelChanged(): Observable<Int>

    /**
     * 可接受的弹窗级别
     */
    companion object PopupLevel {
        /**
         * 严禁弹窗
         */
        const val DISABLED = 4

        // Under the implementation's check, this level admits targets defined at level 3 or 4,
        // plus those defined as NONE.
        const val HIGH = 3

        /**
         * 只允许没有定义弹出以及高级别的弹窗出现
         */
        const val MEDIUM = 2

        /**
         * 支持弹出没有定义以及低级别的弹窗
         */
        const val LOW = 1

        const val NONE = 0
    }
}
