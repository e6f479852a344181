/*
 * Binds one item view to a video entry, its publisher and a click listener, and keeps the item's
 * text, images and like state in step with them. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock and redraws only the views whose inputs changed, working out the like label in
 * stages through extra bits that exist only inside one pass. Taps on the bottom bar come back
 * through _internalCallbackOnClick, which reads the listener and publisher fields at tap time.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public class ItemPocketBoyBindingImpl extends ItemPocketBoyBinding implements com.heytap.yoli.generated.callback.OnClickListener.InternalClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	/**
	 * Slots 11 to 20 of the bindings array hold views found by id instead of by binding tag; each
	 * slot number must agree with the cast at the same position in the constructor.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.playback_view, 11);
		sViewsWithIds.put(R.id.item_root, 12);
		sViewsWithIds.put(R.id.guideline, 13);
		sViewsWithIds.put(R.id.guideline1, 14);
		sViewsWithIds.put(R.id.comment, 15);
		sViewsWithIds.put(R.id.share, 16);
		sViewsWithIds.put(R.id.play_button, 17);
		sViewsWithIds.put(R.id.netabnormal_container, 18);
		sViewsWithIds.put(R.id.loading, 19);
		sViewsWithIds.put(R.id.detail, 20);
	}

	@NonNull
	private final ConstraintLayout constraintRoot;
	@NonNull
	private final FrameLayout frameRoot;
	/**
	 * Created once with source id 1 and attached to the bottom bar on a full rebind; taps end in
	 * _internalCallbackOnClick.
	 */
	@Nullable
	private final View.OnClickListener clickCallback;
	/**
	 * Bits 0x1, 0x2 and 0x4 mark mode, listener and publisher info as changed, and 0x8 forces a
	 * full rebind; the initial -1 is replaced by 0x8 when the constructor calls invalidateAll.
	 */
	private long mDirtyFlags = -1L;

	public ItemPocketBoyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDES, sViewsWithIds));

	}

	/**
	 * The casts follow the parent constructor's parameter order, so a mismatch puts the wrong view
	 * in a field or throws ClassCastException; tags are cleared once the views are found, and
	 * invalidateAll queues the first full bind.
	 */
	private ItemPocketBoyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
				, (android.widget.ImageView) bindings[15]
				, (android.widget.TextView) bindings[5]
				, (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
				, (android.widget.TextView) bindings[6]
				, (com.heytap.mid_kit.common.view.PraiseView) bindings[3]
				, (android.widget.TextView) bindings[4]
				, (androidx.constraintlayout.widget.Guideline) bindings[13]
				, (androidx.constraintlayout.widget.Guideline) bindings[14]
				, (android.widget.RelativeLayout) bindings[8]
				, (com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage) bindings[12]
				, (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[19]
				, (android.widget.TextView) bindings[10]
				, (android.widget.FrameLayout) bindings[18]
				, (android.widget.ImageView) bindings[17]
				, (android.view.View) bindings[11]
				, (android.widget.ImageView) bindings[16]
				, (android.widget.TextView) bindings[7]
				, (android.widget.ImageView) bindings[20]
		);
		this.avatarImage.setTag(null);
		this.nameText.setTag(null);
		this.thumbnailImage.setTag(null);
		this.likeCountText.setTag(null);
		this.praiseView.setTag(null);
		this.commentText.setTag(null);
		this.bottomBar.setTag(null);
		this.frameRoot = (android.widget.FrameLayout) bindings[0];
		this.frameRoot.setTag(null);
		this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
		this.constraintRoot.setTag(null);
		this.commentCountText.setTag(null);
		this.title.setTag(null);
		setRootTag(root);
		clickCallback = new com.heytap.yoli.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	/**
	 * Overwrites the pending bits with 0x8, which every mask in executeBindings includes, so the
	 * next pass redoes all groups, the listener and span setup among them.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (17 == variableId) {
			setMode((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
		} else if (90 == variableId) {
			setListener((com.heytap.yoli.detail.adapter.ArticleClickListener) variable);
		} else if (40 == variableId) {
			setPublisherInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setMode(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Mode) {
		this.mMode = Mode;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	/**
	 * No view group in executeBindings depends on bit 0x2 alone; the listener is read at tap time,
	 * so a new one works without a redraw.
	 */
	@Override
	public void setListener(@Nullable com.heytap.yoli.detail.adapter.ArticleClickListener Listener) {
		this.mListener = Listener;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(90);
		super.requestRebind();
	}

	@Override
	public void setPublisherInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo PublisherInfo) {
		this.mPublisherInfo = PublisherInfo;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(40);
		super.requestRebind();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return false;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and clearing under the lock means a setter that runs during this pass leaves its
		// bit for the next pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int modeCommentCnt = 0;
		java.lang.String modeTitle = null;
		boolean modeIsLike = false;
		java.lang.String modeDetailStr = null;
		java.lang.String modeVideoImageUrl = null;
		java.lang.String commentCntText = null;
		java.lang.String publisherInfoAvatarUrl = null;
		int modeLikeCnt = 0;
		boolean likedWithZeroCount = false;
		java.lang.String titleText = null;
		java.lang.String publisherInfoName = null;
		java.lang.String likeCntText = null;
		java.lang.String likeCntPlusOneText = null;
		java.lang.String likeText = null;
		com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo mode = this.mMode;
		com.heytap.yoli.detail.adapter.ArticleClickListener listener = this.mListener;
		com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo = this.mPublisherInfo;

		// With a null mode the defaults stand: comment count 0, null title and image URL, not
		// liked.
		if ((dirtyFlags & 0x9L) != 0) {


			if (mode != null) {
				// read mode.commentCnt
				modeCommentCnt = mode.getCommentCnt();
				// read mode.title
				modeTitle = mode.getTitle();
				// read mode.isLike()
				modeIsLike = mode.isLike();
				// read mode.videoImageUrl
				modeVideoImageUrl = mode.getVideoImageUrl();
			}
			// Bits 0x10 and 0x20 live only in this local copy and let later steps branch on the
			// like state within this pass.
			if ((dirtyFlags & 0x9L) != 0) {
				if (modeIsLike) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}


			// read VideoFormatUtils.commentCnt(mode.getCommentCnt())
			commentCntText = com.heytap.mid_kit.common.utils.VideoFormatUtils.commentCnt(modeCommentCnt);
			// read PocketBoyHelper.getDetailStr(mode.getTitle())
			modeDetailStr = com.heytap.yoli.pocket.boy.PocketBoyHelper.getDetailStr(modeTitle);
			// read PocketBoyHelper.getTitle(mode.getTitle())
			titleText = com.heytap.yoli.pocket.boy.PocketBoyHelper.getTitle(modeTitle);
		}
		if ((dirtyFlags & 0xcL) != 0) {



			if (publisherInfo != null) {
				// read publisherInfo.avatarUrl
				publisherInfoAvatarUrl = publisherInfo.getAvatarUrl();
				// read publisherInfo.name
				publisherInfoName = publisherInfo.getName();
			}
		}
		// Example: liked with likeCnt 0 gives true; liked with likeCnt 3 gives false.
		if ((dirtyFlags & 0x20L) != 0) {

			if (mode != null) {
				// read mode.likeCnt
				modeLikeCnt = mode.getLikeCnt();
			}


			// read (mode.likeCnt) == (0)
			likedWithZeroCount = (modeLikeCnt) == (0);
		}
		if ((dirtyFlags & 0x9L) != 0) {

			if (!modeIsLike) {
				// only a liked item can show the raised count
				likedWithZeroCount = false;
			}
			// Bit 0x80 selects the count-plus-one label and 0x40 the plain count; like 0x10 and
			// 0x20, they never reach mDirtyFlags.
			if ((dirtyFlags & 0x9L) != 0) {
				if (likedWithZeroCount) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}
		}
		// The count is read again here because the earlier read ran only for liked entries; an
		// unliked entry with likeCnt 5 takes 0x40 and formats 5.
		if ((dirtyFlags & 0xc0L) != 0) {

			if (mode != null) {
				// read mode.likeCnt
				modeLikeCnt = mode.getLikeCnt();
			}
			if ((dirtyFlags & 0x40L) != 0) {


				// read VideoFormatUtils.likeCnt(mode.likeCnt)
				likeCntText = com.heytap.mid_kit.common.utils.VideoFormatUtils.likeCnt(modeLikeCnt);
			}
			if ((dirtyFlags & 0x80L) != 0) {


				// read VideoFormatUtils.likeCnt(mode.likeCnt + 1)
				modeLikeCnt = modeLikeCnt + 1;
				likeCntPlusOneText = com.heytap.mid_kit.common.utils.VideoFormatUtils.likeCnt(modeLikeCnt);
			}
		}
		if ((dirtyFlags & 0x9L) != 0) {
			// a liked item whose stored count is still zero shows one like
			likeText = likedWithZeroCount ? likeCntPlusOneText : likeCntText;
		}
		if ((dirtyFlags & 0xcL) != 0) {

			com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.avatarImage, publisherInfoAvatarUrl);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, publisherInfoName);
		}
		// nameText gets the formatted comment count, likeCountText the detail string built from
		// the title, and commentText the chosen like label; praiseView gets the like state both
		// directly and through selectOrNot.
		if ((dirtyFlags & 0x9L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, commentCntText);
			com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.thumbnailImage, modeVideoImageUrl);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, modeDetailStr);
			this.praiseView.setLiked(modeIsLike);
			com.heytap.mid_kit.common.binding.BindingAdapters.selectOrNot(this.praiseView, modeIsLike);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, likeText);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
		}
		// Reached only after invalidateAll, so the click listener and the span setup on title
		// (argument 14) are applied once per full rebind and never on setter changes.
		if ((dirtyFlags & 0x8L) != 0) {

			this.bottomBar.setOnClickListener(clickCallback);
			com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.title, 14);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// publisherInfo
		com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo = this.mPublisherInfo;
		// listener != null
		boolean listenerJavaLangObjectNull = false;
		// listener
		com.heytap.yoli.detail.adapter.ArticleClickListener listener = this.mListener;


		listenerJavaLangObjectNull = (listener) != (null);
		if (listenerJavaLangObjectNull) {




			listener.onPublisherInfoClicked(publisherInfo);
		}
	}
}
