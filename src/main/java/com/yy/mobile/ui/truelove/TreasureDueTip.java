/*
 * Displays a banner, anchored at the bottom and centred, that tells the user in how many days
 * something lapses, using the text "N天后" or "明天" plus a medal name. onCreateView returns only an
 * empty ViewStub, and the real layout is inflated the first time showDueTip runs. Each show()
 * writes two preference flags, one keyed by the current top channel id and one by today's date,
 * and also sends an exposure statistic. The close and renew buttons both post the same
 * hideRunnable. Renew also sends a click statistic and opens a web popup that has renew=1 appended
 * to its URL.
 */
package com.yy.mobile.ui.truelove;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.live.giftchannel.LiveGiftHelper;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.Date;

/**
 *@describe:过期提醒
 */
public class TreasureDueTip extends AbstractViewController {
    private static final String TAG           = "TreasureDueTip";
    private static final String TRUELOVE_TAG = "truelove_tag";
    private static final String WEB_POPUP_TAG            = "COMMON_TIP_WEB_POPUP_TAG";
    /**
     * Prefix that show() joins with today's date, formatted yyyy-MM-dd, to build a key that is set
     * once per day.
     */
    private static final String TODAY_SHOWN_KEY_PREFIX = "TODAY_SHOWN_DUE_PERF";
    /**
     * Prefix that show() joins with the current channel's topSid, so a topSid of 123 yields the
     * key DUE_SID_PEFR123.
     */
    private static final String DUE_SID_KEY = "DUE_SID_PEFR";

    private TextView dueNoticeTimeText;
    private TextView dueNewMedalText ;
    private ImageView dueCloseImage;
    private TextView dueXufeiText;
    /**
     * Stays null until the stub has been inflated, and initView uses it as the guard. A ViewStub
     * can be inflated only once, because inflation removes it from its parent.
     */
    private View           view;
    /**
     * Placeholder returned by onCreateView. It takes up no layout until initView inflates
     * truelove_layout_due into its place.
     */
    private ViewStub root;

    public TreasureDueTip() {
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new ViewStub(getActivity());
        return root;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs inflation and view lookup only on the first call. The orientation call comes after
     * inflation because onOrientationChanged returns early while mRootView is null or detached.
     */
    private void initView() {
        if (view == null) {
            root.setLayoutResource(R.layout.truelove_layout_due);
            view = mRootView = root.inflate();
            dueNoticeTimeText = (TextView) findViewById(R.id.tv_duo_notice_time);
            dueNewMedalText = (TextView) findViewById(R.id.tv_due_notice_new_medal);
            dueCloseImage = (ImageView) findViewById(R.id.truelove_due_close_new);
            dueXufeiText = (TextView) findViewById(R.id.tv_due_notice_new_xufei);
            onOrientationChanged(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            dueCloseImage.setOnClickListener(closeOnClickListener);
            dueXufeiText.setOnClickListener(xufeiClickListener);
        }
    }

    /**
     * Inflates the layout if needed, fills the texts and shows the tip. For example, expireDay 3
     * gives "3天后", while 1, 0 or any negative value gives "明天".
     */
    public void showDueTip(int expireDay) {
        initView();
        // Shows nothing if the inflated layout lacks the countdown text view.
        if (dueNoticeTimeText == null) {
            return;
        }
        if (expireDay > 1) {
            dueNoticeTimeText.setText(expireDay + "天后");
        }else if (expireDay <= 1) {
            dueNoticeTimeText.setText("明天");
        }
        // Falls back to this default label when TrueLoveMedalHelper has no info or no actualMedal.
        String medalStr = "珍爱团";
        if (TrueLoveMedalHelper.getTrueLoveInfo() != null && TrueLoveMedalHelper.getTrueLoveInfo().actualMedal != null) {
            medalStr = TrueLoveMedalHelper.getTrueLoveInfo().actualMedal;
        }
        dueNewMedalText.setText(medalStr);
        isInitHidden = false;
        show();
    }

    @Override
    public void show() {
        // Writes both preference flags on every show, whether show() is reached through showDueTip
        // or called directly.
        super.show();
        // Dereferences getCurrentChannelInfo() without a check, so this depends on a current
        // channel existing.
        CommonPref.getInstance().putBoolean(DUE_SID_KEY +
                CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid, true);

        String todayDate = DateUtils2.getSimpleDateFormat("yyyy-MM-dd").format(new Date());
        String todayShownKey = TODAY_SHOWN_KEY_PREFIX + todayDate;
        CommonPref.getInstance().putBoolean(todayShownKey, true);

        // Exposure event. The renew click reports "0011" under the same "51704" group.
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51704", "0010");
    }

    /**
     * Posts the hide to the handler queue rather than calling hide() inside the click callback.
     */
    private View.OnClickListener closeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getHandler().post(hideRunnable);
        }
    };

    private View.OnClickListener xufeiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51704", "0011");
            getHandler().post(hideRunnable);
            toTreasureXuFeiPage();
        }
    };

    /**
     * Shared by both click listeners. Each post defers hide() until the handler runs it.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Applies the same placement in both orientations: 300x64dp, centred horizontally, 44dp above
     * the parent's bottom. It only acts once the view is attached under a RelativeLayout, and
     * otherwise returns without changes.
     */
    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (mRootView == null || mRootView.getParent() == null) {
            return;
        }
        if (!(mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(44, getActivity());
        lp.height = (int) DisplayUtils2.convertDpToPixel(64, getActivity());
        lp.width = (int) DisplayUtils2.convertDpToPixel(300, getActivity());
        mRootView.setLayoutParams(lp);
    }

    /**
     * Builds the renew page URL from the gift recipient's uid, the current top and sub channel ids
     * and the logged-in uid. It then appends "&renew=1", which relies on the built URL already
     * having a query string. The popup is wrap-content wide in landscape, full width in portrait,
     * and 302dp tall.
     */
    private void toTreasureXuFeiPage() {
        if (!checkActivityValid()) {
            return;
        }
        String url = EntIdentity.appendTreasureUrlParams(EntIdentity.WebEntry.ture_love_new_web,
                LiveGiftHelper.getToUid(),
                CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid,
                CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().subSid,
                LoginUtil.getUid());
        String url2 = url + "&renew=1";
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[toTreasureXuFeiPage]," + "url2==" + url2 + ",url==" + url);
        }
        new CommonWebPopupComponent().setUrl(url2).
                setWidth(isLandscape() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight((int) DisplayUtils2.convertDpToPixel(302, getActivity()))
                .show(getSupportFragmentManager(),WEB_POPUP_TAG);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Reads the orientation from the foreground activity tracked by YYActivityManager, not from
     * getActivity().
     */
    private boolean isLandscape() {
        return ActivityUtilsKt.isLandScape(YYActivityManager.INSTANCE.getCurrentActivity());
    }

}
