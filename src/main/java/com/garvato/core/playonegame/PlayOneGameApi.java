/*
 * Declares the contract for the invite-to-play game flow. Request methods return Flowables of the
 * server reply, and register methods return Flowables of server broadcasts. Plain getters and
 * setters expose the session info and state held by the implementation, with PlayOneGameImpl as
 * the implementation shown.
 */
package com.garvato.core.playonegame;

import android.os.Bundle;

import com.yy.ent.mobile.channel.srv.game.domain.pb.mobile.nano.Playonegame;
import com.garvato.core.CoreService;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface PlayOneGameApi extends CoreService {


    /**
     * Key under which addInfoToBundle stores the current state int.
     */
    String PLAY_ONE_GAME_BUNDLE_KEY = "PLAY_ONE_GAME";

    /**
     * 主播邀请玩一起游戏
     */
    Flowable<Playonegame.InviteResp> sendInviteReq(int gameType, @NotNull long uid, @NotNull String nick, @NotNull String avatar);

    /**
     * 响应主播邀请
     *
     * @param accept 是否接受邀请
     */
    Flowable<Playonegame.InviteConfirmResp> sendInviteConfirm(boolean accept, String msg);


    Flowable<Playonegame.CancelResp> sendCancelReq(int gameType, @NotNull long uid);


    /**
     * 询问主播是否已取消游戏
     */
    Flowable<Boolean> sendIsCanceled();

    /**
     * 游戏邀请通知
     */
    Flowable<PlayOneGameInfo> registerInviteNotice();

    /**
     * Gives the same result type as registerInviteNotice, built from the V2 broadcast instead.
     */
    Flowable<PlayOneGameInfo> registerInviteNoticeV2();

    /**
     * 玩家游戏失败通知
     */
    Flowable<Playonegame.FailNotice> registerFailNotice();


    /**
     * 主播邀请确认结果通知
     */
    Flowable<Playonegame.InviteConfirmNotice> registerConfirmNotice();


    /**
     * 启局通知
     */
    Flowable<PlayOneGameImpl.CheckLianMaiRes> registerGameStartNotice();


    String getGameType();

    boolean isGameReady(int gameType);

    boolean isNotSupportPlugin(int gameType, boolean isHost);

    int getPlayOneGameState();

    /**
     * In the implementation, setting idle also clears the session info, and setting the lian-mai
     * state starts a timeout.
     */
    void setPlayOneGameState(@PlayOneGameImpl.PLAY_ONE_GAME_STATE int playOneGameState);

    boolean isMutex();

    Bundle addInfoToBundle(Bundle bundle);

    PlayOneGameInfo getPlayOneGameInfo();

    void sendFailReport(String msg);

    void onLianMaiResponse();

    void registInvitePlayProcessor();
}
