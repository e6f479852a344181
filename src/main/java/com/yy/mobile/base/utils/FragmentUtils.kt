/*
 * Creates fragments by reflection, optionally attaching one argument under a shared key. It also
 * finds fragments by tag or container id and adds, replaces or removes them. Every transaction
 * here is committed with state loss allowed, and null managers or fragments turn a call into a
 * no-op.
 */
package com.yy.mobile.base.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.yy.mobile.util.log.MLog
import java.io.Serializable

/**
 * Fragment 工具类
 */
object FragmentUtils {
    val TAG = "FragmentUtils"

    /**
     * 参数名
     */
    val ARG_ITEM = "arg_item"

    /**
     * 简化生成Fragment的代码
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : Fragment> newInstance(clz: Class<T>): T {
        // Class.newInstance needs a public no-argument constructor and throws otherwise, which is
        // why all the factory overloads declare these exceptions.
        return clz.newInstance()
    }

    /**
     * 简化生成Fragment的代码
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : Fragment> newInstance(clz: Class<T>, bundle: Bundle): T {
        clz.newInstance().arguments
        val fragment = clz.newInstance()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * 简化生成Fragment的代码
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : Fragment> newInstance(clz: Class<T>, value: Serializable): T {
        val fragment = clz.newInstance()
        val bundle = Bundle()
        // The value is always stored under ARG_ITEM, so the created fragment must read it back
        // with that same key; the Parcelable overload below does the same.
        bundle.putSerializable(ARG_ITEM, value)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * 简化生成Fragment的代码
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : Fragment> newInstance(clz: Class<T>, value: Parcelable): T {
        val fragment = clz.newInstance()
        val bundle = Bundle()
        bundle.putParcelable(ARG_ITEM, value)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * A null manager yields null rather than throwing; the id-based lookup below behaves the same
     * way.
     */
    fun findFragment(fragmentManager: FragmentManager?, tag: String): Fragment? {
        return fragmentManager?.findFragmentByTag(tag)
    }

    fun findFragment(fragmentManager: FragmentManager?, @IdRes vid: Int): Fragment? {
        return fragmentManager?.findFragmentById(vid)
    }

    /**
     * 往相应的view添加或者替换一个Fragment
     */
    fun addOrReplaceFragment(fragmentViewId: Int, newFragment: Fragment?, fragmentManager: FragmentManager?) {
        // An id of 0 is rejected; ids generated at runtime are small positive ints and are accepted.
        // A null fragment or manager makes the call a no-op.
        if (fragmentViewId == 0 || newFragment == null || fragmentManager == null) return
        val transaction = fragmentManager.beginTransaction()
        // The fragment currently in the container decides between add and replace; replace removes
        // every fragment previously added to that container, not just this one.
        val oldFragment = findFragment(fragmentManager, fragmentViewId)
        if (oldFragment == null) {
            transaction.add(fragmentViewId, newFragment)
            MLog.debug(TAG, "[addFragment] start add ${newFragment.javaClass.name}")
        } else {
            transaction.replace(fragmentViewId, newFragment)
            MLog.debug(TAG, "[addFragment] start replace${newFragment.javaClass.name}")
        }
        // This commit does not throw after the host has saved its state, but the change can be
        // lost if that state is later restored. It is also asynchronous, so the new fragment is
        // not attached when this method returns.
        transaction.commitAllowingStateLoss()
        MLog.debug(TAG, "[addFragment] commitAllowingStateLoss")
    }

    fun removeFragment(fragment: Fragment?, fragmentManager: FragmentManager?) {
        if (fragment == null || fragmentManager == null) return
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commitAllowingStateLoss()
        MLog.debug(TAG, "[removeFragment] commitAllowingStateLoss")
    }
}
