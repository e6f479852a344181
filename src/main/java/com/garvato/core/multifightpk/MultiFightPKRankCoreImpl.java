/*
 * Fetches the guest contribution ranking for the logged-in user and current channel and turns the
 * reply into a GuestContRankEventArgs. queryAllGuestContRank fills a RankRequest and sends it
 * through the ent core as a Flowable. Only replies whose result code is zero are kept. Each kept
 * reply is mapped through parseAllGusetCharm, which reads every rank entry's string map using the
 * KEY_ constants. The constructor registers the request and response pair with the protocol
 * mapper, so this happens before any query is sent.
 */
package com.garvato.core.multifightpk;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 多人游戏排行榜core
 * @see MultiFightPKRankCore
 */
@DartsRegister(dependent = MultiFightPKRankCore.class)
public class MultiFightPKRankCoreImpl extends AbstractBaseCore implements EventCompat, MultiFightPKRankCore {

    // 用户名
    public static final String KEY_NAME = "name";
    // 用户uid
    public static final String KEY_UID = "uid";
    // 魅力值
    public static final String KEY_SCORE = "score";
    // VIP类型
    public static final String KEY_NOBLE_TYPE = "nobletype";
    // 贵族type
    public static final String KEY_NOBLE_TYPE2 = "nobletype2";
    // logo
    public static final String KEY_LOGO = "logo";
    // 神秘人type
    public static final String KEY_MYSTIC_TYPE = "mystictype";

    public MultiFightPKRankCoreImpl() {
        // Runs in the constructor so the request/response pair is mapped before the first
        // queryAllGuestContRank call on this instance.
        RankProtocol.registerProtocols();
        onEventBind();
    }

    @Override
    public Flowable<GuestContRankEventArgs> queryAllGuestContRank(int rankDay) {
        RankProtocol.RankRequest req = new RankProtocol.RankRequest();
        req.uid = new Uint32(LoginUtil.getUid());
        req.rankDay = new Uint32(rankDay);
        // When there is no current channel info, topSid and subSid keep their default of zero and
        // the request is still sent.
        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null) {
            req.subSid = new Uint32(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
            req.topSid = new Uint32(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
        }
        return CoreManagerBase.getEntCore().sendAsFlowable(RankProtocol.RankResponse.class, req)
                .filter(new Predicate<RankProtocol.RankResponse>() {
                    @Override
                    public boolean test(RankProtocol.RankResponse rsp) throws Exception {
                        // A reply with a non-zero result is dropped by the filter, so the Flowable
                        // emits nothing for it instead of signalling an error.
                        return rsp.result.intValue() == 0;
                    }
                }).map(new Function<RankProtocol.RankResponse, GuestContRankEventArgs>() {
                    @Override
                    public GuestContRankEventArgs apply(RankProtocol.RankResponse rsp) throws Exception {
                        // The rank day comes from the reply, not from the argument, so subscribers
                        // see the day the server actually answered for.
                        return new GuestContRankEventArgs(rsp.rankDay.intValue(), parseAllGusetCharm(rsp));
                    }
                });
    }

    private List<GuestContRankInfo> parseAllGusetCharm(RankProtocol.RankResponse rsp) {
        List<GuestContRankInfo> list = new ArrayList<>();
        // A null reply or an empty rank list yields an empty, non-null list, so callers never need
        // a null check on the result.
        if (rsp == null || CollectionUtils.empty(rsp.allGuestContRank)) {
            return list;
        }
        for (Map<String, String> map : rsp.allGuestContRank) {
            // Numeric fields go through the StringUtils safe parsers. Name and logo are passed on
            // as raw map values, so an absent key leaves them null.
            long uid = StringUtils.safeParseLong(map.get(KEY_UID));
            String name = map.get(KEY_NAME);
            long score = StringUtils.safeParseLong(map.get(KEY_SCORE));
            int nobleType = StringUtils.safeParseInt(map.get(KEY_NOBLE_TYPE));
            int nobleType2 = StringUtils.safeParseInt(map.get(KEY_NOBLE_TYPE2));
            String logo = map.get(KEY_LOGO);
            int mysticType = StringUtils.safeParseInt(map.get(KEY_MYSTIC_TYPE));
            // Entries keep the order the server sent them in. The constructor takes logo before
            // score, unlike the order the keys are read above.
            list.add(new GuestContRankInfo(uid, name, logo, score, nobleType, nobleType2, mysticType));
        }
        return list;
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }

}
