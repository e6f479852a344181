/*
 * Holds the display settings of one text message: priority, text, duration, text size, text and
 * background colours, and optional avatar, gift or image bitmaps. Each constructor fills a
 * different subset and works out the avatar and gift flags from the bitmaps or booleans it
 * receives, while fields it skips keep their declared defaults. The fields are protected, so only
 * this package and subclasses can read them directly.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Vector;

public class Danmu2 {

    /**
     * 默认弹幕，显示用户头像
     */
    protected static int TYPE_DEFAULT = 0;
    /**
     * TYPE_COMMON has the same value 0 as TYPE_DEFAULT, so mType cannot tell the two apart, while
     * TYPE_AVATAR is 1.
     */
    protected static int TYPE_COMMON = 0;

    /**
     * 普通优先级
     */
    protected static int PRIORITY_NORMAL = 1;
    /**
     * 高优先级
     */
    protected static int PRIORITY_HIGH = 2;
    public static int TYPE_AVATAR = 1;

    /**
     * Defaults to PRIORITY_NORMAL (1), but every constructor overwrites it with its priority
     * argument.
     */
    protected int priority = PRIORITY_NORMAL;

    protected String text;

    protected float mTextSize = 18;

    protected Vector<Bitmap> images;

    protected int mColor = Color.WHITE;

    /**
     * The default of 4000 never lasts past construction, since each constructor assigns its
     * duration argument.
     */
    protected int mDuration = 2000 * 2;

    protected String tag = "";

    protected boolean mIsMyself = false;

    public boolean highlighted = false;

    /*
    *
    * 头像部分
    * */

    protected Bitmap avatar;
    protected Bitmap gift;

    protected boolean mAvatarMode = false;

    protected boolean mGiftMode = false;

    protected int mBackgroundColor =  Color.BLACK;

    protected int mType = TYPE_DEFAULT;

    /**
     * Leaves text size 18, white text, black background, no bitmaps, and avatar and gift modes
     * off.
     */
    protected Danmu2(int priority, String text, int duration) {
        this.priority = priority;
        this.text = text;
        mDuration = duration;
    }

    protected Danmu2(int priority, String text, int duration, float textSize, int color, Vector<Bitmap> images) {
        this.priority = priority;
        this.text = text;
        mDuration = duration;
        mTextSize = textSize;
        mColor = color;
        // The vector is stored as given, not copied, so later changes to it by the caller show up
        // here.
        this.images = images;
    }


    /*带头像部分弹幕体*/

    protected Danmu2(int priority,
                     String text,
                     int duration,
                     int textSize,
                     int backGroundColor,
                     Bitmap pBitmap) {
        this.priority = priority;
        this.text = text;
        mDuration = duration;
        mBackgroundColor = backGroundColor;
        mTextSize = textSize;
        // Avatar mode is on only when a bitmap is passed, and a null bitmap leaves it off.
        mAvatarMode = pBitmap!= null;
        avatar= pBitmap;
    }


    /*带礼物弹幕体*/

    protected Danmu2(int priority, String text,
                     int duration, int textSize ,
                     int backGroundColor,
                     Bitmap avatarBitmap, Bitmap giftBitmap) {
        this.priority = priority;
        this.text = text;
        mDuration = duration;
        mBackgroundColor = backGroundColor;
        mTextSize = textSize;
        // The avatar bitmap is kept but avatar mode is forced off, so only gift mode, set by a
        // non-null giftBitmap, flags extra content.
        mAvatarMode = false;
        avatar= avatarBitmap;
        mGiftMode = giftBitmap != null;
        gift = giftBitmap;
    }

    /*带头像部分主播逻辑弹幕体*/

    protected Danmu2(int priority, String text,
                     int duration, int textSize ,
                     int backGroundColor,
                     boolean mIBeMasterMode, Bitmap avatarBitmap) {
        this.priority = priority;
        this.text = text;
        mDuration = duration;
        mBackgroundColor = backGroundColor;
        mTextSize = textSize;
        // With mIBeMasterMode true and a null bitmap, avatar mode is still true, so avatar can be
        // null while mAvatarMode is set.
        mAvatarMode = mIBeMasterMode|| avatarBitmap != null;
        avatar= avatarBitmap;
    }

    /*带礼物弹幕体，可强制开启礼物模式*/

    protected Danmu2(int priority, String text,
                     int duration, int textSize ,
                     int backGroundColor,
                     boolean giftMode, Bitmap avatarBitmap, Bitmap giftBitmap) {
        this.priority = priority;
        this.text = text;
        mDuration = duration;
        mBackgroundColor = backGroundColor;
        mTextSize = textSize;
        mAvatarMode = false;
        avatar= avatarBitmap;
        // With giftMode true and a null giftBitmap, gift mode is still on, so gift can be null
        // while mGiftMode is set.
        mGiftMode = giftMode || giftBitmap != null;
        gift = giftBitmap;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override

    public String toString() {

        // Only text and mIsMyself are printed; for text "hi" with the default flag the result is
        // GunPowder{mPowder'hi', mIsMyself='false'}.
        final StringBuffer sb = new StringBuffer("GunPowder{");

        sb.append("mPowder'").append(text).append('\'');

        sb.append(", mIsMyself='").append(mIsMyself).append('\'');

        sb.append('}');

        return sb.toString();

    }
}
