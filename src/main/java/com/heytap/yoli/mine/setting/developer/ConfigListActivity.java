/*
 * Base screen for developer config lists: onCreate inflates the layout from getLayoutID and then
 * calls init, which wires a RecyclerView to a private adapter, and subclasses override both hooks
 * and push items through setData. Each row is a plain TextView; JSON items show only their key
 * with an arrow, others show key and value. Tapping a row opens ConfigDetailActivity with that
 * row's ConfigModel under ExtraKeys.KEY_CONTENT.
 */
package com.heytap.yoli.mine.setting.developer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.yoli.mine.setting.developer.extras.ExtraKeys;
import com.heytap.yoli.mine.setting.developer.model.ConfigModel;
import com.heytap.yoli.mine.ui.R;

import java.util.List;

public class ConfigListActivity extends BaseActivity {

    /**
     * Set in init, so it is null until init runs; subclasses use it as their Context.
     */
    protected Context mContext;
    private RecyclerView mRecyclerView;
    private ConfigAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up views in it.
        setContentView(getLayoutID());
        init();
    }

    protected int getLayoutID() {
        return R.layout.act_developer_config_list;
    }

    /**
     * Subclass layouts must contain a view with id recycler_view, since it is used with no null
     * check, and overrides must call super first.
     */
    protected void init() {
        mContext = this;
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdapter = new ConfigAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void setData(List<ConfigModel> data) {
        // Calls made before init are ignored because the adapter does not exist yet.
        if (mAdapter != null) mAdapter.setData(data);
    }

    private static class ConfigAdapter extends RecyclerView.Adapter<ConfigViewHolder> {

        private List<ConfigModel> mData;

        public void setData(List<ConfigModel> data) {
            // The list is held by reference and the whole list is redrawn; null means zero rows.
            mData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ConfigViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            // Rows are built in code: black 18sp text with 15dp of padding on every side, full
            // width.
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            int p = DisplayUtils2.dp2px(parent.getContext(), 15);
            textView.setPadding(p, p, p, p);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final ConfigViewHolder configViewHolder = new ConfigViewHolder(textView);
            // The listener is set once per holder and reads the holder's configModel at click
            // time, so it follows the holder when it is rebound to another position.
            textView.setOnClickListener(v -> {
                if (configViewHolder.configModel == null) return;
                Context context = parent.getContext();
                Intent intent = new Intent(context, ConfigDetailActivity.class);
                // putExtra accepts a ConfigModel only because ConfigModel is Serializable or
                // Parcelable.
                intent.putExtra(ExtraKeys.KEY_CONTENT, configViewHolder.configModel);
                context.startActivity(intent);
            });
            return configViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ConfigViewHolder holder, final int position) {
            holder.position = position;
            holder.configModel = getItem(position);
            // Example: key "a" with plain value "1" shows "a : 1"; a JSON entry shows "a ->" and
            // leaves the value to the detail screen.
            holder.mTextView.setText(holder.configModel.isJson
                    ? String.format("%s ->", holder.configModel.key)
                    : String.format("%s : %s", holder.configModel.key, holder.configModel.value));
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public ConfigModel getItem(int position) {
            // No bounds check; RecyclerView asks only for positions below getItemCount.
            return mData.get(position);
        }
    }

    private static class ConfigViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;
        public int position;
        public ConfigModel configModel;

        public ConfigViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = (TextView) itemView;
        }
    }

}
