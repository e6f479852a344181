/*
 * A dialog for sending preset ad red packets. The preset info is taken from RedPacketController in
 * onCreate. The list adapter reads its config rows live from that object. The send button sends
 * the checked row and sets isLoading. The result and error handlers, reached through the generated
 * binder, clear isLoading again. On success, mSendingInfo identifies which config to disable. The
 * adapter then greys that row and blocks it from being picked. onEventBind and onEventUnBind
 * attach and detach the bus handlers.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.RedPacketReqErrorEvent;
import com.duowan.mobile.entlive.events.RedPacketSendResultEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.redpacket.PageCategory;
import com.yy.mobile.ui.redpacket.RedPacketController;
import com.yy.mobile.ui.redpacket.RedPacketItem;
import com.yy.mobile.ui.redpacket.RedPacketPropertyProvider;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.widget.ViewHolderAdapterCompat;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.redpacket.AdConfigInfo;
import com.garvato.core.redpacket.PreSetPacketInfo;
import com.garvato.core.redpacket.RedPacketApi;

import java.util.Map;

public class AdRedPacketSendComponent extends BasePopupComponent implements EventCompat, RedPacketPropertyProvider {

    View mRoot;

    Button mSendBtn;

    ListView mListView;

    AdConfigAdapter mAdapter;

    /**
     * Fetched once in onCreate. The adapter reads its list on every call, so changes to that list
     * appear on the next refresh.
     */
    PreSetPacketInfo mPreSetPacketInfo;
    private EventBinder mAdRedPacketSendComponentSniperEventBinder;
    /**
     * True from a send click until a result or error event arrives. While true, further send
     * clicks only show a toast.
     */
    boolean isLoading = false;
    /**
     * Remembers the config that was sent, so the success handler disables that config even if the
     * checked row has since changed.
     */
    private AdConfigInfo mSendingInfo;
    /**
     * Returned to callers through getRedPacketProperty as a category S, non-pending item tagged
     * with this class's canonical name.
     */
    private RedPacketItem mRedPacketItem = new RedPacketItem();

    public static final String TAG = "AdRedPacketSendComponent";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(0, android.R.style.Theme_Black_NoTitleBar);

        mPreSetPacketInfo = RedPacketController.getInstatnce().getPreInfo();

        mRedPacketItem.pageCategory = PageCategory.S;
        mRedPacketItem.pending = false;
        mRedPacketItem.className = getClass().getCanonicalName();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Configuration mConfiguration = getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets a transparent background, removes dimming and fixes the size at 209 by 260 dp,
        // centred, so only the layout's own drawing shows.
        dialog.getWindow().setWindowAnimations(R.style.slide_shake_animation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(DisplayUtils2.dip2px(getContext(), 209f), DisplayUtils2.dip2px(getContext(), 260f));
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        mRoot = inflater.inflate(R.layout.adredpacket_send_layout, container, false);

        // The close icon dismisses with state loss allowed, so it also works after the state has
        // been saved.
        mRoot.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        mSendBtn = (Button) mRoot.findViewById(R.id.btn_send);

        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isLoading) {
                    MLog.info(TAG, "-> send click isLoading");
                    toast("正在发送红包!");
                    return;
                }
                // With nothing checked, ListView reports position -1. getItem returns null for
                // that, which leads to the "choose a packet" toast.
                AdConfigInfo info = mAdapter.getItem(mListView.getCheckedItemPosition());
                MLog.info(TAG, "-> send click selected " + info);

                if (info != null) {

                    // Falls back to a popularity of 0 when there is no preset info.
                    long realPopularity = mPreSetPacketInfo != null ? mPreSetPacketInfo.getRealPopularity() : 0;
                    isLoading = true;
                    mSendingInfo = info;

                    // With exactly one row, the dialog closes at once. The request below is still
                    // sent.
                    if (mAdapter.getCount() == 1) {
                        dismissAllowingStateLoss();
                    }
                    // The request carries the current top mic id, the popularity and the selected
                    // config id.
                    CoreManagerBase.getCore(RedPacketApi.class).sendAdRedPacket(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), realPopularity, info.id);

                } else {
                    isLoading = false;
                    toast("请选择要发放的红包");
                }
            }
        });

        mListView = (ListView) mRoot.findViewById(R.id.list);

        mAdapter = new AdConfigAdapter();
        mListView.setAdapter(mAdapter);

        return mRoot;
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onSendAdRedPacketRsp(RedPacketSendResultEvent event) {
        int result = event.mResult;
        long packetId = event.value;
        Map<String, String> extend = event.mExtend;
        isLoading = false;
        MLog.info(TAG, "->onSendRedPacketRsp result=%d", result);
        // A result of 0 means success. Any other value is treated as failure.
        if (result == 0) {
            // This marks the packet that was sent, whichever row is checked now.
            AdConfigInfo info = mSendingInfo;
            mSendingInfo = null;
            MLog.info(TAG, "-> send click " + info);

            if (info != null) {
                // Disabling the config makes isEnabled return false for its row, and makes
                // onBindView grey it and show the icon.
                info.enable = false;
                if (mListView != null && mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                    // The row is unchecked only if it is still checked. For example, if row 0 was
                    // sent and row 2 is now checked, row 2 stays checked.
                    if (mAdapter.getItem(mListView.getCheckedItemPosition()) == info) {
                        mListView.setItemChecked(mListView.getCheckedItemPosition(), false);
                    }
                }
            }

        } else {
            // A server-supplied errmsg is preferred. Otherwise the generic failure string is
            // shown.
            if (extend != null && extend.get("errmsg") != null) {
                toast(extend.get("errmsg"));
            } else {
                toast(R.string.red_packet_send_fail);
            }
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onRedPacketReqError(RedPacketReqErrorEvent event) {
        // Clearing the flag lets the user press send again after a timeout.
        isLoading = false;
        MLog.info(TAG, "->onRedPacketReqError timeout!");
        toast("发送超时了");
    }

    @Override
    public RedPacketItem getRedPacketProperty() {
        return mRedPacketItem;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across later bind and unbind cycles.
        if (mAdRedPacketSendComponentSniperEventBinder == null) {
            mAdRedPacketSendComponentSniperEventBinder = new AdRedPacketSendComponent$$EventBinder();
        }
        mAdRedPacketSendComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {

        super.onEventUnBind();

        if (mAdRedPacketSendComponentSniperEventBinder != null) {
            mAdRedPacketSendComponentSniperEventBinder.unBindEvent();
        }
    }


    private class AdConfigAdapter extends ViewHolderAdapterCompat {

        @Override
        public int getCount() {
            // The count is 0 when the preset info or its config list is null.
            if (mPreSetPacketInfo != null && mPreSetPacketInfo.getAdConfigInfos() != null) {
                return mPreSetPacketInfo.getAdConfigInfos().size();
            }
            return 0;
        }

        @Override
        public AdConfigInfo getItem(int position) {
            // Returns null for a negative position, a missing or empty list, or a position at or
            // past the end. For example, position 3 in a 3-item list gives null.
            if (position < 0) {
                return null;
            }

            if (mPreSetPacketInfo == null || StringUtils2.empty(mPreSetPacketInfo.getAdConfigInfos())) {
                return null;
            }

            if (position >= mPreSetPacketInfo.getAdConfigInfos().size()) {
                return null;
            }
            return mPreSetPacketInfo.getAdConfigInfos().get(position);
        }

        @Override
        public boolean isEnabled(int position) {
            AdConfigInfo info = getItem(position);
            if (info != null) {
                return info.enable;
            }
            // Positions without a config are treated as enabled.
            return true;
        }

        @Override
        public View onCreateView(ViewGroup parent, int position) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.adrepacket_send_list_item, parent, false);
        }

        @Override
        public void onBindView(final ViewHolder holder, int position) {

            CheckedTextView checkedTextView = (CheckedTextView) holder.get(R.id.ct);
            TextView textView = (TextView) holder.get(R.id.tv_name);
            ImageView imageView = (ImageView) holder.get(R.id.iv_send);
            // The icon is hidden on every bind and shown only for a disabled config, so it never
            // stays visible on a row it doesn't belong to.
            imageView.setVisibility(View.GONE);
            AdConfigInfo info = getItem(position);
            if (info != null) {

                // The name text is set only when the config has a non-null name.
                if (info.name != null) {
                    textView.setText(info.name);
                }
                // Enabled rows use dark text and an enabled check box. Sent rows use pale text and
                // a disabled check box.
                if (info.enable) {
                    checkedTextView.setEnabled(true);
                    textView.setTextColor(0xff630d16);
                } else {
                    checkedTextView.setEnabled(false);
                    textView.setTextColor(0xffede3e3);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
