package com.yy.mobile.imageloader;

import com.yy.mobile.image.RecycleImageView;

/**
 * 大图自动内存回收监听类。
 */
public interface BigPicRecycleListener {
    /**
     * 执行回收
     */
    boolean recycle(RecycleImageView imageView);

    /**
     * 执行恢复
     */
    boolean recovery(RecycleImageView imageView);
}
