/*
 * Builds and shows three kinds of share dialog fragment from a video or topic payload. Each full
 * show method creates a fresh fragment, packs its inputs into an argument Bundle, attaches the
 * Bundle before calling show, and returns the fragment. The shorter showTransmitDialog and
 * showFullScreenShare overloads only fill in false for the flags they omit and delegate. As a
 * result, transmit calls end in the nine-argument version and full-screen calls in the
 * seven-argument one. Failures from show are printed and swallowed, so the returned fragment may
 * never have been added.
 */
package com.heytap.yoli.maintab.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.heytap.yoli.detail.ui.FullScreenShareDialog;
import com.heytap.yoli.feature.TopicAlbumShareTool;
import com.heytap.yoli.feature.topic.ui.TopicDialogFragment;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class ShareDialogs {
    public static TransmitDialogFragment showTransmitDialog(Context context, FragmentManager manager,
                                                            FeedsVideoInterestInfo videoInfo,
                                                            int comeFrom, boolean launcherByPushService,
                                                            String pageId, int position) {
        // Defaults isNewStyleShare to false; e.g. a call with comeFrom 3 and position 5 reaches
        // the nine-argument version as (…, 3, launcherByPushService, false, pageId, 5, false).
        return showTransmitDialog(context, manager, videoInfo, comeFrom, launcherByPushService, pageId, position, false);
    }

    public static TransmitDialogFragment showTransmitDialog(Context context, FragmentManager manager,
                                                            FeedsVideoInterestInfo videoInfo,
                                                            int comeFrom, boolean launcherByPushService,
                                                            String pageId, int position, boolean isNewStyleShare) {
        // Inserts pocketBoyShare = false ahead of pageId to reach the full version.
        return showTransmitDialog(context, manager, videoInfo, comeFrom, launcherByPushService, false, pageId, position, isNewStyleShare);
    }

    public static TransmitDialogFragment showTransmitDialog(Context context, FragmentManager manager,
                                                            FeedsVideoInterestInfo videoInfo, int comeFrom,
                                                            boolean launcherByPushService, boolean pocketBoyShare,
                                                            String pageId, int position) {
        // Keeps the given pocketBoyShare and defaults isNewStyleShare to false.
        return showTransmitDialog(context, manager, videoInfo, comeFrom, launcherByPushService, pocketBoyShare, pageId, position, false);
    }

    public static TransmitDialogFragment showTransmitDialog(Context context, FragmentManager manager,
                                                            FeedsVideoInterestInfo videoInfo, int comeFrom,
                                                            boolean launcherByPushService, boolean pocketBoyShare,
                                                            String pageId, int position, boolean isNewStyleShare) {

        TransmitDialogFragment dialog = new TransmitDialogFragment();
        Bundle bundle = new Bundle();
        // A Bundle lookup matches the exact key string, so whatever reads these arguments must use
        // these same keys.
        bundle.putSerializable("FeedsVideoInterestInfo", videoInfo);
        bundle.putInt("come_from", comeFrom);
        bundle.putBoolean("launcher_by_push", launcherByPushService);
        bundle.putBoolean("pocket_boy_share", pocketBoyShare);
        bundle.putBoolean("is_new_style_share", isNewStyleShare);
        bundle.putString("pageid", pageId);
        bundle.putInt("position", position);
        // Arguments are attached before show so they are already in place when the fragment is
        // created, and again when it is restored.
        dialog.setArguments(bundle);
        try {
            // show commits a fragment transaction, which throws IllegalStateException once the
            // FragmentManager has saved its state; catching it here keeps the caller running.
            dialog.show(manager, "transmit");
        } catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }

    public static FullScreenShareDialog showFullScreenShare(Context context, FragmentManager manager,
                                                            FeedsVideoInterestInfo videoInfo,
                                                            int comeFrom, boolean launcherByPushService,
                                                            String pageId, boolean isNewStyleShare){
        FullScreenShareDialog dialog = new FullScreenShareDialog();
        Bundle bundle = new Bundle();
        // Uses the same keys as the transmit dialog but writes no pocket_boy_share or position
        // entry, so a reader of those keys gets the Bundle default.
        bundle.putSerializable("FeedsVideoInterestInfo", videoInfo);
        bundle.putInt("come_from", comeFrom);
        bundle.putBoolean("launcher_by_push", launcherByPushService);
        bundle.putBoolean("is_new_style_share", isNewStyleShare);
        bundle.putString("pageid", pageId);
        dialog.setArguments(bundle);
        try {
            // The tag differs from the transmit dialog's, so findFragmentByTag can tell the two
            // dialogs apart.
            dialog.show(manager, "fullscreenshare");
        } catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }

    public static FullScreenShareDialog showFullScreenShare(Context context, FragmentManager manager,
                                                            FeedsVideoInterestInfo videoInfo,
                                                            int comeFrom, boolean launcherByPushService,
                                                            String pageId){
        // Defaults isNewStyleShare to false.
        return showFullScreenShare(context, manager, videoInfo, comeFrom, launcherByPushService, pageId, false);
    }

    public static TopicDialogFragment showTopicDialog(FragmentManager manager, TopicAlbumShareTool.ShareInfo shareInfo, int comeFrom){
        TopicDialogFragment dialog = new TopicDialogFragment();
        Bundle bundle = new Bundle();
        // Topic dialogs carry a ShareInfo under their own key, with only a come_from int beside
        // it; no page id or push flag is passed.
        bundle.putSerializable("topic_album_info", shareInfo);
        bundle.putInt("come_from", comeFrom);
        dialog.setArguments(bundle);
        try {
            dialog.show(manager, "topic_album");
        } catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }

}
