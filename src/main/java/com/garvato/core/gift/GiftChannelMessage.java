/*
 * Holds a gift message shown in a channel: the gift type and id, the receiver, counts, extra
 * key/value data and the sender's medal URL. It also builds rich text from that data. loadMedal
 * places a medal image span over the first character, and getSpannableString replaces each
 * brace-wrapped number in the text with that gift's icon. Images come from ImageLoader2's cache,
 * with fallbacks to a scaled copy and to a bundled resource; resized results are cached under a
 * key of the form source + width + ":" + height. getInstanceCopy builds on the copy constructor
 * and adds the fields it does not set.
 */
package com.garvato.core.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelMessage;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GiftChannelMessage
 *
 */
@DontProguardClass
public class GiftChannelMessage extends ChannelMessage {

	/**
	 * Defaults to an empty string rather than null.
	 */
	public String giftName = "";

	public GiftType type;

	public long toId;
	public String toName;

	public int giftNumber;
	public int giftComboNumber;

	public Map<String, String> additional ;

	public int giftTypeId;//道具id

	public String medalUrl;//赠送者勋章

	public int nickSpanColor;

	public GiftChannelMessage(GiftType type, String medalUrl) {
		this.type = type;
		this.medalUrl = medalUrl;
	}

	public GiftChannelMessage(GiftType type) {
		this.type = type;
	}

	/**
	 * The additional map is assigned by reference, so the copy and the source share one map
	 * instance. giftTypeId, medalUrl and giftName are not set here; getInstanceCopy fills them in.
	 */
	public GiftChannelMessage(GiftChannelMessage msg) {
		super(msg);
		this.type = msg.type;
		this.toId = msg.toId;
		this.toName = msg.toName;
		this.additional = msg.additional;
		this.giftNumber = msg.giftNumber;
		this.giftComboNumber = msg.giftComboNumber;
	}

	public GiftChannelMessage() {
	}


	/**
	 * 加载获赠勋章
	 *
	 * @param sp 富文本
	 * @param defaultResId 组件默认勋章Id
	 */
	public void loadMedal(final Context context, final SpannableString sp, final int defaultResId, int resId, int widthDP) {
		// With an empty medal URL the text is left unchanged.
		if (StringUtils2.empty(medalUrl)) {
			return;
		}

		// If the URL's bitmap is not yet in the cache, a drawable built from resId sized to
		// widthDP is used for this call.
		ImageLoader2.preloadBitmap(medalUrl, ImageConfigs.fullImageConfig(), defaultResId);
		BitmapDrawable urlDrawable = ImageLoader2.getBitmapFromCache(medalUrl, ImageConfigs.fullImageConfig());
		if (urlDrawable == null) {
			urlDrawable = BitmapUtils.getBitmapDrawableFromResource(resId, widthDP, defaultResId);
		}
		// The bounds are fixed at 50.5 x 21.5 dp whatever the image size, and the span covers only
		// character 0 of sp.
		urlDrawable.setBounds(0, 0, (int) DisplayUtils2.convertDpToPixel(50.5f, context), (int) DisplayUtils2.convertDpToPixel(21.5f, context));
		CustomImageSpan medalSpan = new CustomImageSpan(urlDrawable, 2.0f);
		sp.setSpan(medalSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}


	public SpannableStringBuilder getSpannableString(Context context, int defaultId, int resId, int imgWidth, int imgHeight) {
		return getSpannableString(context, 0, defaultId, resId, imgWidth, imgHeight);
	}

	/**
	 * 获取礼物名英文左括号转图片拼接的SpannableStringBuilder
	 */
	public SpannableStringBuilder getSpannableString(Context context, int marginInDp, int defaultId, int resId, int imgWidth, int imgHeight) {
		// Null is returned for empty text, so callers must handle a null result.
		if (StringUtils2.empty(this.text)) {
			return null;
		}

		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.text);
		// The pattern matches a brace-wrapped run of digits such as "{12}".
		Pattern pattern = Pattern.compile("\\{\\d+\\}");
		Matcher matcher = pattern.matcher(this.text);
		while (matcher.find()) {
			// This strips the braces: for "{12}" starting at index 5 the match ends at 9, and
			// substring(6, 8) gives "12". A digit run beyond the int range throws
			// NumberFormatException.
			int giftType = Integer.valueOf(this.text.substring(matcher.start() + 1, matcher.end() - 1));
			String giftEffectUrl = GiftConfigParser.getInstance().getGiftIconPath(giftType);
			CustomImageSpan customImageSpan;
			// The lookup tries, in order: a copy cached at this size, then the full image scaled
			// to the size (which is not cached), then the default resource. For defaultId 5 at 64
			// x 64, that last cache key is "564:64".
			BitmapDrawable urlDrawable = ImageLoader2.getBitmapFromCache(giftEffectUrl + imgWidth + ":" + imgHeight);
			if (urlDrawable == null) {
				urlDrawable = ImageLoader2.getBitmapFromCache(giftEffectUrl);
				if (urlDrawable != null) {
					Bitmap bitmapScale = Bitmap.createScaledBitmap(urlDrawable.getBitmap(), imgWidth, imgHeight, true);
					urlDrawable = new BitmapDrawable(context.getResources(), bitmapScale);
				} else {
					if (!StringUtils2.empty(giftEffectUrl)) {
						// When the icon is not cached, a background load of the icon is started so
						// a later rebuild can find it, and the default image stands in for now.
						ImageLoader2.preloadBitmap(giftEffectUrl, ImageConfigs.smallImageConfig(), defaultId);
					}
					urlDrawable = ImageLoader2.getBitmapFromCache("" + defaultId + imgWidth + ":" + imgHeight);
					if (urlDrawable == null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						options.inPreferredConfig = Bitmap.Config.RGB_565;
						options.inSampleSize = BitmapUtils.calculateInSampleSize(options, imgWidth, imgHeight);
						options.inJustDecodeBounds = false;
						// The default resource is decoded as RGB_565 and cached under the sized
						// default key, so later tokens and messages reuse it instead of decoding
						// again.
						Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), defaultId, options);
						urlDrawable = new BitmapDrawable(context.getResources(), bitmap);
						ImageLoader2.addBitmapToCache("" + defaultId + imgWidth + ":" + imgHeight, urlDrawable);
					}
				}
			}
			urlDrawable.setBounds(0, 0, imgWidth, imgHeight);
			customImageSpan = new CustomImageSpan(urlDrawable, 2, DisplayUtils2.convertDpToPixel(1.0f, context), 0.0f);
			// The span covers the whole token including the braces, so the digits are drawn as the
			// icon rather than as text.
			spannableStringBuilder.setSpan(customImageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableStringBuilder;
	}

	@Override
	public ChannelMessage getInstanceCopy() {
		GiftChannelMessage giftChannelMessage = new GiftChannelMessage(this);
		giftChannelMessage.giftTypeId = giftTypeId;
		giftChannelMessage.medalUrl = medalUrl;
		giftChannelMessage.giftName = giftName;
		return giftChannelMessage;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("GiftChannelMessage{");
		sb.append("type=");
		sb.append(type);
		sb.append(", ");
		sb.append("giftTypeId=");
		sb.append(giftTypeId);
		sb.append(", ");
		sb.append("medalUrl=");
		sb.append("'").append(medalUrl).append("'");
		sb.append(", ");
		sb.append("giftName=");
		sb.append("'").append(giftName).append("'");
		sb.append(", ");
		sb.append("nickSpanColor=");
		sb.append("'").append(nickSpanColor).append("'");
		sb.append("}");
		// The parent's fields are appended after the closing brace, outside this class's braces.
		sb.append(super.toString());
		return sb.toString();
	}

	public enum GiftType {
		FreeGift,
		PaidGift,
		ComboGift,
		UnionGift,
	}
}
