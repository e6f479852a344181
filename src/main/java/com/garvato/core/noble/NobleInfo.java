/*
 * Adds one int beside the fields of NobleInfoBean, with no logic.
 */
package com.garvato.core.noble;

import com.garvato.core.noble.bean.NobleInfoBean;

/**
 * 缓存的用户贵族等级（见 NobleCoreService.getCachedUserNobleLevel），在 NobleInfoBean 之上加活动贵族类型。
 */
public class NobleInfo extends NobleInfoBean {
    public int actNobleType;
}
