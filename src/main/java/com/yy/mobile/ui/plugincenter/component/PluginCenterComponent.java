/*
 * Bottom-anchored, full-width dialog that lists plugins in a RecyclerView whose adapter comes from
 * PluginCenterPresenter. Builder puts the owner flag and template id into the arguments and sets
 * the component root directly on the instance. onViewCreated wires the views and passes those
 * arguments to the presenter. Public methods toggle the loading, empty and authority views, resize
 * the window and launch a selected plugin. The window height depends on orientation and plugin
 * count, starting from PluginCore's cached plugin info.
 */
package com.yy.mobile.ui.plugincenter.component;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.mvp.MvpDialogFragment;
import com.yy.mobile.plugin.Plugins;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.plugincenter.authority.AuthorityController;
import com.yy.mobile.ui.plugincenter.presenter.PluginCenterDecoration;
import com.yy.mobile.ui.plugincenter.presenter.PluginCenterPresenter;
import com.yy.mobile.ui.utils.ActivityUtils;
import com.yy.mobile.ui.utils.DensityUtil2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.plugincenter.PluginCore;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * Plugin center dialog
 *
 * @see IComponentRoot
 */
@DelegateBind(presenter = PluginCenterPresenter.class)
public class PluginCenterComponent extends MvpDialogFragment<PluginCenterPresenter, PluginCenterComponent> {

    /**
     * Also used as the fragment tag in show(FragmentActivity).
     */
    private static final String TAG = "PluginCenterComponent";

    private RecyclerView mRecyclerView;
    private Button mAuthorityBtn;
    private ProgressBar mLoadingProgress;
    private TextView mNodataTipView;

    /**
     * Held only as a field, not in the arguments Bundle, so it is not restored if the system
     * recreates the fragment.
     */
    private IComponentRoot mRoot;

    public static class Builder {

        public static Builder create() {
            return new Builder();
        }

        private Builder() {
        }

        /**
         * build stores values under these keys, and the Bundle reaches the presenter in
         * onViewCreated.
         */
        public static final String KEY_IS_OWNER = "key_isowner";
        public static final String KEY_TEMPLATE_ID = "key_templateId";

        private boolean isOwner;
        /**
         * Stays 0 when never set or when setTemplateIdString fails to parse.
         */
        private long templateId = 0L;

        public Builder setIsOw(boolean isOwner) {
            this.isOwner = isOwner;
            return this;
        }

        /**
         * Any parse failure yields 0, including null, non-numeric or out-of-range text. For
         * example, "123" gives 123 and "abc" gives 0.
         */
        public Builder setTemplateIdString(String templateId) {
            try {
                this.templateId = Long.parseLong(templateId);
            } catch (Exception e) {
                this.templateId = 0L;
            }
            return this;
        }

        public Builder setTemplateId(long templateId) {
            this.templateId = templateId;
            return this;
        }

        /**
         * Each call makes a new fragment from the builder's current values, so one builder can
         * build several.
         */
        public PluginCenterComponent build(IComponentRoot root) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_IS_OWNER, this.isOwner);
            bundle.putLong(KEY_TEMPLATE_ID, this.templateId);
            PluginCenterComponent fragment = new PluginCenterComponent();
            fragment.setArguments(bundle);
            fragment.mRoot = root;
            return fragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen, title-less theme. onCreateDialog then makes the window transparent and
        // bottom-anchored.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Clearing the dim flag keeps the content behind the dialog at full brightness.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The first height uses the cached plugin count. setComponentSize(int) can resize the
        // window later.
        setComponentSize(dialog.getWindow(), getCachedPluginSize());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.entlive_plugincenter_fragment, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAuthorityBtn = view.findViewById(R.id.entlive_plugincenter_authority);
        mAuthorityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAuthorityController();
            }
        });
        mLoadingProgress = view.findViewById(R.id.entlive_plugincenter_view_loading);
        mNodataTipView = view.findViewById(R.id.entlive_plugincenter_no_data_tips);
        initRecyclerView(view);
        getPresenter().onViewCreated(getArguments());
    }

    private void initRecyclerView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.entlive_plugincenter_recyclerview);
        // Landscape shows one horizontal row. Portrait shows a 3-column grid with computed
        // spacing.
        if (isLandscape()) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        } else {
            int w = DisplayUtils2.getScreenWidth(getContext());
            int itemw = DensityUtil2.dip2pixel(getContext(), 84);
            // Splits the leftover width into six equal parts with integer division. Example: a
            // 1080 px screen with 84dp items at density 3 (252 px each) leaves 1080 - 756 = 324
            // px, giving 54.
            int space = (w - itemw * 3) / 6;
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mRecyclerView.addItemDecoration(new PluginCenterDecoration(space));
        }
        // The adapter is owned by the presenter; this view only attaches it.
        mRecyclerView.setAdapter(getPresenter().getAdapter());
    }

    private int getCachedPluginSize() {
        PluginCore core = CoreFactory.getCore(PluginCore.class);

        if (core != null && core.getPluginInfo() != null) {
            // Returns 0 when the core or its plugin info is missing.
            return StringUtils2.size(core.getPluginInfo().plugs);
        } else {
            return 0;
        }
    }

    /**
     * Does nothing until the dialog exists.
     */
    public void setComponentSize(int m) {
        if (getDialog() != null) {
            setComponentSize(getDialog().getWindow(), m);
        }
    }

    private void setComponentSize(Window window, int m) {
        // Skips resizing when there is no window or the activity is no longer valid.
        if (null == window || !ActivityUtils.isActivityValid(getActivity())) {
            return;
        }
        int height;
        // Landscape is 160dp whatever the count. Portrait is 280dp for up to 6 plugins (two rows
        // of three) and 300dp above that, so m = 7 gives 300dp. Width always matches the parent.
        if(isLandscape()) {
            height = DensityUtil2.dip2pixel(getActivity(), 160);
        } else {
            if(m <= 6) {
                height = DensityUtil2.dip2pixel(getActivity(), 280);
            } else {
                height = DensityUtil2.dip2pixel(getActivity(), 300);
            }
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
    }

    public boolean isLandscape() {
        // getResources throws when the fragment is not attached. In that case the orientation
        // falls back to portrait.
        try {
            return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the slide function component if it is showing, before the normal dismiss handling.
        if (CoreManagerBase.getCore(IBasicFunctionCore.class).isSlideFunctionComponentShowing()) {
            CoreManagerBase.getCore(IBasicFunctionCore.class).hideSlideFunctionsComponent();
        }
        super.onDismiss(dialog);
    }

    private void showAuthorityController() {
        if (!ActivityUtils.isActivityValid(getActivity())) {
            return;
        }
        // The statistic is sent on every tap, even when a controller is already showing.
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51710", "0010");
        AuthorityController controller = new AuthorityController();
        // The static isShow flag allows one controller at a time. It is set before show, and the
        // new controller is discarded when already true.
        if (!AuthorityController.isShow) {
            AuthorityController.isShow = true;
            controller.show(getActivity().getSupportFragmentManager(), "AuthorityController");
        }
    }

    /**
     * Authority setting view
     */
    public void setAuthorityVisibility(int visibility) {
        if (mAuthorityBtn != null) {
            mAuthorityBtn.setVisibility(visibility);
        }
    }

    /**
     * No data tips view
     */
    public void setNodataTipVisibility(int visibility) {
        if (null != mNodataTipView) {
            mNodataTipView.setVisibility(visibility);
        }
    }

    /**
     * Loading view
     */
    public void setLoadingVisibility(int visibility) {
        if (null != mLoadingProgress) {
            mLoadingProgress.setVisibility(visibility);
        }
    }

    public void onMultiPluginsSelect(long pluginId, String pluginConfig) {
        if (!ActivityUtils.isActivityValid(getActivity())) {
            return;
        }
        // taskId carries the numeric plugin id, and the pluginId extra carries the config string.
        // Small.startAction runs the action against this activity.
        Intent intent = new Intent("MULTIPLE_LIVE_PLUGIN_PLAY_ACTION");
        intent.putExtra("taskId", pluginId);
        intent.putExtra("pluginId", pluginConfig);
        Small.startAction(intent, getActivity());
        // Sends an extra statistic only for the FightPk task.
        if (pluginId == Plugins.FightPk.taskId()) {
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51331", "0013");
        }
        // Allows dismissing even after the activity's state has been saved, without throwing.
        dismissAllowingStateLoss();
    }

    /**
     * Show plugin center
     */
    public void show(FragmentActivity activity) {
        // Ignored when the activity is invalid. Otherwise the dialog is shown under TAG.
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        show(activity.getSupportFragmentManager(), TAG);
    }
}
