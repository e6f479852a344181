/*
 * The contract for the VIP core: cached VipInfo lookups by uid, polling refresh, icon lookup by
 * level, and the logged-in user's VIP type and red-dot state. Single lookups return a Maybe. In
 * VipImpl, the batch lookup's Flowable can emit twice, cached part first.
 */
package com.garvato.core.vip;

import android.content.Context;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;
import java.util.Map;

public interface VipService {

    public void startPollingQueryVipInfo();

    public void endPollingQueryVipInfo();

    public void clickToVipPage(Context context);

    public void clickRedDot();

    public int getMineVipTime();

    public boolean isShowVipRedDot();

    public void setCacheUserVip(final long userId, VipInfo vipInfo);

    public void clearVipCache();

    public Maybe<VipInfo> getCacheUserVip(final long userId);

    public Flowable<Map<Long, VipInfo>> getCacheUserVip(List<Long> userIds, boolean reqBubbleInfo);

    public int getVipIcon(int vipLevel);
}
