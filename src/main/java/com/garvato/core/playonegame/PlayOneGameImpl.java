/*
 * Implements the invite-to-play flow by building Playonegame protobuf requests, sending them with
 * sendEntRequest, and turning broadcasts from registerBroadcast into Flowables. All methods share
 * one PlayOneGameInfo and one state int. Invite notices and successful invites fill the info, and
 * confirm, cancel-check and fail-report requests read host ids from it. Entering STATE_LIAN_MAI
 * starts a 15-second timer that falls back to STATE_IDLE unless onLianMaiResponse or another state
 * change comes first, and STATE_IDLE clears the info. The constructor registers a YYStore
 * processor that sends an invite and moves to STATE_INVITING on success.
 */
package com.garvato.core.playonegame;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.example.configcenter.Publess;
import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.ent.mobile.channel.srv.game.domain.pb.mobile.nano.Playonegame;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.liveapi.plugins.PlayOneGameHostInfo;
import com.yy.mobile.model.ActionResultProcessor;
import com.yy.mobile.plugin.Plugins;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.config.model.AppBasicsData;
import com.garvato.core.ent.protos.TypeRange;
import com.garvato.liveapi.action.BaseActionModel;
import com.garvato.liveapi.session.GameUserInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

@DartsRegister(dependent = PlayOneGameApi.class)
public class PlayOneGameImpl extends AbstractBaseCore implements EventCompat, PlayOneGameApi {

    private static final String TAG = "PlayOneGameImpl";

    /**
     * The four values accepted by PLAY_ONE_GAME_STATE; isMutex treats INVITING and LIAN_MAI as
     * busy.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_INVITING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_LIAN_MAI = 3;


    /**
     * Source retention means only lint checks this, and setPlayOneGameState still accepts any int
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_IDLE, STATE_INVITING, STATE_PLAYING, STATE_LIAN_MAI})
    public @interface PLAY_ONE_GAME_STATE {
    }

    /**
     * Set at most once by registInvitePlayProcessor, whose null check keeps the processor from
     * being registered twice.
     */
    private ActionResultProcessor processor;


    /**
     * Field initializers run before this body, so playOneGameInfo and the state already exist when
     * the processor is registered. onEventBind has an empty body in this class.
     */
    public PlayOneGameImpl() {
        onEventBind();
        registInvitePlayProcessor();
    }

    /**
     * 启局
     **/
    public static class CheckLianMaiRes extends TypeRange {
        /**
         * The service and method ids are passed to TypeRange so that registerGameStartNotice can
         * subscribe by this class.
         */
        public static final Uint32 SERVICE_ID = new Uint32(0x1bd4);
        public static final Uint32 METHOD_ID = new Uint32(0x3ee);

        /**
         * Defaults keep toString from printing null before unString has run.
         */
        public Uint32 result = new Uint32(0);
        public String msg = "";
        public Uint32 uid = new Uint32(0);
        public Uint32 gameType = new Uint32(0);

        public CheckLianMaiRes() {
            super(SERVICE_ID, METHOD_ID);
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader pr = new PacketReader(packet.getBytes());
            result = pr.popUint32();
            msg = pr.popString();
            uid = pr.popUint32();
            gameType = pr.popUint32();
        }

        @Override
        public String toString() {
            return "PCheckLianMaiRes { result = " + result + ", uid = " + uid + ", msg = " + msg + ", game = " + gameType + " }";
        }
    }

    @Override
    public Flowable<Playonegame.InviteResp> sendInviteReq(int gameType, @NotNull long uid, @NotNull String nick, @NotNull String avatar) {
        Playonegame.InviteReq inviteReq = new Playonegame.InviteReq();
        inviteReq.avatar = avatar;
        inviteReq.nick = nick;
        inviteReq.game = gameType;
        inviteReq.uid = uid;
        MLog.info(TAG, "sendInviteReq %s", inviteReq.toString());
        return sendEntRequest(Playonegame.InviteResp.class, inviteReq)
                .map(new Function<Playonegame.InviteResp, Playonegame.InviteResp>() {
                    @Override
                    public Playonegame.InviteResp apply(@NonNull Playonegame.InviteResp inviteResp) throws Exception {
                        // Stores the game type only on result 0, so a failed invite leaves the
                        // previous type in place. This map runs before observeOn, on whatever
                        // thread sendEntRequest emits on.
                        if (inviteResp.result == 0) {
                            playOneGameInfo.setGameType(gameType);
                        }
                        return inviteResp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Flowable<Playonegame.InviteConfirmResp> sendInviteConfirm(boolean accept, String msg) {
        Playonegame.InviteConfirmReq inviteConfirmReq = new Playonegame.InviteConfirmReq();
        inviteConfirmReq.accepted = accept;//是否同意
        // Both values come from the shared info, so an invite notice must have set host info
        // first; registerInviteNotice and registerInviteNoticeV2 do that.
        inviteConfirmReq.game = playOneGameInfo.getGameType();
        inviteConfirmReq.aid = playOneGameInfo.getHostInfo().uid;
        inviteConfirmReq.msg = msg;
        MLog.info(TAG, "sendInviteConfirm %s", inviteConfirmReq.toString());
        return sendEntRequest(Playonegame.InviteConfirmResp.class, inviteConfirmReq)
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Flowable<Playonegame.CancelResp> sendCancelReq(int gameType, @NotNull long uid) {
        Playonegame.CancelReq cancelReq = new Playonegame.CancelReq();
        cancelReq.uid = uid;
        cancelReq.game = gameType;
        MLog.info(TAG, "sendCancelReq %s", cancelReq.toString());
        return sendEntRequest(Playonegame.CancelResp.class, cancelReq)
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Flowable<Boolean> sendIsCanceled() {
        Playonegame.IsCanceledReq isCanceledReq = new Playonegame.IsCanceledReq();
        // Needs host info set by an invite notice, as sendInviteConfirm does.
        isCanceledReq.game = playOneGameInfo.getGameType();
        isCanceledReq.aid = playOneGameInfo.getHostInfo().uid;
        MLog.info(TAG, "sendIsCanceled %s", isCanceledReq.toString());
        return sendEntRequest(Playonegame.IsCanceledResp.class, isCanceledReq)
                .map(new Function<Playonegame.IsCanceledResp, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Playonegame.IsCanceledResp isCanceledResp) throws Exception {
                        // True only when the call succeeded and the server reports canceled. For
                        // example, result 0 with canceled false gives false, and result 1 with
                        // canceled true also gives false. The flag is only ever set to true here,
                        // and PlayOneGameInfo.clear resets it.
                        boolean isCancel = isCanceledResp.result == 0 && isCanceledResp.canceled;
                        if (isCancel) {
                            playOneGameInfo.setHostCanceled(true);
                        }
                        return isCancel;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Flowable<PlayOneGameInfo> registerInviteNotice() {
        return registerBroadcast(Playonegame.InviteNotice.class)
                .subscribeOn(Schedulers.io())
                .map(new Function<Playonegame.InviteNotice, PlayOneGameInfo>() {
                    @Override
                    public PlayOneGameInfo apply(@NonNull Playonegame.InviteNotice inviteNotice) throws Exception {
                        MLog.info(TAG, "InviteNotice aid =  %d, nick = %s", inviteNotice.aid, inviteNotice.nick);
                        // Every notice overwrites type and host on the same shared object, and the
                        // same instance is emitted each time, so subscribers hold a live object
                        // rather than a snapshot.
                        playOneGameInfo.setGameType(inviteNotice.game);
                        playOneGameInfo.setHostInfo(new PlayOneGameHostInfo(inviteNotice.aid, inviteNotice.sid,
                                inviteNotice.ssid, inviteNotice.avatar, inviteNotice.nick));
                        return playOneGameInfo;
                    }
                });
    }


    @Override
    public Flowable<PlayOneGameInfo> registerInviteNoticeV2() {
        return registerBroadcast(Playonegame.InviteNoticeV2.class)
                .subscribeOn(Schedulers.io())
                .map(new Function<Playonegame.InviteNoticeV2, PlayOneGameInfo>() {
                    @Override
                    public PlayOneGameInfo apply(@NonNull Playonegame.InviteNoticeV2 inviteNotice) throws Exception {
                        MLog.info(TAG, "InviteNotice aid =  %d, nick = %s", inviteNotice.aid, inviteNotice.nick);
                        // Same mapping as registerInviteNotice, so whichever notice version
                        // arrives last determines the stored host.
                        playOneGameInfo.setGameType(inviteNotice.game);
                        playOneGameInfo.setHostInfo(new PlayOneGameHostInfo(inviteNotice.aid, inviteNotice.sid,
                                inviteNotice.ssid, inviteNotice.avatar, inviteNotice.nick));
                        return playOneGameInfo;
                    }
                });
    }


    @Override
    public Flowable<Playonegame.FailNotice> registerFailNotice() {
        // Passes the broadcast through unchanged and leaves the session info untouched; the two
        // methods below work the same way.
        return registerBroadcast(Playonegame.FailNotice.class)
                .subscribeOn(Schedulers.io());
    }


    @Override
    public Flowable<Playonegame.InviteConfirmNotice> registerConfirmNotice() {
        return registerBroadcast(Playonegame.InviteConfirmNotice.class)
                .subscribeOn(Schedulers.io());
    }


    @Override
    public Flowable<CheckLianMaiRes> registerGameStartNotice() {
        return registerBroadcast(CheckLianMaiRes.class)
                .subscribeOn(Schedulers.io());
    }


    @Override
    public String getGameType() {
        String name = "";
        // Reads the stored game type, not an argument: 1 gives "ball", 2 gives "eater", and any
        // other value gives an empty string.
        switch (playOneGameInfo.getGameType()) {
            case 1:
                name = "ball";
                break;
            case 2:
                name = "eater";
                break;
            default:
                break;
        }
        return name;
    }


    /**
     * 游戏插件是否已在后台运行
     */
    @Override
    public boolean isGameReady(int gameType) {
        String pluginId = "";
        // Maps type 1 and 2 to plugin ids; for any other type the empty id is passed to
        // Small.isPluginShouldRun unchanged.
        switch (gameType) {
            case 1:
                pluginId = Plugins.BasketBall.pluginId();
                break;
            case 2:
                pluginId = Plugins.GreedyFace.pluginId();
                break;
            default:
                break;
        }
        return Small.isPluginShouldRun(pluginId);
    }

    @Override
    public boolean isNotSupportPlugin(int gameType, boolean isHost) {
        AppBasicsData abd = Publess.of(AppBasicsData.class).getData();
        // A game type with no mapping in the config counts as supported and returns false.
        // Otherwise the mapped id is checked against the host or the user exclusion list, chosen
        // by isHost. For example, if type 2 maps to id 7 and mHostExcludeGames contains 7, a host
        // call returns true while a user call checks mUserExcludeGames instead.
        Long playoneId = abd.mPluginIdPlayoneIdMapping.get(gameType);
        if (playoneId != null) {
            List<Long> notSupport = isHost ? abd.mHostExcludeGames : abd.mUserExcludeGames;
            return notSupport.contains(playoneId);
        }
        return false;
    }

    /**
     * The single session object shared by all methods above; it is never replaced, only filled and
     * cleared.
     */
    private PlayOneGameInfo playOneGameInfo = new PlayOneGameInfo();
    private int playOneGameState = STATE_IDLE;
    /**
     * Holds the pending lian-mai timeout; it stays null until the first switch into
     * STATE_LIAN_MAI.
     */
    private Disposable timerSubscription = null;

    @Override
    public int getPlayOneGameState() {
        return playOneGameState;
    }

    /**
     * @param playOneGameState 设置玩个痛状态
     */
    @Override
    public void setPlayOneGameState(@PLAY_ONE_GAME_STATE int playOneGameState) {
        // Every call cancels any pending timeout, and only STATE_LIAN_MAI starts a new one, so
        // setting LIAN_MAI twice restarts the 15 seconds. STATE_IDLE clears host info and the
        // canceled flag but leaves the game type.
        MLog.info(TAG, "setPlayOneGameState %d", playOneGameState);
        this.playOneGameState = playOneGameState;
        switchLianMaiState(playOneGameState == STATE_LIAN_MAI);
        if (playOneGameState == STATE_IDLE) {
            playOneGameInfo.clear();
        }
    }

    private void switchLianMaiState(boolean isAdd) {
        // Disposing first keeps at most one timer pending at a time.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
        if (isAdd) {
            timerSubscription = Flowable.timer(15, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            // Rechecks the state when the timer fires, so only a session still in
                            // lian-mai after 15 seconds drops to idle. For example, LIAN_MAI set
                            // at 0 seconds with no response becomes IDLE at 15 seconds, and that
                            // call also clears the info.
                            if (STATE_LIAN_MAI == playOneGameState) {
                                setPlayOneGameState(STATE_IDLE);
                            }
                        }
                    }, RxUtils.errorConsumer(TAG));
        }
    }

    @Override
    public boolean isMutex() {
        return playOneGameState == STATE_INVITING || playOneGameState == STATE_LIAN_MAI;
    }

    @Override
    public Bundle addInfoToBundle(Bundle bundle) {
        // A null bundle is returned as null. Otherwise the state is always written, and host info
        // is added under "hostInfo" only while PLAYING and when it is present.
        if (bundle != null) {
            MLog.info(TAG, "addInfoToBundle %d", playOneGameState);
            bundle.putInt(PLAY_ONE_GAME_BUNDLE_KEY, playOneGameState);
            if (playOneGameState == STATE_PLAYING && playOneGameInfo.getHostInfo() != null) {
                bundle.putSerializable("hostInfo", playOneGameInfo.getHostInfo());
            }
        }
        return bundle;
    }

    @Override
    public PlayOneGameInfo getPlayOneGameInfo() {
        return playOneGameInfo;
    }

    @Override
    public void sendFailReport(String msg) {
        Playonegame.FailReq failReq = new Playonegame.FailReq();
        // Reads the host's ids from the shared info, so host info must be set before a report is
        // sent.
        failReq.aid = playOneGameInfo.getHostInfo().uid;//主题uid
        failReq.asid = playOneGameInfo.getHostInfo().sid;//主题topid
        failReq.assid = playOneGameInfo.getHostInfo().ssid;//主题subid
        // An empty or null msg leaves the request's own default in place.
        if (!TextUtils.isEmpty(msg)) {
            failReq.msg = msg;
        }
        MLog.info(TAG, "sendFailReport %s", failReq.toString());
        // The report is sent without being returned to the caller; the reply is only logged, and
        // errors go to RxUtils.errorConsumer.
        sendEntRequest(Playonegame.FailResp.class, failReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Playonegame.FailResp>() {
                    @Override
                    public void accept(@NonNull Playonegame.FailResp failResp) throws Exception {
                        //上报完成
                        MLog.info(TAG, "sendFailReport %d", failResp.result);
                    }
                }, RxUtils.errorConsumer(TAG, "sendFailReport error"));
    }

    @Override
    public void onLianMaiResponse() {
        // Ends lian-mai before the timeout fires; the call does nothing in any other state.
        if (playOneGameState == STATE_LIAN_MAI) {
            setPlayOneGameState(STATE_IDLE);
        }
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    @Override
    public void registInvitePlayProcessor() {
        // Safe to call more than once: the constructor calls it, and later calls do nothing while
        // the processor is set.
        if (processor == null) {
            processor = new BaseActionModel() {
                @Nullable
                @Override
                public Flowable<Boolean> process(GameUserInfo info) {
                    return sendInviteReq(info.getGameId(), info.getUid(), info.getMyNick(), info.getMyAvater())
                            .map(new Function<Playonegame.InviteResp, Boolean>() {
                                @Override
                                public Boolean apply(Playonegame.InviteResp inviteResp) throws Exception {
                                    // Maps the invite reply to a boolean, and on success also
                                    // moves the state to STATE_INVITING, which isMutex then
                                    // reports as busy.
                                    if (inviteResp.result == 0) {
                                        setPlayOneGameState(STATE_INVITING);
                                        return true;
                                    }
                                    return false;
                                }
                            });
                }
            };
            YYStore.INSTANCE.registerProcessor(processor);
        }
    }

}
