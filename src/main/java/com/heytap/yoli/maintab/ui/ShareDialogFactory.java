/*
 * Builds and shows three kinds of share dialog fragment, each by the same steps: create the
 * fragment, pack the caller's values into a Bundle under fixed string keys, attach it with
 * setArguments, then show it through the given FragmentManager under a fixed tag. Any exception
 * from showing is printed and swallowed, so every method returns the new fragment whether or not
 * it was shown. showTransmitDialogDefault is a shortcut that forwards to showTransmitDialog.
 */
package com.heytap.yoli.maintab.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.heytap.yoli.detail.ui.FullScreenShareDialog;
import com.heytap.yoli.feature.TopicAlbumShareTool;
import com.heytap.yoli.feature.topic.ui.TopicDialogFragment;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class ShareDialogFactory {
    /**
     * Unlike the transmit dialog's bundle, the full-screen dialog's bundle carries no
     * pocket_boy_share flag and no position.
     */
    public static FullScreenShareDialog showFullScreenShareDialog(Context activity, FragmentManager fragmentManager, FeedsVideoInterestInfo info,
                                                                  int comFromId, boolean isLauncherByPush, String pageId) {
        FullScreenShareDialog transmitDialogFragment = new FullScreenShareDialog();
        Bundle bundle = new Bundle();
        //传递一个对象自动序列化
        bundle.putSerializable("FeedsVideoInterestInfo", info);
        bundle.putInt("come_from", comFromId);
        bundle.putBoolean("launcher_by_push", isLauncherByPush);
        bundle.putString("pageid", pageId);
        // Arguments are attached before show, because a fragment's arguments cannot be set once
        // the manager has saved its state.
        transmitDialogFragment.setArguments(bundle);
        // show commits a fragment transaction and can throw, for example IllegalStateException
        // when the manager has already saved its state; the catch keeps that from reaching the
        // caller.
        try {
            transmitDialogFragment.show(fragmentManager, "fullscreenshare");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transmitDialogFragment;
    }

    public static TransmitDialogFragment showTransmitDialogDefault(Context activity, FragmentManager fragmentManager, FeedsVideoInterestInfo info,
                                                                   int comFromId, boolean isLauncherByPush, String pageId, int position) {
        // Passes false for isPocketBoyShare, and every other argument goes through unchanged.
        return showTransmitDialog(activity, fragmentManager,
                info, comFromId, isLauncherByPush, false, pageId,
                position);
    }

    public static TransmitDialogFragment showTransmitDialog(Context activity, FragmentManager fragmentManager, FeedsVideoInterestInfo info,
                                                            int comFromId, boolean isLauncherByPush, boolean isPocketBoyShare, String pageId,
                                                            int position) {
        TransmitDialogFragment transmitDialogFragment = new TransmitDialogFragment();
        Bundle bundle = new Bundle();
        //传递一个对象自动序列化
        bundle.putSerializable("FeedsVideoInterestInfo", info);
        bundle.putInt("come_from", comFromId);
        bundle.putBoolean("launcher_by_push", isLauncherByPush);
        bundle.putBoolean("pocket_boy_share", isPocketBoyShare);
        bundle.putString("pageid", pageId);
        bundle.putInt("position", position);
        transmitDialogFragment.setArguments(bundle);
        try {
            transmitDialogFragment.show(fragmentManager, "transmit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transmitDialogFragment;
    }

    /**
     * Takes no Context, and the bundle holds only the share info under topic_album_info and the
     * come_from id.
     */
    public static TopicDialogFragment showTopicAlbumDialog(FragmentManager fragmentManager, TopicAlbumShareTool.ShareInfo shareInfo, int comFromId) {
        TopicDialogFragment topicDialogFragment = new TopicDialogFragment();
        Bundle bundle = new Bundle();
        //传递一个对象自动序列化
        bundle.putSerializable("topic_album_info", shareInfo);
        bundle.putInt("come_from", comFromId);
        topicDialogFragment.setArguments(bundle);
        try {
            topicDialogFragment.show(fragmentManager, "topic_album");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topicDialogFragment;
    }
}
