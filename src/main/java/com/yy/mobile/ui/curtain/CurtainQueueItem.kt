/*
 * Wraps a curtain play for the per-level PriorityBlockingQueue and orders items so the head is the
 * most urgent play. The play is read through curtain, which prefers the weak reference when set
 * and otherwise the strong one.
 */
package com.yy.mobile.ui.curtain

import java.lang.ref.WeakReference

class CurtainQueueItem(curtain: CurtainPlayable): Comparable<CurtainQueueItem> {
    var mWeakCurtain: WeakReference<CurtainPlayable>? = null
    var mCurtain: CurtainPlayable? = null

    val curtain: CurtainPlayable?
        get() {
            if (mWeakCurtain != null){
                return mWeakCurtain!!.get()
            }else if (mCurtain != null){
                return mCurtain!!
            }
            return null
        }
    private var flag: Boolean = false

    init {
        mCurtain = curtain
    }

    /**
     * Returns the opposite sign of the priority difference, so a larger priority() sorts first:
     * left 5 against right 3 gives 2, returns -1, and left becomes the head. Equal priorities with
     * equal names compare selfPriority the same way; otherwise ties, or a missing play, give 0.
     */
    override fun compareTo(other: CurtainQueueItem): Int {
        val rightf = other.curtain
        var leftf : CurtainPlayable? = null
        if (mWeakCurtain != null){
            leftf = mWeakCurtain!!.get()
        }
        if (mCurtain != null){
            leftf = mCurtain!!
        }
        var i =0
        if (leftf != null && rightf != null){
            val leftPriority = leftf.priority()
            val rightPriority = rightf.priority()
            var result: Int = leftPriority - rightPriority
            if (result ==0 ){
                if (leftf.name() == rightf.name()){
                    val leftSelfPriority = leftf.selfPriority()
                    val rightSelfPriority = rightf.selfPriority()
                    result = leftSelfPriority - rightSelfPriority
                }
            }
            if(result !=0){
                if (result<0){
                    i = 1
                }else if(result > 0){
                    i=-1
                }

            }
        }

        return i
    }
}
