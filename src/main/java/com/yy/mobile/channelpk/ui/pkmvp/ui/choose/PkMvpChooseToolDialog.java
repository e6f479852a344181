/*
 * Popup where the user picks a punish tool in a PK MVP round, with a countdown that closes it
 * automatically. The list constructor stores the tools and the countdown seconds. onCreateView
 * builds a horizontal tool list, wires the click handlers, starts the countdown and fills the
 * adapter. "Use tool" sends the selected type through ChannelPkService.reqPkMvpPunishType and
 * closes; the close views only dismiss. countDownRunable reposts itself every second through
 * YYTaskExecutor until count reaches zero, and onDestroy removes any pending tick.
 */
package com.yy.mobile.channelpk.ui.pkmvp.ui.choose;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.data.model.ChannelPkToolInfo;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreManager;

import java.util.ArrayList;
import java.util.List;

public class PkMvpChooseToolDialog extends PopupComponent implements View.OnClickListener {

    private static final String TAG = "[channelpk_dialog] PkMvpChooseToolDialog";
    private RecyclerView rvTools;
    private TextView tvUsing;
    private TextView tvCountDown;
    private PkMvpChooseToolAdapter adapter;
    private ImageView ivClose;
    private View llClost;

    /**
     * Seconds left. It stays 10 when the no-argument constructor is used.
     */
    private int count = 10;

    public PkMvpChooseToolDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme without a title bar, set before the dialog is created.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    /**
     * Lint check suppressed for a fragment with constructor arguments. If Android recreates the
     * fragment through the no-argument constructor, punishTools is empty and count is back to 10.
     */
    @SuppressLint("ValidFragment")
    public PkMvpChooseToolDialog(List<ChannelPkToolInfo> channelPkToolInfos, int countDown) {
        this.count = countDown;
        // punishTools exists here although it is declared further down, because field initializers
        // run before the constructor body.
        punishTools.clear();
        punishTools.addAll(channelPkToolInfos);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pk_mvp_choose_tool, null);
        llClost = view.findViewById(R.id.ll_clost);
        rvTools = (RecyclerView) view.findViewById(R.id.rv_tools);
        tvUsing = (TextView) view.findViewById(R.id.tv_use_tool);
        tvCountDown = (TextView) view.findViewById(R.id.tv_count_down);
        ivClose = (ImageView) view.findViewById(R.id.view_close_ranklist);
        adapter = new PkMvpChooseToolAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTools.setLayoutManager(linearLayoutManager);
        // Converts 12dp to pixels for the gap between tools.
        rvTools.addItemDecoration(new SpaceItemDecoration((int) DisplayUtils2.convertDpToPixel(12, BasicConfig.getInstance().getAppContext())));
        rvTools.setAdapter(adapter);
        tvUsing.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        llClost.setOnClickListener(this);
        // The countdown text is first changed one second after view creation. For example, count
        // 10 shows "9s" after 1s and "0s" after 10s; the 11th tick sees 0 and dismisses.
        startCountDown();
        // Runs after the adapter is attached, so setItems notifies a list that is already shown.
        initData();
        return view;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside the dialog cancels it without sending a request.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        dialog.getWindow().setBackgroundDrawableResource(R.color.midtransparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    List<ChannelPkToolInfo> punishTools = new ArrayList<>();

    private void initData() {
        adapter.setItems(punishTools);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_use_tool) {
            //使用道具
            if (adapter != null) {
                MLog.info(TAG, "click use tool " + adapter.getSelectedType());
                // The request is sent before the dialog closes; dismissal then happens whether or
                // not a request went out.
                CoreManager.getCore(ChannelPkService.class).reqPkMvpPunishType(adapter.getSelectedType());
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.view_close_ranklist) {
            dismissAllowingStateLoss();
        } else if (id == R.id.ll_clost) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so it cannot run on a destroyed dialog.
        YYTaskExecutor.removeTask(countDownRunable);
    }

    Runnable countDownRunable = new Runnable() {
        @Override
        public void run() {
            // A null text view means no view was created, so the dialog closes instead of
            // counting.
            if (tvCountDown == null) {
                dismissAllowingStateLoss();
                return;
            }
            if (count <= 0) {
                dismissAllowingStateLoss();
                return;
            }
            count--;
            tvCountDown.setText(count + "s");
            startCountDown();
        }
    };

    private void startCountDown() {
        // Removing before posting keeps at most one pending tick, so repeated calls do not speed
        // up the countdown.
        YYTaskExecutor.removeTask(countDownRunable);
        YYTaskExecutor.postToMainThread(countDownRunable, 1000);
    }


    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            //不是第一个的格子都设一个左边的间距
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
            } else {
                outRect.left = space;
            }
        }
    }

}
