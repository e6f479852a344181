/*
 * Turns a splash template JSON and a delivery-data JSON into a list of ViewElement objects scaled
 * to the screen, and supplies the file and bitmap helpers around it. parseTemplate reads the
 * AdView node first to set the static zoom factors. It then builds each other element, merges in
 * the data entry that getDataJsonObject finds by the element's id, scales the element and sorts
 * the list by index. getConfigFileName derives a ratio-based file name from the screen size, and
 * getConfigFile and readConfigFile use it to load the template text from a directory.
 */
package com.ixtavio.acs.splash.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析SplashView模板数据的工具类，方法均为静态方法
 * **/
@SuppressWarnings("unused")
public class SplashViewHelper {

	private static final String TAG = "SplashViewHelper";
	public static final String FILE_SUFFIX = ".dat";

	/**
	 * 解析模板
	 **/
	public static List<ViewElement> parseTemplate(Context context,
			String templetJsonString, String templetDataJsonString)
			throws JSONException {

		// Returns null when context is null or when the AdView node has a zero width or height;
		// malformed template JSON or a node of the wrong JSON type throws JSONException instead.
		AcsLog.d(TAG, "parseTemplateAndDataFromJson() jsonString ="
				+ templetJsonString);
		AcsLog.d(TAG, "parseTemplateAndDataFromJson() dataJsonString ="
				+ templetDataJsonString);

		long startTime = System.currentTimeMillis();
		// 要做参数判断
		if (context == null)
			return null;
		// 解析数据
		JSONObject jsonObject = new JSONObject(templetJsonString);
		ArrayList<ViewElement> viewElements = new ArrayList<ViewElement>();

		// AdView must be handled before any other element: its width and height set xZoom and
		// yZoom, which every later applyZoom call reads. Without an AdView node the factors keep
		// the values from the previous call, or 1 on the first.
		if (jsonObject.has(TemplateKeys.TYPE_AD_VIEW)
				&& !jsonObject.isNull(TemplateKeys.TYPE_AD_VIEW)) {
			JSONObject jsonObj = jsonObject.getJSONObject(TemplateKeys.TYPE_AD_VIEW);
			ViewElement adView = new ViewElement();
			adView.parseJson(jsonObj);
			adView.parseDataJson(getDataJsonObject(context, adView.elementId, templetDataJsonString));
			if(adView.width == 0 || adView.height == 0){//如果容器View宽高无效，则直接返回null
				return null;
			}
			try{
				// Maps design units to screen pixels, e.g. a template AdView 720 wide with
				// AdUtils.screenWidth 1080 gives xZoom 1.5.
				ViewElement.xZoom = (AdUtils.screenWidth * 1.0f/ adView.width);
				ViewElement.yZoom = (AdUtils.screenHeight * 1.0f/ adView.height);
				AcsLog.d(TAG, "xZoom =" + ViewElement.xZoom);
				AcsLog.d(TAG, "yZoom =" + ViewElement.yZoom);
			}catch(Exception e){
				AcsLog.w(TAG, e.toString());
			}
			// After scaling, the container's size matches the screen size, e.g. width 720 * 1.5 =
			// 1080.
			adView.applyZoom();//首次加入的是AdView，因此可以直接做zoom转化
			viewElements.add(adView);
		}

		if (jsonObject.has(TemplateKeys.TYPE_AD_SPACE)
				&& !jsonObject.isNull(TemplateKeys.TYPE_AD_SPACE)) {
			JSONObject jsonObj = jsonObject.getJSONObject(TemplateKeys.TYPE_AD_SPACE);
			AdSpace adSpace = new AdSpace();
			adSpace.parseJson(jsonObj);
			adSpace.parseDataJson(getDataJsonObject(context,
					adSpace.elementId, templetDataJsonString));
			adSpace.applyZoom();
			viewElements.add(adSpace);
		}

		if (jsonObject.has(TemplateKeys.TYPE_AD_TEXT_BUTTON)
                && !jsonObject.isNull(TemplateKeys.TYPE_AD_TEXT_BUTTON)) {
			JSONArray jsonArr = jsonObject.getJSONArray(TemplateKeys.TYPE_AD_TEXT_BUTTON);
			if (jsonArr != null) {
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					TextButton textButton = new TextButton();
					textButton.parseJson(jsonObj);
					// Each element looks up its delivery entry by its own id, so an element
					// without an id, or whose id is absent from the data, keeps only its template
					// values.
					textButton.parseDataJson(getDataJsonObject(context,
							textButton.elementId, templetDataJsonString));
					textButton.applyZoom();
					viewElements.add(textButton);
				}
			}
		}

		if (jsonObject.has(TemplateKeys.TYPE_AD_IMAGE_BUTTON)
				&& !jsonObject.isNull(TemplateKeys.TYPE_AD_IMAGE_BUTTON)) {
			JSONArray jsonArr = jsonObject.getJSONArray(TemplateKeys.TYPE_AD_IMAGE_BUTTON);
			if (jsonArr != null) {
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					ImageButton2 imageButton = new ImageButton2();
					imageButton.parseJson(jsonObj);
					imageButton.parseDataJson(getDataJsonObject(context,
							imageButton.elementId, templetDataJsonString));
					imageButton.applyZoom();
					viewElements.add(imageButton);
				}
			}
		}

		if (jsonObject.has(TemplateKeys.TYPE_AD_TIP) && !jsonObject.isNull(TemplateKeys.TYPE_AD_TIP)) {
			JSONArray jsonArr = jsonObject.getJSONArray(TemplateKeys.TYPE_AD_TIP);
			if (jsonArr != null) {
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					TipView tipView = new TipView();
					tipView.parseJson(jsonObj);
					tipView.parseDataJson(getDataJsonObject(context,
							tipView.elementId, templetDataJsonString));
					tipView.applyZoom();
					viewElements.add(tipView);
				}
			}
		}
		
		if (jsonObject.has(TemplateKeys.TYPE_AD_GIF) && !jsonObject.isNull(TemplateKeys.TYPE_AD_GIF)) {
			JSONArray jsonArr = jsonObject.getJSONArray(TemplateKeys.TYPE_AD_GIF);
			if (jsonArr != null) {
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					GifButton gifButton = new GifButton();
					gifButton.parseJson(jsonObj);
					gifButton.parseDataJson(getDataJsonObject(context,
							gifButton.elementId, templetDataJsonString));
					gifButton.applyZoom();
					viewElements.add(gifButton);
				}
			}
		}
		
		if (jsonObject.has(TemplateKeys.TYPE_AD_VIDEO) && !jsonObject.isNull(TemplateKeys.TYPE_AD_VIDEO)) {
			JSONArray jsonArr = jsonObject.getJSONArray(TemplateKeys.TYPE_AD_VIDEO);
			if (jsonArr != null) {
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					VideoView videoView = new VideoView();
					videoView.parseJson(jsonObj);
					videoView.parseDataJson(getDataJsonObject(context,
							videoView.elementId, templetDataJsonString));
					videoView.applyZoom();
					viewElements.add(videoView);
				}
			}
		}
		if (jsonObject.has(TemplateKeys.TYPE_AD_SWITCH_BUTTON)
				&& !jsonObject.isNull(TemplateKeys.TYPE_AD_SWITCH_BUTTON)) {
			AcsLog.d(TAG, "has adSelectorButton node.");
			JSONArray jsonArr = jsonObject.getJSONArray(TemplateKeys.TYPE_AD_SWITCH_BUTTON);
			if (jsonArr != null) {
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					SwitchButton2 switchButton = new SwitchButton2();
					switchButton.parseJson(jsonObj);
					switchButton.parseDataJson(getDataJsonObject(context,
							switchButton.elementId, templetDataJsonString));
					switchButton.applyZoom();
					viewElements.add(switchButton);
				}
			}
		}
		// 对各个Element 按照index进行排序
		Collections.sort(viewElements, new Comparator() {
			// Sorts ascending by index; Collections.sort is stable, so equal indexes keep the
			// order in which they were added: AdView, AdSpace, text buttons, image buttons, tips,
			// GIFs, videos, switch buttons.
			@Override
			public int compare(Object object1, Object object2) {
				ViewElement v1 = (ViewElement) object1;
				ViewElement v2 = (ViewElement) object2;
				return v1.index - v2.index;
			}
		});
		long costTime = System.currentTimeMillis() - startTime;
		AcsLog.d(TAG, "parseTemplateAndDataFromJson()花费时间:" + costTime);
		return viewElements;
	}
	
	/**
	 * 是否是无效字符串（null、空白或"null"）
	 **/
	public static boolean isInvalidString(String str){
		// The null test comes first so trim is never called on null; only the empty check trims,
		// so "NULL" counts as invalid but " null " does not.
		if(str == null ||"".equals(str.trim()) || "null".equals(str.toLowerCase())){
			return true;
		}
		return false;
	}

	/**
	 * 根据元素id从投放数据中取出对应的JSONObject
	 **/
	public static JSONObject getDataJsonObject(Context context, String id,
			String jsonString) throws JSONException {
		// Parses the whole data string on every call, which parseTemplate makes once per element.
		// Returns null for a null context, an empty id or data string, or an id that is missing or
		// JSON null, and parseDataJson then leaves the element as the template set it. An id whose
		// value is not an object throws JSONException.
		AcsLog.d(TAG, "getDataJSONObjectFromJson() id =" + id);
		AcsLog.d(TAG,"getDataJSONObjectFromJson() jsonString =" + jsonString);
		// 要做参数判断
		if (context == null || id == null || "".equals(id) || jsonString == null || "".equals(jsonString))
			return null;
		// 解析数据
		JSONObject jsonObject = new JSONObject(jsonString);
		if (jsonObject.has(id) && !jsonObject.isNull(id)) {
			return jsonObject.getJSONObject(id);
		}
		return null;
	}

	/**
	 * 寻找两个数的最大公约数
	 **/
	public static int gcd(int m, int n) {
		// Swaps so that m >= n, then runs Euclid's remainder loop, e.g. gcd(720, 1280) ->
		// gcd(1280, 720): remainders 560, 160, 80, then 160 % 80 = 0 returns 80. Both arguments
		// must be positive, since n = 0 makes m % d divide by zero.
		if (m < n) {
			return gcd(n, m);
		}
		int d = n;
		while ((m % d) != 0) {
			d = m % d;
			m = n;
			n = d;
		}
		return d;
	}

	/**
	 * 按指定宽高比居中裁剪Bitmap
	 * @param src 输入的原始图片
	 * @param expectW 期望宽度
	 * @param expectH 期望高度
	 * @param recycleOrig
	 *            true表示将输入的原图回收；false表示保留原图，调用之后需要自行回收原图
	 * @return 返回输出图片
	 */
	public static Bitmap cropToAspect(Bitmap src, int expectW, int expectH,
			boolean recycleOrig) {
		if (src == null) {
			return null;
		}

		// expectW and expectH must be positive; the integer divisions below throw
		// ArithmeticException on zero.
		int sourceW = src.getWidth();
		int sourceH = src.getHeight();

		int outputX;
		int outputY;
		int outputW = sourceW;
		int outputH;

		// Landscape example: 1920x1200 to 16:9 gives outputH 1080 and outputY 60; 1920x1080 to
		// 9:16 gives outputH 3413, too tall, so outputW becomes 607 and outputX 656.
		if (sourceW > sourceH) { // 横向的图像
			outputH = sourceW * expectH / expectW;
			if (sourceH > outputH) { // 裁剪顶部和底部
				outputY = (sourceH - outputH) / 2;
				outputX = 0;
			} else { // 裁剪左右两边
				outputW = expectW * sourceH / expectH;
				outputX = (sourceW - outputW) / 2;
				outputH = sourceH;
				outputY = 0;
			}
		} else {
			// 竖向的图像，按宽高互换后的比例裁剪
			int fitW = sourceH * expectH / expectW;
			// Example: 1080x1920 to 9:16 gives fitW 1920*16/9 = 3413, not below the width, so the
			// width stays 1080 and the height becomes 9*1080/16 = 607, taken from the top.
			if (sourceW > fitW) { // 裁剪左右两边
				outputX = (sourceW - fitW) / 2;
				outputH = sourceH;
				outputW = fitW;
			} else { // 从顶部开始截取
				outputH = expectW * sourceW / expectH;
				outputX = 0;
			}
			outputY = 0;
		}
		Bitmap dst = Bitmap.createBitmap(src, outputX, outputY, outputW, outputH, null,
				false);
		// createBitmap can return the source itself when the region covers the whole image, so
		// recycling is skipped when dst equals src.
		if (recycleOrig && src != null && !src.equals(dst) && !src.isRecycled()) {
			src.recycle();
		}
		return dst;
	}

	/**
	 * 根据屏幕宽高获取对应的模板配置文件名，返回值如9_16.dat
	 * */
	public static String getConfigFileName(Context context) {
		int width = AdUtils.getScreenWidth(context);
		int height = AdUtils.getScreenHeight(context);
		AcsLog.d(TAG, "width=" + width);
		AcsLog.d(TAG, "height=" + height);
		// Maps these sizes straight to 9_16.dat; 480x854 would otherwise reduce to 240_427.
		if ((width == 480 && height == 854) || (width == 720 && height == 1280)
				|| (width == 540 && height == 960)
				|| (width == 1080 && height == 1920)) {
			return "9_16.dat";
		}
		// Other sizes are reduced by their gcd, e.g. 1080x2400 has gcd 120 and gives 9_20.dat; a
		// zero width or height makes gcd divide by zero.
		int gcdWeightHeight = gcd(width, height);
		String fileName = width / gcdWeightHeight + "_" + height / gcdWeightHeight
				+ ".dat";
		AcsLog.d(TAG, "getConfigFileNameBySplashViewSize() fileName="
				+ fileName);
		return fileName;
	}

	/**
	 * 获取SplashView的配置文件
	 **/
	public static File getConfigFile(Context context, String dir) {
		// Builds the path only; the File object exists whether or not the file does.
		return new File(dir, getConfigFileName(context));
	}

	/**
	 * 根据dir获取配置文件，并返回字符串
	 **/
	public static String readConfigFile(Context context, String dir) {
		AcsLog.d(TAG, "getTempletJsonFromConfigFile() dir=" + dir);
		long startTime = System.currentTimeMillis();
		if (context == null || dir == null)
			return null;
		File file = getConfigFile(context, dir);
		if (file == null) {
			return null;
		}
		// Lines are joined without separators. A read failure, including a missing file, is logged
		// and the text read so far is returned, often an empty string and never null past the
		// checks above; parseTemplate then throws JSONException on an empty string.
		StringBuffer jsonString = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String line = null;
			while ((line = reader.readLine()) != null) {
				jsonString.append(line);
			}
		} catch (Exception e) {
			AcsLog.e(TAG, e.toString());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					AcsLog.e(TAG, e.toString());
				}
			}
		}
		AcsLog.d(TAG, "jsonString =" + jsonString.toString());
		long costTime = System.currentTimeMillis() - startTime;
		AcsLog.d(TAG, "getTempletJsonFromConfigFile()花费时间:" + costTime);
		return jsonString.toString();
	}

	/**
	 * 从给定的目录中读取某个图片文件。
	 * 
	 * @param dir
	 *            图片所在目录
	 * @param picName
	 *            图片文件的全称，包括后缀名，比如xxx.png
	 * @return 解码后的图片，参数无效或解码失败时为null
	 */
	public static Bitmap loadBitmapFromZip(String dir, String picName) {
		AcsLog.d(TAG, "getBitmapFromZip() dir=" + dir);
		AcsLog.d(TAG, "getBitmapFromZip() picName=" + picName);
		// A separator is added only when dir lacks one, so "a/b" and "a/b/" both lead to
		// a/b/x.png; decodeFile returns null when the file is missing or cannot be decoded.
		if (dir == null || picName == null)
			return null;
		if ("".equals(dir.trim()) || "".equals(picName.trim()))
			return null;
		StringBuilder fullName = new StringBuilder();
		if (dir.endsWith(File.separator)) {
			fullName.append(dir);
		} else {
			fullName.append(dir).append(File.separator);
		}
		fullName.append(picName);
		Bitmap bitmap = BitmapFactory.decodeFile(fullName.toString());
		return bitmap;
	}

	/**
	 * 从给定的目录中读取某个图片文件，并转为Drawable（支持.9图）。
	 **/
	public static Drawable loadDrawableFromZip(String dir, String picName) {
		AcsLog.d(TAG, "getDrawableFromZip() dir=" + dir);
		AcsLog.d(TAG, "getDrawableFromZip() picName=" + picName);
		if (dir == null || picName == null)
			return null;
		if ("".equals(dir.trim()) || "".equals(picName.trim()))
			return null;
		Bitmap bitmap = loadBitmapFromZip(dir, picName);
		Drawable drawable = null;
		if (null != bitmap) {
			// A NinePatchDrawable with an empty padding Rect is built only when the decoded bitmap
			// carries a nine-patch chunk; any other image becomes a plain BitmapDrawable.
			byte[] chunk = bitmap.getNinePatchChunk();
			if (chunk != null && chunk.length > 0) {
				drawable = new NinePatchDrawable(bitmap, chunk, new Rect(),
						null);
			} else {
				drawable = new BitmapDrawable(bitmap);
			}
		}
		return drawable;
	}
}
