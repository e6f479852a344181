/*
 * Builds a title bar with a back button, a text or image title, a close button, a divider and a
 * right-hand row of buttons described by RightBtnInfo entries. A title set before onCreateView is
 * kept in mTitleText or mImageTitleResId and applied once the views exist. Setters called after
 * that update the views directly. Each right button is recorded in mInfos and added to
 * mRightContainer. Its badge view takes the entry's identifier as its id, which is how
 * updateMsgStatus later finds it. Back and close clicks go to listeners that can be set or
 * replaced at any time.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewTitleFragmentInterface;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.live.gson.RightBtnInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonTitleFragment extends BaseFragment implements IWebViewTitleFragmentInterface {
    /**
     * onCreateView reads this key. With getInstance() there are no arguments, so the field default
     * of true stands, but a Bundle without this key makes getBoolean return false.
     */
    public static final String IS_SHOW_BACK_BTN = "isShowBackBtn";
    private static final String TAG = "CommonTitleFragment";
    private TextView mTextTitle;
    private RecycleImageView mBack;
    private ImageView mImageTitle;
    private ViewGroup mRightContainer;
    private RecycleImageView close;
    private ViewGroup root;

    /**
     * Holds every entry accepted by the add methods, in the order they were added; only clearTitle
     * empties it.
     */
    private List<RightBtnInfo> mInfos = new ArrayList<RightBtnInfo>();
    private String mTitleText;
    /**
     * -1 means there is no image title; onCreateView replays only positive ids.
     */
    private int mImageTitleResId = -1;

    private boolean isShowBackBtn = true;
    /**
     * While true, setTitleText only stores the text and setTitleTextColor does nothing.
     */
    private boolean hideTitle = false;

    private View.OnClickListener mBackListener;
    private View.OnClickListener mCloseListener;
    private View divider;

    public static CommonTitleFragment getInstance() {
        return new CommonTitleFragment();
    }

    public static CommonTitleFragment getInstance(boolean isShowBackBtn) {
        CommonTitleFragment fragment = new CommonTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(CommonTitleFragment.IS_SHOW_BACK_BTN, isShowBackBtn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_common_title, container, false);
        if (getArguments() != null) {
            isShowBackBtn = getArguments().getBoolean(IS_SHOW_BACK_BTN);
        }
        mTextTitle = (TextView) layout.findViewById(R.id.text_title);

        mImageTitle = (ImageView) layout.findViewById(R.id.image_title);

        mBack = (RecycleImageView) layout.findViewById(R.id.back);

        mRightContainer = (ViewGroup) layout.findViewById(R.id.right_container);

        // The wrapper reads mBackListener on each click, so a listener set before or after the
        // view is created both take effect; with none set the click is ignored.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackListener != null)
                    mBackListener.onClick(v);
            }
        });
        mBack.setVisibility(isShowBackBtn ? View.VISIBLE : View.GONE);

        close = (RecycleImageView) layout.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null)
                    mCloseListener.onClick(v);
            }
        });

        // Each title setter clears the other's stored value, so only the most recent one is
        // replayed, and an image only when its id is positive.
        if (mImageTitleResId > 0) {
            setTitleImage(mImageTitleResId);
        } else if (!StringUtils2.empty(mTitleText)) {
            setTitleText(mTitleText);
        }
        divider = layout.findViewById(R.id.divider);

        // root is only used by setMyBackground.
        root = (ViewGroup) layout.findViewById(R.id.root);
        return layout;
    }

    /**
     * Does nothing until onCreateView has assigned divider.
     */
    public void setDividerVisibility(boolean visibility) {
        if (null == divider) {
            return;
        }
        divider.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE keeps the title's space in the layout; the flag makes later setTitleText calls
     * store the text without showing it.
     */
    public void hideTitleText() {
        if (mTextTitle == null) {
            return;
        }
        hideTitle = true;
        mTextTitle.setText("");
        mTextTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * The text emptied by hideTitleText is not restored here; it comes back only through a later
     * setTitleText.
     */
    public void showTitleText() {
        if (mTextTitle == null) {
            return;
        }
        hideTitle = false;
        mTextTitle.setVisibility(View.VISIBLE);
    }

    /**
     * The text is stored even before the views exist so onCreateView can apply it, and the image
     * id is reset so the image is not replayed.
     */
    public void setTitleText(String title) {
        mTitleText = title;
        mImageTitleResId = -1;
        if (mTextTitle != null && mImageTitle != null && !hideTitle) {
            mTextTitle.setText(mTitleText);
            mImageTitle.setVisibility(View.INVISIBLE);
            mTextTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleTextColor(int color) {
        if (mTextTitle != null && mImageTitle != null && !hideTitle) {
            mTextTitle.setTextColor(color);
        }
    }

    /**
     * A non-positive id leaves both title views invisible.
     */
    public void setTitleImage(int imageResId) {
        mTitleText = "";
        mImageTitleResId = imageResId;
        if (mTextTitle != null && mImageTitle != null) {
            mImageTitle.setVisibility(View.VISIBLE);
            mTextTitle.setVisibility(View.INVISIBLE);
            if (imageResId > 0) {
                mImageTitle.setImageResource(mImageTitleResId);
            } else {
                mImageTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Removes only the right-hand buttons and their entries; the title and back button are
     * untouched.
     */
    public void clearTitle() {
        if (mRightContainer != null && mInfos != null) {
            mRightContainer.removeAllViews();
            mInfos.clear();
        }
    }

    /**
     * mBack is used without a null check, so this needs onCreateView to have run.
     */
    public void setBackBtnState(int visibility) {
        mBack.setVisibility(visibility);
    }

    public void setBackBtnEnableState(boolean enabled) {
        // The filter is cleared first so that re-enabling removes the tint left by an earlier
        // disable.
        mBack.clearColorFilter();
        if (enabled) {
            mBack.setEnabled(true);
        } else {
            mBack.setEnabled(false);
            mBack.setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * With isShow false nothing changes: the button is not hidden and the earlier listener stays.
     */
    public void setCloseListener(boolean isShow, View.OnClickListener listener) {
        if (isShow) {
            if (close != null) {
                close.setVisibility(View.VISIBLE);
            }
            this.mCloseListener = listener;
        }
    }

    public void setBackListener(View.OnClickListener listener) {
        mBackListener = listener;
    }

    public void setRightContainerWidth(int width) {
    }

    /**
     * Known icon codes give an icon button with a dimension-resource width; any other code gives a
     * text button. For text, textSize is used only when exactly one value is passed; otherwise 20
     * is used (for example addRightBtn(info, l) gives 20 and addRightBtn(info, l, 14f) gives 14).
     */
    public void addRightBtn(RightBtnInfo info, View.OnClickListener clickListener, float... textSize) {
        if (info == null) {
            return;
        }
        int iconResId = -1;
        boolean isIconBtn = false;
        int btnWidth = 0;
        switch (info.icon) {
            case 1001:
                iconResId = R.drawable.selector_sharp_girl_msg;
                isIconBtn = true;
                btnWidth = (int) getResources().getDimension(R.dimen.right_btn_short_width);
                break;
            case 1000:
                iconResId = R.drawable.selector_sharp_girl_post;
                isIconBtn = true;
                btnWidth = (int) getResources().getDimension(R.dimen.right_btn_short_width);
                break;
            case 1002:
                iconResId = R.drawable.selector_sharp_girl_share;
                isIconBtn = true;
                btnWidth = (int) getResources().getDimension(R.dimen.right_btn_short_width);
                break;
            case 1003:
                iconResId = R.drawable.selector_sharp_girl_only_owner;
                isIconBtn = true;
                btnWidth = (int) getResources().getDimension(R.dimen.right_btn_long_width);
                break;
            case 1004:
                iconResId = R.drawable.selector_sharp_girl_close;
                isIconBtn = true;
                btnWidth = (int) getResources().getDimension(R.dimen.right_btn_short_width);
                break;
            case 1005:
                iconResId = R.drawable.selector_sharp_girl_clear;
                isIconBtn = true;
                btnWidth = (int) getResources().getDimension(R.dimen.right_btn_short_width);
                break;
            case 1006:
                iconResId = R.drawable.selector_sharp_girl_share;
                isIconBtn = true;
                btnWidth = (int) getResources().getDimension(R.dimen.right_btn_short_width);
                break;
            default:
                // A width of 0 falls back to the long-width dimension; any other info.width is
                // used directly as pixels in the layout params.
                btnWidth = info.width == 0 ? (int) getResources().getDimension(R.dimen.right_btn_long_width) : info.width;
                isIconBtn = false;
                break;
        }
        if (iconResId < 0 && isIconBtn) {
            return;
        }
        // The entry is recorded before its view is built and added.
        mInfos.add(info);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(btnWidth, (int) getResources().getDimension(R.dimen.top_header_height));

        View itemLayout = RightBtnViewFactory.create(
                LayoutInflater.from(getActivity()),
                R.layout.layout_sharp_girl_right_btn);

        ImageView iconBtn = (ImageView) itemLayout.findViewById(R.id.image_btn);
        TextView textBtn = (TextView) itemLayout.findViewById(R.id.text_btn);
        if (isIconBtn) {
            iconBtn.setImageResource(iconResId);
            iconBtn.setVisibility(View.VISIBLE);
            textBtn.setVisibility(View.GONE);
        } else {
            textBtn.setText(info.title);
            if (textSize.length == 1) {
                textBtn.setTextSize(textSize[0]);
            } else {
                textBtn.setTextSize(20);
            }
            textBtn.setVisibility(View.VISIBLE);
            iconBtn.setVisibility(View.GONE);
            if (info.changeColor) {
                textBtn.setTextColor(Color.parseColor("#FF8900"));
            }
        }

        TextView newsView = (TextView) itemLayout.findViewById(R.id.news);
        // Giving the badge the entry's identifier lets updateMsgStatus find it through the
        // activity's view tree.
        newsView.setId(info.identifier);
        if (StringUtils2.empty(info.badge)) {
            newsView.setVisibility(View.INVISIBLE);
        } else {
            newsView.setVisibility(View.VISIBLE);
            newsView.setText(info.badge);
        }

        // invert is false here, so the drawable for the current selected state is applied without
        // toggling it.
        if (info.selectable) {
            updateBtnCheckedState(itemLayout, info, false);
        }
        // The tag lets the click listener read the RightBtnInfo back from the clicked view.
        itemLayout.setOnClickListener(clickListener);
        itemLayout.setTag(info);
        // mRightContainer is used without a check, so buttons can only be added after
        // onCreateView.
        mRightContainer.addView(itemLayout, params);
    }

    /**
     * The default icon size is 16dp converted to pixels.
     */
    public void addNewRightBtn(RightBtnInfo info, View.OnClickListener clickListener) {
        addNewRightBtn(info, clickListener, DisplayUtils2.dip2px(getContext(), 16));
    }

    public void addNewRightBtn(RightBtnInfo info, View.OnClickListener clickListener, int imgSize) {
        if (info == null) {
            return;
        }
        // Style 1 with an image URL adds a bare 22dp square image with an 8dp right margin and
        // returns early, so it gets no text, badge, enable state or hidden handling.
        if (info.rightBarItemImgStyle == 1 && !StringUtils2.empty(info.img)) {
            RecycleImageView imageView = new RecycleImageView(getContext());
            int wh = DensityUtil2.dip2px(getContext(), 22);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wh, wh);
            lp.setMargins(0, 0, DensityUtil2.dip2px(getContext(), 8), 0);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRightContainer.addView(imageView, lp);
            mInfos.add(info);
            imageView.setOnClickListener(clickListener);
            ImageLoader2.loadImage(imageView, info.img);
            return;
        }
        // info.style is dereferenced here, so it must be non-null unless the image branch above
        // returned. Task styles build their view through TaskRightViewUtils.
        if (info.style.equals(RightBtnInfo.STYLE_TASK)
                || info.style.equals(RightBtnInfo.STYLE_TASK_DEFAULT)) {
            mInfos.add(info);
            TaskRightViewUtils.createTaskRightView(getContext(), info, mRightContainer, clickListener);
        } else {
            final String imgUrl = info.img;
            int btnWidth = (int) getResources().getDimension(R.dimen.right_btn_long_width);
            mInfos.add(info);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.top_header_height));

            View itemLayout = RightBtnViewFactory.create(
                    LayoutInflater.from(getActivity()),
                    R.layout.layout_sharp_girl_right_btn);

            // Halved below, giving setTextSize(15).
            final int textSize = 30;

            ImageView iconBtn = (ImageView) itemLayout.findViewById(R.id.image_btn);
            TextView textBtn = (TextView) itemLayout.findViewById(R.id.text_btn);
            if (!StringUtils.isEmpty(imgUrl)) {
                // The weak reference keeps a pending load from holding the button alive; if the
                // view is gone, the bitmap is still cached.
                final WeakReference<TextView> textBtnRef = new WeakReference<>(textBtn);
                final ImageConfigs imageConfig = ImageConfigs.defaultImageConfig();
                // On a cache hit the bitmap is resized to imgSize by imgSize at once. setBounds is
                // needed because setCompoundDrawables draws with the drawable's own bounds.
                BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(imgUrl, imageConfig);
                if (bitmapDrawable != null) {
                    final Bitmap bitmap = BitmapUtils.resize(bitmapDrawable.getBitmap(), imgSize, imgSize);
                    if (bitmap != null) {
                        final BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
                        drawable.setBounds(0, 0, imgSize, imgSize);
                        textBtn.setCompoundDrawables(drawable, null, null, null);
                    }
                } else {
                    // The application context is used so the load does not depend on this
                    // fragment's activity.
                    ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), imgUrl, new ImageLoader2.BitmapLoadListener() {
                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            if (bitmap != null) {
                                final Context context = BasicConfig.getInstance().getAppContext();
                                // The unresized bitmap is cached under the same config, so the
                                // next call for this URL takes the cache branch.
                                ImageLoader2.addBitmapToCache(imgUrl,
                                        new BitmapDrawable(context.getResources(), bitmap), imageConfig);
                                TextView textBtn = textBtnRef.get();
                                if (textBtn != null) {
                                    Bitmap _bitmap = BitmapUtils.resize(bitmap, imgSize, imgSize);
                                    if (_bitmap != null) {
                                        final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), _bitmap);
                                        drawable.setBounds(0, 0, imgSize, imgSize);
                                        textBtn.setCompoundDrawables(drawable, null, null, null);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception error) {
                            MLog.error("webview rightitem", "load img error");
                        }
                    });
                }
            }
            textBtn.setText(info.title);
            textBtn.setTextSize(textSize / 2);
            textBtn.setVisibility(View.VISIBLE);
            iconBtn.setVisibility(View.GONE);
            // Disabled entries get a fixed text color, and the item is also disabled below.
            if (!info.enable) {
                textBtn.setTextColor(Color.parseColor("#cccccc"));
            }

            TextView newsView = (TextView) itemLayout.findViewById(R.id.news);
            newsView.setId(info.identifier);
            if (StringUtils2.empty(info.badge)) {
                newsView.setVisibility(View.INVISIBLE);
            } else {
                newsView.setVisibility(View.VISIBLE);
                newsView.setText(info.badge);
            }

            if (info.selectable) {
                updateBtnCheckedState(itemLayout, info, false);
            }
            if (info.enable) {
                itemLayout.setEnabled(true);
            } else {
                itemLayout.setEnabled(false);
            }
            // Unlike addRightBtn, the listener goes on the inner right_btn_layout view, while the
            // tag stays on the item.
            itemLayout.findViewById(R.id.right_btn_layout).setOnClickListener(clickListener);
            itemLayout.setTag(info);
            // Hidden entries are still added and recorded in mInfos; GONE only keeps them from
            // taking space.
            if (info.hidden) {
                itemLayout.setVisibility(View.GONE);
            } else {
                itemLayout.setVisibility(View.VISIBLE);
            }
            mRightContainer.addView(itemLayout, params);
        }
    }

    /**
     * Flips the entry's selection and then refreshes its icon.
     */
    public void updateBtnCheckedState(View btn, RightBtnInfo info) {
        updateBtnCheckedState(btn, info, true);
    }

    /**
     * With invert true, info.selected flips first: false becomes true, which picks the pressed
     * drawable. Codes 1000 to 1005 have a drawable pair; any other code keeps the current icon,
     * although the flip still happens.
     */
    public void updateBtnCheckedState(View btn, RightBtnInfo info, boolean invert) {
        if (btn == null || info == null) {
            return;
        }
        if (invert) {
            info.selected = !info.selected;
        }
        int resId = -1;
        switch (info.icon) {
            case 1001:
                if (info.selected) {
                    resId = R.drawable.tab_msg_icon_pressed;
                } else {
                    resId = R.drawable.tab_msg_icon_unpressed;
                }
                break;
            case 1000:
                if (info.selected) {
                    resId = R.drawable.tab_post_icon_pressed;
                } else {
                    resId = R.drawable.tab_post_icon_unpressed;
                }
                break;
            case 1002:
                if (info.selected) {
                    resId = R.drawable.sharp_girl_share_pressed;
                } else {
                    resId = R.drawable.sharp_girl_share_normal;
                }
                break;
            case 1003:
                if (info.selected) {
                    resId = R.drawable.tab_only_owner_icon_pressed;
                } else {
                    resId = R.drawable.tab_only_owner_icon_upressed;
                }
                break;
            case 1004:
                if (info.selected) {
                    resId = R.drawable.tab_close_icon_pressed;
                } else {
                    resId = R.drawable.tab_close_icon_unpressed;
                }
                break;
            case 1005:
                if (info.selected) {
                    resId = R.drawable.tab_clear_icon_pressed;
                } else {
                    resId = R.drawable.tab_clear_icon_unpressed;
                }
                break;
            default:
                break;
        }
        if (resId < 0) {
            return;
        }
        // The tag is set again so it points at the entry whose state was just applied.
        btn.setTag(info);
        ImageView iconBtn = (ImageView) btn.findViewById(R.id.image_btn);
        iconBtn.setImageResource(resId);
    }

    /**
     * Example: identifier 3 shifted left by 2 gives 12; bits shifted past the top of the int are
     * lost.
     */
    public int createBtnId(RightBtnInfo info) {
        return info.identifier << 2;
    }

    /**
     * key is a badge id assigned in the add methods. The search covers the whole activity, so it
     * needs an attached activity and finds the first view with that id. An empty num hides the
     * badge but keeps its space.
     */
    public void updateMsgStatus(int key, String num) {
        if (!MLog.isLogLevelAboveVerbose()) MLog.verbose(TAG, "jsmith, id = " + key + ", badge = " + num);
        TextView textView = (TextView) getActivity().findViewById(key);
        if (textView == null) {
            return;
        }
        if (StringUtils2.empty(num)) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(num);
        }
    }

    public void addLeftButtonWithImageUlr(String url) {
        // The URL image replaces the back button's drawable; mBack must already exist.
        ImageLoader2.loadImage(url, mBack, ImageConfigs.defaultImageConfig(), 0);
    }

    public void addLeftButtonWithImageRes(int resId) {
        if (mBack != null) {
            mBack.setImageResource(resId);
        }
    }

    /**
     * Replaces all right-hand views but leaves mInfos unchanged. The listener goes on the
     * container, so its whole area responds to clicks.
     */
    public void addRightButtonWithImageUlr(String url, View.OnClickListener listener) {
        mRightContainer.removeAllViews();
        RecycleImageView imageView = new RecycleImageView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRightContainer.addView(imageView, lp);
        ImageLoader2.loadImage(url, imageView, ImageConfigs.defaultImageConfig(), 0);
        mRightContainer.setOnClickListener(listener);
    }

    /**
     * The value is applied as a color to both root and divider, and only once the title views
     * exist.
     */
    public void setMyBackground(int resId) {
        if (mTextTitle != null && mImageTitle != null) {
            root.setBackgroundColor(resId);
            if (null != divider) {
                divider.setBackgroundColor(resId);
            }
        }
    }

    /**
     * Inflates with a null parent, so the layout params come from the caller's addView.
     */
    public static class RightBtnViewFactory {
        public static View create(LayoutInflater inflater, int id) {
            return inflater.inflate(id, null);
        }
    }
}
