/*
 * A singleton that decodes a library file to an output path on a background thread. Results come
 * back through DecodeCallback or through awaitDecodeResult, which blocks. The private constructor
 * calls SohuDecRes.init once, when getInstance first loads the holder class. startDecode does
 * nothing while a thread reference exists. awaitDecodeResult joins that thread, clears the
 * reference and returns the stored result.
 */
package com.sohu.player;

class SoResDecoder {

    private static final String TAG = "l";

    /** 解码线程 */
    private Thread decodeThread = null;
    /** 解码的结果 */
    private boolean decodeSuccess = false;

    DecodeCallback callback;

    /**
     * Initialising through a holder class defers creating the instance, and the native init with
     * it, until the first getInstance call.
     */
    private static class SingletonHolder {
        private static SoResDecoder instance = new SoResDecoder();
    }
    static SoResDecoder getInstance() {
        return SoResDecoder.SingletonHolder.instance;
    }

    private SoResDecoder() {
        SohuDecRes.init();
    }

    String getNativeVersion() {
        return SohuDecRes.version();
    }

    /**
     *
     * @param libpath 待解密的so库路径
     * @param sopath  输出的解密后的so库路径
     * */
    void startDecode(String libpath, String sopath) {
        // A second call before awaitDecodeResult clears the thread is ignored, even with different
        // paths.
        if (decodeThread != null) return;

        decodeThread = new Thread(new DecodeTask(libpath, sopath));
        decodeThread.start();
    }
    void setCallback(DecodeCallback callback) {
        this.callback = callback;
    }
    /**
     * If the join is interrupted, the stack trace is printed and whatever value decodeSuccess
     * holds at that moment is returned, possibly false.
     */
    boolean awaitDecodeResult() {
        if (decodeThread != null) {
            try {
                decodeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            decodeThread = null;
            return decodeSuccess;
        }
        return decodeSuccess;
    }

    class DecodeTask implements Runnable {
        private String originpath;
        private String outputpath;
        public DecodeTask(String originpath, String tmpDir) {
            this.originpath = originpath;
            this.outputpath = tmpDir;
        }

        @Override
        public void run() {
            // After an earlier success the task returns here, before the callback, so decSoFinish
            // is not called again.
            if (decodeSuccess) return;

            long begin = System.currentTimeMillis();
            decodeSuccess = SohuDecRes.decode(originpath, outputpath);
            long end = System.currentTimeMillis();

            if (decodeSuccess) {
                DebugLog.i(TAG, "so res decode success!!! decode time = " + (end - begin));
            } else {
                DebugLog.i(TAG, "so res decode failed!!!");
            }

            // Runs on the decode thread, not the caller's.
            if (callback != null) {
                callback.decSoFinish(decodeSuccess);
            }
        }
    }

    interface DecodeCallback {
        // 解码完成回调
        void decSoFinish(boolean success);
    }
}
