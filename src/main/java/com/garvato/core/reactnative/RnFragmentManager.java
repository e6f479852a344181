package com.garvato.core.reactnative;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 管理react serialId和fragment实例
 */

public interface RnFragmentManager {

    /**
     * 清除所有fragment
     */
    void clearRnFragment();

    /**
     * 添加根节点fragment引用
     * @param serialId serial id
     * @param fragment root fragment
     */
    void putRnRootFragment(@NonNull String serialId, @NonNull Fragment fragment);

    /**
     * 删除根节点fragment引用
     * @param rootSerialId root serial id
     */
    void removeRnRootFragment(@NonNull String rootSerialId);

    /**
     * 根据serial id获取根节点fragment引用
     * @param rootSerialId root serial id
     * @return root fragment
     */
    Fragment getRnRootFragment(@NonNull String rootSerialId);
}
