/*
 * Data-binding adapters set visibility, selection, a finish-on-click listener, search-highlighted
 * text and the report box's editing mode. They also load Fresco images decoded as RGB_565, draw a
 * text label in front of a title, and apply a line-height change only on API 28 devices. Two image
 * loaders record the loaded URL on the view under fresco_img_tag_id, and loadImageWithMask also
 * switches overlay masks as a request moves through its stages. getScreenSize derives a width and
 * a 70% height from the screen width.
 */
package com.heytap.mid_kit.common.binding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.utils.TextDrawable;
import com.heytap.mid_kit.common.utils.TitleWidthHelper;
import com.heytap.mid_kit.common.utils.SearchHighlightUtils;
import com.heytap.mid_kit.common.utils.DisplayUtils2;

public class ViewBindingAdapters {
    private static final String TAG = "a";

    @BindingAdapter("visibleGone")
    public static void setVisibleGone(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * RGB_565 uses two bytes per pixel instead of four, so it has no alpha. Passing the old
     * controller lets Fresco reuse it instead of creating a new one on every rebind.
     */
    @BindingAdapter(value = {"frescoUrl"})
    public static void setFrescoUrl(SimpleDraweeView simpleDraweeView, final String url) {
        // A null URL goes to setImageURI without building a request, because Uri.parse needs a
        // non-null string.
        if (url == null) {
            simpleDraweeView.setImageURI(url);
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setImageDecodeOptions(new ImageDecodeOptionsBuilder()
                        .setBitmapConfig(Bitmap.Config.RGB_565).build())
                .build();
        simpleDraweeView.setController(Fresco
                .newDraweeControllerBuilder().setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .setOldController(simpleDraweeView.getController())
                .setControllerListener(new ControllerListener() {

                    @Override
                    public void onRelease(String id) {

                    }

                    // The cast gives the argument the static type ImageInfo, so the call resolves
                    // to the typed overload below rather than recursing into this one.
                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        onFinalImageSet(id, (ImageInfo)imageInfo, animatable);
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onSubmit(String id, Object imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageSet(String id, Object imageInfo) {
                        a(id, (ImageInfo)imageInfo);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // The URL is the one captured from the enclosing method, so the log names
                        // the image that failed.
                        CommonLog.w(TAG, "onFailure:id:%s,uri:%s", id, url);
                    }

                    public void a(String id, ImageInfo imageInfo) {

                    }

                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        CommonLog.d(TAG, "request url  load: %s", url);
                        // The tag is set only when the final image arrives, so it never holds a
                        // URL that is still loading or has failed.
                        simpleDraweeView.setTag(R.id.fresco_img_tag_id, url);
                    }
                }).build());
    }

    /**
     * With a label, the label text becomes the src of an img tag placed before the title.
     * Html.fromHtml then hands that text to the ImageGetter as source. For example, label "Hot"
     * and title "News" give the markup <img src="Hot">News, which renders as a "Hot" drawable
     * followed by "News".
     */
    @SuppressLint("InlinedApi")
    @BindingAdapter(value = {"title", "label", "lineHeight"})
    public static void setTitleWithLabel(TextView textView, String title, String label, int lineHeight) {
        Context context = textView.getContext();
        if (TextUtils.isEmpty(label)) {
            textView.setText(title);
            // line height is only adjusted on API 28 devices when targeting API 28 or later
            if (context.getApplicationInfo().targetSdkVersion >= 28 && Build.VERSION.SDK_INT == 28) {
                // Multiplies the bound value by three; for example, 10 becomes 30.
                textView.setLineHeight(lineHeight * 3);
            }
        } else {
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    return createLabelDrawable(context, title, textView, lineHeight, source);
                }
            };
            textView.setText(Html.fromHtml("<img src=\"" + label + "\">" + title, imageGetter, null));
            textView.requestLayout();
        }
    }

    /**
     * The first TextDrawable, built with 5dp in its fourth argument, is used only to measure the
     * label width. The title is checked against that width plus 5dp, and the result picks a
     * vertical offset. A second drawable is then built with the offset in the slot that held the
     * padding.
     */
    private static Drawable createLabelDrawable(Context context, String title,
                                                TextView textView, int lineHeight, String source) {
        int textSize = DisplayUtils2.dp2px(context, 18f);
        int padding = DisplayUtils2.dp2px(context, 5.0f);
        int radius = DisplayUtils2.dp2px(context, 13.0f);
        TextDrawable labelDrawable = new TextDrawable(context, source, textSize, padding, radius);
        boolean isFitting = TitleWidthHelper.isTitleFitting(context, title,
                labelDrawable.getRectWidth() + DisplayUtils2.dp2px(context, 5f));
        // The offset is 0 for an empty title. A fitting title gets 1dp, or 3 px on API 28. A title
        // that does not fit gets 1dp plus 2.33dp, except that with a target of 28 or later on API
        // 28 it gets 3 px and the line height is tripled.
        int topOffset = 0;
        if (!TextUtils.isEmpty(title)) {
            topOffset = DisplayUtils2.dp2px(context, 1f);
            if (!isFitting) {
                if (context.getApplicationInfo().targetSdkVersion >= 28) {
                    if (Build.VERSION.SDK_INT == 28) {
                        // 3 is raw pixels here, not dp, and it replaces the 1dp set above instead
                        // of adding to it.
                        topOffset = 3;
                        textView.setLineHeight(lineHeight * 3);
                    } else {
                        topOffset += DisplayUtils2.dp2px(context, 2.33f);
                    }
                } else {
                    topOffset += DisplayUtils2.dp2px(context, 2.33f);
                }
            } else {
                if (Build.VERSION.SDK_INT == 28) {
                    topOffset = 3;
                }
            }
        }
        TextDrawable labelDrawable1 = new TextDrawable(context, source, textSize, topOffset, radius);
        // Drawables returned to Html.ImageGetter need bounds, or the image span has no size. The
        // extra 4dp of width leaves a gap between the label and the title.
        labelDrawable1.setBounds(0, 0,
                labelDrawable1.getRectWidth() + DisplayUtils2.dp2px(context, 4f), labelDrawable1.getIntrinsicHeight());
        return labelDrawable1;
    }

    @SuppressLint("InlinedApi")
    @BindingAdapter(value = {"lineHeight"})
    public static void setLineHeight(TextView textView, int lineHeight) {
        Context context = textView.getContext();
        // line height is only adjusted on API 28 devices when targeting API 28 or later
        if (context.getApplicationInfo().targetSdkVersion >= 28 && Build.VERSION.SDK_INT == 28) {
            textView.setLineHeight(lineHeight * 3);
        }
    }

    @BindingAdapter(value = {"selected"})
    public static void setSelected(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    @BindingAdapter(value = {"backActivity"})
    public static void setBackActivity(View view, final Activity activity) {
        // A null activity leaves any existing click listener in place.
        if (activity == null) {
            return;
        }
        view.setOnClickListener(v -> finishActivity(activity, v));
    }

    private static void finishActivity(Activity activity, View v) {
        activity.finish();
    }

    @BindingAdapter(value = {"text", "keyword"})
    public static void setHighlightText(TextView view, String keyword, String highlightText) {
        view.setText(SearchHighlightUtils.highlightMatchedSearch(view.getContext(), highlightText, keyword));
    }

    /**
     * The view must be an EditText, or the cast throws. Focusability in touch mode is turned on
     * before requestFocus, since a touch-mode request fails on a view that cannot take focus that
     * way. Turning editing off also clears the entered text.
     */
    @BindingAdapter(value = {"reportEditTextStatus"})
    public static void setReportEditTextStatus(View view, boolean isChange) {
        EditText editText = (EditText) view;
        if (isChange) {
            editText.setCursorVisible(true);
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
            editText.setHint(R.string.discribe_report);
        } else {
            editText.setText(null);
            editText.setCursorVisible(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setHint(R.string.report_only_visible_by_worker);
        }
    }

    /**
     * A null URL shows the placeholder and leaves both masks as they are. topMask is used without
     * a null check, so it must be non-null, while bottomMask is optional.
     */
    public static void loadImageWithMask(SimpleDraweeView view, final String url, final View bottomMask, final View topMask) {
        if (url == null) {
            view.setImageResource(R.drawable.shape_video_surface_placeholder);
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setImageDecodeOptions(new ImageDecodeOptionsBuilder()
                        .setBitmapConfig(Bitmap.Config.RGB_565).build())
                .build();
        view.setController(Fresco
                .newDraweeControllerBuilder().setImageRequest(imageRequest)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        view.setTag(R.id.fresco_img_tag_id, url);
                        topMask.setBackgroundResource(R.drawable.shape_video_item_mask_top);
                        if (bottomMask != null) {
                            bottomMask.setBackgroundResource(R.drawable.shape_video_item_mask_bottom);
                        }
                    }

                    @Override
                    public void onSubmit(String id, Object throwable) {
                        // Masks stay transparent while the request is pending and after a failure.
                        // The gradient backgrounds appear only once a final image is set.
                        topMask.setBackgroundColor(Color.TRANSPARENT);
                        if (bottomMask != null) {
                            bottomMask.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        topMask.setBackgroundColor(Color.TRANSPARENT);
                        if (bottomMask != null) {
                            bottomMask.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                }).build());
    }

    /**
     * Mutable holder for a width and height in pixels.
     */
    public static class ScreenSize {
        public int width;
        public int height;

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Screen width comes from the browser tools DisplayUtils2, and dp2px comes from the mid_kit
     * one. For example, a 1080 px screen at density 3 gives 1080 − 144 = 936 px wide, and a height
     * of 655, since 655.2 is truncated by the int cast.
     */
    public static ScreenSize getScreenSize(Context context) {
        int width = com.heytap.browser.tools.util.DisplayUtils2.getScreenWidth(context) - DisplayUtils2.dp2px(context, 48.0F);
        int height = (int) (width * 0.7);
        return new ScreenSize(width, height);
    }
}
