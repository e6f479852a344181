/*
 * Builds a full-screen splash ad view from a main image or video, a countdown skip button and a
 * logo, then runs the countdown and reports exposure to the ad object. The constructor sets the
 * countdown from the ad entity, and initView then adds the main widget and the common widgets, and
 * either starts the show or releases resources; mIsValid records whether that worked. The
 * package's runnables and listeners read and write the package-private fields such as
 * mShowTimeCount, mShowHandler and mStartShowTime, and call endShow, onAdClick or
 * onVideoViewabilityExpose. endShow stops the video and timers and reports the exposure end.
 */
package com.ixtavio.acs.splash.ui.apiimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavio.acs.base.ad.api.utils.Utils;
import com.ixtavio.acs.splash.ad.api.ISplashAd;
import com.ixtavio.acs.splash.ad.api.SplashAd;
import com.ixtavio.acs.splash.ui.api.ISplashAdView;
import com.ixtavio.acs.splash.ui.video.VideoWidget;
import com.ixtavio.cmn.an.io.assets.AssetUtil;
import com.ixtavio.cmn.an.io.file.SdCardUtil;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.syssvc.display.DisplayUtil;
import com.ixtavio.cmn.biz.requeststatistic.StatisticData;
import com.ixtavio.cmn.biz.requeststatistic.StatisticReporter;

import java.io.File;

public class SplashAdViewImpl extends RelativeLayout implements ISplashAdView {

	private final String TAG = "SplashAdViewImpl";

	private Context mContext;
	private ImageView mMainImageView = null;
	/**
	 * Package-private so CountDownRunnable can rewrite its text each second; it stays null until
	 * addSkipWidget runs.
	 */
	TextView mSkipTextView;
	VideoWidget mVideoWidget = null;

	private final int default_ad_width = 1080;
	private final int default_ad_height = 1920;

	private final int default_logo_height = 408;
	/**
	 * Logo height in pixels, recomputed from the screen height in addCommonWidget.
	 */
	private int mBottomLogoHeight = 408;
	private final float skip_view_height = 24f;
	private final int skip_view_text_size = 14;
	private final String skip_view_text_color = "#ffffff";

	private final String skip_view_drawable_name = "opos_acs_sdk_splash_skip_bg.9.png";
	private final String skip_view_text = "跳过广告 %1$d";
	private final float skip_view_right_margin = 24f;
	private final float skip_view_top_margin = 22.7f;
	private final float skip_view_left_and_right_padding = 6f;
	private final String skip_view_text_suffix = " %1$d";
	private final int DEFAULT_SPLASH_SHOW_TIME = 5;

	/**
	 * 线程的handler
	 */
     Handler mShowHandler = new Handler();
    /**
     * splash 图片bitmap:nullable
     */
     Bitmap mSplashBitmap = null;
    /**
     * 广告对象
     */
     ISplashAd mSplashAd;
     /**
      * Format string with one integer placeholder that CountDownRunnable fills with the seconds
      * left.
      */
     String mSkipText = skip_view_text;

	public SplashAdViewImpl(Context context, SplashAd splashAd) {
		super(context.getApplicationContext());
		mContext = context.getApplicationContext();
		this.mSplashAd = splashAd;
		mIsValid = true;
		// On bad parameters, or an ad the ad object itself reports as invalid, the view is left
		// empty and isValid returns false.
		if (context == null || splashAd == null || !splashAd.isValid()) {
			CmnLogger.e(TAG, "param error");
			mIsValid = false;
			return;
		}
		try {
			// setShowTimeCount must run before initView, because addSkipWidget formats the skip
			// text with mShowTimeCount.
			setShowTimeCount();
			initView();
		} catch (Exception e) {
			// Any error during setup marks the view invalid, stops the video and timers, and
			// reports a statistic whose ext is the exception message.
			mIsValid = false;
			releaseAd();
			CmnLogger.d(TAG, "create splash view, but occured unknown error");
			StatisticData requestStatistic = new StatisticData.Builder("201",
					mSplashAd.getAdEntity().picUrl,
					10102L, 0L, 0L,
					"1").setCurrentTime(
					System.currentTimeMillis()).setExt(e.getMessage()).build();
			StatisticReporter.getInstance().report(requestStatistic);
		}
	}

	private void addCommonWidget() {
		if (!mIsValid) {
			return;
		}
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		int screenHeight = DisplayUtil.getScreenHeight(mContext);
		// Logo height scales with screen height below 1920 px: a 1280 px screen gives 1280 / 1920
		// * 408 = 272 px, while 1920 px and taller keep 408.
		if (screenHeight >= default_ad_height) {
			mBottomLogoHeight = default_logo_height;
		} else {
			mBottomLogoHeight = (int) (screenHeight * 1.0 / default_ad_height * default_logo_height);
		}
		CmnLogger.i(TAG, "mBottomLogoHeight = " + mBottomLogoHeight);
		addSkipWidget();

		addLogoView();
	}

	private boolean addImageView() {
		mSplashBitmap = getBitmapFromFile();
		if (mSplashBitmap == null) {
			return false;
		}
		mMainImageView = new ImageView(mContext);
		mMainImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Cross-multiplied aspect check: a 1080x1920 bitmap on a 720x1280 screen gives 1080*1280 =
		// 1920*720 = 1382400, so the bitmap is used as is.
		if (mSplashBitmap.getWidth() * DisplayUtil.getScreenHeight(mContext) == mSplashBitmap.getHeight() * DisplayUtil.getScreenWidth(mContext)) {
			CmnLogger.i(TAG, "splash image size  width = : " + mSplashBitmap.getWidth() + ",height = " + mSplashBitmap.getHeight());
			mMainImageView.setImageBitmap(mSplashBitmap);
		} else {
			// Otherwise the bitmap is cropped toward the screen size; if cropping returns null,
			// the uncropped bitmap is shown and FIT_XY stretches it.
			Bitmap cropBitmap = Utils.cropBitmap(mSplashBitmap, DisplayUtil.getScreenHeight(mContext), DisplayUtil.getScreenWidth(mContext), false);
			CmnLogger.i(TAG, "cropBitmap after image size  width = " + (cropBitmap == null ? mSplashBitmap.getWidth() : cropBitmap.getWidth()) +
					",height = " + (cropBitmap == null ? mSplashBitmap.getHeight() : cropBitmap.getHeight()));
			mMainImageView.setImageBitmap(cropBitmap != null ? cropBitmap : mSplashBitmap);
		}
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(mMainImageView, layoutParams);
		return true;
	}

	private void addLogoView() {
		// showLogo 0 puts a full-width logo of mBottomLogoHeight at the bottom; any other value
		// puts a 156x40 dp logo at the top left with 24 dp margins.
		if (mSplashAd.getAdEntity().showLogo == 0) {//底部logo类型
			CmnLogger.i(TAG, "addLogoView, splashBottomLogo id=" + mSplashAd.getSplashAdOptions().splashBottomLogo);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mBottomLogoHeight);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			ImageView logoView = new ImageView(mContext);
			Drawable drawable = mContext.getResources().getDrawable(mSplashAd.getSplashAdOptions().splashBottomLogo);
			if (drawable != null) {
				CmnLogger.i(TAG, "addLogoView,splashBottomLogo is not null");
				Utils.setBackgroundOfVersion(logoView, drawable);
			}
			logoView.setOnClickListener(new BottomLogoClickListener(this));
			addView(logoView, params);
		} else {//顶部logo类型
			CmnLogger.i(TAG, "addLogoView, splashTopLogo id=" + mSplashAd.getSplashAdOptions().splashTopLogo);
			LayoutParams params = new LayoutParams(DisplayUtil.dip2px(mContext, 156F), DisplayUtil.dip2px(mContext, 40F));
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			params.leftMargin = DisplayUtil.dip2px(mContext, 24F);
			params.topMargin = DisplayUtil.dip2px(mContext, 24F);
			ImageView logoView = new ImageView(mContext);
			Drawable drawable = mContext.getResources().getDrawable(mSplashAd.getSplashAdOptions().splashTopLogo);
			if (drawable != null) {
				CmnLogger.i(TAG, "addLogoView,splashTopLogo is not null");
				Utils.setBackgroundOfVersion(logoView, drawable);
			}
			logoView.setOnClickListener(new TopLogoClickListener(this));
			addView(logoView, params);
		}
	}


	private void addMainWidget() {
		if (mIsValid) {
			// The picture URL alone decides between the video and the image path.
			if (Utils.isVideoAd(mSplashAd.getAdEntity().picUrl)) {
				CmnLogger.i(TAG, "广告类型判断:Video");
				if (!addVideoWidget()) {
					mIsValid = false;
					CmnLogger.i(TAG, "视频不能播放:"+mSplashAd.getAdEntity().storeUri);
					return;
				}
			} else {
				CmnLogger.i(TAG, "广告类型判断:Image");
				// addImageView leaves mMainImageView null when no bitmap could be loaded, and the
				// check below relies on that.
				addImageView();
				if (mMainImageView == null) {
					mIsValid = false;
					CmnLogger.i(TAG, "加载不到广告图片:"+mSplashAd.getAdEntity().picUrl);
					return;
				}
				mMainImageView.setOnClickListener(new ImageClickListener(this));
			}
		}
		mIsValid = true;
	}

	private void addSkipWidget() {
		mSkipTextView = new TextView(mContext);
		mSkipTextView.setGravity(Gravity.CENTER);

		mSkipText = skip_view_text;
		// Shows the starting count at once, before the first countdown tick.
		mSkipTextView.setText(String.format(mSkipText, mShowTimeCount));

		mSkipTextView.setTextColor(Color.parseColor(skip_view_text_color));
		mSkipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, skip_view_text_size);

		Drawable drawable = AssetUtil.getDrawable(mContext, skip_view_drawable_name);
		if (drawable != null) {
			Utils.setBackgroundOfVersion(mSkipTextView, drawable);
		}
		mSkipTextView.setOnClickListener(new SkipClickListener(this));

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(
						mContext, skip_view_height));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParams.rightMargin = DisplayUtil.dip2px(mContext, skip_view_right_margin);
		layoutParams.topMargin = DisplayUtil.dip2px(mContext, skip_view_top_margin);
		mSkipTextView.setPadding(DisplayUtil.dip2px(mContext,
				skip_view_left_and_right_padding), 0, DisplayUtil.dip2px(
				mContext, skip_view_left_and_right_padding), 0);
		addView(mSkipTextView, layoutParams);
	}

	private boolean addVideoWidget() {
		mVideoWidget = new VideoWidget(mContext);
		// Playback starts before the view is attached; a failed play or a missing view returns
		// false, and addMainWidget then marks the ad invalid.
		if (mVideoWidget != null && mVideoWidget.play(mSplashAd.getAdEntity().storeUri)) {
			mVideoWidget.setVideoActionListener(new VideoPlayListener(this));
			if (mVideoWidget.getView() == null) {
				return false;
			}
			addView(mVideoWidget.getView(), new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			mVideoWidget.getView().setOnClickListener(new VideoClickListener(this));
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Set by endShow and checked by onVideoViewabilityExpose so that no viewability report follows
	 * the end of the show.
	 */
	private boolean mEndShow = false;
    final void endShow() {
        mEndShow = true;
        // Because releaseAd nulls mShowHandler, a later call, such as a skip after the countdown
        // already ended, fails this check and reports nothing again.
        if (mShowHandler != null && mSplashAd != null
        		&& mSplashAd.getSplashActionListener() != null && mSplashAd.getAdEntity() != null) {
        	CmnLogger.i(TAG,"endShow()");
        	releaseAd();
			mEndShowTime = System.currentTimeMillis();
			if (Utils.isVideoAd(mSplashAd.getAdEntity().picUrl)) {
				// A video that never began playing reports -1 as its shown duration instead of a
				// time difference.
				if (mIsVideoPlayStart) {
					mSplashAd.handleAdExposeEnd(SplashAdViewImpl.this, mEndShowTime - mStartShowTime, mAdTotalTime);
				} else {
					mSplashAd.handleAdExposeEnd(SplashAdViewImpl.this, -1, mAdTotalTime);
				}
			} else {
				mSplashAd.handleAdExposeEnd(SplashAdViewImpl.this, mEndShowTime - mStartShowTime, mAdTotalTime);
			}
        }
    }

	private Bitmap getBitmapFromFile() {
		CmnLogger.i(TAG, "getBitmapFromFile picUrl:" + mSplashAd.getAdEntity().picUrl + " picId:" + mSplashAd.getAdEntity().picId);
		Bitmap bitmap;
		// The image is read from the local material path built from picUrl and picId; an empty
		// picUrl, a missing file or a zero-size file all give null.
		if (TextUtils.isEmpty(mSplashAd.getAdEntity().picUrl)) {
			return null;
		}
		String filePath = Utils.getMaterialSavePath(mSplashAd.getAdEntity().picUrl, mSplashAd.getAdEntity().picId);
		if (SdCardUtil.isFileExists(filePath)) {
			if (SdCardUtil.getFolderOrFileSize(new File(filePath)) > 0) {
				bitmap = BitmapFactory.decodeFile(filePath);
				if (bitmap != null) {
					CmnLogger.i(TAG, "getBitmapFromFile success picUrl:" + mSplashAd.getAdEntity().picUrl + " picId:" + mSplashAd.getAdEntity().picId);
					return bitmap;
				} else {
					// A file that exists but cannot be decoded is deleted and reported, so the
					// broken copy is not reused.
					SdCardUtil.deleteFile(new File(filePath));
					CmnLogger.i(TAG, "delFile filePath=" + filePath);
					StatisticData requestStatistic = new StatisticData.Builder("201",
							mSplashAd.getAdEntity().picUrl,
							10101L, 0L, 0L,
							"1").setCurrentTime(
							System.currentTimeMillis()).setExt("load image error").build();
					StatisticReporter.getInstance().report(requestStatistic);
				}
			}
		}
		CmnLogger.d(TAG, "load image error " + mSplashAd.getAdEntity().picUrl);
		return null;
	}

	/**
	 * 主入口
	 */
	private void initView() {
		CmnLogger.i(TAG, "initView start");
		// Main widget first, so the skip button and logo added next are drawn above it.
		addMainWidget();
		addCommonWidget();
		if (!mIsValid) {
			// Invalid setup releases the video and timers instead of starting the countdown.
			releaseAd();
		} else {
			startShow();
		}
		CmnLogger.i(TAG, "initView end");
	}

    /**
	 * 当广告关闭动作产生时，释放广告资源(如视频资源，计时器)
	 */
	private void releaseAd() {
		if (mVideoWidget != null) {
			mVideoWidget.endPlay();
		}
		if (mShowHandler != null) {
			// Removes every pending runnable on the handler: the countdown, EndShowRunnable and
			// ExposeRunnable.
			mShowHandler.removeCallbacksAndMessages(null);
		}
		// A null handler stops CountDownRunnable from reposting and makes later endShow calls skip
		// reporting.
		mShowHandler = null;
		mCountDownRunnable = null;
	}

	/**
	 * 广告显示计时
	 */
	int mShowTimeCount;
	/**
	 * Total show time in ms sent with the exposure end; it starts as the countdown seconds times
	 * 1000, and VideoPlayListener replaces it with the video duration when that is known.
	 */
	long mAdTotalTime;
	/**
	 * A field initializer, so it exists before the constructor body and initView use it.
	 */
	private Runnable mCountDownRunnable = new CountDownRunnable(this);

	private void setShowTimeCount() {
		// showTime is taken as milliseconds and truncated to seconds: 3500 gives 3 and a total of
		// 3000 ms, 800 rounds down to 0 and is raised to 1, and 0 or less falls back to 5.
		if (mSplashAd.getAdEntity().showTime > 0) {
			mShowTimeCount = mSplashAd.getAdEntity().showTime;
			mShowTimeCount = mShowTimeCount / 1000;
			if (mShowTimeCount < 1) {
				mShowTimeCount = 1;
			}
		} else {
			mShowTimeCount = DEFAULT_SPLASH_SHOW_TIME;
		}
		mAdTotalTime = mShowTimeCount * 1000;
		CmnLogger.i(TAG, "splash show time : " + mShowTimeCount);
	}

    private void startAlphaAnimation(View view) {
        if (view == null) {
            return;
        }
        // Fades the main view in from 20% to full opacity over 500 ms and keeps the end state.
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.2F, 1.0F);
        mAlphaAnimation.setDuration(500L);
        mAlphaAnimation.setFillAfter(true);
        view.startAnimation(mAlphaAnimation);
    }

	/**
     * 开始显示广告
     */
	private void startShow() {
		// Exposure start is reported with the image view, or with the video view when there is no
		// image.
		mSplashAd.handleAdExposeStart(mMainImageView == null ? mVideoWidget.getView() : mMainImageView);
		if (mShowHandler != null && mCountDownRunnable != null) {
			// Posted without delay so the first tick runs right away and the total show time
			// matches the count.
			mShowHandler.post(mCountDownRunnable);
		}
		//开启动画
		if (mSplashAd.getSplashAdOptions().showAnimation) {
			if (mMainImageView != null) {
                startAlphaAnimation(mMainImageView);
            }
			if (mVideoWidget != null && mVideoWidget.getView() != null) {
                startAlphaAnimation(mVideoWidget.getView());
            }
		}
		// For video ads, VideoPlayListener.onPlayStart later overwrites this with the actual
		// playback start.
		mStartShowTime = System.currentTimeMillis();
	}

	private boolean mIsValid = false;
	@Override
	public boolean isValid() {
		return mIsValid;
	}

	@Override
	public void destroy() {
		
	}

	//上报参数
	long mStartShowTime = 0;
	private long mEndShowTime = 0;
	boolean mIsVideoPlayStart = false;

	/**
	 * Reports viewability with the given delay until the show has ended or while a video view
	 * exists.
	 */
	final void onVideoViewabilityExpose(long delay) {
		if (!mEndShow && mVideoWidget != null && mVideoWidget.getView() != null) {
			mSplashAd.onVideoViewabilityExpose(mVideoWidget.getView(), delay);
		}
	}
	final void onAdClick() {
		// Clicks do nothing when the target URL is null or blank.
		if (mSplashAd.getAdEntity().targetUrl != null && !"".equals(mSplashAd.getAdEntity().targetUrl.trim())) {
			CmnLogger.i(TAG, "click splash ad!");
			// The option only decides whether the show ends before or after the click is passed to
			// the ad object.
			if (mSplashAd.getSplashAdOptions().adClickAfterAdDimiss) {
				endShow();
				mSplashAd.handleAdClick(this);
			} else {
				mSplashAd.handleAdClick(this);
				endShow();
			}
		}
	}
	/**
	 * Reports viewability at once, then again two seconds later through ExposeRunnable, unless the
	 * show has ended or the handler is released.
	 */
	final void onVideoViewabilityExpose() {
		onVideoViewabilityExpose(0);
		if (mShowHandler != null) {
			mShowHandler.postDelayed(new ExposeRunnable(this), 2000);
		}
	}
}
