package master.flame.danmaku.danmaku.a;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.d_2;
import master.flame.danmaku.danmaku.model.f_2;
import master.flame.danmaku.danmaku.model.m_2;
import master.flame.danmaku.danmaku.model.n_2;

public abstract class a_2 {

    protected n_2 mul;
    protected f_2 mTimer;
    protected a_3 mum;
    protected int mug;
    protected int muh;
    protected float mui;
    protected float muj;
    private m_2 muk;
    protected DanmakuContext mContext;
    protected b_2<?> muf;

    public a_2 setDisplayer(n_2 disp) {
        mul = disp;
        mug = disp.getWidth();
        muh = disp.getHeight();
        mui = disp.getDensity();
        muj = disp.getScaledDensity();
        // This reads mContext, so setConfig must be called before setDisplayer.
        mContext.mtk.updateViewportState(
                mug,
                muh,
                Ev()
        );
        mContext.mtk.updateMaxDanmakuDuration();
        return this;
    }

    public n_2 getDisplayer() {
        return mul;
    }

    public a_2 setListener(a_3 listener) {
        this.mum = listener;
        return this;
    }

    /**
     * Computes 1 / (density - 0.6). For example, density 2.0 gives about 0.714. A density of
     * exactly 0.6 divides by zero and yields Infinity.
     */
    protected float Ev() {
        final float density = mui - 0.6f;
        return 1.0f / density;
    }

    public a_2 load(b_2<?> d) {
        muf = d;
        return this;
    }

    public a_2 setTimer(f_2 timer) {
        mTimer = timer;
        return this;
    }

    public f_2 getTimer() {
        return mTimer;
    }

    /**
     * The first parsed result is cached. Later calls return it even if load is called with a new
     * source.
     */
    public m_2 getDanmakus() {
        if (muk != null) {
            return muk;
        }
        mContext.mtk.resetDurationsData();
        muk = Ay();
        // The source is released right after parsing, so it cannot be read twice.
        Ew();
        mContext.mtk.updateMaxDanmakuDuration();
        return muk;
    }

    protected abstract m_2 Ay();

    protected void Ew() {
        if (muf != null) {
            muf.release();
        }
        muf = null;
    }

    public void release() {
        Ew();
    }

    public a_2 setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public interface a_3 {
        void onDanmakuAdd(d_2 danmaku);
    }

}
