/*
 * Gives each binding variable name a fixed int id, so code can refer to a variable by number
 * instead of by its string name. The class holds only public static final int constants, with no
 * methods or state. Each of the 75 names has its own value between 0 and 75, and the list is
 * sorted by name, not by value.
 */
package com.heytap.browser.video.common;

/**
 * Every field is a compile-time constant, so callers copy the numbers into their own code; a
 * changed value only reaches a caller after that caller is recompiled too.
 */
public class BindingVariableIds {
    /**
     * Holds 0, the lowest id, and no other constant here shares it.
     */
    public static final int _all = 0;
    public static final int activity = 15;
    public static final int annountInfo = 31;
    /**
     * Has its own id, 74, separate from back_name at 72, so the two names cannot stand in for each
     * other.
     */
    public static final int backName = 74;
    public static final int back_name = 72;
    public static final int bitmapHeight = 52;
    public static final int bitmapWidth = 51;
    public static final int binding = 29;
    public static final int cacheSize = 37;
    public static final int callback = 1;
    public static final int checkCallback = 62;
    public static final int colorfulTheme = 26;
    public static final int content = 64;
    public static final int darkWord = 16;
    public static final int errorCode = 46;
    public static final int errorCodeNum = 42;
    public static final int helper = 65;
    public static final int hisWords = 18;
    public static final int historyDate = 6;
    public static final int hotSpotPic = 21;
    public static final int hotWords = 14;
    public static final int iconLeftUrl = 28;
    public static final int iconUrl = 34;
    public static final int indicatorLength = 35;
    public static final int info = 4;
    public static final int inputEditable = 67;
    public static final int isChoose = 61;
    public static final int isEnd = 11;
    public static final int isFirst = 57;
    public static final int isFirstItem = 23;
    public static final int isImmersion = 30;
    public static final int isLast = 9;
    public static final int isLoading = 71;
    public static final int isLoadingView = 38;
    public static final int isShow = 32;
    public static final int isShowTitle = 53;
    public static final int isSign = 12;
    public static final int isVisible = 10;
    public static final int item = 25;
    public static final int listener = 63;
    public static final int loadingViewStatus = 13;
    public static final int loadingViewType = 33;
    public static final int metaData = 58;
    public static final int mode = 5;
    public static final int pageId = 55;
    public static final int pathLabels = 50;
    /**
     * The name is kept as it stands; its id, 41, differs from both pos at 20 and position at 2.
     */
    public static final int pisition = 41;
    public static final int pos = 20;
    public static final int position = 2;
    public static final int publisherInfo = 27;
    public static final int realTimeInfo = 19;
    public static final int replyComment = 39;
    public static final int reportInfo = 66;
    public static final int reportList = 69;
    public static final int searchStatus = 22;
    public static final int sharecallback = 75;
    public static final int signText = 8;
    /**
     * Holds 59, one below sizeByte at 60; these are two separate ids.
     */
    public static final int size = 59;
    public static final int sizeByte = 60;
    public static final int state = 3;
    public static final int task = 7;
    public static final int timeLabelSelect = 45;
    public static final int timeLabels = 49;
    public static final int title = 47;
    /**
     * Is a different id, 70, from title at 47.
     */
    public static final int title1 = 70;
    public static final int titleId = 44;
    public static final int titleName = 73;
    public static final int titleResId = 48;
    public static final int typeLabelSelect = 43;
    public static final int uiStatus = 17;
    public static final int url = 56;
    public static final int versionDesc = 36;
    public static final int versionName = 40;
    public static final int viewCntTextView = 24;
    /**
     * A new name needs a value not used above, since two names on one id could not be told apart
     * by number.
     */
    public static final int visibility = 54;
}
