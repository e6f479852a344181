/*
 * Builds and drives a marquee card that says who a song is being sung for. The card also holds an
 * avatar, a medal icon and a learn-more button. getMarqueeView must run first: it inflates the
 * layout, caches the child views in fields, adds the root to the given parent and works out the
 * widest the card may grow. Later calls such as setSongChooseReplyInfo, setMedalIcon and setStyle
 * act on those cached views, and most of them do nothing while the views are still null. The
 * marquee layout reports its text width through a listener, and setSeatWidth turns that width into
 * sizes for the scrolling text and its background.
 */
package com.yy.mobile.ui.marquee;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.startask.TaskChannelMessage;
import com.yy.mobile.util.DisplayUtils2;

public class SongChooseMarqueeController {

	/**
	 * Cast from the context given to getMarqueeView; used afterwards for resources and dp-to-pixel
	 * conversion.
	 */
	private  FragmentActivity mContext;

	private  RelativeLayout marqueeRootLayout = null;
	private  RelativeLayout marqueeBgLayout;
	private  SongChooseSeatMarqueeLayout marqueeLayout;
	private  Button learnMoreButton;
	private  RecycleImageView medalIcon;

	private  CircleImageView seatHeaderImage;

	/**
	 * 跑马灯最大宽度
	 */
	private  int maxMarqueeWidth = 0;
	/**
	 * These four sizes are converted to pixels once, when the controller is constructed, using the
	 * app context rather than the activity.
	 */
	private int cardHeight = (int) DisplayUtils2.convertDpToPixel(44,
			BasicConfig.getInstance().getAppContext());
	private int iconSize = (int) DisplayUtils2.convertDpToPixel(41,
			BasicConfig.getInstance().getAppContext());
	private int avatarSize = (int) DisplayUtils2.convertDpToPixel(30,
			BasicConfig.getInstance().getAppContext());
	private int avatarPadding = (int) DisplayUtils2.convertDpToPixel(30,
			BasicConfig.getInstance().getAppContext());

	public  View getMarqueeView(Context context, ViewGroup parentLayout) {
		// The cast means the context passed in must be a FragmentActivity, or a ClassCastException
		// is thrown here.
		mContext = (FragmentActivity) context;
		// Inflated without a root, so the card gets the parent's default layout params when
		// addView runs below.
		marqueeRootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_liveroom_special_view, null, false);

		marqueeBgLayout = (RelativeLayout) marqueeRootLayout.findViewById(R.id.song_boss_marque_bg);
		seatHeaderImage = (CircleImageView) marqueeRootLayout.findViewById(R.id.seat_header_image);
		marqueeLayout = (SongChooseSeatMarqueeLayout) marqueeRootLayout.findViewById(R.id.song_boss_marque);
		marqueeLayout.setType(SongChooseSeatMarqueeLayout.OffsetType.Need);
		learnMoreButton = (Button) marqueeRootLayout.findViewById(R.id.song_choose_learn_more);
		medalIcon = (RecycleImageView) marqueeRootLayout.findViewById(R.id.medal_marquee_fl);

		// Screen width less 60dp; for example, a 1080px screen at density 3 gives 1080 - 180 =
		// 900px.
		maxMarqueeWidth = (int) (DisplayUtils2.getScreenWidth(mContext) - DisplayUtils2.convertDpToPixel(60, mContext));

		marqueeBgLayout.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
			}
		});
		learnMoreButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
			}
		});
		//长度宽度回调
		marqueeLayout.setOnSongSeatWidthListener(new SongChooseSeatMarqueeLayout.WidthListener() {
			// Each width the marquee reports goes to setSeatWidth, which resizes both the text
			// area and its background.
			@Override public void onSongBossSeatWidth(float seatWidth) {
				setSeatWidth(seatWidth);
			}
		});
		// Each call inflates and adds a new card and points the cached fields at it.
		parentLayout.addView(marqueeRootLayout);
		return marqueeRootLayout;
	}

	/**
	 * The two values setStyle acts on; any other value changes nothing.
	 */
	public static final int STYLE_HIDE = 1;
	public static final int STYLE_SHOW = 2;

	public  void setStyle(int style) {
		switch (style) {
		case STYLE_SHOW: {
			if (marqueeBgLayout != null) {
				marqueeBgLayout.setClickable(true);
			}
			if (learnMoreButton != null) {
				learnMoreButton.setClickable(true);
			}
			if (seatHeaderImage != null) {
				seatHeaderImage.setVisibility(View.VISIBLE);
			}
			break;
		}
		// INVISIBLE keeps the avatar's space in the layout while clicks on the card and button are
		// turned off.
		case STYLE_HIDE: {
			if (seatHeaderImage != null) {
				seatHeaderImage.setVisibility(View.INVISIBLE);
			}
			if (marqueeBgLayout != null) {
				marqueeBgLayout.setClickable(false);
			}
			if (learnMoreButton != null) {
				learnMoreButton.setClickable(false);
			}
		}
		default:
			break;
		}
	}


	/**
	 * The message type is not used; this forwards to the single-argument overload.
	 */
	public  void setMedalIcon(int medalIconId,TaskChannelMessage.MessageType type) {
		setMedalIcon(medalIconId);
	}

	public  void setMedalIcon(int medalIconId) {
		if (medalIcon != null) {
			// Zero means no medal: the image is cleared and the marquee's left margin drops to
			// 10dp. Any other id sets the margin to 33dp to make room for the icon, then loads
			// that drawable.
			if (medalIconId == 0) {
				medalIcon.setImageDrawable(null);
				if (marqueeLayout != null) {
					// Edits the existing params object in place; the cast requires the marquee to
					// sit in a RelativeLayout.
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) marqueeLayout.getLayoutParams();
					lp.leftMargin = (int) DisplayUtils2.convertDpToPixel(10.0f, mContext);
				}
				return;
			} else {
				if (marqueeLayout != null) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) marqueeLayout.getLayoutParams();
					lp.leftMargin = (int) DisplayUtils2.convertDpToPixel(33.0f, mContext);
				}
			}
			medalIcon.setImageDrawable(mContext.getResources().getDrawable(medalIconId));
		}
	}

	public final View getMedalView() {
		return medalIcon;
	}

	public  void setSongChooseReplyInfo(String imageUrl, String singName,
										   String songName) {
		// Nothing happens until getMarqueeView has run.
		if (mContext == null) {
			return;
		}
		if (marqueeBgLayout == null) {
			return;
		}
		String marqueeStr = "正在为" + singName + "唱" + songName;
		SpannableString spanStr = new SpannableString(marqueeStr);
		// Bolds the singer name and, after skipping the one-character 唱, the song name; with
		// singName "Ann" and songName "Hey" the spans cover [3,6) and [7,10).
		spanStr.setSpan(new StyleSpan(Typeface.BOLD), "正在为".length(), "正在为".length() + singName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spanStr.setSpan(new StyleSpan(Typeface.BOLD), "正在为".length() + singName.length() + 1, "正在为".length() + singName.length() + 1 + songName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		marqueeLayout.setText(spanStr);
		// Loads imageUrl into the seat avatar at 32dp by 32dp, with default_portrait passed for
		// both drawable arguments.
		ImageLoader2.loadImage(imageUrl, seatHeaderImage, (int) DisplayUtils2.convertDpToPixel(32, mContext), (int) DisplayUtils2.convertDpToPixel(32, mContext), R.drawable.default_portrait, R.drawable.default_portrait);
	}


	public  RelativeLayout getmMarqueeBgLayout() {
		return marqueeBgLayout;
	}

	/**
	 * 获取当前座位跑马灯的width值 使用之前需完善UI
	 */
	public  int getSeatMeasureWidth() {
		// Returns the last measured width of the background, not the width in its layout params.
		return marqueeBgLayout.getMeasuredWidth();
	}


	public  RelativeLayout getmMarqueeRootLayout() {
		return marqueeRootLayout;
	}

	public  SongChooseSeatMarqueeLayout getmMarqueLayout() {
		return marqueeLayout;
	}


	/**
	 * Example at density 3 with maxMarqueeWidth 900: horizontalSpace is 252, so the limit is 648.
	 * A seatWidth of 700 gives text 648 and background 900, while 400 gives text 400 and
	 * background 652.
	 */
	private void setSeatWidth(float seatWidth) {
		float horizontalSpace = DisplayUtils2.convertDpToPixel(84, mContext);
		if (marqueeBgLayout != null) {
			ViewGroup.LayoutParams lp = marqueeBgLayout.getLayoutParams();
			// Text wider than the limit is clamped so the background never exceeds
			// maxMarqueeWidth; narrower text keeps its own width plus 84dp of padding.
			if (seatWidth > (maxMarqueeWidth - horizontalSpace)) {
				float marqueeSeatWidth = maxMarqueeWidth;
				if (marqueeLayout != null) {
					marqueeLayout.setMarqueWidth((int) (marqueeSeatWidth - horizontalSpace));
				}
				lp.width = (int) marqueeSeatWidth;
			} else {
				marqueeLayout.setMarqueWidth((int) seatWidth);
				lp.width = (int) (seatWidth + horizontalSpace);
			}
			// A visible learn-more button adds 59dp more (177px at density 3) in either case.
			if (learnMoreButton.getVisibility() == View.VISIBLE) {
				lp.width += (int) DisplayUtils2.convertDpToPixel(59, mContext);
			}
			// Setting the params again makes the new width take effect.
			marqueeBgLayout.setLayoutParams(lp);
		}
	}

	/**
	 * Only calls reserverAnimation on the marquee; the views stay attached and cached.
	 */
	public  void onDisponse() {

		if (marqueeLayout != null) {
			marqueeLayout.reserverAnimation();
		}
	}


	public  void setVisible(boolean visible) {
		if (marqueeRootLayout != null) {
			// INVISIBLE rather than GONE, so the card keeps its space in the parent.
			marqueeRootLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}

	}


	public  boolean isVisible() {
		// False before getMarqueeView has run.
		return marqueeRootLayout != null && marqueeRootLayout.getVisibility() == View.VISIBLE;
	}

	public  void setMarqueeInfo(String iamgeUrl, String signerName,String songName) {

	}
}
