/*
 * Hands out fixed-size bitmaps for comment drawing from a lazily created singleton that holds at
 * most nine of them. getObj creates a new holder already marked taken until nine exist, then scans
 * for one whose flag was cleared by setPosNoUse or reset. recycle frees every bitmap and drops the
 * singleton, so the next getInstance builds a fresh pool. requestCount counts every request and
 * usedCount only the ones that returned a holder.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.utils;

import android.graphics.Bitmap;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BitmapHolder;
import com.yy.mobile.util.ScreenUtil;

import java.util.ArrayList;

/**
 * 内存池，通过管理bitmap在内存中的获取和占用，控制内存的数量
 */
public class DanmuBitmapPool extends BasePool {
    private static final int POOL_SIZE = 9;

    private int mHeight;
    private int mWidth;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built pool to other
     * threads.
     */
    private static volatile DanmuBitmapPool instance;

    public static DanmuBitmapPool getInstance() {

        if (instance == null) {
            synchronized (DanmuBitmapPool.class) {
                if (instance == null) {
                    instance = new DanmuBitmapPool();
                }
            }
        }
        return instance;
    }

    private DanmuBitmapPool() {
        // 创建内存池
        pool = new ArrayList<>(POOL_SIZE);
        // 弹幕高度
        mHeight = ScreenUtil.getInstance().dip2px(27);
        // 弹幕宽度
        mWidth = ScreenUtil.getInstance().getHeightPixels() / 2;
    }

    public Object getObj(int width) {
        requestCount++; // 申请的bitmap的对象数量+1
        // Too-wide requests still count in requestCount; with mWidth 960, a width of 1000 returns
        // null.
        if (pool == null || width > mWidth) {
            return null;
        }

        // Once nine holders exist, nothing new is created and null comes back when all are taken.
        if (pool.size() >= POOL_SIZE) {
            // 内存池已满，查找空闲的bitmap对象
            return findObj();
        } else {
            // 新建bitmap对象，直接加入内存池
            BitmapHolder holder = createPoolObj(mWidth, true, pool.size());
            pool.add(holder);
            usedCount++;
            return holder;
        }
    }

    private Object findObj() {
        if (pool == null) return null;

        for (int i = 0; i < pool.size(); i++) {
            BitmapHolder holder = pool.get(i);
            synchronized (this) {
                // The flag is tested and set under the same lock setPosNoUse takes to clear it.
                if (!holder.pooled) {
                    // 找到bitmap
                    usedCount++;
                    holder.pooled = true;
                    return holder;
                }
            }
        }
        return null;

    }

    /**
     * @param width  bitmap的宽度
     * @param pooled bitmap是否已被占用
     * @param pos    bitmap在内存池的位置
     * @return bitmap对象
     */
    private BitmapHolder createPoolObj(int width, boolean pooled, int pos) {
        // ARGB_8888 uses four bytes per pixel, so 960 by 81 px is about 311 KB per holder.
        Bitmap bitmap = Bitmap.createBitmap(width, mHeight, Bitmap.Config.ARGB_8888);
        BitmapHolder holder = new BitmapHolder(bitmap, pooled, pos);
        return holder;
    }


    // 使用完毕，进行资源回收
    public void recycle() {
        if (pool != null) {
            for (int i = 0; i < pool.size(); i++) {
                BitmapHolder holder = pool.get(i);
                Bitmap bitmap = (Bitmap) holder.bitmap;
                bitmap.recycle();
                holder.bitmap = null;
            }
            pool.clear();
        }
        // After this, getInstance builds a new pool, and any holder still held elsewhere has a
        // recycled bitmap.
        pool = null;
        instance = null;
    }
}
