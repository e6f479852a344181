/*
 * Contract for parser input that exposes its data and can be released.
 */
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    String mun = "http";
    String muo = "https";
    String mup = "file";

    void release();

    T data();
}
