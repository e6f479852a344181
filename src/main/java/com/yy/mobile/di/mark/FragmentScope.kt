package com.yy.mobile.di.mark

import javax.inject.Scope

/**
 * 用于标记依赖在 [androidx.fragment.app.Fragment] 周期的生命周期内存活
 */
@MustBeDocumented
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
