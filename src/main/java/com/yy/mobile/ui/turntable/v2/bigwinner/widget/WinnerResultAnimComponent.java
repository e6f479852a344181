/*
 * Plays a one-shot SVGA animation of a prize-pool winner's result inside a full-size FrameLayout
 * that this component creates. playResultAnim reads the current results from BigWinnerService,
 * using the watch-mode set when watchMode(true) was called. It builds eight partial
 * SVGADynamicEntity objects for the avatar, nickname, total score, gift counts and four gift
 * icons, then zips and merges them. It then parses bigWinnerGold.svga from
 * TurnTableManager.entryInfo.filePath and plays it with those substitutions. All pending work sits
 * in one CompositeDisposable, which a new play, stopResultAnim and onDestroyView each clear.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.publicchat.text.TextTruncator;
import com.yy.mobile.ui.turntable.TurnTableUtils;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerResult;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerResults;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerService;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.utils.SvgaUtil;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.CollectionUtils;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.gift.GiftConfigParser;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function8;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WinnerResultAnimComponent extends Component {

    private final static String TAG = "WinnerResultAnimComponent";

    /**
     * Keys of the dynamic text and image slots in the svga animation; every setDynamicText or
     * setDynamicImage call below targets one of these names.
     */
    private final static String TEXT_NICHENG = "nicheng";
    private final static String TEXT_LIWUJIFEN = "liwujifen";
    private final static String ICON_WIN = "win";
    private final static String TEXT_LIWUSHULIANG_01 = "liwu_shuliang_01";
    private final static String TEXT_LIWUSHULIANG_02 = "liwu_shuliang_02";
    private final static String TEXT_LIWUSHULIANG_03 = "liwu_shuliang_03";
    private final static String TEXT_LIWUSHULIANG_04 = "liwu_shuliang_04";
    private final static String ICON_LIWU_ICON_01 = "liwu_icon_01";
    private final static String ICON_LIWU_ICON_02 = "liwu_icon_02";
    private final static String ICON_LIWU_ICON_03 = "liwu_icon_03";
    private final static String ICON_LIWU_ICON_04 = "liwu_icon_04";

    private final static int RoundConerRadius = (int)DisplayUtils2.convertDpToPixel(4, BasicConfig.getInstance().getAppContext());


    /**
     * Position i in both arrays is the slot for the i-th gift in getTotalGiftVector, so index 2
     * writes liwu_shuliang_03 and liwu_icon_03; there are only four slots, which is why the gift
     * code stops at index 3.
     */
    private final static String[] TEXT_LIWUSHULIANG_LIST = {TEXT_LIWUSHULIANG_01, TEXT_LIWUSHULIANG_02, TEXT_LIWUSHULIANG_03, TEXT_LIWUSHULIANG_04};
    private final static String[] ICON_LIWU_LIST = {ICON_LIWU_ICON_01, ICON_LIWU_ICON_02, ICON_LIWU_ICON_03, ICON_LIWU_ICON_04};


    /**
     * Set once onViewCreated has built mSvgaImageView, and cleared in onDestroyView;
     * playResultAnim and setPlayPostion do nothing while it is false.
     */
    private boolean mIsCreated;
    /**
     * Chooses which BigWinnerService result set getResults reads; onDestroyView resets it to
     * false.
     */
    private boolean mIsWatchMode;

    private SVGAImageView mSvgaImageView;
    /**
     * Holds the single in-flight play chain; it is cleared rather than disposed, so it can still
     * take the next play.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static WinnerResultAnimComponent newInstance() {
        return new WinnerResultAnimComponent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Plain container; onViewCreated adds the SVGA view to it.
        return new FrameLayout(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is built before mIsCreated is set, because every play and position call relies
        // on that flag to mean mSvgaImageView is attached.
        mSvgaImageView = createSvgaImageView(getActivity(), (ViewGroup)view);
        mIsCreated = true;
    }

    private SVGAImageView createSvgaImageView(@NonNull Context context, @NonNull ViewGroup parentView) {
        SVGAImageView svgaImageView = new SVGAImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        svgaImageView.setId(R.id.bigwinner_result_svga);
        parentView.addView(svgaImageView, params);
        svgaImageView.bringToFront();
        // The animation plays once, and its frame is removed from the view when the animation
        // stops.
        svgaImageView.setLoops(1);
        //执行完成后清除动画
        svgaImageView.setClearsAfterStop(true);
        return svgaImageView;
    }

    private void startSvgaAnim(@NonNull SVGAImageView svgaImageView,
                               @NotNull SVGAVideoEntity videoItem,
                               @Nullable SVGADynamicEntity dynamicEntity,
                               @Nullable SVGACallback onAnimate) {
        // Stopping first lets a new play replace one that is still running on the same view.
        svgaImageView.stopAnimation();
        svgaImageView.setCallback(onAnimate);
        svgaImageView.setImageDrawable(dynamicEntity == null ? new SVGADrawable(videoItem) : new SVGADrawable(videoItem, dynamicEntity));
        svgaImageView.startAnimation();
    }

    private void stopSvgaAnim() {
        if (mSvgaImageView != null) {
            mSvgaImageView.stopAnimation();
        }
    }

    public void watchMode(boolean isWatchMode) {
        mIsWatchMode = isWatchMode;
    }

    /**
     * Resolves to false without touching the view when context is null or the file is absent.
     * Otherwise it resolves to whether parsing produced a video item that was started; the start
     * runs on the main thread because observeOn comes before map.
     */
    private Maybe<Boolean> parseAndStartSvgaAnim(@Nullable Context context,
                                                 @NonNull String svgaFilePath,
                                                 @NonNull SVGAImageView svgaImageView,
                                                 @Nullable SVGADynamicEntity dynamicEntity,
                                                 @Nullable SVGACallback onAnimate) {
        MLog.info(TAG, "play svgaFile :" + svgaFilePath );
        if (context == null || !new File(svgaFilePath).exists()) {
            return Maybe.just(false);
        }

        // firstOrError turns an empty parse result into an error, which reaches playResultAnim's
        // error consumer and runs onEnd.
        return SvgaUtil.parserSvgaFile(context, svgaFilePath)
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .map(new Function<SVGAVideoEntity, Boolean>() {
                    @Override
                    public Boolean apply(SVGAVideoEntity videoItem) throws Exception {
                        if (videoItem != null) {
                            startSvgaAnim(svgaImageView, videoItem, dynamicEntity, onAnimate);
                        }
                        return videoItem != null;
                    }
                }).toMaybe();
    }


    private void callRunnable(@Nullable Runnable runnable) {
        if (runnable != null) {
            runnable.run();;
        }
    }

    /**
     * onStart runs once, on the first animation step. onEnd runs on the last step, on a false
     * result or on any error. If the component is not created or the activity check fails at
     * entry, neither runs.
     */
    public void playResultAnim(@Nullable Runnable onStart, @Nullable Runnable onEnd) {

        if (!mIsCreated || !checkActivityValid()) {
            return;
        }

        // An absent svga file ends the call at once, but onEnd still runs.
        boolean check = checkWinnerSvgaValid();
        MLog.info(TAG, "svga valid :" + check);
        if (!check) {
            callRunnable(onEnd);
            return;
        }

        // Clearing drops any earlier play that is still loading bitmaps or parsing, so only the
        // latest call can start the animation.
        mCompositeDisposable.clear();
        mCompositeDisposable.add(loadResultAndCreateSVGADynamicEntity()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<SVGADynamicEntity>() {
                    @Override
                    public boolean test(SVGADynamicEntity svgaDynamicEntity) throws Exception {
                        // The activity is checked again after the asynchronous loads, since
                        // bitmaps may have taken a while. A false result completes the chain
                        // empty, which reaches neither subscriber consumer.
                        return checkActivityValid();
                    }
                })
                .flatMap(new Function<SVGADynamicEntity, MaybeSource<Boolean>>() {
                    @Override
                    public MaybeSource<Boolean> apply(SVGADynamicEntity svgaDynamicEntity) throws Exception {
                        // The path was checked to exist before the loads began; here it is rebuilt
                        // from the same entry info.
                        String svgaFilePath = getWinnerSvgaFilePath();
                        // 播放动画
                        return parseAndStartSvgaAnim(getActivity(), svgaFilePath, mSvgaImageView, svgaDynamicEntity, new SVGACallbackAdapter() {
                            // Per-play flag so onStart fires only on the first step, even though
                            // onStep is called for every frame.
                            private boolean isStarted = false;
                            @Override
                            public void onStep(int i, double v) {
                                // Progress 1.0 is the last frame; the view is paused there and
                                // onEnd runs.
                                if (v == 1.0) {
                                    mSvgaImageView.pauseAnimation();
                                    callRunnable(onEnd);;
                                } else if (v >= 0 && !isStarted) {
                                    isStarted = true;
                                    callRunnable(onStart);
                                }
                            }
                        });
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                      MLog.debug(TAG, "palyResultAnim success :" + result);
                      // True means playback started and onEnd will come from onStep. False means
                      // the context or file check failed, or no video item was parsed.
                      if (!result) {
                          callRunnable(onEnd);
                      }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                       MLog.info(TAG, "playResultAnim error:" + throwable);
                       // Any error in the chain ends the play through onEnd; this includes a
                       // failed Glide load and an exception inside one of the data builders.
                       callRunnable(onEnd);
                    }
                }));
    }

    /**
     * Maybe.zip waits for all eight sources. If any source errors, the result errors; if any
     * completes empty, the result completes empty.
     */
    private Maybe<SVGADynamicEntity> loadResultAndCreateSVGADynamicEntity() {
        return Maybe.zip(
                winnerAvatar(),
                winnerNickname(),
                winnerTotalScore(),
                winnerGiftScore(),
                winnerGiftIcon(0),
                winnerGiftIcon(1),
                winnerGiftIcon(2),
                winnerGiftIcon(3),
                new Function8<SVGADynamicEntity, SVGADynamicEntity, SVGADynamicEntity,
                        SVGADynamicEntity, SVGADynamicEntity, SVGADynamicEntity,
                        SVGADynamicEntity, SVGADynamicEntity, SVGADynamicEntity>() {
                    @Override
                    public SVGADynamicEntity apply(SVGADynamicEntity avatarEntity, SVGADynamicEntity nicknameEntity, SVGADynamicEntity totalScoreEntity,
                                                   SVGADynamicEntity giftScoreEntity, SVGADynamicEntity giftIcon0Entity, SVGADynamicEntity giftIcon1Entity,
                                                   SVGADynamicEntity giftIcon2Entity, SVGADynamicEntity giftIcon3Entity) throws Exception {
                        // Each partial entity fills only its own keys, so merging them into one
                        // fresh entity combines them. A source that found no data leaves its slots
                        // unreplaced.
                        SVGADynamicEntity svgaDynamicEntity = new SVGADynamicEntity();
                        handleNewSGVADynamicEntity(svgaDynamicEntity, avatarEntity);
                        handleNewSGVADynamicEntity(svgaDynamicEntity, nicknameEntity);
                        handleNewSGVADynamicEntity(svgaDynamicEntity, totalScoreEntity);
                        handleNewSGVADynamicEntity(svgaDynamicEntity, giftScoreEntity);
                        handleNewSGVADynamicEntity(svgaDynamicEntity, giftIcon0Entity);
                        handleNewSGVADynamicEntity(svgaDynamicEntity, giftIcon1Entity);
                        handleNewSGVADynamicEntity(svgaDynamicEntity, giftIcon2Entity);
                        handleNewSGVADynamicEntity(svgaDynamicEntity, giftIcon3Entity);
                        return svgaDynamicEntity;
                    }
                });
    }

    /**
     * Copies every known key that is present in dynamicEntity into svgaDynamicEntity: texts only
     * when non-empty, images only when non-null. The nickname is truncated and the avatar rounded
     * here, so the builders store raw values.
     */
    private void handleNewSGVADynamicEntity(SVGADynamicEntity svgaDynamicEntity, SVGADynamicEntity dynamicEntity) {
        HashMap<String, String> texts = dynamicEntity.getDynamicText();
        HashMap<String, TextPaint> paints = dynamicEntity.getDynamicTextPaint();
        HashMap<String, Bitmap> images = dynamicEntity.getDynamicImage();
        if (!CollectionUtils.empty(texts.get(TEXT_NICHENG))) {
            /**
             动效支持11个文字位置
             */
            svgaDynamicEntity.setDynamicText(TextTruncator.INSTANCE.handleMaxText(texts.get(TEXT_NICHENG), 11), paints.get(TEXT_NICHENG), TEXT_NICHENG);
        }
        if (!CollectionUtils.empty(texts.get(TEXT_LIWUJIFEN))) {
            svgaDynamicEntity.setDynamicText(texts.get(TEXT_LIWUJIFEN), paints.get(TEXT_LIWUJIFEN), TEXT_LIWUJIFEN);
        }
        // Only the avatar slot is rounded, using RoundConerRadius; gift icons are copied as
        // loaded.
        if (images.get(ICON_WIN) != null) {
            svgaDynamicEntity.setDynamicImage(TurnTableUtils.getRoundedCornerBitmap(images.get(ICON_WIN), RoundConerRadius), ICON_WIN);
        }

        if (!CollectionUtils.empty(texts.get(TEXT_LIWUSHULIANG_01))) {
            svgaDynamicEntity.setDynamicText(texts.get(TEXT_LIWUSHULIANG_01), paints.get(TEXT_LIWUSHULIANG_01), TEXT_LIWUSHULIANG_01);
        }
        if (!CollectionUtils.empty(texts.get(TEXT_LIWUSHULIANG_02))) {
            svgaDynamicEntity.setDynamicText(texts.get(TEXT_LIWUSHULIANG_02), paints.get(TEXT_LIWUSHULIANG_02), TEXT_LIWUSHULIANG_02);
        }
        if (!CollectionUtils.empty(texts.get(TEXT_LIWUSHULIANG_03))) {
            svgaDynamicEntity.setDynamicText(texts.get(TEXT_LIWUSHULIANG_03), paints.get(TEXT_LIWUSHULIANG_03), TEXT_LIWUSHULIANG_03);
        }
        if (!CollectionUtils.empty(texts.get(TEXT_LIWUSHULIANG_04))) {
            svgaDynamicEntity.setDynamicText(texts.get(TEXT_LIWUSHULIANG_04), paints.get(TEXT_LIWUSHULIANG_04), TEXT_LIWUSHULIANG_04);
        }

        if (images.get(ICON_LIWU_ICON_01) != null) {
            svgaDynamicEntity.setDynamicImage(images.get(ICON_LIWU_ICON_01), ICON_LIWU_ICON_01);
        }

        if(images.get(ICON_LIWU_ICON_02) != null) {
            svgaDynamicEntity.setDynamicImage(images.get(ICON_LIWU_ICON_02), ICON_LIWU_ICON_02);
        }

        if (images.get(ICON_LIWU_ICON_03) != null) {
            svgaDynamicEntity.setDynamicImage(images.get(ICON_LIWU_ICON_03), ICON_LIWU_ICON_03);
        }

        if(images.get(ICON_LIWU_ICON_04) != null) {
            svgaDynamicEntity.setDynamicImage(images.get(ICON_LIWU_ICON_04), ICON_LIWU_ICON_04);
        }
    }

    // 礼物积分
    private Maybe<SVGADynamicEntity> winnerGiftScore() {
        // The results are read in doOnSuccess when the chain is subscribed, so an exception there
        // becomes an error of the zip.
        return Maybe.just(new SVGADynamicEntity())
                .doOnSuccess(new Consumer<SVGADynamicEntity>() {
                    @Override
                    public void accept(SVGADynamicEntity svgaDynamicEntity) throws Exception {
                        BigWinnerResults bigWinnerResults = getResults();
                        if (bigWinnerResults != null) {
                            List<Pair<String, String>> giftVectorList = bigWinnerResults.getTotalGiftVector();
                            if (!CollectionUtils.empty(giftVectorList)) {
                                // At most the first four gifts are shown; with three gifts, i runs
                                // 0 to 2 and slot 04 stays unreplaced.
                                for (int i=0; i<4 && i<giftVectorList.size(); i++) {
                                    Pair<String, String> giftInfo = giftVectorList.get(i);
                                    // A null pair leaves its own slot empty, while later gifts
                                    // keep their own index.
                                    if (giftInfo == null) continue;
                                    TextPaint paint = new TextPaint();
                                    paint.setColor(Color.parseColor("#bbbbbb"));
                                    // COMPLEX_UNIT_PX returns the value unchanged, so the text is
                                    // 26 pixels tall on any screen density.
                                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 26, ScreenUtil.getInstance().getDisplayMetrics()));
                                    paint.setTextAlign(Paint.Align.LEFT);
                                    paint.setAntiAlias(true);
                                    // The pair's second value is the count; it goes through
                                    // alignGiftNum with 8 and gets the prefix "x ", and the slot
                                    // key follows position i.
                                    svgaDynamicEntity.setDynamicText("x " + TurnTableUtils.alignGiftNum(giftInfo.second, 8), paint, TEXT_LIWUSHULIANG_LIST[i]);
                                }
                            }
                        }
                    }
                });
    }

    // 礼物总积分
    private Maybe<SVGADynamicEntity> winnerTotalScore() {
        return Maybe.just(new SVGADynamicEntity())
                .doOnSuccess(new Consumer<SVGADynamicEntity>() {
                    @Override
                    public void accept(SVGADynamicEntity svgaDynamicEntity) throws Exception {
                        BigWinnerResults bigWinnerResults = getResults();
                        if (bigWinnerResults != null) {
                            // The total is written whenever results exist, including a total of 0.
                            int totalScore = bigWinnerResults.getTotalScore();
                            TextPaint paint = new TextPaint();
                            paint.setColor(Color.parseColor("#ffdd00"));
                            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 26, ScreenUtil.getInstance().getDisplayMetrics()));
                            paint.setAntiAlias(true);
                            svgaDynamicEntity.setDynamicText("礼物总积分：" + totalScore, paint, TEXT_LIWUJIFEN);
                        }
                    }
                });
    }

    // 中奖池用户昵称
    private Maybe<SVGADynamicEntity> winnerNickname() {
        return Maybe.just(new SVGADynamicEntity())
                .doOnSuccess(new Consumer<SVGADynamicEntity>() {
                    @Override
                    public void accept(SVGADynamicEntity svgaDynamicEntity) throws Exception {
                        BigWinnerResults bigWinnerResults = getResults();
                        if (bigWinnerResults != null && !CollectionUtils.empty(bigWinnerResults.getBigWinnerResults())) {
                            // getBigWinnerSeat is used as a 1-based seat, so seat 3 reads list
                            // index 2.
                            BigWinnerResult serverWinnerResult = bigWinnerResults.getBigWinnerResults().get(bigWinnerResults.getBigWinnerSeat() - 1);
                            // A null entry at that seat leaves the nickname slot unreplaced.
                            if (serverWinnerResult == null) return;
                            String nickname = serverWinnerResult.getNick();

                            TextPaint paint = new TextPaint();
                            paint.setColor(Color.parseColor("#ffffff"));
                            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 28, ScreenUtil.getInstance().getDisplayMetrics()));
                            paint.setAntiAlias(true);
                            svgaDynamicEntity.setDynamicText(nickname, paint, TEXT_NICHENG);
                        }
                    }
                });
    }

    /**
     * Returns the watch results when mIsWatchMode is set, and the winner results otherwise; either
     * can be null, and each builder checks for that.
     */
    private BigWinnerResults getResults() {
        BigWinnerResults serverWinnerResults = CoreManagerBase.getCore(BigWinnerService.class).getWinnerResults();
        return mIsWatchMode ?  CoreManagerBase.getCore(BigWinnerService.class).getWatchResults() : serverWinnerResults;
    }

    // 中奖用户头像
    private Maybe<SVGADynamicEntity> winnerAvatar() {
        // Unlike the doOnSuccess builders, this one reads the results and looks up the seat while
        // the Maybe is being built, during the playResultAnim call itself.
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        BigWinnerResults bigWinnerResults = getResults();
        if (bigWinnerResults == null || CollectionUtils.empty(bigWinnerResults.getBigWinnerResults())) {
            return Maybe.just(dynamicEntity);
        }

        // Same 1-based seat lookup as in winnerNickname.
        BigWinnerResult serverWinnerResult = bigWinnerResults.getBigWinnerResults().get(bigWinnerResults.getBigWinnerSeat() - 1);
        if (serverWinnerResult == null) {
            return Maybe.just(dynamicEntity);
        }

        String url = serverWinnerResult.getLogoUrl();
        // With a logo URL the avatar comes from Glide, so a failed load fails the whole play.
        // Without one, the bundled default portrait is decoded instead.
        if (!CollectionUtils.empty(url)) {
            return loadBitmap(url).observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Bitmap, SVGADynamicEntity>() {
                        @Override
                        public SVGADynamicEntity apply(Bitmap bitmap) throws Exception {
                            dynamicEntity.setDynamicImage(
                                    bitmap,
                                    ICON_WIN);
                            return dynamicEntity;
                        }
                    });
        } else {
            return Maybe.just(dynamicEntity)
                    .doOnSuccess(new Consumer<SVGADynamicEntity>() {
                        @Override
                        public void accept(SVGADynamicEntity svgaDynamicEntity) throws Exception {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_portrait);
                            dynamicEntity.setDynamicImage(
                                    bitmap,
                                    ICON_WIN);
                        }
                    });
        }
    }

    // 礼物icon
    private Maybe<SVGADynamicEntity> winnerGiftIcon(@IntRange(from = 0, to = 3) int index) {
        // Fills only the image slot for this index, from liwu_icon_01 to liwu_icon_04. An
        // out-of-range index, null results, a short or empty gift list, or a null pair each give
        // an empty entity.
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        BigWinnerResults bigWinnerResults = getResults();
        if (bigWinnerResults == null || (index < 0 || index > 3)) {
            return Maybe.just(dynamicEntity);
        }

        List<Pair<String, String>> giftVectorList = bigWinnerResults.getTotalGiftVector();
        if (CollectionUtils.empty(giftVectorList) || index >= giftVectorList.size()) {
            return Maybe.just(dynamicEntity);
        }

        Pair<String, String> giftInfo = giftVectorList.get(index);
        if (giftInfo == null) {
            return Maybe.just(dynamicEntity);
        }

        // The pair's first value is the gift id; it is parsed to an int and mapped to an icon path
        // by the gift config.
        String url = GiftConfigParser.getInstance().getGiftIconPath(StringUtils.safeParseInt(giftInfo.first));

        // An empty path falls back to the bundled default gift icon, while a failed Glide load
        // errors the whole play.
        if (!CollectionUtils.empty(url)) {
            return loadBitmap(url).observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Bitmap, SVGADynamicEntity>() {
                        @Override
                        public SVGADynamicEntity apply(Bitmap bitmap) throws Exception {
                            dynamicEntity.setDynamicImage(
                                    bitmap,
                                    ICON_LIWU_LIST[index]);
                            return dynamicEntity;
                        }
                    });
        } else {
            return Maybe.just(dynamicEntity)
                    .doOnSuccess(new Consumer<SVGADynamicEntity>() {
                        @Override
                        public void accept(SVGADynamicEntity svgaDynamicEntity) throws Exception {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lr_ic_default_gift);
                            dynamicEntity.setDynamicImage(
                                    bitmap,
                                    ICON_LIWU_LIST[index]);
                        }
                    });
        }
    }

    /**
     * Wraps one Glide bitmap request, bound to getActivity(), in a Maybe. Success emits the
     * bitmap, and a failure emits an error whose message carries the URL.
     */
    private Maybe<Bitmap> loadBitmap(@NonNull String url) {
        MLog.info(TAG, "loadBitmap url: " + url );
        return Maybe.create(new MaybeOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(MaybeEmitter<Bitmap> emitter) throws Exception {
                Glide.with(getActivity())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Nothing is emitted if the play was cleared while the image was
                                // loading.
                                if (!emitter.isDisposed()) {
                                    emitter.onSuccess(resource);
                                    emitter.onComplete();
                                }
                            }
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new Throwable("onLoadFailed :" + url));
                                }
                            }
                        });
            }
        });
    }


    /**
     * Sizes the SVGA view to width by height and places it at x, y within its container; the call
     * is ignored before onViewCreated.
     */
    public void setPlayPostion(int width, int height ,int x, int y) {
        if (!mIsCreated || mSvgaImageView == null) {
            return;
        }
        MLog.info(TAG, "setViewPosition-> width:" + width + " height:" + height + " x:" + x + " y:" + y);
        ViewGroup.LayoutParams layoutParams = mSvgaImageView.getLayoutParams();
        if (layoutParams == null) {
            // New params are made only if the view has none; normally the ones set in
            // createSvgaImageView are resized.
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        mSvgaImageView.setLayoutParams(layoutParams);
        // setX and setY set the view's drawn position directly, through its translation, rather
        // than through the layout params.
        mSvgaImageView.setX(x);
        mSvgaImageView.setY(y);
    }

    /**
     * 获取中奖池动画svga的缓存文件路径。
     * <p>
     * 该函数返回的文件路径不保证文件一定存在，所以调用{@link #checkWinnerSvgaValid()} 检测以下。
     */
    private String getWinnerSvgaFilePath(){
        // Without entry info no path is built, and the empty string is returned.
        if(TurnTableManager.entryInfo == null){
            return "";
        }
        MLog.debug(TAG, "svga file path :" + TurnTableManager.entryInfo.filePath);
        // The animation file is expected as bigWinnerGold.svga directly inside entryInfo.filePath.
        return new File(TurnTableManager.entryInfo.filePath, "bigWinnerGold.svga").getAbsolutePath();
    }

    /**
     * 中奖池结果动画的svga是否有效
     */
    private boolean checkWinnerSvgaValid(){
        // Checked before each play, so an absent file ends the call through onEnd instead of
        // starting the asynchronous chain.
        File resultSvga = new File(getWinnerSvgaFilePath());
        return resultSvga.isFile() && resultSvga.exists();
    }

    /**
     * Cancels any pending play, then stops playback if the view exists.
     */
    public void stopResultAnim() {
        mCompositeDisposable.clear();
        if (mIsCreated) {
            stopSvgaAnim();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCompositeDisposable.clear();
        stopSvgaAnim();
        mIsCreated = false;
        // Both flags are reset, so after a new view is created the component is out of watch mode
        // until watchMode is called again.
        mIsWatchMode = false;
    }
}
