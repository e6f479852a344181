/*
 * Builds and drives a marquee strip. createView inflates the layout, caches its child views into
 * fields and adds the result to the parent, and the other methods work on those cached views. Most
 * of them null-check the fields and do nothing before createView runs. The marquee layout reports
 * its text width through a listener, and updateLayoutWidth uses it to resize the background,
 * growing with the text up to a cap. setSongInfo fills the text and avatar, setMedalIcon shows or
 * clears a medal and shifts the text, and setStyle switches tap handling and avatar visibility.
 */
package com.yy.mobile.ui.marquee;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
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

public class SongBossMarqueeController {
    /**
     * Values accepted by setStyle; any other value leaves the views unchanged.
     */
    public static final int STYLE_DISABLED = 1;
    public static final int STYLE_ENABLED = 2;

    /**
     * Set in createView from the context passed there, and used for dp conversion and resource
     * lookup.
     */
    private FragmentActivity mContext;
    private RelativeLayout rootView = null;

    private RelativeLayout marqueeBgView;
    private SongChooseSeatMarqueeLayout marqueeLayout;
    private CircleImageView seatHeaderImage;
    private Button learnMoreButton;
    private RecycleImageView medalImage;

    /**
     * Widest the background may grow: screen width minus 60dp, set in createView. It stays 0 until
     * then.
     */
    private int screenWidth = 0;

    private int marqueeBgHeight = (int)DisplayUtils2.convertDpToPixel(44, BasicConfig.getInstance().getAppContext());
    private int seatHeaderHeight = (int)DisplayUtils2.convertDpToPixel(41, BasicConfig.getInstance().getAppContext());
    private int seatHeaderWidth = (int)DisplayUtils2.convertDpToPixel(30, BasicConfig.getInstance().getAppContext());
    private int learnMoreWidth = (int)DisplayUtils2.convertDpToPixel(30, BasicConfig.getInstance().getAppContext());

    public View createView(Context context, ViewGroup parentContainer) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        mContext = (FragmentActivity) context;
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_liveroom_special_view, null, false);
        marqueeBgView = (RelativeLayout) rootView.findViewById(R.id.song_boss_marque_bg);
        seatHeaderImage = (CircleImageView) rootView.findViewById(R.id.seat_header_image);
        marqueeLayout = (SongChooseSeatMarqueeLayout) rootView.findViewById(R.id.song_boss_marque);
        marqueeLayout.setType(SongChooseSeatMarqueeLayout.OffsetType.Need);
        learnMoreButton = (Button) rootView.findViewById(R.id.song_choose_learn_more);
        medalImage = (RecycleImageView) rootView.findViewById(R.id.medal_marquee_fl);

        screenWidth = (int) (DisplayUtils2.getScreenWidth(mContext) - DisplayUtils2.convertDpToPixel(60, mContext));

        // Even an empty listener makes the view clickable, so it consumes taps; setStyle toggles
        // that clickability afterwards.
        marqueeBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        learnMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Each width the marquee reports is passed to updateLayoutWidth, which resizes the
        // background around the text.
        marqueeLayout.setOnSongSeatWidthListener(new SongChooseSeatMarqueeLayout.WidthListener() {
            @Override
            public void onSongBossSeatWidth(float width) {
                updateLayoutWidth(width);
            }
        });

        parentContainer.addView(rootView);
        return rootView;
    }

    public void setStyle(int style) {
        switch (style) {
            case STYLE_DISABLED:
                // The null checks make each branch a no-op if this is called before createView.
                if (seatHeaderImage != null) {
                    seatHeaderImage.setVisibility(View.INVISIBLE);
                }
                if (marqueeBgView != null) {
                    marqueeBgView.setClickable(false);
                }
                if (learnMoreButton != null) {
                    learnMoreButton.setClickable(false);
                }
                break;
            case STYLE_ENABLED:
                if (marqueeBgView != null) {
                    marqueeBgView.setClickable(true);
                }
                if (learnMoreButton != null) {
                    learnMoreButton.setClickable(true);
                }
                if (seatHeaderImage != null) {
                    seatHeaderImage.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Uses barId as the drawable resource id for the medal; messageType is not used.
     */
    public void onChannelMessage(int barId, TaskChannelMessage.MessageType messageType) {
        setMedalIcon(barId);
    }

    public void setMedalIcon(int medalIconId) {
        if (medalImage != null) {
            // Zero means no medal: the image is cleared and the text gets a 10dp left margin,
            // instead of the 33dp that leaves room for the medal.
            if (medalIconId == 0) {
                medalImage.setImageDrawable(null);
                if (marqueeLayout != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) marqueeLayout.getLayoutParams();
                    lp.leftMargin = (int) DisplayUtils2.convertDpToPixel(10, mContext);
                }
                return;
            }
            if (marqueeLayout != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) marqueeLayout.getLayoutParams();
                lp.leftMargin = (int) DisplayUtils2.convertDpToPixel(33, mContext);
            }
            // A nonzero id must name an existing drawable, or the resource lookup throws.
            medalImage.setImageDrawable(mContext.getResources().getDrawable(medalIconId));
        }
    }


    public final View getMedalView() {
        return medalImage;
    }


    public void setSongInfo(String poster, String nick, String songName) {
        if (mContext == null || marqueeBgView == null) {
            return;
        }
        // The bold offsets below rely on the fixed prefix being 3 chars and the separator 1 char.
        // For example, nick "Ann" and songName "Hi" make a 9-char text bolded at [3,6) and [7,9).
        // nick and songName must be non-null because their lengths are read.
        SpannableString tips = new SpannableString("正在为" + nick + "唱" + songName);
        tips.setSpan(new StyleSpan(Typeface.BOLD), 3, 3 + nick.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tips.setSpan(new StyleSpan(Typeface.BOLD), 3 + nick.length() + 1,
                3 + nick.length() + 1 + songName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        marqueeLayout.setText(tips);
        // Loads the avatar at 32dp square, passing default_portrait as both drawable arguments.
        ImageLoader2.loadImage(poster, seatHeaderImage, (int) DisplayUtils2.convertDpToPixel(32, mContext),
                (int) DisplayUtils2.convertDpToPixel(32, mContext),
                R.drawable.default_portrait, R.drawable.default_portrait);
    }

    public void clearSongInfo(String poster, String nick, String songName){
    }

    public RelativeLayout getMarqueeBgView() {
        return marqueeBgView;
    }

    /**
     * This is the measured width, so it is 0 until a layout pass, and it needs marqueeBgView, so
     * call it only after createView.
     */
    public int getMarqueeBgWidth() {
        return marqueeBgView.getMeasuredWidth();
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public SongChooseSeatMarqueeLayout getMarqueeLayout() {
        return marqueeLayout;
    }

    /**
     * contentWidth (84dp) is the non-text part of the strip, and the background is capped at
     * screenWidth. Example at 1px per dp on a 360px screen: screenWidth is 300 and the threshold
     * is 216. A width of 250 gives a 216 marquee and a 300 background. A width of 100 gives a 100
     * marquee and a 184 background.
     */
    private void updateLayoutWidth(float width) {
        float contentWidth = DisplayUtils2.convertDpToPixel(84, mContext);
        if (marqueeBgView != null) {
            ViewGroup.LayoutParams layoutParams = marqueeBgView.getLayoutParams();
            if (width > screenWidth - contentWidth) {
                width = screenWidth;
                if (marqueeLayout != null) {
                    marqueeLayout.setMarqueWidth((int)(width - contentWidth));
                }
                layoutParams.width = (int)width;
            } else {
                marqueeLayout.setMarqueWidth((int)width);
                layoutParams.width = (int)(width + contentWidth);
            }
            // A visible learn-more button adds 59dp on top of either branch, so the cap can be
            // exceeded; for example, 300 becomes 359.
            if (learnMoreButton.getVisibility() == View.VISIBLE) {
                layoutParams.width += (int)DisplayUtils2.convertDpToPixel(59, mContext);
            }
            // Setting the params again requests a new layout, so the width change takes effect.
            marqueeBgView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Passes teardown to the marquee's reserverAnimation; before createView it does nothing.
     */
    public void onDisponse() {
        if (marqueeLayout != null) {
            marqueeLayout.reserverAnimation();
        }
    }

    public void setVisible(boolean visible) {
        if (rootView != null) {
            // INVISIBLE keeps the strip's space in the parent, unlike GONE.
            rootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean isVisible() {
        // Returns false before createView and whenever the root is hidden.
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }
}
