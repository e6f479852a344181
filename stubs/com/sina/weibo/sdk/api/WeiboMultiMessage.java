// Stand-in for the Weibo SDK v4 (com.sina.weibo.sdk): the message a share sends.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
