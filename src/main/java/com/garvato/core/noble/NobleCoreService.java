package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreService;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Every request method returns void, so callers get no result from the call itself.
 */
public interface NobleCoreService extends CoreService {
    /**
     * 贵族发送聊天
     */
    void nobleChatSend(String nickName, String realNickName, long checksum, long topCid, long subCid, Map<String, String> userSource);

    /**
     * noble chat times remain
     */
    void queryNobleChatRemain(Map<String, String> sourceMap);

    /**
     * query noble info by uids
     */
    @Deprecated
    void queryNobleInfo(Vector<Uint32> uids, long topCid, long subCid);

    /**
     * query noble info by uids
     */
    void queryNobleInfoByUids(long topCid, List<Uint32> uids, int nobleFilterType);

    /**
     * enter join channel notify room count v2
     */
    void joinChannelNotifyReq(int jifenButianUid);

    /**
     * qeury nobel act flastlight flag
     */
    void queryNobelActFlastLight(long nobelType);

    /**
     * set nobel act flastlight flag
     */
    void setNobelActFlastLight(long nobelType, long bFlag);

    /**
     * 查看推广详情
     */
    void queryNobelSaleCommisionDetail(long nobelType);

    /**
     * query noble growup card
     *
     * @see #queryNobelGrowupCardFromServer(long)
     */
    void queryNobelGrowupCard(long nobelType);

    /**
     * query noble growup card
     *
     */
    void queryNobelGrowupCardFromServer(long nobelType);

    /**
     * set noble card honour replace
     */
    void updateNobelSysHonour(long nobelType, String growType, int txid);

    /**
     * Takes the same string key that saveClickState stores under.
     */
    boolean checkHasClick(String param);

    void queryNobelMallVip();

    void saveClickState(String clickName, boolean clicked);

    /**
     * Whatever is set here is what isShowRedDot reports.
     */
    void setShowRedDot(boolean b);

    boolean isShowRedDot();

    /**
     * 获取缓存的用户贵族等级
     */
    NobleInfo getCachedUserNobleLevel(long uid);
}
