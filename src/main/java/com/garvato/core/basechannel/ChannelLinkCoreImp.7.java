package com.garvato.core.basechannel;

import android.content.SharedPreferences;
import android.os.Looper;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.PrefHelper;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.PrefBase;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.account.AccountChangedListener;
import com.garvato.core.basechannel.account.ChannelLinkAccountManager;
import com.garvato.core.basechannel.account.MobileLiveHostAccountChanged;
import com.garvato.core.basechannel.kickoff.KickOffListener;
import com.garvato.core.basechannel.kickoff.KickOffManager;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.mobilelive.MobileLiveCore;
import java.util.Arrays;

@DartsRegister(dependent = MvpRankItemDataIsEndView.class)
public class ChannelLinkCoreImp extends AbstractBaseCore implements EventCompat, ReflectUtil {
    private static String TAG = "ChannelLinkCoreImp";
    /**
     * volatile so the runnables on the main looper see the latest state written from any thread.
     */
    private volatile ChannelState channelState;
    private boolean reconnecting;

    /**
     * Bound to the main looper, so both runnables and all their retries run on the main thread.
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private String templateId = "";

    public class LoginAccountChangedRunnable implements Runnable {
        long oldUid;
        long newUid;
        public LoginAccountChangedRunnable(long oldUid, long newUid) {
            this.newUid = newUid;
            this.oldUid = oldUid;
        }

        @Override
        public void run() {
            // Outside a channel nothing is dispatched and no retry is scheduled, so a pending
            // retry loop ends here.
            if (channelState != ChannelState.No_Channel) {
                MLog.info(TAG, "onLoginAccountChangedRunnable isReConnect : " + reconnecting);
                if (!reconnecting) {
                    AccountChangedListener channelLinkAccountChanged;
                    // Anchors always get MobileLiveHostAccountChanged whatever templateId is.
                    // Other users get a handler chosen by the link channel type derived from
                    // templateId; a null handler is skipped below.
                    if (CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                        MLog.info(TAG, "user is anchor");
                        channelLinkAccountChanged = new MobileLiveHostAccountChanged();
                    } else {
                        MLog.info(TAG, "user is not anchor");
                        channelLinkAccountChanged = ChannelLinkAccountManager.getChannelLinkAccountChanged(LinkChannelConstants
                                .getLinkChannelTypeOrdinalFromTemplateId(templateId));
                    }
                    MLog.info(TAG, "onLoginAccountChangedRunnable onLoginAccountChanged oldUid = " + oldUid + " newUid " + newUid + " mTemplateId = " + templateId + " channelLinkAccountChanged = " +
                            channelLinkAccountChanged);
                    if (channelLinkAccountChanged != null) {
                        channelLinkAccountChanged.channelLinkAccountChanged(oldUid, newUid);
                    }
                } else {
                    // still reconnecting: try again later
                    safeDispatchHandler.postDelayed(this, 1000L);
                }
            }

        }

    }

    public class LoginKickOffRunnable implements Runnable {
        byte[] reasonBytes;
        int reasonCode;
        public LoginKickOffRunnable(byte[] reasonBytes, int reasonCode) {
            this.reasonBytes = reasonBytes;
            this.reasonCode = reasonCode;
        }

        @Override
        public void run() {
            if (channelState != ChannelState.No_Channel) {
                MLog.info(TAG, "onLoginKickOffRunnable isReConnect : " + reconnecting);
                if (!reconnecting) {
                    // The kick-off handler depends only on the channel type derived from
                    // templateId. When it is null, the kick-off is only logged.
                    KickOffListener channelLinkKockOff = KickOffManager.getChannelLinkKockOff(LinkChannelConstants
                            .getLinkChannelTypeOrdinalFromTemplateId(templateId));
                    MLog.info(TAG, "onLoginKickOffRunnable onKickOff strReason = " + Arrays.toString(reasonBytes) + " uReason " + reasonCode + " mTemplateId = " + templateId + " channelLinkKickOff " +
                            "= " +
                            channelLinkKockOff);
                    if (channelLinkKockOff != null) {
                        channelLinkKockOff.channelLinkKickOff(reasonBytes, reasonCode);
                    }
                } else {
                    // still reconnecting: try again later
                    safeDispatchHandler.postDelayed(this, 1000L);
                }
            }
        }

    }
    private static class ChannelLinkPrefs extends PrefBase {
        private ChannelLinkPrefs(SharedPreferences preferences) {
            super(preferences);
        }
        private static volatile ChannelLinkPrefs sInstance;
        private static ChannelLinkPrefs instance() {
            // Double-checked locking. The volatile sInstance publishes a fully built instance, and
            // the preference file is opened at most once.
            if (sInstance == null) {
                synchronized (ChannelLinkPrefs.class) {
                    if (sInstance == null) {
                        // Mode 0 is Context.MODE_PRIVATE.
                        SharedPreferences sp = PrefHelper.getSharedPreferences(BasicConfig.getInstance().getAppContext(),"ChannelLinkPref",0);
                        sInstance = new ChannelLinkPrefs(sp);
                    }
                }
            }
            return sInstance;
        }
    }
}
