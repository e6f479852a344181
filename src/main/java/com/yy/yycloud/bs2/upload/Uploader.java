package com.yy.yycloud.bs2.upload;

import java.io.InputStream;

/**
 * Call init before any other method. The int-returning methods report a ResultCode value instead
 * of throwing.
 */
public interface Uploader {
    /**
     * 需要业务实现的访问token接口
     */
    public interface TokenProvider {
        String getToken(String bucketName, String keyName, String method);
    }

    /**
     * In UploaderImpl every callback runs on the main thread. onProcess is delivered before the
     * event-specific callback.
     */
    public interface UploadListener2{
        void onStart(Uploader uploader);

        /**
         * process 的回调，在主线程中执行，不能做别的繁琐操作
         * @param uploader    返回uploader对象
         * @param percentage  process 百分比
         * @param total       文件tatol size
         * @param current     当前进度
         */
        void onProcess(Uploader uploader,float percentage,long total,long current);

        /**
         *
         * @param uploader  返回uplaoder对象
         * @param downLoadUrl 返回downloadurl
         */
        void onComplete(Uploader uploader,String downLoadUrl);
        void onError(Uploader uploader,int errorCode);
    }

    /**
     * 必须先调用这个函数
     * @param tokenProvider  一个tokenInterface 用户获取访问s2服务器的凭证
     */
    int init(String bucketName,String objectName,InputStream inputStream,TokenProvider tokenProvider);
    /**
     * 设置context type 可以不设置
     */
    void setContentType(String contentType);
    /**
     * stop and pause need a started upload, and resume needs a stopped or paused one.
     */
    int start();
    int stop();
    int pause();
    int resume();
    String getDownloadUrl();
    /**
     * 添加事件监听
     */
    int addEventListener(UploadListener2 listener);
    /**
     * 移除调事件监听
     */
    int removeEventListener(UploadListener2 listener);
    /**
     * 设置每个block的大小
     */
    int setUploadBlockSize(long blockSize);
}
