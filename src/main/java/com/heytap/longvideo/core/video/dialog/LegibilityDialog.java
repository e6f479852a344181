/*
 * Shows a full-screen, right-aligned dialog that lists the available resolution levels, with the
 * current level highlighted. The constructor maps the integer level keys 1 to 6 to localized
 * names. The caller supplies the key list, the current key and a click listener before the view is
 * created. onCreateView inflates the layout, and initView then builds an inline adapter over the
 * supplied list and attaches the stored listener, so those setters must run first to take effect.
 * updateDialog redraws the rows after the current key changes.
 */
package com.heytap.longvideo.core.video.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.heytap.longvideo.core.ui.detail.DetailUtils;
import com.heytap.longvideo.core.ui.detail.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LegibilityDialog extends BaseDialogFragment {
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private OnItemClickListener itemClickListener;
    private View rootView;
    /**
     * Key of the highlighted level; 0 has no name in legibilityNames, so with this default no
     * named level is highlighted.
     */
    private int currentLegibility = 0;
    /**
     * Held by reference and given to the adapter in initView, so it must be set before the view is
     * created.
     */
    private List<Integer> legibilityList;
    /**
     * Filled once per instance in the constructor from application string resources.
     */
    private Map<Integer, String> legibilityNames = new HashMap<>();

    public LegibilityDialog() {
        // The names come from the application instance rather than from the fragment, which has no
        // context while it is being constructed.
        legibilityNames.put(1, BaseApplication.getInstance().getString(R.string.res_smooth));
        legibilityNames.put(2, BaseApplication.getInstance().getString(R.string.res_hd));
        legibilityNames.put(3, BaseApplication.getInstance().getString(R.string.res_shd));
        legibilityNames.put(4, BaseApplication.getInstance().getString(R.string.res_blue_ray));
        legibilityNames.put(5, BaseApplication.getInstance().getString(R.string.res_2k));
        legibilityNames.put(6, BaseApplication.getInstance().getString(R.string.res_4k));
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.rv_video_ligibility);
        adapter = new BaseQuickAdapter(R.layout.app_adapter_item_legibility, legibilityList) {
            protected void bindLegibility(@NonNull BaseViewHolder helper, Integer item) {
                TextView textView = helper.getView(R.id.tv_legibility);
                // A key missing from legibilityNames gets null text.
                textView.setText(legibilityNames.get(item));
                // The Integer item is unboxed for this comparison with the int field, so a null
                // item throws here.
                if (currentLegibility == item) {
                    textView.setTextColor(DetailUtils.getColor(getContext(), R.color.expand_collapse_text_color));
                } else {
                    textView.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, Object item) {
                // The adapter uses raw types, so every element of legibilityList must be an
                // Integer.
                bindLegibility(helper, (Integer) item);
            }
        };

        setCanceledOnTouchOutside(rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils2.dip2px(getActivity(), 33F), 2));
        recyclerView.setAdapter(adapter);
        // Reads itemClickListener at this moment; a listener set after the view is created is not
        // attached.
        adapter.setOnItemClickListener(itemClickListener);
    }

    public static LegibilityDialog newInstance() {
        LegibilityDialog fragment = new LegibilityDialog();
        Bundle args = new Bundle();
        // Attaches an empty argument bundle; every value is supplied through the setters instead.
        fragment.setArguments(args);
        return fragment;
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

    public String getLegibilityStr(Integer ligibility) {
        // Returns null for any key outside 1 to 6.
        return legibilityNames.get(ligibility);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_FullScreen);
        // Keeps the dialog window unfocusable, so focus stays with the window behind it.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.app_dialog_video_legibility, container, false);
        // initView reads rootView, so the inflate must come first.
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        // Sizes the window to full width and height with right gravity, once the dialog window
        // exists in onResume.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.RIGHT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    public void updateDialog() {
        // Rebinds every row so a changed currentLegibility takes effect; the adapter exists only
        // after initView has run.
        adapter.notifyDataSetChanged();
    }

    public void setCurrentLegibility(int currentLegibility) {
        // Takes effect on the next bind; call updateDialog afterwards if the dialog is already
        // showing.
        this.currentLegibility = currentLegibility;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLegibilityData(@NonNull List<Integer> legibilityList) {
        // Stored by reference, so later changes to the caller's list show up on the next redraw.
        this.legibilityList = legibilityList;
    }

}
