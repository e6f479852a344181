/*
 * Shows a tips bubble that points at a scene gift icon and hides itself after a set time.
 * onCreateView picks one of two layouts depending on whether the scene packet core reports itself
 * closed, and finds the anchor icon in the container. onViewCreated fills in the text, forwards
 * debounced clicks to the listener from setOnClickListener, and positions the bubble against the
 * anchor. show() posts hideRunnable on the controller's handler after mDuration, while hide() and
 * onDestroy() remove it, so only one hide is pending at a time. Text can be set before or after
 * the view exists.
 */
package com.yy.mobile.ui.gift.guid;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGiftView;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.scenepacket.IScenePacketCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 冠名礼物引导
 *
 */
public class ScenePacketTips extends AbstractViewController {

    private static final String TAG = "ScenePacketTips";
    /** 默认显示时长*/
    private static final long DEFAULT_DURATION = 5000;

    /**
     * Read at click time, so a listener set after the view is created still works; while null,
     * clicks do nothing.
     */
    private View.OnClickListener mOnClickListener;
    protected TextView tipsText;
    /**
     * Kept so that text set before the view exists can be applied in onViewCreated.
     */
    private String tipsMsg;
    /**
     * The gift icon the bubble points at, found in the container's tree; null if the container has
     * no such view.
     */
    protected View anchorIcon;


    /**显示时长*/
    private long mDuration = DEFAULT_DURATION;

    /**
     * Posted by show() to hide the bubble automatically; removed again by hide() and onDestroy().
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Holds the click subscription until onDestroy clears it.
     */
    private CompositeDisposable mCompositeDisposable=new CompositeDisposable();

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (CoreManagerBase.getCore(IScenePacketCore.class).scenePacketIsClose()) {
            // Inflated with no parent; onOrientationChanged only moves the bubble when the
            // attached params turn out to be RelativeLayout params.
            mRootView = inflater.inflate(R.layout.union_new_scenepacket_tips, null, false);
        } else {
            mRootView = inflater.inflate(R.layout.scene_paket_tips, null, false);
        }
        // Looked up in the container rather than in the tips view, so the icon must already be
        // attached there.
        anchorIcon = container.findViewById(R.id.iv_scene_gift);
        return mRootView;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        tipsText = view.findViewById(R.id.tip_txt);
        // Applies text stored by setTipsMsg before the view existed; the text is parsed as HTML.
        if (!TextUtils.isEmpty(tipsMsg)) {
            tipsText.setText(Html.fromHtml(tipsMsg));
        }
        mCompositeDisposable.add(ViewUtils2.clicks(mRootView, 500) // 防抖动
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(mOnClickListener != null){
                            mOnClickListener.onClick(mRootView);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "click exception")));
        // Initial positioning once the view exists; in landscape this also dismisses the bubble at
        // once.
        onOrientationChanged(isLandScape());
    }

    @Override
    protected void onCreatePrepare(Bundle savedInstanceState) {
        super.onCreatePrepare(savedInstanceState);
        // Starts hidden, so the bubble only appears once show() is called.
        isInitHidden = true;
    }

    /**
     * 设置外部点击效果
     * @param onClickListener
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * 设置显示文案
     * @param tipsMsg
     */
    public void setTipsMsg(String tipsMsg) {
        this.tipsMsg = tipsMsg;
        // Before the view exists the text is only stored. An empty string never replaces text that
        // is already shown.
        if (mRootView != null && tipsText != null && !TextUtils.isEmpty(tipsMsg)) {
            tipsText.setText(Html.fromHtml(this.tipsMsg));
        }
    }

    /**
     * 设置显示时长，默认5s
     * @param duration
     */
    public void setDuration(long duration) {
        // Zero or a negative value falls back to the default: setDuration(0) gives 5000 ms, and
        // setDuration(3000) keeps 3000 ms.
        if(duration <= 0){
            duration = DEFAULT_DURATION;
        }
        mDuration = duration;
    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            int[] position = getAnchorIconPosition();
            // When the anchor is missing or not yet placed, the margins stay as they are.
            if (position != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
                // Bottom-right alignment makes the margins below distances from the screen's right
                // edge and from the bottom.
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                int screen = DisplayUtils2.getScreenWidth(getActivity());
                if (isLandscape) {
                    // Distance from the icon's right edge to the screen edge, less 4dp. With a
                    // 1080px screen, icon at x 900, 100px wide and 4dp = 12px, the margin is 68px,
                    // so the bubble reaches 4dp past the icon's right edge.
                    lp.rightMargin = screen - position[0] - anchorIcon.getWidth() - DisplayUtils2
                            .dip2px(getActivity(), 4);
                    // Clears the encourage-gift view's margin plus 13dp and twice the icon's
                    // height; portrait below uses 3dp and one icon height.
                    lp.bottomMargin = DisplayUtils2.dip2px(getActivity(), ServiceLocator.of(SpdtEncourageGiftView.class).getBottomMargin() + 10 + 3) + anchorIcon.getHeight()*2;
                } else {
                    int rightMargin = DisplayUtils2.dip2px(getActivity(), 4);
                    // 场景礼包关闭时使用不同的右边距
                    if (CoreManagerBase.getCore(IScenePacketCore.class).scenePacketIsClose()) {
                        // Wider inset so the bubble ends further left of the icon's right edge,
                        // for the layout chosen when the packet is closed.
                        rightMargin = DisplayUtils2.dip2px(getActivity(), 20.5f);
                    }
                    lp.rightMargin = screen - position[0] - anchorIcon.getWidth() - rightMargin;
                    lp.bottomMargin = DisplayUtils2.dip2px(getActivity(), ServiceLocator.of(SpdtEncourageGiftView.class).getBottomMargin() + 3) + anchorIcon.getHeight();
                }
                mRootView.setLayoutParams(lp);
            }
        }
        // The bubble is positioned first and then dismissed, so it does not stay visible in
        // landscape.
        if(isLandscape){
            dismiss();
        }
    }

    /**
     * Screen coordinates of the anchor; an x of 0 is treated as not yet laid out, and the method
     * logs and returns null.
     */
    private int[] getAnchorIconPosition(){
        if(anchorIcon != null){
            final int[] position = new int[2];
            anchorIcon.getLocationOnScreen(position);
            if(position[0] == 0){
                MLog.error(TAG, "mAnchorIcon coordinate is 0");
                return null;
            }
            return position;
        }
        MLog.error(TAG, "mAnchorIcon is null");
        return null;
    }

    @Override
    public void show() {
        super.show();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("cyy", "show" + mDuration);
        }
        // Removing before posting restarts the timer, so a second show() gets a full duration
        // counted from that call.
        getHandler().removeCallbacks(hideRunnable);
        getHandler().postDelayed(hideRunnable, mDuration);
    }

    @Override
    public void hide() {
        super.hide();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("cyy", "hide");
        }
        // Stops the pending post from calling hide() again later.
        getHandler().removeCallbacks(hideRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("cyy", "onDestroy");
        }
        getHandler().removeCallbacks(hideRunnable);
        // Disposes the click subscription; clear() keeps the container usable.
        mCompositeDisposable.clear();
    }
}
