/*
 * Binds one-to-one channel chat messages to list rows, where each row has a left (incoming) and a
 * right (outgoing) bubble and only one of them is shown. setChatData copies the caller's list and
 * refreshes the view. getView builds or reuses a ChatHolders tag and picks the side by comparing
 * the message's sender and receiver uids with the logged-in uid. It then writes a name line with
 * an optional role badge span and renders the text through RichTextWrapper. Protected hooks let
 * subclasses change the layout, colours, padding, badges, display names and per-holder setup.
 */
package com.yy.mobile.ui.privatechat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.configcenter.Publess;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193Vv;
import com.teldafen.mobile.spdt.annotation.Flavor245Op;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.RichTextEngine;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.wrapper.RichTextWrapper;
import com.yy.mobile.richtext.media.ImVoiceFilter;
import com.yy.mobile.richtext.media.ImageFilter;
import com.yy.mobile.ui.publicchat.model.parser.SafetyWarningConfig;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.role.RoleModuleUtil;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.user.UserInfoCore;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatAdapter extends BaseAdapter {
    public Activity mContext;
    /**
     * Set only through setSendUid, and a null argument there is ignored, so once set it cannot be
     * cleared. Both bubble click handlers forward to it.
     */
    private OnMessageClickListener sendUid;
    /**
     * The adapter's own copy of the messages. setChatData replaces its contents, so later changes
     * to the caller's list do not show until setChatData is called again.
     */
    private List<ChannelOneChat0neMessage> chatData = new ArrayList<>();
    /**
     * Filled in the constructor but not read anywhere in this class.
     */
    private List<RichTextManager.Feature> features = new ArrayList<>();
    /**
     * Pixel width cap shared by every bubble. It is computed while the left holder is set up and
     * then reused for the right holder, so initLeftHolder must run before initRightHolder.
     */
    private int maxWidth;
    private static final String TAG = "PrivateChatAdapter";
    /**
     * When false, role badges are left out of both name lines even if a drawable exists.
     */
    private boolean isIcnShow = true;

    public PrivateChatAdapter(Activity context) {
        this.mContext = context;
        features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        features.add(RichTextManager.Feature.EMOTICON);
        features.add(RichTextManager.Feature.GROUPTICKET);
    }

    /**
     * A null list is ignored and leaves the current rows in place. An empty list clears the rows.
     */
    public void setChatData(List<ChannelOneChat0neMessage> pChatData) {
        if (pChatData != null) {
            chatData.clear();
            chatData.addAll(pChatData);
            notifyDataSetChanged();
        }
    }

    public void setSendUid(OnMessageClickListener pSendUid) {
        if (pSendUid != null) {
            sendUid = pSendUid;
        }
    }

    @Override
    public int getCount() {
        // Yields 0 for an empty list. chatData is set at construction and never reassigned, so the
        // null check is only defensive.
        return (chatData != null && chatData.size() > 0) ? chatData.size() : 0;
    }

    @Override
    public ChannelOneChat0neMessage getItem(int position) {
        // Returns null for any position outside 0 to size minus 1, instead of throwing.
        return (chatData != null && chatData.size() > position && position >= 0) ? chatData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatHolders holders;
        View view;
        // On the first bind the row is inflated and its view lookups are cached in a ChatHolders
        // tag. Recycled rows reuse that tag, so the safety notice text and maxWidth are set only
        // when the row is first created.
        if (convertView == null) {
            holders = new ChatHolders();
            holders.left = new MessageHolder();
            holders.right = new MessageHolder();
            view = LayoutInflater.from(mContext).inflate(getItemLayoutResId(), null);
            holders.safeNotice = (TextView)view.findViewById(R.id.tv_safe_notice);
            holders.safeNotice.setText(Publess.of(SafetyWarningConfig.class).getData().getContent());
            // Left is set up before right, because initLeftHolder computes maxWidth and
            // initRightHolder reads it.
            initLeftHolder(holders, view);
            initRightHolder(holders, view);
            view.setTag(holders);
        } else {
            holders = (ChatHolders) convertView.getTag();
            view = convertView;
        }

        final ChannelOneChat0neMessage item = getItem(position);
        // Chooses the visible side. The left side shows when the current user is the receiver, and
        // the right side when the current user is the sender. If neither uid matches, the
        // visibility from the recycled row stays as it was.
        if (item.toUid == LoginUtil.getUid()) {
            onLayout(holders,false);
        } else if(item.formUid==LoginUtil.getUid()){
            onLayout(holders,true);
        }

        // Outgoing case: the name line is a fixed prefix, then an optional badge, then the
        // receiver's display name, then a trailing word.
        if (item.formUid == LoginUtil.getUid()) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("我对 ");
            if(needVestDrawable()) {
                Drawable badgeDrawable = appendModuleDrawable(item.toUid);
                if(badgeDrawable != null&&isIcnShow) {
                    // The prefix is 3 characters, so length is 3. Appending "/ " places the slash
                    // at index 3, and the image span over 3 to 4 draws the badge in place of that
                    // slash.
                    int length = stringBuilder.length();
                    stringBuilder.append("/ ");
                    badgeDrawable.setBounds(0, 0, badgeDrawable.getIntrinsicWidth(), badgeDrawable.getIntrinsicHeight());
                    stringBuilder.setSpan(new CustomImageSpan(badgeDrawable), length, length + 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            stringBuilder.append(getStageName(item.toUid,item.toNickname) + " 说");
            holders.right.tvName.setText(stringBuilder);
            holders.right.tvName.setTextColor(getRightNameColor());
            showMessage(holders.right.messageView, StringUtils.narrow(item.text));
        } else if (item.toUid == LoginUtil.getUid()) {
            // Incoming case: "/ " is inserted at the front and the span over 0 to 1 replaces that
            // slash with the sender's badge.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getStageName(item.formUid,item.formNickname));
            if (needVestDrawable()){
                Drawable drawable =  appendModuleDrawable(item.formUid);
                if(drawable != null&&isIcnShow) {
                    stringBuilder.insert(0, "/ ");
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    stringBuilder.setSpan(new CustomImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holders.left.tvName.setText(stringBuilder);
            holders.left.tvName.setTextColor(getLeftNameColor());
            showMessage(holders.left.messageView, StringUtils.narrow(item.text));
        }

        // The safety notice only applies to messages not sent by the current user that contain a
        // finance sensitive word. Every other row hides it, which also resets recycled rows.
        if (item.formUid != LoginUtil.getUid() && CoreManagerBase.getCore(ISensitiveWordsCore.class).containFinanceSensitiveWord(item.text)) {
            // The flag is switched on only for the last row, and only while the core says the
            // notice should show. It is stored on the core's message list at the same index, so
            // that list must line up with chatData. Once the flag is set it keeps the notice
            // visible on later binds.
            if (position == chatData.size() - 1 && !CoreManagerBase.getCore(PrivateChatCore.class).getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice && CoreManagerBase.getCore(PrivateChatCore.class).isShowYYSafeNotice()) {
                CoreManagerBase.getCore(PrivateChatCore.class).getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice = true;
            }
            if(CoreManagerBase.getCore(PrivateChatCore.class).getChannelOneChat0neMessageList().get(position).isShowYYSafeNotice){
                holders.safeNotice.setVisibility(View.VISIBLE);
            }else{
                holders.safeNotice.setVisibility(View.GONE);
            }
        } else {
            holders.safeNotice.setVisibility(View.GONE);
        }

        // New listeners are attached on every bind so that they capture this row's position and
        // item rather than those of an earlier use of the view.
        holders.left.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendUid != null) {
                    sendUid.backData(v, position, item);
                }
            }
        });

        holders.right.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendUid != null) {
                    sendUid.backData(v, position, item);
                }
            }
        });

        // The subclass hook gets only the holder that was filled for this row. A row where the
        // current user is neither sender nor receiver gets no call.
        if (item.formUid == LoginUtil.getUid()) {
            initView(holders.right);
        } else if (item.toUid == LoginUtil.getUid()) {
            initView(holders.left);
        }
        return view;
    }

    /**
     * Subclasses can override this to change or suppress the badge. A null result leaves the name
     * without a badge.
     */
    protected Drawable appendModuleDrawable(long uid) {
       return RoleModuleUtil.getModuleDrawable(uid);
    }

    protected Boolean needVestDrawable() {
        return true;
    }

    protected int getItemLayoutResId() {
        return R.layout.private_chat_item;
    }

    protected int getRightNameColor() {
        return Color.rgb(153, 153, 153);
    }

    protected int getLeftNameColor() {
        return Color.rgb(66, 164, 255);
    }

    private void initLeftHolder(ChatHolders holders, View view) {
        holders.left.container = (ViewGroup) view.findViewById(R.id.left_container);
        if (holders.left.container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int avatarWidth = DensityUtil2.dip2px(mContext,55.0F);
            // The width is the screen width minus three avatar widths and 10 px. For example, on a
            // 1080 px screen where 55 dp converts to 165 px, the result is 1080 - 495 - 10 = 575.
            // If the container's params are not margin params, maxWidth keeps its earlier value.
            setMaxWidth(DisplayUtils2.getScreenWidth(mContext) - avatarWidth * 3 - 10);
        }
        holders.left.tvName = (TextView) view.findViewById(R.id.left_portrait);
        holders.left.messageView = new RichTextWrapper((TextView) view.findViewById(R.id.left_message));
        holders.left.messageView.setMaxWidth(maxWidth);
    }

    private void initRightHolder(ChatHolders holders, View view) {
        holders.right.container = (ViewGroup) view.findViewById(R.id.right_container);
        holders.right.tvName = (TextView) view.findViewById(R.id.right_portrait);
        holders.right.messageView = new RichTextWrapper((TextView) view.findViewById(R.id.right_message));
        holders.right.messageView.setMaxWidth(maxWidth);
    }

    private void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Shows one side and hides the other, and returns the holder now visible. getView ignores the
     * returned holder.
     */
    private MessageHolder onLayout(ChatHolders holders, boolean isSelf) {
        if (isSelf) {
            holders.left.container.setVisibility(View.GONE);
            holders.right.container.setVisibility(View.VISIBLE);
            return holders.right;
        } else {
            holders.left.container.setVisibility(View.VISIBLE);
            holders.right.container.setVisibility(View.GONE);
            return holders.left;
        }
    }

    /**
     * Voice messages are replaced by a localized placeholder before any other checks. Image
     * messages get no padding, while text gets the overridable padding.
     */
    private void showMessage(RichTextWrapper messageView, String message) {
        if (ImVoiceFilter.isImVoiceMessage(message)) {
            message = mContext.getString(R.string.str_tips_voice_message);
        }

        if (ImageFilter.isImageMessage(message)) {
            messageView.getTextView().setPadding(0, 0, 0, 0);
        } else {
            messageView.getTextView().setPadding(getHorizontalPadding(), getVerticalPadding(), getHorizontalPadding(), getVerticalPadding());
        }

        // Text of 500 characters or more goes through replaceEmoticonWithLimited with a limit of
        // 500. Shorter text is set unchanged.
        messageView.setText(message.length() >= 500 ? RichTextEngine.getInstance().replaceEmoticonWithLimited(message, 500) : message);

    }

    /**
     * Called by getView as the last step for the visible holder. It does nothing here and exists
     * for subclasses.
     */
    protected void initView(MessageHolder holder) {
    }

    protected int getHorizontalPadding(){
        return 20;
    }

    protected int getVerticalPadding(){
        return 0;
    }

    public static class MessageHolder {
        ViewGroup container;
        public TextView tvName;
        public RichTextWrapper messageView;

        protected MessageHolder() {
        }
    }

    protected static class ChatHolders {
        public MessageHolder left;
        public MessageHolder right;
        /**
         * Package-private and set only when the row is created. getView toggles its visibility on
         * each bind.
         */
        TextView safeNotice;
    }

    /**
     * Prefers the cached user info's reserve1 field over the nickname passed in the message. For
     * the two listed flavors the uid is added in brackets: uid 123 with an empty reserve1 and
     * nickname "name" gives "name(123)", and otherwise gives "name".
     */
    protected String getStageName(long uid,String userName) {
        String displayNickUid = "(" + uid + ")";
        String displayNameOther = "";
        if (CoreManagerBase.getCore(UserInfoCore.class) != null && CoreManagerBase.getCore(UserInfoCore.class).getCacheUserInfoByUid(uid) != null) {
            displayNameOther =CoreManagerBase.getCore(UserInfoCore.class).getCacheUserInfoByUid(uid).reserve1;
        }
        // The flavor is looked up twice, once for each instanceof test. Any other flavor falls
        // through to the name without the uid.
        if((ServiceLocator.currentFlavor() instanceof Flavor193Vv)||(ServiceLocator.currentFlavor() instanceof Flavor245Op)){
            return  TextUtils.isEmpty(displayNameOther)? userName+ displayNickUid:displayNameOther+displayNickUid;
        }else{
        return  TextUtils.isEmpty(displayNameOther)?  userName :displayNameOther;
        }
    }

    /**
     * Receives the view that was clicked, the row position and that row's message, which are
     * captured when the row is bound.
     */
    public interface OnMessageClickListener {
        void backData(View view, int position, ChannelOneChat0neMessage item);
    }
}
