/*
 * Carries one danmu's text, timing, colours, priority and optional bitmaps. The constructors
 * differ in which of these they set and in how they derive the avatar and gift flags that
 * ShellBuilder reads to choose a layout.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;

import java.util.Vector;

public class GunPowder {
    /**
     * ShellBuilder draws the avatar circle only when the type is TYPE_DEFAULT.
     */
    protected static int TYPE_DEFAULT = 0;
    protected static int PRIORITY_LOW = 0;
    protected static int PRIORITY_NORMAL = 1;
    /**
     * DanmuQueue tests priority against this with <=, so any value of 2 or more counts as high and
     * goes to the head.
     */
    protected static int PRIORITY_HIGH = 2;
    /**
     * ShellBuilder gives this type a 16dp avatar height and equal side margins, and removes the
     * avatar width from the layout.
     */
    public static int TYPE_AVATAR = 1;

    protected int priority = this.PRIORITY_NORMAL; // 弹幕优先级，0级最低
    protected float mTextSize = 18; // 字体
    protected int mColor = 0xFFFFFFFF; // 颜色
    protected int mDuration = 4000; // 播放时长
    protected String text; // 文字
    protected String count = ""; // 数量
    protected boolean mIsMyself = false; //是否是自已发的弹幕
    public boolean mIsHidden = false; // 是否隐身
    /**
     * Fills the rounded background, but only in the avatar and gift layouts.
     */
    protected int mBackgroundColor = 0xFF000000;
    protected boolean mAvatarMode;
    protected boolean mGiftMode;
    protected Bitmap avatar, giftIcon;
    protected int mType = TYPE_DEFAULT;
    protected Vector<Bitmap> images;

    protected GunPowder(int priority, String text, int duration){
        this.priority = priority;
        this.text = text;
        this.mDuration = duration;
    }
    /**
     * This is the only constructor that takes a text colour and an image list; the others keep the
     * white default colour and leave images null.
     */
    protected GunPowder(int priority, String text, int duration, float textSize, int textColor, Vector<Bitmap> images){
        this.priority = priority;
        this.text = text;
        this.mDuration = duration;
        this.mTextSize = textSize;
        this.mColor = textColor;
        this.images = images;
    }
    /**
     * Avatar mode is on exactly when an avatar bitmap is given, and gift mode stays off.
     */
    protected GunPowder(int priority, String text, int duration, int textSize, int backgroundColor, Bitmap avatar){
        this.priority = priority;
        this.text = text;
        this.mDuration = duration;
        this.mBackgroundColor = backgroundColor;
        this.mTextSize = textSize;
        this.mAvatarMode = avatar != null;
        this.avatar = avatar;
    }

    /**
     * Avatar mode is on if either the flag is true or an avatar is given, so passing false
     * together with a bitmap still turns it on.
     */
    protected GunPowder(int priority, String text, int duration, int textSize, int backgroundColor, boolean mAvatarMode, Bitmap avatar){
        this.priority = priority;
        this.text = text;
        this.mDuration = duration;
        this.mBackgroundColor = backgroundColor;
        this.mTextSize = textSize;
        this.mAvatarMode = mAvatarMode || avatar != null;
        this.avatar = avatar;
    }

    /**
     * Here the boolean argument feeds gift mode, not avatar mode: avatar mode is forced off, and
     * gift mode is on when that flag is true or a gift icon is given.
     */
    protected GunPowder(int priority, String text, int duration, int textSize, int backgroundColor, boolean mAvatarMode, Bitmap avatar, Bitmap giftIcon){
        this.priority = priority;
        this.text = text;
        this.mDuration = duration;
        this.mBackgroundColor = backgroundColor;
        this.mTextSize = textSize;
        this.mAvatarMode = false;
        this.avatar = avatar;
        this.mGiftMode = mAvatarMode || giftIcon != null;
        this.giftIcon = giftIcon;
    }

    /**
     * Gift mode follows only from a non-null gift icon; the avatar is kept for the gift layout
     * while avatar mode stays off.
     */
    protected GunPowder(int priority, String text, int duration, int textSize, int backgroundColor, Bitmap avatar, Bitmap giftIcon){
        this.priority = priority;
        this.text = text;
        this.mDuration = duration;
        this.mBackgroundColor = backgroundColor;
        this.mTextSize = textSize;
        this.mAvatarMode = false;
        this.avatar = avatar;
        this.mGiftMode = giftIcon != null;
        this.giftIcon = giftIcon;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "GunPowder{" +
                "mPowder'" + text + '\'' +
                ", mIsMyself='" + mIsMyself + '\'' +
                '}';
    }
}
