/*
 * Holds a fixed table of named integer ids, one public static final int per name, with no methods
 * or other state. Each value from 0 to 75 appears exactly once across the 76 fields, so each name
 * maps to one id and each id back to one name. The fields are ordered by name, not by value.
 */
package com.heytap.yoli.plugin.localvideo;

/**
 * Every field is a compile-time constant, so javac copies each value into the classes that read
 * it. Changing a number here means recompiling those callers, or they keep using the old id.
 */
public class DataBindingIds {
    /**
     * Zero is the lowest id and belongs to _all. A new name needs a value that no other field here
     * uses, and 76 is the next free one.
     */
    public final static int _all = 0;
    public final static int activity = 15;
    public final static int annountInfo = 31;
    /**
     * backName and back_name are separate fields with separate ids, 74 and 72, so changing one
     * leaves code that reads the other untouched.
     */
    public final static int backName = 74;
    public final static int back_name = 72;
    public final static int binding = 29;
    public final static int bitmapHeight = 52;
    public final static int bitmapWidth = 51;
    public final static int cacheSize = 37;
    public final static int callback = 1;
    public final static int checkCallback = 62;
    public final static int colorfulTheme = 26;
    public final static int content = 64;
    public final static int darkWord = 16;
    public final static int errorCode = 46;
    public final static int errorCodeNum = 42;
    public final static int helper = 65;
    public final static int hisWords = 18;
    public final static int historyDate = 6;
    public final static int hotSpotPic = 21;
    public final static int hotWords = 14;
    public final static int iconLeftUrl = 28;
    public final static int iconUrl = 34;
    public final static int indicatorLength = 35;
    public final static int info = 4;
    public final static int inputEditable = 67;
    public final static int isChoose = 61;
    public final static int isEnd = 11;
    public final static int isFirst = 57;
    public final static int isFirstItem = 23;
    public final static int isImmersion = 30;
    public final static int isLast = 9;
    public final static int isLoading = 71;
    public final static int isLoadingView = 38;
    public final static int isShow = 32;
    public final static int isShowTitle = 53;
    public final static int isSign = 12;
    public final static int isVisible = 10;
    public final static int item = 25;
    public final static int listener = 63;
    public final static int loadingViewStatus = 13;
    public final static int loadingViewType = 33;
    public final static int metaData = 58;
    public final static int mode = 5;
    public final static int pageId = 55;
    public final static int pathLabels = 50;
    public final static int pisition = 41;
    public final static int pos = 20;
    public final static int position = 2;
    public final static int publisherInfo = 27;
    public final static int realTimeInfo = 19;
    public final static int replyComment = 39;
    public final static int reportInfo = 66;
    public final static int reportList = 69;
    public final static int searchStatus = 22;
    public final static int sharecallback = 75;
    public final static int signText = 8;
    public final static int size = 59;
    public final static int sizeByte = 60;
    public final static int state = 3;
    public final static int task = 7;
    public final static int timeLabelSelect = 45;
    public final static int timeLabels = 49;
    public final static int title = 47;
    public final static int title1 = 70;
    public final static int titleId = 44;
    public final static int titleName = 73;
    public final static int titleResId = 48;
    public final static int typeLabelSelect = 43;
    public final static int uiStatus = 17;
    public final static int url = 56;
    public final static int versionDesc = 36;
    public final static int versionName = 40;
    public final static int viewCntTextView = 24;
    public final static int visibility = 54;
    /**
     * visible (68) and visibility (54) are likewise two distinct ids despite their similar names.
     */
    public final static int visible = 68;
}
