/*
 * Abstract base for parsers that turn a loaded data source into a danmaku collection. Callers call
 * setConfig before setDisplayer, because setDisplayer reads mContext. They then load a source and
 * call getDanmakus, which parses once, caches the result and releases the source.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;

public abstract class BaseDanmakuParser {

    protected IDisplayer mul;
    protected DanmakuTimer mTimer;
    protected Listener mum;
    protected int mug;
    protected int muh;
    protected float mui;
    protected float muj;
    /**
     * Caches the parse result, so parse runs once per parser instance.
     */
    private IDanmakus muk;
    protected DanmakuContext mContext;
    protected IDataSource<?> muf;

    /**
     * Stores the displayer's size and densities, then passes width, height and the Ev factor to
     * the context's factory. A null mContext here throws NullPointerException.
     */
    public BaseDanmakuParser setDisplayer(IDisplayer disp) {
        mul = disp;
        mug = disp.getWidth();
        muh = disp.getHeight();
        mui = disp.getDensity();
        muj = disp.getScaledDensity();
        mContext.mDanmakuFactory.updateViewportState(
                mug,
                muh,
                Ev()
        );
        mContext.mDanmakuFactory.updateMaxDanmakuDuration();
        return this;
    }

    public IDisplayer getDisplayer() {
        return mul;
    }

    public BaseDanmakuParser setListener(Listener listener) {
        this.mum = listener;
        return this;
    }

    /**
     * Returns the inverse of density minus 0.6; for example, density 2.0 gives 1 / 1.4 ≈ 0.714. A
     * density of exactly 0.6 gives infinity under float division rather than an exception.
     */
    protected float Ev() {
        final float density = mui - 0.6f;
        return 1.0f / density;
    }

    public BaseDanmakuParser load(IDataSource<?> d) {
        muf = d;
        return this;
    }

    public BaseDanmakuParser setTimer(DanmakuTimer timer) {
        mTimer = timer;
        return this;
    }

    public DanmakuTimer getTimer() {
        return mTimer;
    }

    /**
     * After the first call, this returns the same object without reparsing, even if load was later
     * given another source. The factory's durations are reset before parsing and the maximum is
     * recomputed afterwards.
     */
    public IDanmakus getDanmakus() {
        if (muk != null) {
            return muk;
        }
        mContext.mDanmakuFactory.resetDurationsData();
        muk = parse();
        // The source is released right after parsing, so parse must read everything it needs from
        // muf during the call.
        Ew();
        mContext.mDanmakuFactory.updateMaxDanmakuDuration();
        return muk;
    }

    protected abstract IDanmakus parse();

    /**
     * Tolerates a null source, so repeated calls from release do nothing further.
     */
    protected void Ew() {
        if (muf != null) {
            muf.release();
        }
        muf = null;
    }

    public void release() {
        Ew();
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public interface Listener {
        void onDanmakuAdd(BaseDanmaku danmaku);
    }

}
