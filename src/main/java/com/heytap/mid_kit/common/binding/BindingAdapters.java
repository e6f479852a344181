/*
 * Static data-binding adapters for layouts: visibility, Fresco image loading, titles prefixed by a
 * label drawn as an inline image, search-keyword highlighting, the report text field's focus
 * state, and long-video metadata lines. Two public helpers are not adapters: a loadImage variant
 * that switches gradient masks on the image load result, and getBitmapWH, which sizes an image to
 * the screen width. Each method acts only on the views passed in. The class holds no state besides
 * its log tag.
 */
package com.heytap.mid_kit.common.binding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.DisplayUtils2;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.utils.DensityUtils;
import com.heytap.mid_kit.common.utils.IconTextSpan;
import com.heytap.mid_kit.common.utils.SearchHighlightUtils;
import com.heytap.mid_kit.common.utils.TextDrawable;
import com.heytap.mid_kit.common.utils.TitleWidthHelper;
import com.heytap.yoli.utils.ScreenUtils;

public class BindingAdapters {

    private static final String TAG = "a";

    /**
     * Uses GONE, not INVISIBLE, so a hidden view also gives up its layout space.
     */
    @BindingAdapter("visibleGone")
    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("frescoUrl")
    public static void loadImage(final SimpleDraweeView view,
                                 final String url) {
        // A null URL clears the image through setImageURI instead of building a request, since
        // Uri.parse does not accept null.
        if (url == null){
            view.setImageURI(url);
            return;
        }
        // RGB_565 decoding uses two bytes per pixel instead of four for ARGB_8888 and drops
        // transparency.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setImageDecodeOptions(new ImageDecodeOptionsBuilder().setBitmapConfig(Bitmap.Config.RGB_565).build())
                .build();
        // Passing the old controller lets Fresco reuse it when a recycled view is bound again.
        // Animated images start playing on their own.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        CommonLog.d(TAG, "request url  load: %s", url);
                        // Records the URL that actually finished loading in the view's tag, so
                        // other code can see which image is displayed.
                        view.setTag(R.id.fresco_img_tag_id, url);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        CommonLog.w(TAG, "onFailure:id:%s,uri:%s",id,url);
                    }

                    @Override
                    public void onRelease(String id) {

                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }
                })
                .build();
        view.setController(controller);
    }

    /**
     * An empty or null label shows the plain content. Otherwise a single space at index 0 carries
     * an IconTextSpan that draws the label, and the content follows it. For example, label "Hot"
     * and content "Clip" give the text " Clip" with the span over the leading space.
     */
    @SuppressLint("InlinedApi")
    @BindingAdapter(value = {"content", "label"})
    public static void setSpanText(TextView view, String content, String label) {
        if (TextUtils.isEmpty(label)) {
            view.setText(content);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(" ");
            spannableStringBuilder.setSpan(new IconTextSpan(view.getContext(), R.color.red_default, label), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(content);
            view.setText(spannableStringBuilder);
        }
    }

    @SuppressLint("InlinedApi")
    @BindingAdapter(value = {"title", "label", "lineHeight"})
    public static void setSpanText(final TextView view, final String title, final String label, final int lineHeight) {
        final Context context = view.getContext();
        if (TextUtils.isEmpty(label)) {
            view.setText(title);
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P){
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
                    view.setLineHeight(lineHeight * 3);
                }
            }
        } else {

            // Html.fromHtml calls this getter for the img tag built below, with source set to the
            // label text. The getter returns a TextDrawable 18dp tall.
            final Html.ImageGetter imgGetter = (Html.ImageGetter) source -> {
                int aimHeightDp = 18;
                int aimHeightPx = ScreenUtils.dip2px(context,aimHeightDp);

                int labelPaddingDp = 5;
                int labelPaddingPx = ScreenUtils.dip2px(context,labelPaddingDp);

                int aimRight = ScreenUtils.dip2px(context,5);
                int textRight = ScreenUtils.dip2px(context,13);

                // The probe drawable is built only to measure the label's width. isTitleFitting
                // then gets that width plus 5dp to decide whether the title fits beside the label.
                TextDrawable testDraw0 = new TextDrawable(context,source,aimHeightPx,labelPaddingPx,textRight);

                boolean tag = TitleWidthHelper.isTitleFitting(context,title,aimRight+testDraw0.getRectWidth());
                int widthPadding = 0;
                // The extra width padding is chosen here. It is 0 for an empty title and starts at
                // 1dp otherwise. If the title does not fit and the app targets API 28 or higher on
                // an API 28 device, the line height is tripled and the padding becomes 3 raw
                // pixels. In other non-fitting cases about 2.33dp is added, so at density 3.0 it
                // is roughly 3 px plus 7 px. A fitting title on an API 28 device also gets 3 raw
                // pixels.
                if (!TextUtils.isEmpty(title)){
                    widthPadding = ScreenUtils.dip2px(context,1);
                    if (!tag) {
                        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P){
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
                                view.setLineHeight(lineHeight * 3);
                                widthPadding = 3;
                            } else {
                                widthPadding += ScreenUtils.dip2px(context,2.33f);
                            }
                        } else {
                            widthPadding += ScreenUtils.dip2px(context,2.33f);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
                            widthPadding = 3;
                        }
                    }
                }

                int rightPadding = 12;
                int rightPaddingPx = ScreenUtils.dip2px(context,rightPadding);
                // The real drawable uses the chosen padding and a 12dp right padding. Its bounds
                // add another 4dp past the measured width, so the title starts slightly clear of
                // the label.
                TextDrawable d = new TextDrawable(context, source, aimHeightPx,widthPadding,rightPaddingPx);
                int minPadding = 4;
                int minPaddingPx = ScreenUtils.dip2px(context,minPadding);
                d.setBounds(0, 0, d.getRectWidth() + minPaddingPx, d.getIntrinsicHeight());
                return d;
            };
            // The title is concatenated into HTML, so any markup or entities in it are interpreted
            // rather than shown literally.
            view.setText(Html.fromHtml("<img src=\"" + label + "\">" + title, imgGetter, null));
            // Requests a new layout because the label image and any line-height change alter the
            // text's measured size.
            view.requestLayout();
        }
    }

    @SuppressLint("InlinedApi")
    @BindingAdapter(value = {"lineHeight"})
    public static void setSpanText(final TextView view, final int lineHeight) {
        final Context context = view.getContext();
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P){
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
                view.setLineHeight(lineHeight * 3);
            }
        }
    }
    @BindingAdapter(value = "selected")
    public static void selectOrNot(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    /**
     * A null activity leaves any existing click listener on the view unchanged.
     */
    @BindingAdapter(value = "backActivity")
    public static void backActivity(View view, Activity activity) {
        if (activity == null) {
            return;
        }
        view.setOnClickListener(v -> activity.finish());
    }

    @BindingAdapter(value = {"text", "keyword"})
    public static void setSuggestSpanText(TextView view, String text, String searchName) {
        view.setText(SearchHighlightUtils.highlightMatchedSearch(view.getContext(), searchName, text));
    }

    public static class ImageSize{
        public int width;
        public int height;
        public ImageSize(int width,int height){
            this.width = width;
            this.height = height;
        }
    }

    @BindingAdapter(value = {"reportEditTextStatus"})
    public static void reportEditTextStatus(View view, boolean isSelected){
        // The view must be an EditText, otherwise this cast throws.
        EditText editText = (EditText) view;
        // Selecting the field enables the cursor and focus and shows the description hint.
        // Deselecting clears any typed text, removes focus ability and switches to the staff-only
        // hint.
        if (isSelected){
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
     * Not a binding adapter, so it is called from code. topView must not be null, while bottomView
     * is optional. A null URL shows the placeholder drawable and leaves the masks as they were.
     */
    public static void loadImage(final SimpleDraweeView view,
                                 final String url,View bottomView,View topView) {
        if (url == null){
            view.setImageResource(R.drawable.shape_video_surface_placeholder);
            return;
        }
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setImageDecodeOptions(new ImageDecodeOptionsBuilder().setBitmapConfig(Bitmap.Config.RGB_565).build())
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        view.setTag(R.id.fresco_img_tag_id, url);
                        // The gradient masks are applied only once the final image is set.
                        // onSubmit and onFailure make both views transparent, so masks never cover
                        // a loading or failed image.
                        topView.setBackgroundResource(R.drawable.shape_video_item_mask_top);
                        if (bottomView != null){
                            bottomView.setBackgroundResource(R.drawable.shape_video_item_mask_bottom);
                        }
                    }
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        topView.setBackgroundColor(Color.TRANSPARENT);
                        if (bottomView != null) {
                            bottomView.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        topView.setBackgroundColor(Color.TRANSPARENT);
                        if (bottomView != null) {
                            bottomView.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                })
                .build();
        view.setController(controller);
    }

    @SuppressLint("InlinedApi")
    @BindingAdapter(value = {"subCategory", "area", "year"})
    public static void setLongVideoOtherText(TextView view, String category, String area, String authed){
        // Joins the three values with a space, a middle dot and a space.
        view.setText(category + " \u00b7 " + area + " \u00b7 " + authed);
    }

    /**
     * Width is the screen width minus 48dp, and height is 70% of that, truncated. For example, a
     * 1080 px screen at density 3.0 gives 1080 - 144 = 936 wide and 655 high.
     */
    public static ImageSize getBitmapWH(Context context){
        int paddingHor = DensityUtils.dp2px(context, 48);
        int aimWidth = DisplayUtils2.getScreenWidth(context) - paddingHor;
        int aimHeight =  (int) (aimWidth * 0.7);
        return new BindingAdapters.ImageSize(aimWidth,aimHeight);
    }

    @SuppressLint("InlinedApi")
    @BindingAdapter(value = {"area", "year"})
    public static void setLongVideoSearchOtherText(TextView view, String area, String authed){
        view.setText(area + " \u00b7 " + authed);
    }

    @SuppressLint("InlinedApi")
    @BindingAdapter(value = "programInfo")
    public static void setLongVideoSearchProgramInfoText(TextView view, String programInfo){
        if (TextUtils.isEmpty(programInfo)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(programInfo);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A score of exactly -1 hides the view. Any other value is shown through Double's string form,
     * so 8.5 shows "8.5" and 9.0 shows "9.0". A null score throws on unboxing.
     */
    @SuppressLint("InlinedApi")
    @BindingAdapter(value = "sourceScore")
    public static void setLongVideoSourceScoreText(TextView view, Double sourceScore){
        if (sourceScore.doubleValue() == -1) {
            view.setVisibility(View.GONE);
        } else {
            view.setText("" + sourceScore);
            view.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("InlinedApi")
    @BindingAdapter(value = "directors")
    public static void setLongVideoDirectorsText(TextView view, String directorName){
        if (TextUtils.isEmpty(directorName)) {
            view.setVisibility(View.GONE);
        } else {
            // Text is the localized directors label, a colon and a space, then the name. An empty
            // name hides the view.
            view.setText(view.getContext().getResources().getString(R.string.directors) + ": " + directorName);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The value is shown after the localized actor label. An empty value hides the view.
     */
    @SuppressLint("InlinedApi")
    @BindingAdapter(value = "stars")
    public static void setLongVideoSearchStarsText(TextView view, String directorName){
        if (TextUtils.isEmpty(directorName)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(view.getContext().getResources().getString(R.string.actor) + ": " + directorName);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both values present: they are joined by two spaces, so "A" and "B" give "A  B". Only the
     * second present: it is shown alone. Only the first present: it replaces the second, so "A"
     * gives "A". Neither present: the text becomes an empty string.
     */
    @BindingAdapter(value = {"firstContent", "secondContent"})
    public static void setTextFirstSecondSpan(TextView view, String firstContent, String secondContent) {
        if (TextUtils.isEmpty(firstContent)){
            firstContent = "";
        }
        if (!TextUtils.isEmpty(secondContent)) {
            if (!TextUtils.isEmpty(firstContent)){
                secondContent = firstContent + "  " + secondContent;
            }
        } else {
            secondContent = firstContent;
        }
        view.setText(secondContent);
    }
}
