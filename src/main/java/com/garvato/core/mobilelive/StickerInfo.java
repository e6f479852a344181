/*
 * Mutable holder for one sticker: identity, type, thumbnails, download URL and md5, sizes per
 * orientation, frame bitmaps with loop count and interval, local file path and last-use timestamp.
 * Fields are public and set directly by callers. The TYPE and MODE constants give the accepted
 * values, though no field here stores a mode. toString prints every instance field for logging.
 */
package com.garvato.core.mobilelive;

import android.graphics.Bitmap;

import java.util.List;

public class StickerInfo {


    //贴纸类型取值
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    //模式取值
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;

    public int id;
    public String name;
    public int type;
    public String verticalThumb;//竖屏幕抬头
    public String horizontalThumb;//横屏角标
    public String url;
    public String md5;
    /**
     * Starts at 1, not Java's default 0.
     */
    public int downloadState = 1;//下载状态
    public int forTimes;//贴纸的循环次数
    public int highHorizontal;//贴纸图片高度
    public int highVertical;//贴纸图片
    public int widthHorizontal;//贴纸图片宽度
    public int widthVertical;//贴纸图片宽度
    /**
     * In toString this prints each Bitmap's default object string, not pixel data.
     */
    public List<Bitmap> stickerBitmaps;//循环次数的贴图
    public int timeInterval;//贴纸更换频率
    public String filePath;//下载后的文件路径
    public long useTimeStamp;//使用的时间戳

    @Override
    public String toString() {
        return "StickerInfo {" +
                "id = " + id +
                ", name = " + name +
                ", type = " + type +

                ", horizontalthumb = " + horizontalThumb +
                ", verticalthumb = " + verticalThumb +
                ", url = " + url +
                ", md5 = " + md5 +
                ", downloadState = " + downloadState +
                ", fortims = " + forTimes +
                ", highHorizontal = " + highHorizontal +
                ", highVertical = " + highVertical +
                ", widthHorizontal = " + widthHorizontal +
                ", widthVertical = " + widthVertical +
                ", stickerBitmaps = " + stickerBitmaps +
                ", timeinterval = " + timeInterval +
                ", filePath = " + filePath +
                ", useTimeStamp = " + useTimeStamp +
                "}";
    }


}
