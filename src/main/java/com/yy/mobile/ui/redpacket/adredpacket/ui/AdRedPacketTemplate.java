/*
 * Base fragment for ad red-packet popups. It builds a shared frame (background, logo, title, close
 * controls), and each subclass fills its content area through onCreateContentView. onCreate reads
 * the packet entity from the arguments; onCreateView inflates the frame and applies the current
 * skin; onViewCreated binds bus events and resets the red-packet item. robAdRedPacket sends a grab
 * request and sets isInAnim. The response or error event clears it again, and RedPacketController
 * shows the result screen. onDestroyView unbinds events, and onDestroy unregisters the item from
 * the controller.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.AdSkinEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketErrorEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.redpacket.PageCategory;
import com.yy.mobile.ui.redpacket.RedPacketController;
import com.yy.mobile.ui.redpacket.RedPacketItem;
import com.yy.mobile.ui.redpacket.RedPacketPropertyProvider;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.redpacket.AdRedpacketEntity;
import com.garvato.core.redpacket.AdSkinConfig;
import com.garvato.core.redpacket.AdSkinManager;
import com.garvato.core.redpacket.GrabRedPacketInfo;
import com.garvato.core.redpacket.RedPacketApi;

import java.io.File;
import java.util.HashMap;

/**
 * 几种广告红包对host activty完全一致，不同的只是内容的部分，所以抽取模板父类
 */
public abstract class AdRedPacketTemplate extends Component implements RedPacketPropertyProvider {
    public static final String TAG = "AdRedPacketTemplate";
    View root;

    /**
     * Container that receives the subclass's content view.
     */
    RelativeLayout conetentTemplate;

    RecycleImageView ivClose;
    RecycleImageView ivLogo;
    TextView tvTitle;

    Animation enterAnim;
    Animation exitAnim;

    /**
     * Item that getRedPacketProperty returns to the controller. initViews resets its category,
     * pending flag and class name.
     */
    RedPacketItem mRedPacketItem = new RedPacketItem();
    AdRedpacketEntity mAdRedpacketEntity;
    /**
     * True from a grab request until its response or error arrives. While it is set, close clicks
     * are ignored.
     */
    boolean isInAnim = false;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The entity may be null when no "getpacketinfo" argument is supplied. In that case
            // robAdRedPacket sends nothing.
            mAdRedpacketEntity = arguments.getParcelable("getpacketinfo");
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "->onCreate getpacketinfo=" + mAdRedpacketEntity);
        }
    }

    /**
     * Loaded on first use and then reused. onCreateAnimation calls it each time the fragment is
     * shown.
     */
    Animation getEnterAnim() {
        if (enterAnim == null) {
            enterAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_shake_in_from_up);
        }
        return enterAnim;
    }

    Animation getExitAnim() {
        if (exitAnim == null) {
            exitAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_shake_out_to_bottom);
        }
        return exitAnim;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returns the enter animation when the fragment is being added or shown, and the exit
        // animation otherwise.
        return enter ? getEnterAnim() : getExitAnim();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Any failure while inflating or skinning is logged, and null is returned, which leaves
        // the fragment without a view.
        try {
            View view = inflater.inflate(R.layout.adredpacket_show_layout, container, false);
            root = view;
            conetentTemplate = view.findViewById(R.id.conetent_template);
            ivClose = root.findViewById(R.id.iv_close);
            ivLogo = root.findViewById(R.id.iv_logo);
            tvTitle = root.findViewById(R.id.tv_title);
            view.findViewById(R.id.v_close).setOnClickListener(closeListener);

            // The subclass view is added only if it has no parent. A null view, or one the
            // subclass already attached, is not added a second time.
            View contentView = onCreateContentView(inflater, conetentTemplate, savedInstanceState);
            if (contentView != null && contentView.getParent() == null) {
                conetentTemplate.addView(contentView);
            }

            ivClose.setOnClickListener(closeListener);

            // Applies the skin AdSkinManager already holds, so a popup created after a skin event
            // still shows it. Later AdSkinEvents apply again through the bus handler.
            onUpdateAdSkin(AdSkinManager.currentSkinDir, AdSkinManager.currentConfig);

            return view;
        } catch (Throwable e) {
            MLog.error(TAG, e.getMessage());
            return null;
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onUpdateAdSkin(AdSkinEvent evt) {
        onUpdateAdSkin(evt.text, evt.config);
    }


    /**
     * Both arguments are required; if either is null, nothing changes. Image paths are built as
     * rootDir, separator, file name; for example "skins" and "logo.png" give "skins/logo.png".
     */
    public void onUpdateAdSkin(String rootDir, AdSkinConfig skinConfig) {
        if (rootDir == null || skinConfig == null) {
            MLog.error(TAG, "->onUpdateAdSkin skinConfig or rootDir is null!");
            return;
        }
        MLog.info(TAG, "->onUpdateAdSkin rootDir=" + rootDir + "," + skinConfig);

        // An empty file name leaves that element with whatever the layout already shows.
        if (!StringUtils2.empty(skinConfig.background2)) {
            ImageLoader2.loadBitmap(getActivity(), rootDir + File.separator + skinConfig.background2, new ImageLoader2.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    // The background is set asynchronously once the bitmap loads. A load failure
                    // is ignored, so the previous background stays.
                    ViewUtils2.setBackground(root, new BitmapDrawable(getResources(), bitmap));
                }

                @Override
                public void onLoadFailed(Exception e) {

                }
            });
        }

        if (!StringUtils2.empty(skinConfig.logo)) {
            ImageLoader2.loadImage(ivLogo, rootDir + File.separator + skinConfig.logo);
        }

        if (!StringUtils2.empty(skinConfig.close)) {
            ImageLoader2.loadImage(ivClose, rootDir + File.separator + skinConfig.close);
        }

        // The title colour is always updated. It is fully opaque and uses the config's red, green
        // and blue components.
        tvTitle.setTextColor(Color.argb(255, skinConfig.textR, skinConfig.textG, skinConfig.textB));

        // Hook that runs after the shared elements are skinned, so subclasses can skin their own
        // views. The default does nothing.
        onLoadSkin(rootDir, skinConfig);

    }

    protected void onLoadSkin(String rootDir, AdSkinConfig skinConfig) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // One binder per fragment instance, reused if the view is created again. It binds before
        // super.onViewCreated and is unbound in onDestroyView.
        if (mAdRedPacketTemplateSniperEventBinder == null) {
            mAdRedPacketTemplateSniperEventBinder = new AdRedPacketTemplate$$EventBinder();
        }
        mAdRedPacketTemplateSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            initViews();
        }
    }

    protected void initViews() {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "->initViews view " + root.getVisibility()
                    + ",layoutParameters=" + root.getLayoutParams()
                    + ",parent=" + root.getParent());
        // Runs on each view creation and each time the fragment is shown again. It sets the item
        // to pending, and className comes from the runtime subclass.
        mRedPacketItem.pageCategory = PageCategory.A;
        mRedPacketItem.pending = true;
        mRedPacketItem.className = this.getClass().getCanonicalName();

    }

    abstract protected View onCreateContentView(LayoutInflater inflater, RelativeLayout conetentTemplate,
                                                @Nullable Bundle savedInstanceState);

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "->onHiddenChanged hidden=" + hidden);
        // Only when the fragment becomes visible with a view already built. The arguments are read
        // again so the entity matches the current arguments before the item is reset.
        if (!hidden && root != null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                mAdRedpacketEntity = arguments.getParcelable("getpacketinfo");
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "->onHiddenChanged getpacketinfo=" + mAdRedpacketEntity);
            }
            initViews();
        }
    }

    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isInAnim) {
                return;
            }
            // Removal goes through the controller under this fragment's tag. getActivity() must be
            // non-null here.
            RedPacketController.getInstatnce().removeComponent(getActivity().getSupportFragmentManager(), getTag(), true);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment's item so the controller stops tracking it.
        RedPacketController.getInstatnce().removeRedPacketProperty(this);
    }

    /**
     * Converts density-independent pixels to pixels for the current activity. Subclasses use it
     * for sizes set in code.
     */
    protected int dp(int dp) {
        return DisplayUtils2.dip2px(getActivity(), dp);
    }

    protected int dp(float dp) {
        return DisplayUtils2.dip2px(getActivity(), dp);
    }

    protected boolean isLandScape() {
        // Returns false when the fragment is detached, because there is no activity to read the
        // configuration from.
        return getActivity() != null && getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }

    protected boolean checkLogin() {
        if (!isLogined()) {
            // When logged out, a login dialog is shown if the BaseFragmentApi is available. The
            // method returns false either way.
            if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public RedPacketItem getRedPacketProperty() {
        return mRedPacketItem;
    }

    /**
     * 抢广告红包
     */
    protected void robAdRedPacket() {
        // Without an entity, no request is sent and isInAnim stays unchanged. The extra parameter
        // "key_get_ad_redpacket"="1" goes along with the packet id.
        if (mAdRedpacketEntity != null) {
            isInAnim = true;
            HashMap<String, String> param = new HashMap<>();
            param.put("key_get_ad_redpacket", "1");
            CoreManagerBase.getCore(RedPacketApi.class).reqGrabRedPacket(mAdRedpacketEntity.adRPId, param);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onGrabAdRedPacketRsp(GrabRedPacketEvent evt) {
        final GrabRedPacketInfo info = evt.info;
        if (MLog.isLogLevelAboveDebug())
            MLog.info(TAG, "->onGrabAdRedPacketRsp GrabRedPacketInfo " + info);
        // The subclass hook runs first and, by default, clears isInAnim before the result screen
        // is chosen. This code reads evt.info with no null check.
        onAdRedPacketRsp(info);
        // A missing result or an empty gift id shows the "none" screen. Otherwise the packet id is
        // copied into the result before it is shown.
        if (info.adRedPacketResult == null || StringUtils2.empty(info.adRedPacketResult.giftId)) {
            RedPacketController.getInstatnce().showAdRedpacketNone();
        } else {
            info.adRedPacketResult.redPacketId = info.redPacketId;

            // giftType 1 shows the Ok screen when there is no icon URL and the Award screen when
            // there is one. Types 2 and 3 show Award. Any other type shows nothing.
            if (info.adRedPacketResult.giftType == 1) {
                if (StringUtils2.empty(info.adRedPacketResult.giftIconUrl)) {
                    RedPacketController.getInstatnce().showAdRedpacketOk(info.adRedPacketResult);
                } else {
                    RedPacketController.getInstatnce().showAdRedpacketAward(info.adRedPacketResult);
                }
            } else if (info.adRedPacketResult.giftType == 2) {
                RedPacketController.getInstatnce().showAdRedpacketAward(info.adRedPacketResult);
            } else if (info.adRedPacketResult.giftType == 3) {
                RedPacketController.getInstatnce().showAdRedpacketAward(info.adRedPacketResult);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)

    public void onGrabRedPacketReqError(GrabRedPacketErrorEvent errorEvt) {
        // The item is reset to pending and isInAnim is cleared, so the user can close the popup or
        // try again. The timeout toast appears only while the fragment is visible.
        mRedPacketItem.pending = true;
        isInAnim = false;
        onAdRedPacketReqError();
        if (!isHidden()) {
            ToastUtil.showToast("请求超时,请重试");
        }
    }


    /**
     * An override that skips super leaves isInAnim set, which keeps the close controls blocked.
     */
    protected void onAdRedPacketRsp(GrabRedPacketInfo info) {
        mRedPacketItem.pending = true;
        isInAnim = false;
    }


    /**
     * Subclass hook for a failed grab request. It runs before the timeout toast, and the default
     * does nothing.
     */
    protected void onAdRedPacketReqError() {

    }

    private EventBinder mAdRedPacketTemplateSniperEventBinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is null if onViewCreated never ran, for example when onCreateView returned
        // null.
        if (mAdRedPacketTemplateSniperEventBinder != null) {
            mAdRedPacketTemplateSniperEventBinder.unBindEvent();
        }
    }
}
