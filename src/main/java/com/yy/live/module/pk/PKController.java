/*
 * Hosts the PK view of a live room and hands its lifecycle to a plugin action named PK_VIEW_LIVE
 * through Small. Construction sends a cross-PK AR gift info request. init or onCreateView then
 * supply rootView and the saved bundle, which onPKStart later passes to the plugin. Orientation
 * changes and destroy are forwarded as intents that name the lifecycle function, each carrying
 * mType under PK_LIVE_TYPE. A generated event binder delivers PkStartEvent and TypeCountEvent, and
 * the latter opens the send-gift popup.
 */
package com.yy.live.module.pk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.TypeCountEvent;
import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.liveapi.pk.PkArGiftController;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;

public class PKController extends AbstractViewController implements EventCompat {
    private static final String TAG = "PKController";

    /**
     * PK type given to the constructor; every forwarded intent carries it as PK_LIVE_TYPE.
     */
    protected int mType = 0;
    /**
     * Sent as PK_MODULE_TYPE in every intent; this class never assigns it, so it holds its default
     * 0 unless a subclass sets it.
     */
    protected int pkModuleType;
    /**
     * Container handed to the plugin in smallStart. init sets it to the parent and onCreateView
     * replaces it with the inflated layout, so whichever ran last wins.
     */
    protected ViewGroup rootView;
    private EventBinder pkEventBinder;
    Bundle bundle;

    public PKController(int type) {
        this.mType = type;
        // Runs at construction, so the gift info request goes out before init or onCreateView.
        initPKArGift();
    }

    public void init(Activity activity, ViewGroup parent, final Bundle savedInstanceState) {
        this.rootView = parent;
        this.bundle = savedInstanceState;
    }

    private void initPKArGift() {
        // The request goes out only when isLoginUserMobileLive is true; otherwise nothing is
        // fetched.
        if (!CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            return;
        }
        // Both ids are read from the current channel info at construction time and sent with the
        // channel link core's current top mic id.
        long topSid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid;
        long subSid = CoreFactory.getCore(BaseChannelCore.class).getCurrentChannelInfo().subSid;
        CoreFactory.getCore(PkArGiftController.class)
                .reqPCrossPKArGiftInfo(topSid, subSid, CoreManagerBase.getChannelLinkCore().getCurrentTopMicId());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires pk_layout's root to be a RelativeLayout; this view then becomes the
        // root handed to the plugin.
        rootView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.pk_layout, container, false);
        bundle = savedInstanceState;
        return rootView;
    }



    @BusEvent(sync = true)
    public void onPKStart(PkStartEvent pkStartEvent) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onPKStart] zy onPKStart");
        }

        // smallStart sends nothing when getActivity() returns null, so the plugin view is only
        // started while an activity is attached.
        smallStart("PK_VIEW_LIVE", getActivity(), bundle, rootView, mType);

    }

    @BusEvent(sync = true)
    public void showPkSendGiftPopWindow(TypeCountEvent typeCountEvent) {
        int type = typeCountEvent.getType();
        int crownCount = typeCountEvent.getCfCFNUM();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "showPkSendGiftPopWindow");
        }
        // Keys match PKSendGiftPopupComponent's ARGS_ constants; hot gift is false, so that
        // popup's send button takes the isGlobalGift path.
        Bundle args = new Bundle();
        args.putString("args_title", "加冕皇冠");
        args.putBoolean("args_hot_gift", false);
        // %d takes crownCount, so a count of 5 puts 5 into the message; the popup shows this text
        // in place of its default tip.
        args.putString("args_msg", String.format("累计道具%d个,给主播加冕", crownCount));
        GiftConfigItemBase item = GiftConfigParser.getInstance().getGiftConfigItemByType(type);
        // Without a config item for the type the popup still opens, but its send button then does
        // nothing.
        if (item != null) {
            args.putSerializable("args_item", item);
        }
        ViewUtils2.showPopupComponent(getActivity(), getSupportFragmentManager(), args, PKSendGiftPopupComponent.class, "pk_send_gift_pop");
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void orientationChanged(boolean portrait) {
        super.onOrientationChanged(portrait);
        // Forwards the orientation under ON_ORIENTATION_CHANGED_PARAMS_BOOLEAN; unlike smallStart,
        // no activity or root is passed.
        smallOnOrientationChanged("PK_VIEW_LIVE", portrait, mType);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        smallOnDestroy("PK_VIEW_LIVE", mType);
    }


    private void smallStart(String action, Activity activity, Bundle savedInstanceState, ViewGroup root,int video_type) {
        if (activity == null)
            return;
        Intent intent = new Intent(action);
        if (savedInstanceState != null) {
            intent.putExtra("SAVED_INSTANCE_STATE", savedInstanceState);
        }
        Bundle b = new Bundle();
        b.putInt("PK_LIVE_TYPE",video_type);
        intent.putExtra("VIEW_LIFE_FUNCTION_PARAMS", b);
        intent.putExtra("PK_MODULE_TYPE", pkModuleType);
        // Unlike the other two helpers, this intent names no lifecycle function and passes the
        // activity and root view.
        Small.startAction(intent, activity, root);
    }

    private void smallOnDestroy(String action,int video_type) {
        Intent intent = new Intent(action);
        intent.putExtra("VIEW_LIFE_FUNCTION_NAME_KET", "onDestroy");
        Bundle b = new Bundle();
        b.putInt("PK_LIVE_TYPE",video_type);
        intent.putExtra("VIEW_LIFE_FUNCTION_PARAMS", b);
        intent.putExtra("PK_MODULE_TYPE", pkModuleType);
        Small.startAction(intent, null);
    }

    private void smallOnOrientationChanged(String action,boolean portrait,int video_type) {
        Intent intent = new Intent(action);
        intent.putExtra("VIEW_LIFE_FUNCTION_NAME_KET", "onOrientationChanged");
        Bundle b = new Bundle();
        b.putBoolean("ON_ORIENTATION_CHANGED_PARAMS_BOOLEAN", portrait);
        b.putInt("PK_LIVE_TYPE",video_type);
        intent.putExtra("VIEW_LIFE_FUNCTION_PARAMS", b);
        intent.putExtra("PK_MODULE_TYPE", pkModuleType);
        Small.startAction(intent, null);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // One binder is reused; its compareAndSet guard makes a repeated bindEvent without an
        // unbind a no-op.
        if (pkEventBinder == null) {
            pkEventBinder = new PKController$$EventBinder();
        }
        pkEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind before any bind.
        if (pkEventBinder != null) {
            pkEventBinder.unBindEvent();
        }
    }
}
