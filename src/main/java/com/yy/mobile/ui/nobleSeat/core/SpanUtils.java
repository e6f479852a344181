package com.yy.mobile.ui.nobleSeat.core;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.config.BasicConfig;

/**
 * Static helpers for styled text; only getBuilder is exposed and the class cannot be instantiated.
 */
public class SpanUtils {
    private SpanUtils() {
        // Throws even on reflective construction, so the class stays purely static.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Create a span builder.
     * @param text content
     * @return span builder for the content
     */
    public static SpanBuilder getBuilder(@NonNull CharSequence text) {
        return new SpanBuilder(text);
    }

    /**
     * Builds text one segment at a time. Styles set before append() or create() apply only to the
     * pending text and are then cleared, so each segment starts unstyled.
     */
    public static class SpanBuilder {

        private CharSequence text;
        private int flag;

        /**
         * Sentinel meaning no color is set; a color equal to this value is treated as unset and is
         * never applied.
         */
        private int defaultValue = 0x12000000;
        @ColorInt
        private int foregroundColor;
        @ColorInt
        private int backgroundColor;
        @ColorInt
        private int quoteColor;

        private int first;
        private int restMargin;
        private boolean hasLeadingMargin;

        private int gapWidth;
        private int bulletColor;
        private boolean hasBullet;

        private float proportion;
        private float xProportion;

        private boolean strikethrough;
        private boolean underline;
        private boolean superscript;
        private boolean subscript;
        private boolean bold;
        private boolean italic;
        private boolean boldItalic;
        private String fontFamily;
        private Layout.Alignment alignment;
        private Bitmap bitmap;
        private boolean hasBitmap;
        private Drawable drawable;
        private boolean hasDrawable;
        private Uri uri;
        private boolean hasUri;
        @DrawableRes
        private int resourceId;
        private boolean hasResourceId;
        private ClickableSpan clickSpan;
        private String url;
        private float radius;
        private BlurMaskFilter.Blur blurStyle;
        private boolean hasBlur;

        private SpannableStringBuilder spannable;

        private SpanBuilder(@NonNull CharSequence text) {
            this.text = text;
            // Each segment starts with SPAN_EXCLUSIVE_EXCLUSIVE; setSpan restores this after every
            // segment.
            flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = defaultValue;
            backgroundColor = defaultValue;
            quoteColor = defaultValue;
            // -1 marks both size scales as unset, so a requested scale of exactly -1 is ignored.
            proportion = -1;
            xProportion = -1;
            // Holds all finished segments; text holds only the pending one.
            this.spannable = new SpannableStringBuilder();
        }

        /**
         * Set span flag.
         * <p>{@link Spannable#SPAN_EXCLUSIVE_EXCLUSIVE} is the default value of flag.</p>
         * <p>{@link Spannable#SPAN_INCLUSIVE_EXCLUSIVE}</p>
         * <p>{@link Spannable#SPAN_INCLUSIVE_INCLUSIVE}</p>
         * <p>{@link Spannable#SPAN_EXCLUSIVE_INCLUSIVE}</p>
         *
         * @param flag The flag.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setFlag(int flag) {
            // Applies to the pending segment only and is reset once that segment is emitted.
            this.flag = flag;
            return this;
        }

        /**
         * Set the foreground color of span.
         *
         * @param color The color.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setForegroundColor(@ColorInt int color) {
            foregroundColor = color;
            return this;
        }

        /**
         * Set the background color of span.
         *
         * @param color The color.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setBackgroundColor(@ColorInt int color) {
            backgroundColor = color;
            return this;
        }

        /**
         * Set the quote color of span.
         *
         * @param color The color.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setQuoteColor(@ColorInt int color) {
            quoteColor = color;
            return this;
        }

        /**
         * Set the leadingMargin of span.
         *
         * @param first The distance of the first line head to the leading edge of this span.
         * @param rest  The distance of the rest of the lines to the leading edge of this span.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setLeadingMargin(int first, int rest) {
            this.first = first;
            this.restMargin = rest;
            // The boolean, not the margin values, decides whether the span is added, so margins of
            // 0, 0 are still applied.
            hasLeadingMargin = true;
            return this;
        }

        /**
         * Set the bullet of span.
         *
         * @param gapWidth The distance between the bullet and the text.
         * @param color    The color of the bullet.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setBullet(int gapWidth, int color) {
            this.gapWidth = gapWidth;
            this.bulletColor = color;
            // As with the leading margin, the flag decides; a gap of 0 still adds a bullet.
            hasBullet = true;
            return this;
        }

        /**
         * Set the proportion of span.
         *
         * @param proportion The proportion of the span.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setProportion(float proportion) {
            // Passing -1 clears an earlier proportion for this segment.
            this.proportion = proportion;
            return this;
        }

        /**
         * Set the x proportion of span.
         *
         * @param proportion The x proportion of the span.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setXProportion(float proportion) {
            xProportion = proportion;
            return this;
        }

        /**
         * Set the strikethrough of span.
         *
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setStrikethrough() {
            strikethrough = true;
            return this;
        }

        /**
         * Set the underline of span.
         *
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setUnderline() {
            this.underline = true;
            return this;
        }

        /**
         * Set the superscript of span.
         *
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setSuperscript() {
            this.superscript = true;
            return this;
        }

        /**
         * Set the subscript of span.
         *
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setSubscript() {
            this.subscript = true;
            return this;
        }

        /**
         * Set the bold of span.
         *
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setBold() {
            this.bold = true;
            return this;
        }

        /**
         * Set the italic of span.
         *
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setItalic() {
            this.italic = true;
            return this;
        }

        /**
         * Set the bold italic of span.
         *
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setBoldItalic() {
            this.boldItalic = true;
            return this;
        }

        /**
         * Set the font family of span.
         *
         * @param fontFamily The font family of span.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setFontFamily(@Nullable String fontFamily) {
            this.fontFamily = fontFamily;
            return this;
        }

        /**
         * Set the alignment of span.
         *
         * @param alignment The alignment of span.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setAlign(@Nullable Layout.Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        /**
         * Set the span to image span.
         *
         * @param bitmap The bitmap.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setBitmap(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
            // Only one image span goes on a segment. When several sources are set, bitmap wins
            // over drawable, then uri, then resource id.
            hasBitmap = true;
            return this;
        }

        /**
         * Set the span to image span.
         *
         * @param drawable The drawable.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setDrawable(@NonNull Drawable drawable) {
            this.drawable = drawable;
            hasDrawable = true;
            return this;
        }

        /**
         * Set the span to image span.
         *
         * @param uri The uri of image.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setUri(@NonNull Uri uri) {
            this.uri = uri;
            hasUri = true;
            return this;
        }

        /**
         * Set the span to image span.
         *
         * @param resourceId The resource id.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setResourceId(@DrawableRes int resourceId) {
            this.resourceId = resourceId;
            hasResourceId = true;
            return this;
        }

        /**
         * Set the click span.
         *
         * @param clickSpan The click span.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setClickSpan(@NonNull ClickableSpan clickSpan) {
            // This ClickableSpan instance is attached directly to the segment.
            this.clickSpan = clickSpan;
            return this;
        }

        /**
         * Set the url of span.
         *
         * @param url The url.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        /**
         * Set the blur of span.
         *
         * @param radius The radius.
         * @param style  The style of blur.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder setBlur(float radius, BlurMaskFilter.Blur style) {
            this.radius = radius;
            this.blurStyle = style;
            // The given radius and style are used as they are; no defaults are substituted.
            hasBlur = true;
            return this;
        }

        /**
         * Apply the span.
         *
         * @param text The text which needs to be specified a span.
         * @return the single {@link SpanBuilder} instance
         */
        public SpanBuilder append(@NonNull CharSequence text) {
            // Emits the current text with its pending styles, then makes the new text pending.
            // Styles set after this call apply to the new text, e.g.
            // getBuilder("a").setBold().append("b").create() bolds only "a".
            setSpan();
            this.text = text;
            return this;
        }

        /**
         * Return the handled {@code CharSequence}.
         *
         * @return the handled {@code CharSequence}
         */
        public SpannableStringBuilder create() {
            // Emits the pending text. A second call would append that text again, so call it once,
            // at the end.
            setSpan();
            return spannable;
        }

        private void setSpan() {
            // start and end bound the segment just appended, e.g. with "ab" already built,
            // appending "cd" gives start 2 and end 4.
            int start = spannable.length();
            spannable.append(text);
            int end = spannable.length();

            if (foregroundColor != defaultValue) {
                spannable.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
                // Cleared after use so the next segment does not inherit the color; every style
                // below follows the same pattern.
                foregroundColor = defaultValue;
            }
            if (backgroundColor != defaultValue) {
                spannable.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flag);
                backgroundColor = defaultValue;
            }
            if (hasLeadingMargin) {
                spannable.setSpan(new LeadingMarginSpan.Standard(first, restMargin), start, end, flag);
                hasLeadingMargin = false;
            }
            if (quoteColor != defaultValue) {
                // Quote and bullet spans use flag 0 rather than the builder's flag.
                spannable.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = defaultValue;
            }
            if (hasBullet) {
                spannable.setSpan(new BulletSpan(gapWidth, bulletColor), start, end, 0);
                hasBullet = false;
            }
            // Compared against the -1 sentinel, so any other value, including 0, adds a span.
            if (proportion != -1) {
                spannable.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
                proportion = -1;
            }
            if (xProportion != -1) {
                spannable.setSpan(new ScaleXSpan(xProportion), start, end, flag);
                xProportion = -1;
            }
            if (strikethrough) {
                spannable.setSpan(new StrikethroughSpan(), start, end, flag);
                strikethrough = false;
            }
            if (underline) {
                spannable.setSpan(new UnderlineSpan(), start, end, flag);
                underline = false;
            }
            if (superscript) {
                spannable.setSpan(new SuperscriptSpan(), start, end, flag);
                superscript = false;
            }
            if (subscript) {
                spannable.setSpan(new SubscriptSpan(), start, end, flag);
                subscript = false;
            }
            if (bold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
                bold = false;
            }
            if (italic) {
                spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flag);
                italic = false;
            }
            if (boldItalic) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flag);
                boldItalic = false;
            }
            // Null means no typeface span; passing null to setFontFamily cancels an earlier font
            // choice.
            if (fontFamily != null) {
                spannable.setSpan(new TypefaceSpan(fontFamily), start, end, flag);
                fontFamily = null;
            }
            if (alignment != null) {
                spannable.setSpan(new AlignmentSpan.Standard(alignment), start, end, flag);
                alignment = null;
            }
            if (hasBitmap || hasDrawable || hasUri || hasResourceId) {
                if (hasBitmap) {
                    // Bitmap, uri and resource ImageSpans take the app context from BasicConfig,
                    // so it must be set up before text is emitted.
                    spannable.setSpan(new ImageSpan(BasicConfig.getInstance().getAppContext(), bitmap), start, end, flag);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    spannable.setSpan(new ImageSpan(drawable), start, end, flag);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasUri) {
                    spannable.setSpan(new ImageSpan(BasicConfig.getInstance().getAppContext(), uri), start, end, flag);
                    uri = null;
                    hasUri = false;
                } else {
                    spannable.setSpan(new ImageSpan(BasicConfig.getInstance().getAppContext(), resourceId), start, end, flag);
                    resourceId = 0;
                    hasResourceId = false;
                }
                bitmap = null;
                drawable = null;
                uri = null;
                resourceId = 0;
                hasBitmap = hasDrawable = hasUri = hasResourceId = false;
            }
            if (clickSpan != null) {
                spannable.setSpan(clickSpan, start, end, flag);
                clickSpan = null;
            }
            if (url != null) {
                spannable.setSpan(new URLSpan(url), start, end, flag);
                url = null;
            }
            if (hasBlur) {
                // Each segment gets its own BlurMaskFilter built from the radius and style set for
                // it.
                spannable.setSpan(new MaskFilterSpan(new BlurMaskFilter(radius, blurStyle)), start, end, flag);
                hasBlur = false;
            }

            // reset the flag
            flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}
