/*
 * Shows a full-screen list of playback speeds, aligned right, highlights the speed in use and
 * passes taps to a listener supplied by the caller. The caller must set the speed list, the
 * current speed and the listener before the view is created, because initView reads all three when
 * it builds the adapter. updateDialog redraws the rows afterwards. A static speed-to-label map,
 * refilled by each constructor, supplies the row text and the static getSpeedStr lookup.
 */
package com.heytap.longvideo.core.video.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.utils.DisplayUtils2;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.detail.SpaceItemDecoration;
import com.heytap.longvideo.core.ui.detail.DetailUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeedDialog extends BaseDialogFragment {
    /**
     * Shared by all instances and by static callers. It is empty until the first SpeedDialog is
     * constructed and holds six keys after that.
     */
    private static final Map<Float, String> speedLabels = new HashMap<>();
    private RecyclerView speedList;
    private BaseQuickAdapter speedAdapter;
    private float currentSpeed;
    private View rootView;
    private List<Float> speedData;
    private OnItemClickListener itemClickListener;

    /**
     * Clears and refills the shared map on every construction, so the 1.0 label always comes from
     * the current string resource.
     */
    public SpeedDialog() {
        speedLabels.clear();
        speedLabels.put(0.5f, "0.5 x");
        speedLabels.put(0.75f, "0.75 x");
        speedLabels.put(1.0f, BaseApplication.getInstance().getString(R.string.multiple_normal));
        speedLabels.put(1.25f, "1.25 x");
        speedLabels.put(1.5f, "1.5 x");
        speedLabels.put(2.0f, "2 x");
    }

    /**
     * Looks up a label by exact float key: 1.5f gives "1.5 x", while a speed outside the six keys,
     * such as 1.1f, gives null. Any lookup before the first construction also gives null.
     */
    public static String getSpeedStr(float channelId) {
        return speedLabels.get(channelId);
    }

    private void initView() {
        speedList = (RecyclerView) rootView.findViewById(R.id.rv_video_speed);
        speedAdapter = new BaseQuickAdapter(R.layout.app_adapter_item_speed, speedData) {

            protected void convertSpeedItem(@NonNull BaseViewHolder helper, Float item) {
                TextView speedTv = helper.getView(R.id.tv_speed);
                speedTv.setText(speedLabels.get(item));
                // Uses exact float equality, so a row is highlighted only when its value is the
                // same float as the current speed (1.25f matches 1.25f); every other row is white.
                if (item == currentSpeed) {
                    speedTv.setTextColor(DetailUtils.getColor(getContext(), R.color.expand_collapse_text_color));
                } else {
                    speedTv.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, Object item) {
                this.convertSpeedItem(helper, (Float) item);
            }
        };

        setCanceledOnTouchOutside(rootView);

        speedList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The 33 dp spacing is converted to pixels for the current display.
        speedList.addItemDecoration(new SpaceItemDecoration(DisplayUtils2.dip2px(getActivity(), 33.0f), 2));
        speedList.setAdapter(speedAdapter);
        // The listener is attached only here; calling setItemClickListener after the view exists
        // does not reach the adapter.
        speedAdapter.setOnItemClickListener(itemClickListener);
    }

    public static SpeedDialog newInstance() {
        SpeedDialog dialog = new SpeedDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void setCanceledOnTouchOutside(View view) {
        view.findViewById(R.id.fl_touch_dismiss_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_FullScreen);
        final Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.app_dialog_video_speed, container, false);
        initView();
        return this.rootView;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.RIGHT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    /**
     * Affects rows bound after this call; call updateDialog to restyle rows already on screen.
     */
    public void setCurrentSpeed(Float floatVal) {
        currentSpeed = floatVal;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSpeedData(@NonNull List<Float> mSpeedList) {
        this.speedData = mSpeedList;
    }

    /**
     * Rebinds every row; works only after onCreateView has created the adapter.
     */
    public void updateDialog() {
        speedAdapter.notifyDataSetChanged();
    }
}
