/*
 * Declares the contract of the play-one-game feature. Invite, confirm and cancel calls are
 * answered as Flowable streams of protobuf responses. Observers cover pushed invite, confirm,
 * check and failure notices. Accessors read and set a numeric state and the current InviteState.
 */
package com.garvato.core.playonegame;

import android.os.Bundle;

import com.yy.ent.mobile.channel.srv.game.domain.pb.mobile.nano.Playonegame;
import com.garvato.core.CoreService;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface PlayOneGameService extends CoreService {

    public static final String BUNDLE_KEY = "PLAY_ONE_GAME";

    Flowable<Playonegame.InviteResp> sendInvite(int game,
                                                @NotNull long uid,
                                                @NotNull String nick,
                                                @NotNull String avatar);

    Flowable<Playonegame.InviteConfirmResp> sendInviteConfirm(boolean confirmed,
                                                              String rejectMsg);

    Flowable<Playonegame.CancelResp> cancelInvite(int game,
                                                  @NotNull long uid);

    Flowable<Boolean> queryCanceled();

    boolean isPluginRunning(int game);

    boolean isGameExcluded(int game, boolean isHost);

    void setState(int state);


    int getState();


    /**
     * Takes the Bundle to fill and returns a Bundle; whether it is the same object is left to the
     * implementation.
     */
    Bundle addStateToBundle(Bundle bundle);

    void registerProcessor();

    boolean isPlaying();

    /**
     * Two invite notice streams exist side by side, and both emit InviteState rather than the raw
     * protobuf notice.
     */
    Flowable<InviteState> observeInviteNotice();

    Flowable<InviteState> observeInviteNoticeV2();

    Flowable<Playonegame.InviteConfirmNotice> observeInviteConfirmNotice();

    Flowable<PlayOneGameImpl.CheckLianMaiRes> observeCheckLianMaiRes();


    Flowable<Playonegame.FailNotice> observeFailNotice();

    String getGameName();

    InviteState getInviteState();


    void reportFail(String errorMsg);

    void resetStateIfInviting();
}
