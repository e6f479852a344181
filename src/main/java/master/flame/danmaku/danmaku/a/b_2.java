package master.flame.danmaku.danmaku.a;

public interface b_2<T> {
    /**
     * URI schemes recognized by the Uri loader, compared ignoring case.
     */
    String mun = "http";
    String muo = "https";
    String mup = "file";

    void release();

    T data();
}
