/*
 * Shows the topic-album share sheet anchored to the bottom of the screen. onCreate reads the entry
 * number and share info from the arguments and starts Weibo SDK setup on a computation thread,
 * which sets isWeiboRegistered when done. Each click first checks that share info exists and the
 * album still has videos. It then sends the share to WeChat, Weibo, the clipboard or the system
 * share sheet. Finally it reports the click with a page id and source derived from the entry
 * number and dismisses through close().
 */
package com.heytap.yoli.feature.topic.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.live.WeiboInitializer;
import com.heytap.mid_kit.common.share.WeiboShareUtils;
import com.heytap.mid_kit.common.share.WechatShareUtils;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.feature.TopicAlbumShareTool;
import com.heytap.yoli.model_stat.AlbumShareStatReporter;
import com.heytap.yoli.share.ShareHandler;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.Objects;

public class TopicDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String DEFAULT_COPY_LINK_URL = "https://www.shortvideo.example/";
    private TopicAlbumShareTool.ShareInfo info;
    /**
     * Stays -1 without arguments; with arguments but no come_from key, Bundle.getInt gives 0,
     * which takes the default branch of both label helpers.
     */
    private int comFromId = -1;
    private WbShareHandler shareHandler;
    /**
     * Written on the background thread that registers the Weibo app and read on the main thread in
     * onClick, hence volatile.
     */
    private volatile boolean isWeiboRegistered = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonBottomDialog);
        if (getArguments() != null) {
            comFromId = getArguments().getInt("come_from");
            info = (TopicAlbumShareTool.ShareInfo) getArguments().get("topic_album_info");
        }
        shareHandler = new ShareHandler(getActivity());
        // Registration runs off the main thread; until it finishes the Weibo button does nothing.
        AppExecutors.computation().execute(new NamedTask("init_weibo_sdk") {
            @Override
            protected void execute() {
                WeiboInitializer.initWeibo(getActivity());
                shareHandler.registerApp();
                isWeiboRegistered = true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_album_share_dialog_layout, container, false);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.wechat_friend).setOnClickListener(this);
        view.findViewById(R.id.wechat_friend_circle).setOnClickListener(this);
        view.findViewById(R.id.share_sina).setOnClickListener(this);
        view.findViewById(R.id.copy_link).setOnClickListener(this);
        view.findViewById(R.id.more).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation is set here, once the dialog and its window exist.
        Objects.requireNonNull(getDialog()
                .getWindow()).getAttributes().windowAnimations = R.style.ShareDialogAnimation;
    }

    /**
     * Entry 6 gives htmlButton and any other value gives listButton; used as the source in every
     * stat report.
     */
    private String getShareSoure() {
        if (comFromId == 6) {
            return "htmlButton";
        } else {
            return "listButton";
        }
    }

    /**
     * Entry 3 gives 6003 and 4 gives 6002; every other value, including -1, falls back to
     * listButton.
     */
    private String getSharePageID() {
        if (comFromId == 3) {
            return "6003";
        } else if (comFromId == 4) {
            return "6002";
        } else {
            return "listButton";
        }
    }

    @Override
    public void onClick(View v) {
        // Without share info every button, cancel included, is ignored and the dialog stays open.
        if(info == null)
            return;
        //当分享之前专辑是下架状态，给出提示
        if(info.mVideoListLen == 0){
            ToastUtils.showToast(getContext(), R.string.the_content_has_lowershelf, false);
            close();
            return;
        }
        switch (v.getId()) {
            case R.id.wechat_friend_circle:
                WechatShareUtils.shareHtml(this.info.mTitle, this.info.mTopicDesc, this.info.shareUrl,
                        this.info.sharePic, true, false, null);
                AlbumShareStatReporter.clickShareAlbumTopic(AppContextHolder.getInstance().getAppContext(), getSharePageID(), info, getShareSoure(), "WeChatFriends");
                close();
                break;
            case R.id.share_sina:
                // A tap before registration finishes falls through without sharing or closing, so
                // the user can tap again.
                if (isWeiboRegistered) {
                    WeiboShareUtils.shareHtml(shareHandler, getContext(), this.info.mTitle, this.info.mTopicDesc, this.info.shareUrl, this.info.sharePic, null);
                    AlbumShareStatReporter.clickShareAlbumTopic(getContext(), getSharePageID(), info, getShareSoure(), "Weibo");
                    close();
                }
                break;
            case R.id.wechat_friend:
                // Same call as the friend-circle case except that the first boolean is false.
                WechatShareUtils.shareHtml(this.info.mTitle, this.info.mTopicDesc, this.info.shareUrl,
                        this.info.sharePic, false, false, null);
                AlbumShareStatReporter.clickShareAlbumTopic(AppContextHolder.getInstance().getAppContext(), getSharePageID(), info, getShareSoure(), "WeChat");
                close();
                break;
            case R.id.cancel:
                close();
                break;
            case R.id.copy_link:
                String targetUrl = info.shareUrl;
                // A null or empty share URL is replaced by the default link, so something is
                // always copied.
                if (TextUtils.isEmpty(info.shareUrl)) {
                    targetUrl = DEFAULT_COPY_LINK_URL;
                }
                ScreenUtils.sendToClipboard(getContext(),
                        targetUrl, R.string.copy_finish);
                AlbumShareStatReporter.clickShareAlbumTopic(getContext(), getSharePageID(), info, getShareSoure(), "Link");
                close();
                break;
            case R.id.more:
                String title = info.mTitle;
                String url = info.shareUrl;
                ScreenUtils.sharePage(getActivity(), title, url);
                AlbumShareStatReporter.clickShareAlbumTopic(getContext(), getSharePageID(), info, getShareSoure(), "More");
                close();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start: bottom gravity, full width, and height fitting the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    public void close() {
        // isAdded skips calls made after detachment, and the state-loss variant lets dismissal
        // happen even after the host has saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
