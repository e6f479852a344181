/*
 * Holds a flat table of public int constants, each naming one binding variable and giving it a
 * fixed numeric id. The class has no behavior. Its values run from 0 to 104 and are listed by name
 * rather than by number, so the next free id cannot be read off the last line.
 */
package com.heytap.yoli.plugin.searchvideo;

public class DataBindingIds {

    /**
     * _all holds 0, the lowest id in the table, and is kept under that exact name.
     */
    public final static int _all = 0 ;

    public final static int activity = 1 ;

    public final static int adapter = 54 ;

    public final static int anchorName = 5 ;

    public final static int annountInfo = 45 ;

    public final static int avatarUrl = 3 ;

    /**
     * backName (103) and back_name below (101) are separate constants with different values, so
     * swapping one name for the other changes which id a caller gets.
     */
    public final static int backName = 103 ;

    public final static int back_name = 101 ;

    public final static int binding = 91 ;

    public final static int bitmapHeight = 79 ;

    public final static int bitmapWidth = 78 ;

    public final static int cacheSize = 62 ;

    /**
     * callback (16), checkCallback (89) and sharecallback (104) are three separate ids despite the
     * shared word in their names.
     */
    public final static int callback = 16 ;

    public final static int channelDoodle = 49 ;

    public final static int checkCallback = 89 ;

    public final static int childObservableList = 58 ;

    public final static int clientPushModel = 82 ;

    public final static int colorfulTheme = 39 ;

    public final static int content = 92 ;

    public final static int context = 11 ;

    public final static int coverUrl = 7 ;

    public final static int darkWord = 27 ;

    public final static int errorCode = 73 ;

    public final static int errorCodeNum = 69 ;

    public final static int fans = 6 ;

    public final static int groupName = 53 ;

    public final static int groupPosition = 55 ;

    public final static int helper = 93 ;

    public final static int hisWords = 30 ;

    public final static int historyDate = 18 ;

    public final static int hotSpotPic = 34 ;

    public final static int hotWords = 26 ;

    public final static int iconLeftUrl = 41 ;

    public final static int iconUrl = 51 ;

    public final static int imgview = 33 ;

    public final static int indicatorLength = 60 ;

    public final static int info = 14 ;

    public final static int inputEditable = 95 ;

    public final static int isChoose = 88 ;

    public final static int isColorOS3 = 66 ;

    public final static int isEnd = 22 ;

    public final static int isFirst = 29 ;

    public final static int isFirstItem = 36 ;

    public final static int isFromChannel = 9 ;

    public final static int isImmersion = 43 ;

    public final static int isLast = 20 ;

    public final static int isLiving = 2 ;

    public final static int isLoading = 100 ;

    public final static int isLoadingView = 63 ;

    public final static int isShow = 46 ;

    public final static int isShowBackIcon = 80 ;

    public final static int isShowDeveloper = 64 ;

    public final static int isSign = 23 ;

    public final static int isVisible = 21 ;

    public final static int item = 38 ;

    public final static int listener = 90 ;

    public final static int loadingViewStatus = 25 ;

    public final static int loadingViewType = 47 ;

    public final static int longVideo = 24 ;

    public final static int metaData = 85 ;

    public final static int mode = 17 ;

    public final static int model = 59 ;

    public final static int name = 10 ;

    public final static int operationLabelUrl = 8 ;

    public final static int pageId = 83 ;

    public final static int pathLabels = 77 ;

    /**
     * pisition (68) and position (12) are different constants; code using one does not pick up the
     * other's value.
     */
    public final static int pisition = 68 ;

    public final static int pos = 32 ;

    public final static int posterGroup = 50 ;

    public final static int posterItem = 42 ;

    public final static int position = 12 ;

    public final static int publisherInfo = 40 ;

    public final static int realTimeInfo = 31 ;

    public final static int relationInfo = 52 ;

    public final static int replayBean = 15 ;

    public final static int replyComment = 65 ;

    public final static int reportInfo = 94 ;

    public final static int reportList = 98 ;

    public final static int searchStatus = 35 ;

    public final static int sharecallback = 104 ;

    public final static int signText = 19 ;

    public final static int size = 86 ;

    public final static int sizeByte = 87 ;

    public final static int slideTopicItem = 48 ;

    public final static int spanSizeLookup = 57 ;

    public final static int state = 13 ;

    public final static int textColor = 44 ;

    public final static int timeLabelSelect = 72 ;

    public final static int timeLabels = 76 ;

    public final static int tipsData = 4 ;

    /**
     * title, title1, titleId, titleName and titleResId each carry their own id (74, 99, 71, 102,
     * 75) and are not interchangeable.
     */
    public final static int title = 74 ;

    public final static int title1 = 99 ;

    public final static int titleId = 71 ;

    public final static int titleName = 102 ;

    public final static int titleResId = 75 ;

    public final static int typeLabelSelect = 70 ;

    public final static int uiStatus = 28 ;

    public final static int url = 84 ;

    public final static int versionDesc = 61 ;

    public final static int versionName = 67 ;

    public final static int videoInfo = 97 ;

    public final static int viewCntTextView = 37 ;

    public final static int viewModel = 56 ;

    /**
     * visibility (81), visible (96) and isVisible (21) are three distinct ids.
     */
    public final static int visibility = 81 ;

    public final static int visible = 96 ;
}
