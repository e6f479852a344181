/*
 * Tracks a shared list of bitmap holders whose pooled flag marks a holder as taken; subclasses
 * fill the list and hand holders out, and these methods only clear the flag so a holder can be
 * handed out again. The list stays null until a subclass sets it, so each method returns early
 * then.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.utils;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BitmapHolder;

import java.util.ArrayList;

public class BasePool {
    // 内存池
    ArrayList<BitmapHolder> pool;

    // 申请bitmap的次数
    protected int requestCount = 0;
    // 获取成功的次数
    protected int usedCount = 0;


    /**
     * 内存池设置弹幕一次绘制结束，即该内存不再被使用，可以分配给其他弹幕使用
     */
    public void setPosNoUse(int pos) {
        if (pool == null) return;

        // Out-of-range positions are ignored, so pos 9 on a nine-entry pool does nothing.
        if (pos >= 0 && pos < pool.size()) {
            synchronized (this) {
                BitmapHolder holder = pool.get(pos);
                if (holder != null) {
                    holder.pooled = false;
                }
            }
        }

    }

    /**
     * 全局重置，将所有bitmap标记为未占用
     */
    public void reset() {
        if (pool == null) return;
        for (int i = 0; i < pool.size(); i++) {
            BitmapHolder holder = pool.get(i);
            if (holder != null) {
                holder.pooled = false;
            }
        }
    }
}
