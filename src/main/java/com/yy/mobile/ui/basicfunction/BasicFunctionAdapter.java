/*
 * Feeds a list of function items into an AdapterView, first dropping every item whose actionTag is
 * not switched on in a config map. With actionPos 1, items that carry an action draw and refresh
 * their own views. Otherwise rows are inflated from an orientation-specific setting layout and
 * bound through a ViewHolder2 that holds the icon, the name and the red dot. ViewTypeManager gives
 * each distinct actionTag its own view type, so a recycled row only goes back to an item with the
 * same tag. updateFunctionOptionList swaps in a new list, filters it and refreshes the view.
 */
package com.yy.mobile.ui.basicfunction;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.VideoEnableManager;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.liveapi.plugincenter.PluginLivePropKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BasicFunctionAdapter extends BaseAdapter {
    private static final String TAG = "BasicFunctionAdapter";

    private List<BasicFunctionInfo> mDataList;
    private Context mContext;
    private boolean isScreenOrientationChanged = true;
    /**
     * Last config map read by setItemVisibleSet; keys are actionTag values, and only a value equal
     * to Boolean true keeps an item.
     */
    private Map<String, Object> itemVisible = new HashMap<>();
    private ViewTypeManager mViewTypeMgr = new ViewTypeManager();

    /**
     * 1 selects the action-driven bottom-menu rows in getView; any other value selects the
     * orientation-dependent setting rows.
     */
    private int actionPos;

    public BasicFunctionAdapter(Context context, List<BasicFunctionInfo> dataObjs, int pos) {
        this.mContext = context;
        this.mDataList = dataObjs;
        this.actionPos = pos;
        // Filters the caller's list in place, so removed items also vanish from the list the
        // caller holds.
        setItemVisibleSet(mDataList);
    }

    /**
     * Acts as a whitelist: with config {"AUDIO_MODE": true, "CHIJI_MODE": false} and items
     * AUDIO_MODE, CHIJI_MODE and PRIVATECHAT, only AUDIO_MODE remains, because a false value and a
     * missing key both remove the item.
     */
    private void setItemVisibleSet(List<BasicFunctionInfo> data) {
        Object itemVisibleSetObj = CoreManagerBase.getCore(PluginPropertyCore.class).getCustomerConfig(PluginLivePropKey.SlideFunctionItemVisibleSet.getKey(), null);
        // If the config is absent or not a HashMap, the list is left untouched and itemVisible
        // keeps its earlier value.
        if (itemVisibleSetObj == null) {
            return;
        }
        if (!(itemVisibleSetObj instanceof HashMap)) {
            return;
        }
        itemVisible = (Map<String, Object>) itemVisibleSetObj;
        Iterator<BasicFunctionInfo> iterator = data.iterator();
        while (iterator.hasNext()){
            BasicFunctionInfo info = iterator.next();
            boolean visible = true;
            if (itemVisible.containsKey(info.actionTag)) {
                Object visibleObj = itemVisible.get(info.actionTag);
                if (visibleObj == null) {
                    visible = false;
                } else if (!visibleObj.equals(true)) {
                    visible = false;
                }
            } else {
                visible = false;
            }
            if (!visible) {
                iterator.remove();
                MLog.info(TAG, "[feng] filter action=" + info.actionTag);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with tags "A", "B", "A" at positions 0 to 2, the types are 1, 2, 1, so the two
        // "A" rows can share recycled views.
        if (mDataList != null && mDataList.size() > 0) {
            if (mDataList.size() <= position) {
                // Rows past the end of the list, and rows without a tag, fall back to their
                // position as the view type.
                return position;
            }
            BasicFunctionInfo item = mDataList.get(position);
            if (item != null) {
                if (!TextUtils.isEmpty(item.actionTag)) {
                    return mViewTypeMgr.getOrAssignViewType(item.actionTag);
                }
            }
        }
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The framework expects every value from getItemViewType to be below this count.
        return 999;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // In this mode an item with an action first offers its own view from onSetView and
            // refreshes it through onUpdateView; such a view is returned without a holder.
            if (actionPos == 1) {
                if (mDataList != null && position < mDataList.size()) {
                    if (mDataList.get(position).action != null) {
                        View view = mDataList.get(position).action.onSetView();
                        if (view != null) {
                            mDataList.get(position).action.onUpdateView(view);
                            return view;
                        }
                    }
                }
                // Reached when the item has no action or its action returns no view; the row is
                // then bound through the holder path below.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_slide_menu_biz_item, null, false);
            } else {
                if (Configuration.ORIENTATION_PORTRAIT == mContext.getResources().getConfiguration().orientation) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.view_slide_menu_setting_item_portrait, parent, false);
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.view_slide_menu_setting_item_landscape, parent, false);
                }
            }
            // Only views inflated here get a holder; the holder lookup below tolerates a null tag.
            ViewHolder2 holder = new ViewHolder2();
            holder.icon = convertView.findViewById(R.id.img_option_item_icon);
            holder.tvName = convertView.findViewById(R.id.tv_option_item_name);
            holder.redDot = convertView.findViewById(R.id.img_option_item_discovery);
            convertView.setTag(holder);
        }
        if (convertView != null) {
            if (mDataList != null && position < mDataList.size()) {
                //设置样式
                if (actionPos == 1 && mDataList.get(position).action != null) {
                    mDataList.get(position).action.onUpdateView(convertView);
                    return convertView;
                }
                ViewHolder2 holder = (ViewHolder2) convertView.getTag();
                if (holder != null) {
                    //设置图标
                    if (mDataList.get(position).type != 0) {
                        holder.icon.setImageResource(mDataList.get(position).type);
                    }
                    //设置文字
                    if (mDataList.get(position).actionName != null) {
                        holder.tvName.setText(mDataList.get(position).actionName);
                    }
                    // A new listener is set on each bind; at click time the bounds and nulls are
                    // checked again, because the list may have been replaced since then.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "[ouyangyj] position=" + position);
                            }
                            if (mDataList != null && position < mDataList.size()
                                    && mDataList.get(position) != null && mDataList.get(position).clickListener != null) {
                                mDataList.get(position).clickListener.onClick();
                            }
                        }
                    });
                    //音频模式特殊处理 如果视频关闭了，则改为开启视频模式
                    if (StringUtils.equal(mDataList.get(position).actionTag, "AUDIO_MODE")) {
                        // With video stopped, the label and icon follow whether video is enabled;
                        // while video plays, the row always shows the audio-mode label and icon
                        // and is enabled again.
                        if (isVideoStop()) {
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "[ouyangyj] video off, button disable");
                            }
                            //如果开启了视频，则显示开启音频模式
                            if (VideoEnableManager.getInstance().isVideoEnable()) {
                                holder.tvName.setText("音频模式");
                                holder.icon.setImageResource(R.drawable.bg_slide_function_component_voice_mode);
                            } else {
                                holder.tvName.setText("视频模式");
                                holder.icon.setImageResource(R.drawable.bg_slide_function_component_video_mode);
                            }
                        } else {
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "[ouyangyj] video on, button normal");
                            }
                            holder.tvName.setText("音频模式");
                            holder.icon.setImageResource(R.drawable.bg_slide_function_component_voice_mode);
                            convertView.setEnabled(true);
                        }
                    }
                    // CHIJI_MODE rows always get this fixed label and icon, overriding the type
                    // and actionName set above.
                    if (StringUtils.equal(mDataList.get(position).actionTag, "CHIJI_MODE")) {
                        holder.tvName.setText("战绩");
                        holder.icon.setImageResource(R.drawable.bg_slide_function_component_chiji_close_mode);
                    }
                    //增加私聊消息提示红点
                    if (StringUtils.equal(mDataList.get(position).actionTag, "PRIVATECHAT") && holder.redDot != null) {
                        if (needShowRedDot()) {
                            holder.redDot.setVisibility(View.VISIBLE);
                        } else {
                            holder.redDot.setVisibility(View.GONE);
                        }
                    } else if (holder.redDot != null) {
                        holder.redDot.setVisibility(View.GONE);
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        if (mDataList == null) {
            return 0;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mDataList == null) {
            return null;
        } else {
            return mDataList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    public void updateFunctionOptionList(List<BasicFunctionInfo> dataObjs) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[ouyangyj] BasicFunctionAdapter updateFunctionOptionList");
        }
        // The new list replaces the old one, and setItemVisibleSet then filters it in place before
        // the refresh.
        this.mDataList = dataObjs;
        this.isScreenOrientationChanged = true;
        setItemVisibleSet(mDataList);
        notifyDataSetChanged();
    }

    static class ViewHolder2 {
        ImageView icon;
        TextView tvName;
        ImageView redDot;
    }

    private boolean isVideoStop() {
        return CoreManagerBase.getCore(MediaVideoViewHost.class).getVideoStopFlag();
    }

    /**
     * True only for a logged-in user with a nonzero uid who has at least one unread private
     * message; otherwise false.
     */
    public boolean needShowRedDot() {
        boolean temp = false;
        if (LoginUtil.isLogined()) {
            long uid = LoginUtil.getUid();
            if (uid == 0) {
                return temp;
            }
            int unreadCount = CoreManagerBase.getCore(PrivateChatCore.class).getUnReadMessageCount(uid);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[needShowRedDot] unreadMessage count = " + unreadCount);
            }
            if (unreadCount > 0) {
                temp = true;
            }
        }
        return temp;
    }

    /**
     * Hands out ids from 1 upward in order of first sight; the map is never cleared, so a tag
     * keeps its id across list updates.
     */
    private static class ViewTypeManager {
        private int lastTypeId = 0;
        private Map<String, Integer> typeIds = new HashMap<>();

         int getOrAssignViewType(String key) {
            if (typeIds.containsKey(key)) {
                return typeIds.get(key);
            } else {
                lastTypeId++;
                typeIds.put(key, lastTypeId);
                return typeIds.get(key);
            }
        }
    }
}
