/*
 * Builds a full-screen splash ad view for one AdEntity and runs its timed display until it is
 * dismissed. The constructor picks the media kind from the picture URL: GIF is checked first, then
 * MP4, and anything else is treated as a cached bitmap. It builds that media view, turns the show
 * time into whole seconds and calls initView. initView tries a JSON template from the entity's
 * template directory and falls back to a hand-built default layout. getView reports exposure
 * start, starts the media and posts the once-per-second countdown on the shared Handler. endShow2
 * stops the media, cancels the countdown, restores the saved music volume for videos and reports
 * dismissal.
 */
package com.ixtavio.acs.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.listener.IGifActionListener;
import com.ixtavio.acs.listener.ISwitchImageViewListener;
import com.ixtavio.acs.listener.IVideoActionListener;
import com.ixtavio.acs.material.MaterialDownloader;
import com.ixtavio.acs.splash.template.AdSpace;
import com.ixtavio.acs.splash.template.GifButton;
import com.ixtavio.acs.splash.template.ImageButton2;
import com.ixtavio.acs.splash.template.SplashViewHelper;
import com.ixtavio.acs.splash.template.SwitchButton2;
import com.ixtavio.acs.splash.template.TextButton;
import com.ixtavio.acs.splash.template.TipView;
import com.ixtavio.acs.splash.template.VideoView;
import com.ixtavio.acs.splash.template.ViewElement;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;
import com.ixtavio.acs.util.AudioVolumeUtil;
import com.ixtavio.acs.util.BuildConfig;
import com.ixtavio.acs.util.DeepLinkLauncher;
import com.ixtavio.acs.util.ResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 模板闪屏广告View
 */
public class SplashAdView2  extends  BaseAdView implements ScenePacketPlaceholder {
    /**
     * Log tag shared by every message in this class.
     */
    private final String TAG3 = "SplashAdView";
    //参照1080x1920的机器，后面需要高分辨率的机器需要将像素数按比例修改
    private final int SCREEN_WIDTH = 1080;
    /**
     * Only the height reference is read: createDefaultLayout scales LOGO_HEIGHT_BASE by the real
     * screen height divided by this value.
     */
    private final int SCREEN_HEIGHT = 1920;
    private final int LOGO_HEIGHT_BASE = 408;//logo高度 px，按1920高度计
    //适配后的值
    private int logoHeight = LOGO_HEIGHT_BASE;//px
    private final float SKIP_WIDTH = 64.67f;//跳过区域宽度 dp
    private final float SKIP_HEIGHT = 26.67f;//跳过区域高度 dp
    private final int SKIP_TEXT_SIZE = 13;//跳过文字大小
    private final String skipTextColor = "#ffffff";//跳过文字颜色
    private final String skipBackgroundName = "splash_skip_bg.png";//跳过文字背景
    /**
     * %1$d receives remainingSeconds, so with three seconds left the skip text reads 跳过 3.
     */
    private final String skipFormat = "跳过 %1$d";//跳过文字格式
    private final float SKIP_RIGHT_MARGIN = 15.33f;//跳过区域右边距 dp
    private final float SKIP_TOP_MARGIN = 22;//跳过区域顶部距离 dp
    /**
     * Used for GIF and video ads. It has no format specifier, so String.format ignores the seconds
     * argument and the label never shows a count.
     */
    private final String skipLabel = "跳过";
    
    private final float BOTTOM_BAR_HEIGHT = 54;//展示区域高度 dp
    private final String bottomBarColor = "#33000000";//展示区域背景颜色
    private final int DESC_TEXT_SIZE = 11;//描述文字大小 sp
    private final String titleColor = "#ffffff";//标题颜色
    private final int TITLE_TEXT_SIZE = 16;//标题文字大小 sp
    private final String descColor = "#ffffff";//描述文字颜色
    private final float TEXT_LEFT_MARGIN = 18;//标题文字左边距 dp
    private final float titleDescGap = 6; //标题和描述之间的间距 dp
    private final float GO_ICON_WIDTH = 9.67f;//跳转标识宽度 dp
    private final float GO_ICON_HEIGHT = 18.33f;//跳转标识高度 dp
    private final String goIconName = "splash_go.png";//跳转标识图片
    private final float GO_ICON_RIGHT_MARGIN = 18f;//跳转标识右边距 dp 
    
    /**
     * Percent handed to AudioVolumeUtil.getMusicMaxPercentVolume when a volume switch is turned
     * on.
     */
    private static final int DEFAULT_VOLUME = 30; //默认的播放音量 0 -100
    private static final String VOLUME_ON_ICON = "opos_acs_sdk_splash_video_volume_switch_on.png"; // 播放图标开关图
    private static final float SWITCH_ICON_WIDTH = 30; //开关按钮图标宽 dp
    private static final float SWITCH_ICON_HEIGHT = 30; //开关按钮图标高 dp
    private static final float SWITCH_ICON_RIGHT_MARGIN = 15.33f; //开关按钮图标右边距 dp
    private static final float SWITCH_ICON_BOTTOM_MARGIN = 12.66f; //开关按钮图标底边距 dp
    
    /**
     * Seconds used when the entity's showTime is zero or negative.
     */
    private final int DEFAULT_SHOW_TIME = 5;
    /**
     * Template GIF and video views collected by createTemplateFromJson. initView allocates both
     * lists before building any template, so they stay null only when the constructor returned
     * before initView.
     */
    private List<GifImageView> gifViews;
    private List<VideoPlayerView> videoViews;
    private static final String VOLUME_OFF_ICON = "opos_acs_sdk_splash_video_volume_switch_off.png"; // 播放图标开关图

    private static final String LOGO_ICON = "opos_acs_sdk_splash_logo_iv.png"; // 闪屏LOGO图标
    private static final float LOGO_ICON_WIDTH = 26; //闪屏LOGO图标宽 dp
    private static final float LOGO_ICON_HEIGHT = 11.33f; //闪屏LOGO图标高 dp

    /**
     * Icons for the volume switch. They are loaded from assets in the default layout, or from the
     * template zip for a template switch node.
     */
    private Drawable volumeOnDrawable;

    private Drawable volumeOffDrawable;
    
    /**
     * Volume toggle created either by addOverlays or by a template switch node of view type 4 on
     * an MP4 ad. Its listener writes the music volume directly.
     */
    private SwitchImageView volumeSwitch;
    /**
     * Result of createTemplate. When it is non-null it becomes contentView and the default layout
     * is never built.
     */
    RelativeLayout templateLayout;


    /**
     * Fallback layout built by createDefaultLayout when no template layout could be made.
     */
    RelativeLayout defaultLayout;

    /**
     * Media kind chosen once in the constructor. addOverlays and the AdSpace template branch
     * switch on it to pick which media view to place.
     */
    private enum AdType2 {
        Image, Gif, Video
    }
    
    /**
     * Format the countdown uses to rewrite skipView on each tick. It is set by addOverlays, or by
     * a template text button whose view type is 1.
     */
    private String currentSkipFormat = skipFormat;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so countdown ticks and
     * the delayed volume restore run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Stays null when a template has no skip text button; the countdown then still runs but
     * updates no text.
     */
    TextView skipView;
    /**
     * Title and description column of the bottom bar or template tip. getView fades it in when
     * animation is enabled.
     */
    LinearLayout tipLayout;
    /**
     * Each tick shows the current value, decrements it and reposts itself one second later; at
     * zero it ends the show. With remainingSeconds = 3 the text shows 3, then 2, then 1, and
     * endShow2 runs on the fourth tick, about three seconds after the first post. Media end
     * listeners set the count to 0, so the next tick ends the show early.
     */
    private Runnable countdownTask= new Runnable() {
        @Override
        public void run() {
            // The text is set before the decrement, so the first tick shows the full count.
            if (remainingSeconds > 0) {
                if (skipView != null) {
                    AcsLog.debug(TAG3, "showTimeCount:" + remainingSeconds);
                    skipView.setText(String.format(currentSkipFormat, remainingSeconds));
                }
                remainingSeconds--;
                // Reposting this same Runnable lets endShow2 cancel the chain with a single
                // removeCallbacks.
                handler.postDelayed(this, 1000);
            } else {
                //展示完毕,移除广告界面
                endShow2();
            }
        }
    };

    //应用启动图信息
    private AdEntity adEntity;
    /**
     * Stays null when the constructor rejects its parameters, and then no layout is built.
     */
    private AdType2 adType;
    /**
     * Placement id passed to every listener callback and to the exposure and click reports.
     */
    private String placementId;

    //广告加载控件
    Bitmap bitmap = null;
    /**
     * Created only for image ads, before createImageView, which reads its cache.
     */
    MaterialDownloader bitmapLoader;
    /**
     * Only the view matching adType is set; the other two stay null and are skipped by the null
     * checks in getView and addOverlays.
     */
    private ImageView imageView = null;
    private GifImageView gifView = null;
    private VideoPlayerView videoView = null;

    //控制广告展示时长
    private int remainingSeconds;

    //视频播放声音
    private int savedVolume;
    /**
     * Wrapper around the main video player returned by hide(). It is placed full screen in the
     * default layout, or into an AdSpace node in a template.
     */
    private RelativeLayout videoLayout = null;

    /**
     * 构造函数
     */
    public SplashAdView2(Context context, String pId, ACSConfig config, AdEntity adEntity) {
        // The base class is given the application context, not the context passed in by the
        // caller.
        super(context.getApplicationContext(), config);

        AcsLog.info(TAG3, "pId: " + pId + ",ACSConfig:" + config + ",AdEntity:" + adEntity);
        // On bad input the constructor returns before initView, so no layout is built. adEntity
        // and placementId then stay unset, which makes endShow2 and getView skip their work.
        if (this.context == null || SplashViewHelper.isInvalidString(pId) || config == null || adEntity == null) {
            AcsLog.error(TAG3, "param error");
            return;
        }
        placementId = pId;
        this.adEntity = adEntity;
        //这里优先判断gif、mp4，最后才判断png和jpg
        if (AdUtils.isGifFile(adEntity.picUrl)) {//gif
            //区分gif 与mp4
            AcsLog.info(TAG3, "广告类型判断:Gif");
            adType = AdType2.Gif;
            // A null result means storeUri is blank or the file is not a valid GIF; the
            // constructor then stops without a layout or countdown.
            this.gifView = show();
            if (this.gifView == null) {
                AcsLog.info(TAG3, "Gif不能播放:" + adEntity.storeUri);
                return;
            }
        } else if (AdUtils.isMp4File(adEntity.picUrl)) {//MP4
            //区分gif 与mp4
            AcsLog.info(TAG3, "广告类型判断:Video");
            // The current music volume is saved before muting so that endShow2 can restore it
            // after the video ends.
            savedVolume = AudioVolumeUtil.getMusicCurrentVolume(this.context);
            //将音乐静音
            AudioVolumeUtil.setMusicVolume(this.context, 0);
            adType = AdType2.Video;
            // hide() returns null when the player cannot prepare storeUri. The saved volume is
            // restored right here because construction stops at this point.
            videoLayout = hide();
            if (videoLayout == null) {
                AcsLog.info(TAG3, "视频不能播放:" + adEntity.storeUri);
                AudioVolumeUtil.setMusicVolume(this.context, savedVolume);
                return;
            }
        } else {//png和jpg
            AcsLog.info(TAG3, "广告类型判断:Image");
            adType = AdType2.Image;
            // The loader must exist before createImageView, which reads the bitmap from its cache.
            bitmapLoader=new MaterialDownloader(this.context);
            imageView = createImageView();
            if (imageView == null) {
                AcsLog.info(TAG3, "加载不到广告图片:" + adEntity.picUrl);
                return;
            }
        }
        // showTime arrives in milliseconds and integer division truncates it. Anything under 1000
        // is raised to one second, so 3500 gives 3 and 800 gives 1.
        if (adEntity != null && adEntity.showTime > 0) {
            remainingSeconds = adEntity.showTime;
            remainingSeconds /= 1000;// 因为上层传过来的单位是毫秒，需要转换为秒
            if (remainingSeconds < 1){
            	remainingSeconds = 1;
            }
        } else {
            remainingSeconds = DEFAULT_SHOW_TIME;
        }

        AcsLog.info(TAG3, "splash show time : " + remainingSeconds);
        // Building the layout last lets the skip text in addOverlays or in a template use the
        // final remainingSeconds.
        initView();
    }
    
    /**
     * Attaches a click action chosen by clickType. Type 21 opens a web page, or passes the URL to
     * the listener when showWebSelf is set; type 23 tries a deep link; type 24 passes the URL to
     * the listener. Those three also cancel the pending countdown tick, and every click, including
     * an unknown type, then ends the show. A null view is ignored.
     */
    private void bindClickListener(View view, final int clickType, final String url) {
    	if (view != null) {
    		view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	AcsLog.debug(TAG3, "setOnClick() click clickType = " + clickType + ",url=" + url);
                	// clickType is compared as text; "" + 21 gives "21".
                	if ("21".equals("" + clickType)) {
                		AcsLog.debug(TAG3, "setOnClick() weburl=" + url);
                		//产品参数showWebSelf，传入广告url进入开发者广告详情页面
						if (config.showWebSelf) {
							config.iAdActionListener.onClick(placementId, loadMaterialSync(url), "" + clickType);
						} else {
							AdUtils.openAdWebPage(context, url);
						}
                		// Cancelling the tick here stops the countdown before the page opens;
                		// endShow2 below also removes it.
                		if (handler != null) {
                			handler.removeCallbacks(countdownTask);
                		}
                	} else if ("23".equals("" + clickType)) {
                		AcsLog.debug(TAG3, "setOnClick() lauchurl=" + url);
                		DeepLinkLauncher.tryLaunch(context, url);
                		if (handler != null) {
                			handler.removeCallbacks(countdownTask);
                		}
                	} else if ("24".equals("" + clickType)) {
                		AcsLog.debug(TAG3, "TYPE_CODE_JUMP_PAGE_IN_SELF_APP=" + url);
                		config.iAdActionListener.onClick(placementId, loadMaterialSync("" + url), "" + clickType);
                		if (handler != null) {
                			handler.removeCallbacks(countdownTask);
                		}
                	}
                	// Runs for every click type, so any bound element dismisses the splash after
                	// its action.
                	endShow2();
                }
            });
    	}
    }

    //设置背景，16以上使用setBackground
    private void setViewBackground(View v, Drawable d) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        	v.setBackground(d);
        } else {
        	v.setBackgroundDrawable(d);
        }
    }

    //驱动显示Gif
    private GifImageView show() {
        if (SplashViewHelper.isInvalidString(adEntity.storeUri)) {
            return null;
        }
        final GifImageView gifImage = new GifImageView(context);
        gifImage.setMovie(adEntity.storeUri);
        if (gifImage.isValid()) {
            AcsLog.debug(TAG3, "isGifLoadOK true");
            gifImage.setScaleType(ScaleType.FIT_XY);
            gifImage.setGifActionListener(new IGifActionListener() {
                @Override
                public void onStartPlay() {
                    AcsLog.debug(TAG3, "play gif start!");
                }
                
                @Override
                public void onEndPlay() {
                    AcsLog.debug(TAG3, "play gif end!");
                    remainingSeconds = 0;
                }
            });
        } else {
            AcsLog.debug(TAG3, "isGifLoadOK false");
            return null;
        }
        return gifImage;
    }

    //驱动显示Video
    private  RelativeLayout hide() {
        RelativeLayout rl= new RelativeLayout(context);
        videoView = new VideoPlayerView(context);
        if (videoView != null && videoView.prepare(adEntity.storeUri)) {
            videoView.setVideoActionListener(new IVideoActionListener() {
                @Override
                public void onPlayStart() {
                }

                @Override
                public void onPlayEnd() {
                    remainingSeconds = 0;
                }

                @Override
                public void onPlayError() {
                    remainingSeconds = 0;
                }
            });

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rl.addView(videoView.getView(),params);
            return rl;
        } else {
            return null;
        }
    }

    //展示静态图
    private ImageView createImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ScaleType.FIT_XY);       //FIT_XY拉伸显示

        bitmap = bitmapLoader.getBitmapFromCache(adEntity.picUrl);

        if (bitmap == null) {
            return null;
        }
        
        Bitmap cropBitmap = bitmap;
        //宽高比与屏幕不一致时做裁剪
        if (bitmap.getWidth() * AdUtils.getScreenHeight(context) != bitmap.getHeight() * AdUtils.getScreenWidth(context)) {
        	// If cropping returns null, the uncropped cached bitmap is read again and shown
        	// stretched by FIT_XY.
        	cropBitmap = SplashViewHelper.cropToAspect(bitmap, AdUtils.getScreenHeight(context), AdUtils.getScreenWidth(context), false);
    		if (cropBitmap == null) {
    			cropBitmap = bitmapLoader.getBitmapFromCache(adEntity.picUrl);
            }
    		AcsLog.info(TAG3, "cropBitmap image size  width = : " + cropBitmap.getWidth() + ",height = " + cropBitmap.getHeight());
            imageView.setImageBitmap(cropBitmap);            
        } else {
        	AcsLog.info(TAG3, "splash image size  width = : " + bitmap.getWidth() + ",height = " + bitmap.getHeight());
            imageView.setImageBitmap(bitmap);        	
    	}        
        
        return imageView;
    }    

    // 播放媒体内容
    private void resumeMedia() {
        if (gifViews != null) {
            for (int i = 0; i < gifViews.size(); i++) {
            	gifViews.get(i).start();
            }
        }
        if (AdUtils.isGifFile(adEntity.picUrl)) {
            if (gifView != null){
                gifView.start();
            }
        } 
        if (handler != null && countdownTask != null) {
        	handler.post(countdownTask);
        }

    }
    
    //展示结束，停止媒体播放并通知关闭
    private void endShow2() {
        AcsLog.info(TAG3, "endShow()");
        if (config == null || config.iAdActionListener == null || adEntity == null) {
            return;
        }
        onExposeEnd(placementId, adEntity);

        if (videoView != null && AdUtils.isMp4File(adEntity.picUrl)) {
            videoView.stopPlay();
        }
        if (gifViews != null) {
            for (int i = 0; i < gifViews.size(); i++) {
            	gifViews.get(i).reset();
            }
        }
        if (videoViews != null) {
            for (int j = 0; j < videoViews.size(); j++) {
            	videoViews.get(j).stopPlay();
            }
        }
        
        // Cancels any pending tick, so a dismissal from a click or skip is not followed by another
        // endShow2 from the countdown.
        handler.removeCallbacks(countdownTask);

        // For MP4 ads the volume saved before muting is written back 500 ms later on the handler,
        // after stopPlay has run.
        if(AdUtils.isMp4File(adEntity.picUrl)){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AudioVolumeUtil.setMusicVolume(context, savedVolume);
                }
            }, 500);
        }

        config.iAdActionListener.onDismiss(placementId);
    }

    /**
     * Builds the fallback layout. The logo strip scales with screen height from the 1920
     * reference: on a 2340-pixel-tall screen ycoef is 1.21875, and logoHeight is (int)(408 *
     * 1.21875) = 497. The bottom logo strip is added only when showLogo is 0.
     */
    private void createDefaultLayout() {
        defaultLayout = new RelativeLayout(context);
        defaultLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        //计算1080x1920分辨率下的适配系数
        double ycoef = AdUtils.getScreenHeight(context) * 1.0 / SCREEN_HEIGHT;
        logoHeight = (int)(LOGO_HEIGHT_BASE * ycoef);
        AcsLog.info(TAG3, "logoHeight = " + logoHeight);

        // addOverlays reads logoHeight for the volume switch, small logo and bottom bar margins,
        // so the scaling above must come first.
        addOverlays();
        if(adEntity.showLogo == 0){
            //增加闪屏logo
            addBottomLogoView();
        }
    }

    //添加浮层
    private void addOverlays() {
        View view = null;
        RelativeLayout.LayoutParams params = null;
        switch (adType) {
            case Image:
                view = imageView;
                params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                defaultLayout.addView(view, params);
                break;
            case Gif:
                view = gifView;
                params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                defaultLayout.addView(view, params);
                break;
            case Video:
                view = videoLayout;
                params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                defaultLayout.addView(view, params);
                break;
            default:
                return;
        }
        
        //添加跳过倒计时
        skipView = new TextView(context);
        skipView.setGravity(Gravity.CENTER);
        // GIF and video ads get the plain label without seconds and images get the countdown
        // format. The same choice is made again for blank template text.
        if (AdUtils.isGifFile(adEntity.picUrl) || AdUtils.isMp4File(adEntity.picUrl)) {
        	currentSkipFormat = skipLabel;
        } else {
        	currentSkipFormat = skipFormat;
        }
        skipView.setText(String.format(currentSkipFormat, remainingSeconds));
        skipView.setTextColor(Color.parseColor(skipTextColor));
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, SKIP_TEXT_SIZE);
        Drawable skipDrawable = ResourceUtil.loadDrawableFromAssets(context, skipBackgroundName);
        if (skipDrawable != null) {
        	setViewBackground(skipView, skipDrawable);
        }
        
        skipView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				endShow2();
			}
        });

        params = new RelativeLayout.LayoutParams(AdUtils.dpToPx(context, SKIP_WIDTH), AdUtils.dpToPx(context, SKIP_HEIGHT));
        // -1 is RelativeLayout.TRUE, the value these parent-alignment rules expect.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);	//右对齐
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);	//顶部
        params.rightMargin = AdUtils.dpToPx(context, SKIP_RIGHT_MARGIN);
        params.topMargin = AdUtils.dpToPx(context, SKIP_TOP_MARGIN);
        defaultLayout.addView(skipView, params);
        
        //如果是视频广告，添加视频声音开关
        if (AdUtils.isMp4File(adEntity.picUrl)) {
            volumeOnDrawable = ResourceUtil.loadDrawableFromAssets(context, VOLUME_ON_ICON);
            volumeOffDrawable = ResourceUtil.loadDrawableFromAssets(context, VOLUME_OFF_ICON);
            volumeSwitch = new SwitchImageView(context, false, volumeOnDrawable, volumeOffDrawable);
            volumeSwitch.setScaleType(ScaleType.FIT_XY);
            volumeSwitch.setISwitchImageViewListener(new ISwitchImageViewListener() {
                @Override
                public void onSwitch(boolean on) {
                	if (on) {
                		AudioVolumeUtil.setMusicVolume(context,  AudioVolumeUtil.getMusicMaxPercentVolume(context, DEFAULT_VOLUME));
                	} else {
                		AudioVolumeUtil.setMusicVolume(context,  0);
                	}
                }
            });

            params = new RelativeLayout.LayoutParams(AdUtils.dpToPx(context, SWITCH_ICON_WIDTH), AdUtils.dpToPx(context, SWITCH_ICON_HEIGHT));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            params.rightMargin = AdUtils.dpToPx(context, SWITCH_ICON_RIGHT_MARGIN);
            // The bottom margin adds logoHeight, lifting the switch above the logo strip's height.
            params.bottomMargin = AdUtils.dpToPx(context, SWITCH_ICON_BOTTOM_MARGIN) + logoHeight;
            defaultLayout.addView(volumeSwitch, params);
        }

        //闪屏页面logo
        if(!isOperationOrder()){
            ImageView logoIv = new ImageView(context);
            logoIv.setScaleType(ScaleType.FIT_XY);
            logoIv.setImageDrawable(ResourceUtil.loadDrawableFromAssets(context, LOGO_ICON));

            params = new RelativeLayout.LayoutParams(AdUtils.dpToPx(context, LOGO_ICON_WIDTH), AdUtils.dpToPx(context, LOGO_ICON_HEIGHT));
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            params.bottomMargin = logoHeight;
            defaultLayout.addView(logoIv, params);
        }

        //添加描述，设置点击事件
        if((adEntity.desc == null || "".equals(adEntity.desc.trim())) ||
                (adEntity.title == null || "".equals(adEntity.title.trim()))){
            // Only the view matching adType is non-null here, so exactly one of these three
            // listeners is attached.
            if(gifView != null) {
                gifView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (config == null || adEntity == null || adEntity.targetUrl == null || "".equals(adEntity.targetUrl.trim())) {
                            return;
                        }
                        AcsLog.info(TAG3, "click splash ad!");
                        onAdClick();
                    }
                });
            }
            if(videoLayout != null){
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (config == null || adEntity == null || adEntity.targetUrl == null || "".equals(adEntity.targetUrl.trim())) {
                            return;
                        }
                        AcsLog.info(TAG3, "click splash ad!");
                        onAdClick();
                    }
                });
            }
            if(imageView != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (config == null || adEntity == null || adEntity.targetUrl == null || "".equals(adEntity.targetUrl.trim())) {
                            return;
                        }
                        AcsLog.info(TAG3, "click splash ad!");
                        onAdClick();
                    }
                });
            }
        } else {
            //添加底部提示栏，提示点击
            RelativeLayout rlV = new RelativeLayout(context);
            rlV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (config == null || adEntity == null || adEntity.targetUrl == null || "".equals(adEntity.targetUrl.trim())) {
						return;
					}
					AcsLog.info(TAG3, "click splash ad!");
					onAdClick();
				}
            	
            });
            rlV.setBackgroundColor(Color.parseColor(bottomBarColor));
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, AdUtils.dpToPx(context, BOTTOM_BAR_HEIGHT));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            // When the bottom logo strip is shown the bar sits on top of it; otherwise it touches
            // the bottom edge.
            if(adEntity.showLogo == 0){
                params.bottomMargin = logoHeight;
            } else {
                params.bottomMargin = 0;
            }
            defaultLayout.addView(rlV,params);

            tipLayout = new LinearLayout(context);
            tipLayout.setOrientation(LinearLayout.VERTICAL);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            params.leftMargin = AdUtils.dpToPx(context, TEXT_LEFT_MARGIN);
            rlV.addView(tipLayout,params);

            TextView titletView = new TextView(context);
            titletView.setText(adEntity.title);
            titletView.setIncludeFontPadding(false);
            titletView.setTextColor(Color.parseColor(titleColor));
            titletView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tipLayout.addView(titletView,params);

            View gapView = new View(context);
            // A blank view of titleDescGap dp separates the title from the description in the
            // vertical column.
            tipLayout.addView(gapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AdUtils.dpToPx(context, titleDescGap)));

            TextView descView = new TextView(context);
            descView.setText(adEntity.desc);
            descView.setIncludeFontPadding(false);
            descView.setTextColor(Color.parseColor(descColor));
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DESC_TEXT_SIZE);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tipLayout.addView(descView,params);

            ImageView goView = new ImageView(context);
            Drawable goDrawable = ResourceUtil.loadDrawableFromAssets(context, goIconName);
            if (goDrawable != null) {
            	setViewBackground(goView, goDrawable);
            }
            params = new RelativeLayout.LayoutParams(AdUtils.dpToPx(context, GO_ICON_WIDTH), AdUtils.dpToPx(context, GO_ICON_HEIGHT));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            params.rightMargin = AdUtils.dpToPx(context, GO_ICON_RIGHT_MARGIN);;
            rlV.addView(goView, params);
        }
    }
    /**
    	* 添加底部logo
    */
    private void addBottomLogoView(){
        LayoutParams logoParams;
        RelativeLayout logoLayout = new RelativeLayout(context);
        logoLayout.setGravity(Gravity.CENTER);
        logoParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, logoHeight);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        ImageView view = new ImageView(context);

        AcsLog.info(TAG3, "addBottomLogoView,splashLogo id="+config.splashLogo);

        Drawable logoDrawable = context.getResources().getDrawable(config.splashLogo);
        if(logoDrawable != null)
        {
            AcsLog.info(TAG3, "addBottomLogoView,splashLogo is not null");
            setViewBackground(view, logoDrawable);
        }
        defaultLayout.addView(view, logoParams);
    }

    /**
     * Reports the click and ends the show in an order set by BuildConfig.logEnabled. When the flag
     * is true, onClick2 runs before endShow2; otherwise endShow2 runs first, so the dismissal
     * reaches the listener before the click report.
     */
    private void onAdClick(){
        if(BuildConfig.logEnabled) {
            onClick2(placementId, adEntity);
            endShow2();
        } else {
            endShow2();
            onClick2(placementId, adEntity);
        }
    }

    /**
     * 是否是运营订单
     */
    private boolean isOperationOrder(){
        boolean ret =false;
        try{
            if(adEntity != null && 4 == adEntity.orderType){
                ret = true;
            }
        }catch(Exception e){
            AcsLog.warn(TAG3,"", e);
        }
        AcsLog.debug(TAG3,"isOperationOrder="+ret);
        return ret;
    }
    

    /**
     * 读取模板目录中的配置并创建模板布局
     */
    public RelativeLayout createTemplate(Context context, String templetDir) {
    	AcsLog.debug(TAG3, "createConfigTemplet() templetDir=" + templetDir);
        if (context == null || templetDir == null) {
            return null;
        }

        String templetJsonString = SplashViewHelper.readConfigFile(context, templetDir);
        String dataJsonString = adEntity.templateData;
        return createTemplateFromJson(context, templetJsonString, dataJsonString);
    }

    /**
     * 根据模板json和数据json创建模板布局
     */
    public RelativeLayout createTemplateFromJson(Context context, String templetJsonString, String dataJsonString) {
    	AcsLog.debug(TAG3, "createConfigTemplet() templetJsonString=" + templetJsonString);
    	AcsLog.debug(TAG3, "createConfigTemplet() dataJsonString=" + dataJsonString);
        if (context == null || templetJsonString == null || "".equals(templetJsonString.trim())) {
            return null;
        }

        // The same start time is used for both the parse duration and the total build duration
        // logged at the end.
        long parseStartTime = System.currentTimeMillis();
        List<ViewElement> nodeList = null;
        try {
            nodeList = SplashViewHelper.parseTemplate(context, templetJsonString, dataJsonString);
        } catch (Exception e) {
            AcsLog.error(TAG3, e.toString());
            e.printStackTrace();
            return null;
        }
        long parseDuration = System.currentTimeMillis() - parseStartTime;
        AcsLog.debug(TAG3, "解析模板花费时间:" + parseDuration);

        AcsLog.debug(TAG3, "nodeList:" + nodeList);

        if (nodeList == null) {
            return null;
        }
        RelativeLayout adView = null;
        for (int i = 0; i < nodeList.size(); i++) {
            ViewElement node = nodeList.get(i);
            AcsLog.debug(TAG3, "node:" + node);
            if (node == null) {
                return null;
            }
            if (node instanceof TextButton) {                
                if (adView == null) {
                    return null;
                }
                TextButton textNode = (TextButton) node;
                TextView adTV = new TextView(context);
                adTV.setGravity(Gravity.CENTER);

                // Falls back to white text when the template gives no color.
                String textColor = "#ffffff";
                if(!SplashViewHelper.isInvalidString(textNode.textColor)){
                	textColor = textNode.textColor;
                }
                adTV.setTextColor(Color.parseColor(textColor));
                // A positive template textSize is taken in pixels; zero or less falls back to 13
                // sp.
                if(textNode.textSize > 0){
                	adTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNode.textSize);
                } else {
                    adTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, SKIP_TEXT_SIZE);
                }
                // The background comes from the template zip first, then from the bundled skip
                // background asset.
                Drawable skipDrawable = SplashViewHelper.loadDrawableFromZip(adEntity.templateStoreUri, textNode.bgImageUrl);
                if (skipDrawable == null) {
                    skipDrawable = ResourceUtil.loadDrawableFromAssets(context, skipBackgroundName);
                }
                if(skipDrawable != null) {
                	setViewBackground(adTV, skipDrawable);
                }
                
                // Every text button sets currentSkipFormat for its own text. A non-skip button then
                // puts back the previous value, so the countdown uses the skip button's format for
                // skipView. A blank text falls back to the same label or format as the default layout.
                String previousSkipFormat = currentSkipFormat;
                currentSkipFormat = textNode.text;
                if (SplashViewHelper.isInvalidString(textNode.text)) {
                	if (AdUtils.isGifFile(adEntity.picUrl) || AdUtils.isMp4File(adEntity.picUrl)) {
                		currentSkipFormat = skipLabel;
                	} else {
                    	currentSkipFormat = skipFormat;                		
                	}
                } 
                AcsLog.debug(TAG3, "showTimeCount:" + remainingSeconds);                
                // Template text passes through String.format with remainingSeconds, so a %1$d in
                // it shows the seconds.
                adTV.setText(String.format(currentSkipFormat, remainingSeconds));

                //跳过按钮
                if (textNode.viewType == 1) {
                    adTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endShow2();
                        }
                    });
    				skipView = adTV;
                } else {                
                	currentSkipFormat = previousSkipFormat;
                	bindClickListener(adTV, textNode.clickType, textNode.clickUrl);
                }

                LayoutParams adTVParams = new RelativeLayout.LayoutParams(node.width, node.height);
                adTVParams.leftMargin = node.posX;
                adTVParams.topMargin = node.posY;
                adView.addView(adTV, adTVParams);

                AcsLog.debug(TAG3, "create AdTextButton");
            } else if (node instanceof ImageButton2) {                
                if (adView == null) {
                    return null;
                }                
                ImageButton2 imageNode = (ImageButton2) node;
                ImageView adIV = new ImageView(context);
                RelativeLayout.LayoutParams adIVParams = null;
                // View type 2 is the logo. It is skipped unless showLogo is 0, fills the parent's
                // height, and has a listener that does nothing on click.
                if(imageNode.viewType == 2){//logo view
                    if(adEntity.showLogo != 0){
                        continue;
                    }
                    Drawable logoDrawable = context.getResources().getDrawable(config.splashLogo);
                    if(logoDrawable != null){
                    	setViewBackground(adIV, logoDrawable);
                        adIV.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //logo不可点击
                            }
                        });
                        adIVParams = new RelativeLayout.LayoutParams(node.width, LayoutParams.MATCH_PARENT);
                        adIVParams.leftMargin = node.posX;
                        adIVParams.topMargin = node.posY;
                        adView.addView(adIV, adIVParams);
                    }
                } else {//other adImageButton
                    // Both the background and the image come from the template zip; a missing one
                    // is simply not set.
                    adIV.setScaleType(ScaleType.CENTER);
                    Drawable drawable = SplashViewHelper.loadDrawableFromZip(adEntity.templateStoreUri, imageNode.bgImageUrl);
                    if (drawable != null) {
                    	setViewBackground(adIV, drawable);
                    }
                    drawable = SplashViewHelper.loadDrawableFromZip(adEntity.templateStoreUri, imageNode.src);
                    if (drawable != null) {
                    	adIV.setImageDrawable(drawable);
                    }                    
                    // clickToAd sends the tap to the ad's target URL; otherwise the node's own
                    // click type and URL are bound.
                    if(imageNode.clickToAd){
                        adIV.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (config == null || adEntity == null || adEntity.targetUrl == null || "".equals(adEntity.targetUrl.trim())) {
                                    return;
                                }
                                AcsLog.info(TAG3, "click splash ad!");
                                onAdClick();
                            }
                        });                    
                    }else{
                    	bindClickListener(adIV, imageNode.clickType, imageNode.clickUrl);
                    }

                    RelativeLayout.LayoutParams imageNodeParams = new RelativeLayout.LayoutParams(node.width, node.height);
                    imageNodeParams.leftMargin = node.posX;
                    imageNodeParams.topMargin = node.posY;
                    adView.addView(adIV, imageNodeParams);
                }

                AcsLog.debug(TAG3, "create AdImageButton");

            } else if (node instanceof SwitchButton2) {                
                if (adView == null) {
                    return null;
                }
                SwitchButton2 switchNode = (SwitchButton2) node;
                RelativeLayout.LayoutParams volumeParams = null;
                // A switch of view type 4 on an MP4 ad controls the music volume. It is skipped
                // when either icon is missing from the zip.
                if(AdUtils.isMp4File(adEntity.picUrl) && switchNode.viewType == 4){//视频声音开关
                    volumeOnDrawable = SplashViewHelper.loadDrawableFromZip(adEntity.templateStoreUri, switchNode.onSrc);
                    volumeOffDrawable = SplashViewHelper.loadDrawableFromZip(adEntity.templateStoreUri, switchNode.offSrc);
                    if (volumeOffDrawable == null || volumeOnDrawable == null) {
                        continue;
                    }
                    // The initial visual state comes from switchOn in the template.
                    volumeSwitch = new SwitchImageView(context, switchNode.switchOn, volumeOnDrawable, volumeOffDrawable);
                    volumeSwitch.setScaleType(ScaleType.FIT_XY);
                    volumeSwitch.setISwitchImageViewListener(new ISwitchImageViewListener() {
                        @Override
                        public void onSwitch(boolean on) {
                            if (on) {
                                AudioVolumeUtil.setMusicVolume(SplashAdView2.this.context,  AudioVolumeUtil.getMusicMaxPercentVolume(SplashAdView2.this.context, DEFAULT_VOLUME));
                            } else {
                                AudioVolumeUtil.setMusicVolume(SplashAdView2.this.context,  0);
                            }
                        }
                    });
                    volumeParams = new RelativeLayout.LayoutParams(node.width, node.height);
                    volumeParams.leftMargin = node.posX;
                    volumeParams.topMargin = node.posY;
                    adView.addView(volumeSwitch, volumeParams);
                } else {//其它可切换按钮
                    Drawable onDrawable = SplashViewHelper.loadDrawableFromZip(adEntity.templateStoreUri, switchNode.onSrc);
                    Drawable offDrawable = SplashViewHelper.loadDrawableFromZip(adEntity.templateStoreUri, switchNode.offSrc);
                    if (onDrawable == null || offDrawable == null) {
                        continue;
                    }
                    SwitchImageView switchView = new SwitchImageView(context, switchNode.switchOn, onDrawable, offDrawable);
                    switchView.setScaleType(ScaleType.FIT_XY);
                    volumeParams = new RelativeLayout.LayoutParams(node.width, node.height);
                    volumeParams.leftMargin = node.posX;
                    volumeParams.topMargin = node.posY;
                    adView.addView(switchView, volumeParams);
                }

                AcsLog.debug(TAG3, "create AdSwitchButton");
            } else if (node instanceof TipView) {
                if (adView == null) {
                    return null;
                }
                TipView tipNode = (TipView) node;
                RelativeLayout rlV = new RelativeLayout(context);
                if(!SplashViewHelper.isInvalidString(tipNode.bgColor)){
                	rlV.setBackgroundColor(Color.parseColor(tipNode.bgColor));
                }
                LayoutParams descRLParams = new RelativeLayout.LayoutParams(node.width, node.height);
                descRLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                
                tipLayout = new LinearLayout(context);
                tipLayout.setOrientation(LinearLayout.VERTICAL);
                RelativeLayout.LayoutParams tipLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tipLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                tipLayoutParams.leftMargin = AdUtils.dpToPx(this.context, TEXT_LEFT_MARGIN);
                rlV.addView(tipLayout,tipLayoutParams);

                TextView titleView = new TextView(context);
                String titleText = "";
                if(!SplashViewHelper.isInvalidString(tipNode.titleText)){
                	titleText = tipNode.titleText;
                } else if (!SplashViewHelper.isInvalidString(adEntity.title)) {
                	titleText = adEntity.title;
                } else {
                	continue;
                }
                
                titleView.setText(titleText);
                titleView.setIncludeFontPadding(false);
                if(!SplashViewHelper.isInvalidString(tipNode.titleTextColor)){
                	titleView.setTextColor(Color.parseColor(tipNode.titleTextColor));
                }
                // Template sizes for the title and content text are in pixels.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipNode.titleTextSize);                
                RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tipLayout.addView(titleView,titleViewParams);

                View tipGapView = new View(context);
                LayoutParams gapParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tipNode.titleMarginContent);
                tipLayout.addView(tipGapView, gapParams);

                TextView descView = new TextView(context);
                String descText = "";
                if (!SplashViewHelper.isInvalidString(tipNode.contentText)) {
                	descText = tipNode.contentText;
                } else if (!SplashViewHelper.isInvalidString(adEntity.desc)) {
                	descText = adEntity.desc;
                } else {
                	continue;
                }
                descView.setText(descText);                
                descView.setIncludeFontPadding(false);
                if(!SplashViewHelper.isInvalidString(tipNode.contentTextColor)){
                	descView.setTextColor(Color.parseColor(tipNode.contentTextColor));
                }
                descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipNode.contentTextSize);
                RelativeLayout.LayoutParams descViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tipLayout.addView(descView,descViewParams);

                ImageView goView = new ImageView(context);
                Drawable goDrawable = ResourceUtil.loadDrawableFromAssets(context, goIconName);
                if (goDrawable != null) {
                	setViewBackground(goView, goDrawable);
                }                
                RelativeLayout.LayoutParams goIVParams = new RelativeLayout.LayoutParams(AdUtils.dpToPx(context, GO_ICON_WIDTH), AdUtils.dpToPx(context, GO_ICON_HEIGHT));
                goIVParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                goIVParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                goIVParams.rightMargin = AdUtils.dpToPx(context, GO_ICON_RIGHT_MARGIN);;
                rlV.addView(goView,goIVParams);

                //类型3且不显示底部logo时贴底显示
                if(tipNode.viewType == 3 && adEntity.showLogo != 0){
                	descRLParams = new RelativeLayout.LayoutParams(node.width, node.height);
                	descRLParams.leftMargin = node.posX;
                    descRLParams.topMargin = AdUtils.getScreenHeight(this.context) - node.height;
                    descRLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                } else {
                	descRLParams = new RelativeLayout.LayoutParams(node.width, node.height);
                	descRLParams.leftMargin = node.posX;
                    descRLParams.topMargin = node.posY;                	
                }
                // A non-empty clickUrl binds the node's own click type; otherwise the tip sends
                // the tap to the ad's target URL.
                if(tipNode.clickUrl != null && !"".equals(tipNode.clickUrl)){
                	bindClickListener(rlV, tipNode.clickType, tipNode.clickUrl);
                } else {
                    rlV.setOnClickListener(new OnClickListener() {
        				@Override
        				public void onClick(View arg0) {
        					if (config == null || adEntity == null || adEntity.targetUrl == null || "".equals(adEntity.targetUrl.trim())) {
        						return;
        					}
        					AcsLog.info(TAG3, "click splash ad!");
        					onAdClick();
        				}
                    	
                    });                
                }
                adView.addView(rlV, descRLParams);

                AcsLog.debug(TAG3, "create AdTip");  
            } else if (node instanceof GifButton) {
                
                if (adView == null) {
                    return null;
                }
                GifButton gifNode = (GifButton) node;
                final GifImageView gifImage = new GifImageView(this.context);
                try {
                	gifImage.setMovie(new File(adEntity.templateStoreUri, gifNode.bgImageUrl).getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
					AcsLog.debug(TAG3, "cannot find gif:" + e.getMessage());
				}
                if (gifImage.isValid()) {
                    gifImage.setScaleType(ScaleType.FIT_XY);
                    gifImage.setGifActionListener(new IGifActionListener() {
                        @Override
                        public void onStartPlay() {
                            AcsLog.debug(TAG3, "play gif start 1!");
                        }
                        
                        @Override
                        public void onEndPlay() {
                            AcsLog.debug(TAG3, "play gif end 1!");
                            gifImage.reset();
                        }
                    });
                }
                // Registering the view lets resumeMedia start it and endShow2 reset it. A
                // non-empty list also switches getView to software layering.
                gifViews.add(gifImage);

                RelativeLayout.LayoutParams adGifParams = new RelativeLayout.LayoutParams(node.width, node.height);
                adGifParams.leftMargin = node.posX;
                adGifParams.topMargin = node.posY;
                adView.addView(gifImage, adGifParams);
                AcsLog.debug(TAG3, "create AdGif");
            } else if (node instanceof VideoView) {
                if (adView == null) {
                    return null;
                }
                VideoView videoNode = (VideoView) node;        
                RelativeLayout videoLayout = new RelativeLayout(this.context);
                final ImageView coverView = new ImageView(this.context);
                final VideoPlayerView videoView = new VideoPlayerView(this.context);
                coverView.setScaleType(ScaleType.FIT_XY);
                coverView.setBackgroundColor(Color.WHITE);
                
                String videoPath = "";
                try {
                    videoPath = new File(adEntity.templateStoreUri, videoNode.bgImageUrl).getAbsolutePath();
				} catch (Exception e) {
					AcsLog.debug(TAG3, "cannot find video:" + e.getMessage());
					continue;
				}
                
    			if (SplashViewHelper.isInvalidString(videoPath) || !videoView.prepare(videoPath)) {
    				continue;
    			}
    			videoView.setVideoActionListener(new IVideoActionListener() {
    				@Override
    				public void onPlayStart() {
    					AcsLog.debug(TAG3, "play video start 1!");
    					coverView.setVisibility(View.GONE);
    				}

    				@Override
    				public void onPlayEnd() {
    					AcsLog.debug(TAG3, "play video end 1!");
    					//视频播放完毕
    					videoView.stopPlay();
    					
    				}

    				@Override
    				public void onPlayError() {
    					AcsLog.debug(TAG3, "play video error 1!");
    					videoView.stopPlay();
    				}
    			});
    			RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(node.width, node.height);
    			videoLayout.addView(videoView.getView(), videoParams);
    			RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(node.width, node.height);
    			videoLayout.addView(coverView, coverParams);
    			// Registered so that endShow2 stops this player with the rest.
    			videoViews.add(videoView);
                
                RelativeLayout.LayoutParams adVideoParams = new RelativeLayout.LayoutParams(node.width, node.height);
                adVideoParams.leftMargin = node.posX;
                adVideoParams.topMargin = node.posY;
                adView.addView(videoLayout, adVideoParams);

                AcsLog.debug(TAG3, "create AdVideo");
            } else if (node instanceof AdSpace) {
                if (adView == null) {
                    return null;
                }
                RelativeLayout.LayoutParams spaceParams = new RelativeLayout.LayoutParams(node.width, LayoutParams.MATCH_PARENT);
                spaceParams.leftMargin = node.posX;
                spaceParams.topMargin = node.posY;

                switch (adType) {
                    case Image:
                        adView.addView(imageView, spaceParams);
                        break;
                    case Gif:
                        adView.addView(gifView, spaceParams);
                        break;
                    case Video:
                        // This is the field set by hide(), not the local wrapper declared in the
                        // video branch.
                        adView.addView(videoLayout, spaceParams);
                        break;
                    default:
                        return null;
                }

                AcsLog.debug(TAG3, "create AdSpace");
            } else {
                // Any element that matched none of the subclasses above starts a new full-size
                // root layout.
                if (node instanceof ViewElement) {
                    adView = new RelativeLayout(context);
                    adView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    AcsLog.debug(TAG3, "create AdView");
                }
            }
        }
        long parseDuration2 = System.currentTimeMillis() - parseStartTime;
        AcsLog.debug(TAG3, "整个模板创建花费时间:" + parseDuration2);
        return adView;
    }
    

    //添加一个渐变动画
    public void fadeIn(View v) {
        if (v == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }
    
  //首次load参数配置相关
    public void initView() {
    	AcsLog.info(TAG3, "initView start");
    	// The lists must exist before createTemplate, because GIF and video nodes add to them
    	// while the template is built.
    	gifViews = new ArrayList<GifImageView>();
    	videoViews = new ArrayList<VideoPlayerView>();
        //加载广告模板
        if (!SplashViewHelper.isInvalidString(adEntity.templateStoreUri)) {
        	templateLayout = createTemplate(context, adEntity.templateStoreUri);
        }
        if(templateLayout != null){
        	AcsLog.info(TAG3,"有配置广告模板，加载广告模板并创建控件完毕!");
        	contentView = templateLayout;
        	return;
        } else{
        	AcsLog.info(TAG3,"有配置广告模板，加载广告模板并创建控件失败，将使用默认模板创建!");

            createDefaultLayout();
            if(defaultLayout != null){
            	AcsLog.info(TAG3,"加载默认广告模板并创建控件完毕!");
                contentView = defaultLayout;
                return;
            }else{
            	AcsLog.info(TAG3,"加载默认广告模板并创建控件失败!");
            }

        }
        
        AcsLog.info(TAG3, "initView end");
    }
    
    @Override
    public View getView() {
    	if (config != null && contentView != null && adEntity != null) {
    		onExposeStart(placementId, adEntity);

    		//GIF在硬件加速下无法显示效果，改用软件绘制
    		if ((gifView != null || gifViews.size() > 0) && VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB) {
    			contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    		}

    		resumeMedia();
    	}

        // Fades in whichever main media view exists, and the tip column when one was built.
        if (config != null && config.showAnimation) {
            if (imageView != null) {
                fadeIn(imageView);
            }
            if (gifView != null) {
                fadeIn(gifView);
            }
            if (videoLayout != null) {
                fadeIn(videoLayout);
            }
            if (tipLayout != null) {
                fadeIn(tipLayout);
            }
        }
    	return contentView;
    }

}
