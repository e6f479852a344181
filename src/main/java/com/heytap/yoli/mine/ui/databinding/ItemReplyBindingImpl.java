/*
 * Connects the views of item_reply to a reply comment. Each setter marks a bit in a dirty mask
 * under a lock and asks for a rebind. executeBindings takes and clears that mask under the same
 * lock, reads the comment, its user, its origin comment and the origin's news, and then fills the
 * texts, the avatar and three visibility toggles. Three click listeners are made once in the
 * constructor and all route to _internalCallbackOnClick by id. At click time it reads the current
 * comment, callback and pisition and calls the matching ReplyCallback method.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.heytap.yoli.mine.information.ReplyCallback;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.BindingVariableIds;

public class ItemReplyBindingImpl extends ItemReplyBinding implements com.heytap.yoli.mine.ui.generated.callback.OnClickListener.ClickCallbackListener {

    /**
     * There are no included layouts. sViewsWithIds puts the views with ids rl_top and
     * item_mid_container in slots 10 and 11 of the bindings array, and the constructor passes
     * those slots in as topContainer and midContainer.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 10);
        sViewsWithIds.put(R.id.item_mid_container, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView originIcon;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener containerClickListener;
    @Nullable
    private final android.view.View.OnClickListener newsTitleClickListener;
    @Nullable
    private final android.view.View.OnClickListener contentClickListener;
    // dirty flags: 0x1 replyComment, 0x2 callback, 0x4 pisition, 0x8 listeners
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array, indexes 0 to 11, that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to views by index, for example 8 to originContent, 1 to avatar and 2 to time;
        // 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, so the
        // tags are free for other use.
        this.originContent.setTag(null);
        this.originContainer.setTag(null);
        this.newsTitle.setTag(null);
        this.originNickname.setTag(null);
        this.avatar.setTag(null);
        this.content.setTag(null);
        this.nickname.setTag(null);
        this.time.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.originIcon = (android.widget.ImageView) bindings[5];
        this.originIcon.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        containerClickListener = new com.heytap.yoli.mine.ui.generated.callback.OnClickListener(this, 2);
        newsTitleClickListener = new com.heytap.yoli.mine.ui.generated.callback.OnClickListener(this, 3);
        contentClickListener = new com.heytap.yoli.mine.ui.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind; until it runs, the views show the layout's defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet it passes both the 0x9 test and the 0x8 test, so the next
                // pass fills every view and attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is made under the lock so it cannot see a mask that a setter is writing
            // half way.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariableIds.replyComment == variableId) {
            setReplyComment((PbReplyNotices.Comment) variable);
        }
        else if (BindingVariableIds.callback == variableId) {
            setCallback((ReplyCallback) variable);
        }
        else if (BindingVariableIds.pisition == variableId) {
            setPisition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReplyComment(@Nullable PbReplyNotices.Comment replyComment) {
        // The field is written before the bit is marked, so a rebind that sees 0x1 also sees the
        // new comment.
        this.replyComment = replyComment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.replyComment);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable ReplyCallback callback) {
        // Bit 0x2 drives no view in executeBindings, because the callback is only read when a
        // click happens.
        this.callback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.callback);
        super.requestRebind();
    }
    @Override
    public void setPisition(int pisition) {
        // Bit 0x4 likewise changes no view; the value is read in the click handler.
        this.position = pisition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.pisition);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask together means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.heytap.mid_kit.common.network.pb.PbReplyNotices.Comment replyComment = this.replyComment;
        java.lang.String replyCommentOriginNewsTitle = null;
        java.lang.String replyCommentUserAvatar = null;
        boolean replyCommentOriginHasOrigin = false;
        java.lang.String replyCommentTimeS = null;
        java.lang.String replyCommentOriginContent = null;
        long replyCommentTime = 0;
        boolean replyCommentOriginNewsTitleNotEmpty = false;
        java.lang.String replyCommentUserNickname = null;
        java.lang.String replyCommentOriginUserNickname = null;
        com.heytap.mid_kit.common.network.pb.PbReplyNotices.UserInfo replyCommentUser = null;
        com.heytap.mid_kit.common.network.pb.PbReplyNotices.Comment replyCommentOrigin = null;
        boolean replyCommentOriginMissing = false;
        com.heytap.mid_kit.common.network.pb.PbReplyNotices.NewsProfile replyCommentOriginNews = null;
        com.heytap.mid_kit.common.network.pb.PbReplyNotices.UserInfo replyCommentOriginUser = null;
        java.lang.String replyCommentContent = null;
        com.heytap.yoli.mine.information.ReplyCallback callback = this.callback;

        int pisition = this.position;

        // Runs only when the comment changed (0x1) or all was invalidated (0x8). For a null
        // comment every string stays null, time stays 0, originMissing becomes true and the
        // title-not-empty flag becomes false.
        if ((dirtyFlags & 0x9L) != 0) {



                if (replyComment != null) {
                    // read replyComment.time
                    replyCommentTime = replyComment.getTime();
                    // read replyComment.origin
                    replyCommentOrigin = replyComment.getOrigin();
                    // read replyComment.user
                    replyCommentUser = replyComment.getUser();
                    // read replyComment.content
                    replyCommentContent = replyComment.getContent();
                }


                // read DateUtils2.getTimeFormatText(replyCommentTime)
                replyCommentTimeS = com.heytap.mid_kit.common.utils.DateUtils2.getTimeFormatText(replyCommentTime);

                if (replyCommentOrigin != null) {
                    // read replyComment.origin.content
                    replyCommentOriginContent = replyCommentOrigin.getContent();
                    // read replyComment.origin.news
                    replyCommentOriginNews = replyCommentOrigin.getNews();
                    // read replyComment.origin.user
                    replyCommentOriginUser = replyCommentOrigin.getUser();
                    // read replyComment.origin.hasOrigin
                    replyCommentOriginHasOrigin = replyCommentOrigin.hasOrigin();
                }


                if (replyCommentUser != null) {
                    // read replyComment.user.avatar
                    replyCommentUserAvatar = replyCommentUser.getAvatar();
                    // read replyComment.user.nickname
                    replyCommentUserNickname = replyCommentUser.getNickname();
                }

                if (replyCommentOriginNews != null) {
                    // read replyComment.origin.news.title
                    replyCommentOriginNewsTitle = replyCommentOriginNews.getTitle();
                }

                if (replyCommentOriginUser != null) {
                    // read replyComment.origin.user.nickname
                    replyCommentOriginUserNickname = replyCommentOriginUser.getNickname();
                }


                // read !replyComment.origin.hasOrigin
                replyCommentOriginMissing = !replyCommentOriginHasOrigin;
                // read !TextUtils.isEmpty(replyComment.origin.news.title)
                replyCommentOriginNewsTitleNotEmpty = !android.text.TextUtils.isEmpty(replyCommentOriginNewsTitle);
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // The same mask as the read block, so views change only when their values were just
            // read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originContent, replyCommentOriginContent);
            // The flag computed from origin.hasOrigin() is sent to two views, this container and
            // the origin icon.
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.originContainer, replyCommentOriginMissing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsTitle, replyCommentOriginNewsTitle);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.newsTitle, replyCommentOriginNewsTitleNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originNickname, replyCommentOriginUserNickname);
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.avatar, replyCommentUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, replyCommentContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, replyCommentUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, replyCommentTimeS);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.originIcon, replyCommentOriginMissing);
        }
        // Listeners are attached only on a full invalidate, since they never change after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.originContainer.setOnClickListener(containerClickListener);
            this.newsTitle.setOnClickListener(newsTitleClickListener);
            this.content.setOnClickListener(contentClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // pisition
        int pisition = this.position;
        // replyComment
        com.heytap.mid_kit.common.network.pb.PbReplyNotices.Comment replyComment = this.replyComment;
        // callback
        com.heytap.yoli.mine.information.ReplyCallback callback = this.callback;
        // callback != null && replyComment != null
        boolean callbackAndCommentNotNull = (callback) != (null) && (replyComment) != (null);
        // A click with a null callback or a null comment does nothing in every case.
        switch(sourceId) {
            case 2: {

                if (callbackAndCommentNotNull) {
                    // Id 2, the origin container: passes the reply's url.
                    callback.onContainerClick(view, replyComment.getUrl());
                }
                break;
            }
            case 3: {

                if (callbackAndCommentNotNull) {
                    com.heytap.mid_kit.common.network.pb.PbReplyNotices.Comment replyCommentOrigin = replyComment.getOrigin();
                    if (replyCommentOrigin != null) {
                        com.heytap.mid_kit.common.network.pb.PbReplyNotices.NewsProfile replyCommentOriginNews = replyCommentOrigin.getNews();
                        if (replyCommentOriginNews != null) {
                            // Id 3, the news title: does nothing unless the origin and its news
                            // are both non-null; it then passes the news id and source.
                            callback.onReplyNewsClick(pisition, view, replyCommentOriginNews.getId(), replyCommentOriginNews.getSource());
                        }
                    }
                }
                break;
            }
            case 1: {

                if (callbackAndCommentNotNull) {
                    com.heytap.mid_kit.common.network.pb.PbReplyNotices.UserInfo replyCommentUser = replyComment.getUser();
                    if (replyCommentUser != null) {
                        // Id 1, the content: does nothing if the reply has no user; it then passes
                        // the user's nickname.
                        callback.onReplyContentClick(pisition, replyCommentUser.getNickname());
                    }
                }
                break;
            }
        }
    }
}
