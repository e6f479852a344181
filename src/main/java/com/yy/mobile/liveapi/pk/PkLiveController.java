/*
 * Service contract for cross-channel PK live sessions. It starts, matches and exits linked mic
 * sessions between two users and tracks PK and display state. It also manages face stickers and
 * toggles landscape, MVP and chat-input state.
 */
package com.yy.mobile.liveapi.pk;

import com.garvato.core.CoreService;
import com.garvato.core.mobilelive.StickerInfo;

public interface PkLiveController extends CoreService {
    /**
     * Start and exit take the same main and assist user ids and the same invitation ids.
     */
    void startTransChannelLianMai(long mainUid, long assistUid,long inviteLcmdTid,int inviteLcmdCid);

    void exitTransChannelLianMai(long mainUid, long assistUid,long inviteLcmdTid,int inviteLcmdCid);

    boolean isPkShow();

    boolean isInPKing();

    void stratTransChannelLianMaiMatching();

    void setPkShowtatue(boolean pkShow, String source);

    /**
     * 设置状态为pk
     *
     * @param pkStatue true 为pk
     */
    void setPKStatue(boolean pkStatue);

    /**
     * 打开面具
     *
     * @param faceStickerId 面具id
     */
    void openFaceStickerWithInfo(int faceStickerId);

    /**
     * 关闭面具
     */
    void cancelFaceSticker();

    /**
     * @param playerMask 面具信息
     */
    void setPKPlayerMaskInfo(StickerInfo playerMask);
    /**
     * @return 面具
     */
    StickerInfo getCurrentSticker();
    /**
     * 是否横屏pk
     */
    boolean isLandScapeMode();

    /**
     * 设置是否为横屏模式
     */
    void setLandScapeMode(boolean landScapeMode);

    /**
     * 是否为MVP模式
     * @return isMvpMode
     */
    boolean isMvpMode();

    /**
     * 设置是否为MVP模式
     */
    void setMvpMode(boolean mvpMode);

    /**
     * 是否显示直播间聊天输入框
     * @return isShowChatInput
     */
    boolean isShowChatInput();
}
