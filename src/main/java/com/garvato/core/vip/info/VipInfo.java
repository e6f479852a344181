/*
 * VIP status record; isVip tests only vipValue and ignores vipType and vipLevel.
 */
package com.garvato.core.vip.info;

public class VipInfo {
    public int vipType;

    // 大于0即为VIP
    public long vipValue;

    public long vipLevel;

    public boolean isVip() {
        return vipValue > 0;
    }
}
