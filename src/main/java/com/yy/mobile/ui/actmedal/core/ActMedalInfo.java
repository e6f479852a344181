/*
 * Holds one medal's level string and image url, and draws it into a chat message by turning the
 * text [knight] into an image span. getMedalMessage first looks for a drawable of the requested
 * size in the image cache. If there is none, it scales the small-config cached image of url, or
 * else decodes the local resource offx. Whatever it builds is cached under a size-suffixed key for
 * later calls.
 */
package com.yy.mobile.ui.actmedal.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.channel.ChannelMessage;

public class ActMedalInfo {
	public static final int LARGE_SIZE = 140;
	public static final int SMALL_SIZE = 40;
	public static boolean sEnabled = false;

	/**
	 * The core fills level with a medal id. Ids taken from gift extends carry the showtype suffix,
	 * for example b:2.
	 */
	public String level = "";
	public String url = "";
	public int priority = 0;

	public ActMedalInfo(String _level, String _url) {
		level = _level;
		url = _url;
	}

	/**
	 * @param offx 本地默认勋章图片的资源id
	 */
	public SpannableStringBuilder getMedalMessage(Context context, ChannelMessage cmsg, SpannableStringBuilder cmsgBuilder, int offx,
			int width, int height) {
		// With no builder given, the message text is wrapped in a new one. A null context returns
		// it without any span.
		if (cmsgBuilder == null) {
			cmsgBuilder = new SpannableStringBuilder(cmsg.text);
		}

		if (context == null) {
			return cmsgBuilder;
		}

		if (!StringUtils2.empty(url)) {
			// Preloading is requested on every call; the lookups below use only what is cached
			// right now.
			ImageLoader2.preloadBitmap(url, ImageConfigs.smallImageConfig(), offx);
		}

		// Keys append the size to url, so a 30 by 30 medal uses url + "30:30". The resource
		// fallback puts the resource id in place of url.
		BitmapDrawable bitmapDrawablea = ImageLoader2.getBitmapFromCache(url + width + ":" + height);

		if (bitmapDrawablea == null) {
			BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(url, ImageConfigs.smallImageConfig());
			if (bitmapDrawable == null) {
				bitmapDrawablea = ImageLoader2.getBitmapFromCache(offx + "" + width + ":" + height);

				if (bitmapDrawablea == null) {
					// Decodes the local resource at RGB_565, using a sample size from
					// calculateInSampleSize for the target width and height.
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					options.inSampleSize = BitmapUtils.calculateInSampleSize(options, width, height);
					options.inJustDecodeBounds = false;
					Bitmap decodedSampleBitmap;
					decodedSampleBitmap = BitmapFactory.decodeResource(context.getResources(), offx, options);

					bitmapDrawablea = new BitmapDrawable(context.getResources(), decodedSampleBitmap);

					ImageLoader2.addBitmapToCache(offx + "" + width + ":" + height, bitmapDrawablea);
				}
			} else {
				Bitmap decodedSampleBitmap;
				// Scales the cached small image to exactly width by height with filtering.
				decodedSampleBitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
				bitmapDrawablea = new BitmapDrawable(context.getResources(), decodedSampleBitmap);
				ImageLoader2.addBitmapToCache(url + width + ":" + height, bitmapDrawablea);
			}
		}

		// Fixes the drawn size to width by height whichever source supplied the drawable.
		bitmapDrawablea.setBounds(0, 0, width, height);

		// Only the first [knight] is replaced, and the span covers its 8 characters from index to
		// index + 8.
		int index = cmsgBuilder.toString().indexOf("[knight]");
		if (index >= 0 && index <= cmsgBuilder.length()) {
			cmsgBuilder.setSpan(new CustomImageSpan(bitmapDrawablea, 2,
					DisplayUtils2.convertDpToPixel(7, context), DisplayUtils2.convertDpToPixel(6, context)), index, index + 8,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return cmsgBuilder;
	}

	@Override
	public String toString() {
		return "ActMedalInfo{ " + "level: " + level + ", " + "url: " + url + "}";
	}
}
