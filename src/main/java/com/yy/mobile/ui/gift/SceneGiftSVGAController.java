/*
 * Plays a scene gift's SVGA file once in an inflated SVGAImageView and reports its start and end
 * through the caller's two callbacks. playSvgaAnim parses the URL through SvgaUtil and takes the
 * first entity or an error. On the main thread it installs a fresh callback, sets the drawable and
 * starts playback. onStart fires on the first frame step, and onEnd fires when playback finishes
 * or parsing fails. A new play, stopSvgaAnim and onDestroy all clear the pending parse held in the
 * shared CompositeDisposable, so only the latest request can reach the view.
 */
package com.yy.mobile.ui.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.SvgaUtil;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 场景礼物 svga 控制器: plays the scene gift's SVGA once over the gift icon. onStart runs on the
 * first frame, onEnd when the play finishes or the file cannot be parsed.
 */
public class SceneGiftSVGAController extends AbstractViewController {

    private static final String TAG = "SceneGiftSVGAController";

    /**
     * Holds at most one pending parse, because every add is preceded by clear(). clear() disposes
     * that parse but keeps the container open for later adds.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private SVGAImageView mSvgaImageView;
    /**
     * Read on each click, so the owner may set it before or after the view is created.
     */
    private View.OnClickListener mOnClickListener;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSvgaImageView = (SVGAImageView) inflater.inflate(R.layout.layout_scene_svga, container, false);
        // Plays a single loop and clears the last frame once stopped, so nothing lingers over the
        // icon.
        mSvgaImageView.setLoops(1);
        mSvgaImageView.setClearsAfterStop(true);
        mSvgaImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        return mSvgaImageView;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void playSvgaAnim(String url, final Function0<Unit> onStart, final Function0<Unit> onEnd) {
        // With no view or activity nothing can play, so onEnd runs at once and the caller is not
        // left waiting.
        if (mSvgaImageView == null || getActivity() == null) {
            onEnd.invoke();
            return;
        }
        // Drops a parse still running from an earlier call, so its result cannot start a stale
        // animation.
        mCompositeDisposable.clear();
        // Only the first parsed entity is used. A stream that ends empty becomes an error and so
        // leads to onEnd, and results are moved to the main thread because they touch the view.
        mCompositeDisposable.add(SvgaUtil.parserSvgaUrl(getActivity(), url).firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SVGAVideoEntity>() {
                    @Override
                    public void accept(SVGAVideoEntity entity) {
                        // Stops whatever is playing before the callback is replaced.
                        mSvgaImageView.stopAnimation();
                        mSvgaImageView.setCallback(new SVGACallback() {
                            // Per-play flag, so onStart fires once, on the first onStep, and not
                            // on every frame.
                            private boolean started;

                            @Override
                            public void onPause() {
                            }

                            @Override
                            public void onFinished() {
                                // Cleared in case the same callback sees another play.
                                started = false;
                                onEnd.invoke();
                            }

                            @Override
                            public void onRepeat() {
                            }

                            @Override
                            public void onStep(int frame, double percentage) {
                                if (!started) {
                                    started = true;
                                    onStart.invoke();
                                }
                            }
                        });
                        mSvgaImageView.setImageDrawable(new SVGADrawable(entity));
                        mSvgaImageView.startAnimation();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A parse failure still ends with onEnd, so the caller's flow continues.
                        MLog.info(TAG, "play error: " + throwable.getMessage());
                        onEnd.invoke();
                    }
                }));
    }

    /**
     * 停止播放礼物动画
     */
    public void stopSvgaAnim() {
        mCompositeDisposable.clear();
        if (mSvgaImageView != null) {
            mSvgaImageView.stopAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        stopSvgaAnim();
        super.onDestroy();
    }
}
