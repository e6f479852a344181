/*
 * Backs a ListView of channel chat messages. The ChannelMessage list is set, appended to or
 * cleared, and getView inflates one of several row layouts, then fills its single TextView with
 * the message's spannable or plain text. setMessageBg styles that TextView by message class,
 * resetting padding and background first because rows are recycled. Gift and merge messages keep a
 * weak reference to the TextView they were drawn in, and onUpdateGiftDrawable uses it together
 * with the view tag to redraw a gift row later. Text size and line spacing come from
 * setPublicMessageMode and take effect on the next bind.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.pk.ChannelPkMessage;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.chatemotion.ChatLinkMovementMethod;
import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.yy.mobile.ui.publicchat.NSEnterChannelMessage;
import com.yy.mobile.ui.publicchat.model.message.MergeMessageHolder;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.noble.NobleTalkChannelMessage;
import com.garvato.liveapi.pair.ChannelPairMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

/**
 * 聊天消息列表子项Adapter
 */
public class ChatFragmentAdapter extends BaseAdapter {
    private static final String TAG = "ChatFragmentAdapter";
    /**
     * 公聊消息气泡居左的偏移（两边空格）大小
     */
    private final int offsetX = (int) DisplayUtils2
            .convertDpToPixel(10, BasicConfig.getInstance().getAppContext());
    /**
     * 统一布局的位置不变；聊天消息和特殊消息布局不同，适配背景偏移带来的变化
     */
    private final int originX = (int) DisplayUtils2.convertDpToPixel(4, BasicConfig.getInstance().getAppContext());
    protected Context mContext;
    /**
     * Held by reference: setChatData stores the caller's list itself, so later changes to that
     * list appear after the next notifyDataSetChanged.
     */
    public List<ChannelMessage> chatData = new ArrayList<>();
    /**
     * Chooses the row layout in getView when getCustomLayoutId returns -1: 2 selects one layout, 3
     * or 4 another, and any other value the default.
     */
    private int mChatType = 1;
    /**
     * Content text size in sp, changed only through setPublicMessageMode (14 normally, 20 in
     * public mode).
     */
    private int mChatContentTextSize = 14;
    private int mChatContentLineSpace = 0; //公聊消息行距

    public ChatFragmentAdapter(Context context) {
        this(context, 1);
    }

    public ChatFragmentAdapter(Context context, int type) {
        this.mContext = context;
        this.mChatType = type;
    }

    /**
     * A null list is ignored, leaving the current data and display untouched.
     */
    public void setChatData(List<ChannelMessage> chatData) {
        if (chatData != null) {
            this.chatData = chatData;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the queue's current contents in iteration order; a failure in addAll is logged
     * rather than thrown, and notifyDataSetChanged still runs.
     */
    public void addChatData(ConcurrentLinkedQueue<ChannelMessage> chatData) {
        if (chatData != null) {
            try {
                this.chatData.addAll(chatData);
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (this.chatData != null) {
            this.chatData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (chatData != null && chatData.size() > 0) {
            return chatData.size();
        }
        return 0;
    }

    @Override
    public ChannelMessage getItem(int position) {
        // Out-of-range positions and a null list give null instead of throwing, and getView checks
        // for that.
        if (chatData != null && chatData.size() > position && position >= 0) {
            return chatData.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Subclasses return a layout resource here to replace the type-based layouts; -1 means no
     * override. A custom layout must still contain tv_chat_content, because getView looks the text
     * up by that id.
     */
    protected int getCustomLayoutId() {
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        // Only fresh rows are inflated and given a holder; recycled rows reuse the TextView found
        // earlier, so everything set below has to be set again on every bind.
        if (convertView == null) {
            holder = new ViewHolder2();
            LayoutInflater inflater = LayoutInflater.from(mContext);

            if (getCustomLayoutId() != -1) {
                convertView = inflater.inflate(getCustomLayoutId(), null);
            } else {
                if (mChatType == 2) {
                    convertView = inflater.inflate(R.layout.layout_guest_live_chat_assistant_item, null);
                } else if (mChatType == 3 || mChatType == 4) {
                    convertView = inflater.inflate(R.layout.lr_layout_guest_game_template_chat_item, null);
                } else {
                    convertView = inflater.inflate(R.layout.mobile_live_basic_live_bottom_chatkeyboard_item, null);
                }
            }

            holder.textView = (TextView) convertView.findViewById(R.id.tv_chat_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mChatContentTextSize);
        holder.textView.setLineSpacing(mChatContentLineSpace, 1f);
        // Clearing the row background undoes any background left from a previous message on a
        // recycled row.
        convertView.setBackgroundDrawable(null);
        // For a position outside the data, the row comes back with only text size and spacing
        // updated, keeping whatever text it held before.
        if (chatData != null && chatData.size() > 0 && position < chatData.size()) {
            ChannelMessage message = getItem(position);

            if (message != null) {
                // Clearing the tag first keeps a recycled view from holding an older gift or merge
                // id, which onUpdateGiftDrawable compares against.
                holder.textView.setTag(null);
                if (message.spannable != null) {
                    try {
                        MLog.info(TAG, "spannable = " + message.spannable);
                        holder.textView.setText(message.spannable);
                        setMessageBg(message, holder.textView);
                        // Gift rows are tagged with the gift type id and registered as the
                        // message's target, so onUpdateGiftDrawable can swap in updated text while
                        // the view still shows that gift type.
                        if (message instanceof GiftChannelMessage) {
                            //礼物动态刷新
                            holder.textView.setTag(String.valueOf(((GiftChannelMessage) message).giftTypeId));
                            message.spannableTarget = new WeakReference<TextView>(holder.textView);
                        } else if (message instanceof MergeChannelMessage) {
                            holder.textView.setTag(((MergeChannelMessage) message).uniqueId);
                            message.spannableTarget = new WeakReference<TextView>(holder.textView);
                            //观众场，判断当前渲染的位置是否为最后一个位置
                            if (position == getCount() - 1) {
                                EventBus.getDefault().post(new MergeMessageHolder((MergeChannelMessage) message));
                            }
                        }
                    } catch (Throwable e) {
                        // If setting the spannable or the styling fails, the plain text is shown
                        // instead when there is any.
                        if (!TextUtils.isEmpty(message.text)) {
                            holder.textView.setText(message.text);
                        }
                        MLog.error(TAG, "getView", e);
                    }
                } else {
                    setMessageBg(message, holder.textView);
                    if (!TextUtils.isEmpty(message.text)) {
                        if (holder.textView != null) {
                            holder.textView.setText(message.text);
                        }
                    }
                }
                // Each bind installs a new listener that records when the press started. Returning
                // true on an ACTION_UP more than 500 ms after ACTION_DOWN consumes the release, so
                // the movement method never sees it and a long press does not act as a tap on a
                // link. For example, a press held 700 ms is swallowed, while one of 200 ms passes
                // through.
                holder.textView.setOnTouchListener(new View.OnTouchListener() {
                    private long downTime = 0;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downTime = System.currentTimeMillis();
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (System.currentTimeMillis() - downTime > 500L) {
                                return true;
                            }
                        }
                        return false;
                    }
                });
                setMovementMethod(holder.textView);
            }
        }
        return convertView;
    }

    /**
     * Any exception from installing ChatLinkMovementMethod is ignored, and the row keeps its
     * current movement method.
     */
    private void setMovementMethod(TextView textView) {
        try {
            textView.setMovementMethod(ChatLinkMovementMethod.getInstance());
        } catch (Exception e) {

        }
    }


    /**
     * 设置消息布局背景
     */
    protected void setMessageBg(@NotNull ChannelMessage message, @NotNull TextView textView) {
        // Ends up true for plain messages and channel PK messages, which get the wider offsetX
        // margin; all other handled classes get originX.
        boolean isSelf = false;
        // Padding and background are reset first because each branch below only sets them for its
        // own message classes.
        textView.setPadding(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(null);
        } else {
            textView.setBackgroundDrawable(null);
        }
        if (message instanceof ChannelPkMessage) {
            isSelf = true;
            textView.setBackgroundResource(R.drawable.public_chat_channelpk_message_bg);
        } else if (message instanceof GiftChannelMessage || message instanceof ChannelPairMessage
                || message instanceof PublicChatMessage || StringUtils.safeParseBoolean(message.tailMap.get("isSongPluginUp"))) {
            // Gift, pair and public chat messages, and any message whose tailMap entry
            // isSongPluginUp parses as true, get 6 dp horizontal and 2 dp vertical padding.
            textView.setPadding((int) com.yy.mobile.util.DisplayUtils2.convertDpToPixel(6, mContext), (int) com.yy.mobile.util.DisplayUtils2.convertDpToPixel(2, mContext), (int) com.yy.mobile.util.DisplayUtils2.convertDpToPixel(6, mContext), (int) com.yy.mobile.util.DisplayUtils2.convertDpToPixel(2, mContext));
            if (message instanceof GiftChannelMessage) {
                // Only gift messages with a non-empty gift_template_type in additional get a
                // background colour, with type 6 using a different one; gift messages without it
                // keep no background.
                if (!StringUtils2.empty(((GiftChannelMessage) message).additional) && !StringUtils2.empty(((GiftChannelMessage) message).additional.get("gift_template_type"))) {
                    String type = ((GiftChannelMessage) message).additional.get("gift_template_type");
                    int bgColor = 0x1A57CC6A;
                    if ("6".equals(type)) {
                        bgColor = 0x1AF1AD43;
                    }
                    textView.setBackgroundColor(bgColor);
                }
            } else {
                textView.setBackgroundResource(R.drawable.public_chat_gift_message_bg);
            }
            isSelf = false;
        } else if (message instanceof NobleTalkChannelMessage) {
            textView.setPadding((int) DisplayUtils2.convertDpToPixel(6, mContext), (int) DisplayUtils2.convertDpToPixel(2, mContext), (int) DisplayUtils2.convertDpToPixel(6, mContext), (int) DisplayUtils2.convertDpToPixel(2, mContext));
            textView.setBackgroundResource(R.drawable.lr_game_template_gift_text_bg);
            isSelf = false;
        } else if (message instanceof NSEnterChannelMessage) {
            textView.setPadding((int) DisplayUtils2.convertDpToPixel(6, mContext), (int) DisplayUtils2.convertDpToPixel(2, mContext), (int) DisplayUtils2.convertDpToPixel(6, mContext), (int) DisplayUtils2.convertDpToPixel(2, mContext));
            textView.setBackgroundResource(R.drawable.lr_game_template_gift_text_bg);
            isSelf = false;
        } else {
            isSelf = true;
        }

        // The cast requires the TextView to sit directly in a RelativeLayout; if it has no layout
        // params yet, the margin is left unset and only an error is logged.
        RelativeLayout.LayoutParams orgLayoutParmas = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        if (orgLayoutParmas == null) {
            MLog.error(TAG, "PublicChat orgLayoutParmas is null!");
        } else {
            if (isSelf) {
                orgLayoutParmas.leftMargin = offsetX;
                textView.setLayoutParams(orgLayoutParmas);
            } else {
                orgLayoutParmas.leftMargin = originX;
                textView.setLayoutParams(orgLayoutParmas);
            }
        }
    }

    public void onUpdateMergeMessage(MergeChannelMessage mergeChannelMessage) {
    }

    public void onUpdateGiftDrawable(GiftChannelMessage giftChannelMessage) {
        MLog.info(TAG, "onUpdateGiftDrawable msg=" + giftChannelMessage);
        // The weak reference may point at a row since recycled for another message, so the text is
        // replaced only when that view's tag still equals this message's gift type id.
        if (giftChannelMessage != null && giftChannelMessage.spannableTarget != null) {
            TextView view = giftChannelMessage.spannableTarget.get();
            if (view != null) {
                Object viewTag = view.getTag();
                if (String.valueOf(giftChannelMessage.giftTypeId).equals(viewTag)) {
                    view.setText(giftChannelMessage.spannable);
                }
            }
        }
    }

    private static class ViewHolder2 {
        TextView textView;
    }

    /**
     * Only stores the values and requests no refresh; rows pick them up the next time getView
     * binds them.
     */
    public void setPublicMessageMode(boolean publicMode) {
        if (publicMode) {
            mChatContentTextSize = 20;
            mChatContentLineSpace = (int) DisplayUtils2.convertDpToPixel(2, mContext); //公聊消息行距
        } else {
            mChatContentTextSize = 14;
            mChatContentLineSpace = 0;
        }
    }

    /**
     * getView and setMessageBg read mContext, so call this only once the adapter no longer builds
     * rows.
     */
    public void destory() {
        mContext = null;
    }
}
