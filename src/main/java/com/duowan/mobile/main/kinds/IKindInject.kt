package com.duowan.mobile.main.kinds

/**
 * Implemented by the generated "<class>KINDSInject" classes that fill a target's kind fields.
 */
interface IKindInject {
    fun inject(target: Any)
}
