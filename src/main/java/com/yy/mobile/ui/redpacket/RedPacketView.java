/*
 * Button view that starts the red packet flow from a channel page. getView inflates the layout
 * once and sets this object as its click listener. show and hide toggle that same root, so getView
 * must run before either of them. A click always reports a statistic and posts a
 * RedPacketClickEvent, then passes three gates in order. A logged-out user gets the login dialog,
 * parent mode gets a tip dialog, and otherwise the controller opens the type-1 setup and the
 * pre-request is sent only if someone holds the top mic.
 */
package com.yy.mobile.ui.redpacket;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.RedPacketClickEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.PageView;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManager;
import com.garvato.core.ParentModeTipModel;
import com.garvato.core.parentsmode.ParentsModeCore;
import com.garvato.core.redpacket.RedPacketApi;
import com.garvato.core.statistic.StatisticReporter2;

public class RedPacketView implements View.OnClickListener, PageView {

    private static final String TAG = "RedPacketView";
    /**
     * Static and shared by every instance; each constructor overwrites key1 with the current top
     * channel id, so reports use the channel of the most recently created view.
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();
    RecycleImageView mIcon;
    View mRootView;
    Context mContext;
    RedPacketController controller;
    private DialogLinkManager dialogLinkManager;

    public RedPacketView(Context context) {
        mContext = context;
        controller = RedPacketController.getInstatnce();
        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid));
    }

    @Override
    public View getView() {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_red_packet, null);
            mIcon = mRootView.findViewById(R.id.iv_red_packet);
            mRootView.setOnClickListener(this);
        }

        // Runs on every call, not only after inflating, so the default icon is re-applied each
        // time the view is fetched.
        ImageLoader2.loadImageResource(R.drawable.icon_red_packet_default, mIcon, ImageConfigs.defaultImageConfig());
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(
                LoginUtil.getUid(), "51027", "0001", HIIDO_CHANNEL_PROPERTY);

        EventBus.getDefault().post(new RedPacketClickEvent());
        if (!LoginUtil.isLogined()) {
            if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                // The context is cast to Activity here, so a view built on a non-Activity context
                // fails when a logged-out user clicks.
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) mContext);
            }
            return;
        }
        // 儿童模式
        if (CoreManager.getCore(ParentsModeCore.class).isParentMode()) {
            // 新建
            if (dialogLinkManager == null) {
                dialogLinkManager = new DialogLinkManager(mContext);
            }
            // One manager is kept per view, so repeated taps while the tip is up neither stack
            // dialogs nor resend the statistic.
            if (dialogLinkManager.isDialogShowing()) {
                return;
            }
            // 发送统计数据
            CoreManager.getCore(ParentsModeCore.class).sendHiidoDataToDialog();
            ParentModeTipModel parentModeTipModel = new ParentModeTipModel();
            dialogLinkManager.showTitleAndMessageOkDialog(parentModeTipModel.getTitle(), parentModeTipModel.getMsgContent(),
                    parentModeTipModel.getOkLableStr(), false, false,
                    new DialogLinkManager.OkDialogListener() {

                        @Override
                        public void onOk() {
                            dialogLinkManager.dismissDialog();
                        }

                    });
            return;
        }

        // Runs before the mic check, so the setup screen opens even when the request below is then
        // skipped.
        controller.showSet(mContext, 1);

        // A top mic id of zero or less means nobody holds the top mic; the user is told and no
        // pre-request is made.
        if (CoreManager.getChannelLinkCore().getCurrentTopMicId() <= 0) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.red_packet_mic_top_limit), Toast.LENGTH_SHORT).show();
            return;
        }

        CoreManager.getCore(RedPacketApi.class).reqPreRedPacket(1);
    }

    /**
     * Returns true only when the root exists and its parent removed it; returns false if getView
     * never ran or the root is already detached.
     */
    public boolean removeFromParent() {
        if (mRootView == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        mRootView.setVisibility(View.GONE);
    }
}
