/*
 * Shows a treasure-chest entrance in the live-room template and forwards its taps and dialog
 * requests to TreasureChestPresenter. The view starts as an empty ViewStub. lazyCreateView
 * inflates it the first time the presenter shows the component or its timer, binds the static
 * image, the SVGA view and the countdown text, and routes clicks to the presenter. Visibility
 * follows orientation and the chat input. Result, tip and rule pages open in TreasureChestH5Dialog
 * with a type query appended, and navigation sends http URLs to a JS-enabled web view and other
 * URIs to ARouter.
 */
package com.yy.mobile.ui.treasurechest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.ViewClicks;
import com.yy.mobile.ui.utils.StringUtil2;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.UriConfig;
import com.garvato.core.statistic.IDataReportCore;

import io.reactivex.functions.Consumer;

@DelegateBind(presenter = TreasureChestPresenter.class)
public class TreasureChestComponent extends Component<TreasureChestPresenter, TreasureChestView>
        implements TreasureChestView {

    private final static String TAG = "TreasureChestComponent";
    private ViewStub mStub;
    private View mRootView;
    private ImageView ivTreasureChest;
    private SVGAImageView ivTreasureSVGA;
    private TextView tvTimer;
    private TreasureChestH5Dialog mH5Dialog;
    private ObtainTicketDialog obtainTicketDialog;
    private boolean mIsLandscape = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a stub is returned, so the chest layout is not inflated until the entrance is first
        // needed.
        mStub = new ViewStub(getContext());
        mStub.setLayoutResource(R.layout.fragment_treasure_chest);
        return mStub;
    }

    @SuppressLint("CheckResult")
    private void lazyCreateView() {
        // ViewStub.inflate may be called only once, so a non-null mRootView marks the stub as
        // already used.
        if (mRootView == null && mStub != null) {
            mRootView = mStub.inflate();
            ivTreasureChest = mRootView.findViewById(R.id.iv_treasure_chest);
            ivTreasureSVGA = mRootView.findViewById(R.id.iv_treasure_chest_svga);
            tvTimer = mRootView.findViewById(R.id.tv_timer);
            tvTimer.bringToFront();
            updateEntranceImage();
            View flContainer = mRootView.findViewById(R.id.fl_treasure_container);
            ViewGroup.LayoutParams layoutParams = flContainer.getLayoutParams();
            // The top margin is set to 280 dp, converted to pixels for the device density, but
            // only when the parent supplies margin params.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DisplayUtils2.dip2px(getContext(), 280.0F);
                flContainer.setLayoutParams(layoutParams);
            }
            if (ivTreasureChest != null) {
                // Both images send taps to the same presenter handler, because either may be the
                // visible one depending on whether the animation is playing.
                ViewClicks.clicks(ivTreasureChest, true, 1000).subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) {
                        mPresenter.onTreasureChestClick();
                    }
                });
            }

            if (ivTreasureSVGA != null) {
                ViewClicks.clicks(ivTreasureSVGA, true, 1000).subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) {
                        mPresenter.onTreasureChestClick();
                    }
                });
            }
        }
    }


    @Override
    public void onOrientationChanged(boolean isLandscape) {
        mIsLandscape = isLandscape;
        //当开宝箱入口显示时，才对根View进行显隐操作
        if ((getPresenter().hasChance() || !LoginUtil.isLogined()) && mRootView != null) {
            setComponentVisibility(!isLandscape);
        }
    }

    @Override
    public void updateTimerView(String text) {
        if (tvTimer != null) {
            tvTimer.setText(text);
        }
    }

    @Override
    public void setTimerVisibility(boolean visibility) {
        // Showing the timer inflates the view first, while hiding it before inflation does
        // nothing.
        if (tvTimer == null && visibility) {
            lazyCreateView();
        }
        if (tvTimer == null) {
            return;
        }
        // The countdown is shown only when the presenter reports the chest is not free; INVISIBLE
        // keeps its space in the layout.
        if (visibility && !mPresenter.isFree()) {
            tvTimer.setVisibility(View.VISIBLE);
        } else {
            tvTimer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setComponentVisibility(boolean isShow) {
        setComponentVisibility(isShow, false);
    }

    @Override
    public void setComponentVisibility(boolean isShow, boolean skipReportEvent) {
        // With skipReportEvent true, an uninflated view stays uninflated, so that path only
        // changes a view that already exists.
        if (mRootView == null && isShow && !skipReportEvent) {
            lazyCreateView();
        }
        if (mRootView == null) {
            return;
        }
        // Landscape overrides isShow, so the root is hidden in any case.
        if (mIsLandscape) {
            MLog.info(TAG, "setComponentVisibility: current is landscape");
            mRootView.setVisibility(View.GONE);
            return;
        }
        // The root is shown only when requested and the chat input is closed; a show request while
        // chat input is open hides it. setComponentVisibility(true) reports the show event, but
        // setComponentVisibility(true, true) does not.
        if (isShow && !mPresenter.isChatInputShown()) {
            MLog.info(TAG, "setComponentVisibility: set visible");
            mRootView.setVisibility(View.VISIBLE);
            updateEntranceImage();
            if (!skipReportEvent) {
                IDataReportCore dataReportCore = ServiceLocator.ofOrNull(IDataReportCore.class);
                if (dataReportCore != null && getContext() != null)
                    dataReportCore.reportOnShowTreasureChest(getContext());
            }

        } else {
            MLog.info(TAG, "setComponentVisibility: set gone");
            mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRollResultDialog(String resultUrl) {
        // type=prize marks the result page, and showH5Dialog opens any URL ending in prize with
        // interception on.
        String url = resultUrl + "?type=prize";
        showH5Dialog(url);
    }

    @SuppressLint("CheckResult")
    @Override
    public void showUnfinishedDialog(String unfinishUrl, boolean hasFollow) {
        // For example, hasFollow true turns the base URL into base?type=tip&follow=1, and false
        // gives follow=0.
        String url = unfinishUrl + "?type=tip&follow=" + (hasFollow ? "1" : "0");
        showH5Dialog(url);
    }

    @Override
    public void showIntroduceDialog(String introduceUrl) {
        String url = introduceUrl + "?type=rule";
        showH5Dialog(url);
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void startTreasureAnimation() {
        // There is nothing to animate before inflation or when the chest is free.
        if (ivTreasureSVGA == null || ivTreasureChest == null) {
            return;
        }

        if (mPresenter.isFree()) {
            return;
        }
        // Any running animation is stopped first. The switch from the static image to the SVGA
        // view happens only once Glide delivers the drawable, and nothing changes when the URL is
        // empty.
        ivTreasureSVGA.stopAnimation();
        String svgaUrl = mPresenter.getSvgaUrl();
        if (StringUtil2.isNullOrEmpty(svgaUrl)) {
            MLog.info(TAG, "startTreasureAnimation: the url of svga is null");
            return;
        }
        Glide.with(this)
                .load(svgaUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        ivTreasureChest.setVisibility(View.GONE);
                        ivTreasureSVGA.setVisibility(View.VISIBLE);
                        ivTreasureSVGA.setImageDrawable(drawable);
                        ivTreasureSVGA.startAnimation();
                    }
                });
    }

    @Override
    public void stopTreasureAnimation() {
        if (ivTreasureSVGA != null && ivTreasureChest != null && ivTreasureSVGA.getVisibility() == View.VISIBLE) {
            ivTreasureSVGA.stopAnimation();
            ivTreasureSVGA.setVisibility(View.GONE);
            ivTreasureChest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isLandScape() {
        return isLandScapeMode();
    }

    @Override
    public void showH5Dialog(String answer) {
        MLog.info(TAG, "showH5Dialog: url = %s", answer);
        Bundle bundle = new Bundle();
        bundle.putString("H5_URL", answer);
        // The dialog is kept only when show returns a TreasureChestH5Dialog, so setIntercept
        // reaches the one most recently shown.
        Fragment f = TreasureChestH5Dialog.Companion.show(bundle, getLinkDialogManager());
        if (f instanceof TreasureChestH5Dialog) {
            mH5Dialog = (TreasureChestH5Dialog) f;
            if (answer.endsWith("prize")) {
                mH5Dialog.setIntercepted(true);
            }
        }

    }

    @Override
    public void showObtainTicketDialog() {
        // The dialog is created once and reused, and the isAdded check prevents a second show
        // while it is displayed.
        if (obtainTicketDialog == null) {
            obtainTicketDialog = new ObtainTicketDialog();
            obtainTicketDialog.setOnGoRollClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The go-roll button opens the treasure chest URI and then closes this dialog.
                    navigation(UriConfig.TREASURE_CHEST_URL);
                    obtainTicketDialog.dismiss();
                }
            });
        }
        if (getFragmentManager() != null && !obtainTicketDialog.isAdded()) {
            obtainTicketDialog.show(getFragmentManager(), "ObtainTicketDialog");
        }
    }

    @Override
    public Context getMContext() {
        return getContext();
    }

    @Override
    public void navigation(String url) {
        if (getContext() == null)
            return;
        // Any URL starting with http, including https, goes to the JS web view; all others are
        // parsed as ARouter URIs.
        if (url.startsWith("http")) {
            //打开支持js的网页
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
        } else {
            ARouter.getInstance()
                    .build(Uri.parse(url))
                    .navigation(getContext());
        }
    }

    @Override
    public void setIntercept(boolean value) {
        if (mH5Dialog != null) {
            mH5Dialog.setIntercepted(value);
        }
    }

    public void updateEntranceImage() {
        MLog.info(TAG, "updateEntreyImage");
        if (ivTreasureChest != null) {
            // The entrance image is loaded only when the presenter has a non-empty URL; otherwise
            // the current image stays.
            if (!StringUtil2.isNullOrEmpty(mPresenter.getImageUrl())) {
                Glide.with(this)
                        .load(mPresenter.getImageUrl())
                        .into(ivTreasureChest);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRootView = null;
    }

}
