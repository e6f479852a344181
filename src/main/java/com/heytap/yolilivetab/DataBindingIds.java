/*
 * Declares an integer data-binding property id for each name, with _all at 0. 91 fields get their
 * values inline as compile-time constants, and 14 are blank finals that the static block assigns.
 * Together the 105 fields take every value from 0 to 104 exactly once, so a new id must be 105 or
 * higher to stay unique.
 */
package com.heytap.yolilivetab;

public class DataBindingIds {

    public static final int _all = 0;
    /**
     * Ids 99 to 104 sit at the top of the range. back_name (101) and backName (103) are separate
     * ids, not aliases.
     */
    public static final int isLoading = 100;//isLoading
    public static final int back_name = 101;//back_name
    public static final int backName = 103;//backName
    public static final int titleName = 102;//titleName
    public static final int title1 = 99;//title1
    public static final int sharecallback = 104;//sharecallback

    /**
     * These fields have no initializer, so the static block must assign each exactly once. They
     * are not compile-time constants: javac does not copy their values into other classes, and
     * they cannot be switch case labels.
     */
    public static final int activity;
    public static final int info;
    public static final int isFromChannel;
    /**
     * isLast and mode are inline constants placed among the blank finals. The static block does
     * not touch them.
     */
    public static final int isLast = 20;//isLast
    public static final int isLiving;
    public static final int mode = 17;//mode
    public static final int state;
    public static final int avatarUrl;
    public static final int tipsData;
    public static final int anchorName;
    public static final int coverUrl;
    public static final int fans;
    public static final int operationLabelUrl;
    public static final int name;
    public static final int position;
    public static final int context;

    /**
     * pageId through reportList run from 83 to 98 in declaration order, one value per field.
     */
    public static final int pageId = 83;//pageId
    public static final int url = 84;//url
    public static final int metaData = 85;//metaData
    public static final int size = 86;//size
    public static final int sizeByte = 87;//sizeByte
    public static final int isChoose = 88;//isChoose
    public static final int checkCallback = 89;//checkCallback
    public static final int listener = 90;//listener
    public static final int binding = 91;//binding
    public static final int content = 92;//content
    public static final int helper = 93;//helper
    public static final int reportInfo = 94;//reportInfo
    public static final int inputEditable = 95;//inputEditable
    public static final int visible = 96;//visible
    public static final int videoInfo = 97;//videoInfo
    public static final int reportList = 98;//reportList

    public static final int isShowBackIcon = 80;//isShowBackIcon
    public static final int visibility = 81;//visibility
    public static final int clientPushModel = 82;//clientPushModel

    /**
     * pisition (68) and position (12) are separate ids.
     */
    public static final int pisition = 68;//pisition
    public static final int errorCode = 73;//errorCode
    public static final int errorCodeNum = 69;//errorCodeNum
    public static final int timeLabelSelect = 72;//timeLabelSelect
    public static final int typeLabelSelect = 70;//typeLabelSelect
    public static final int titleId = 71;//titleId
    public static final int title = 74;//title
    public static final int titleResId = 75;//titleResId
    public static final int timeLabels = 76;//timeLabels
    public static final int pathLabels = 77;//pathLabels
    public static final int bitmapWidth = 78;//bitmapWidth
    public static final int bitmapHeight = 79;//bitmapHeight


    /**
     * Within this group and the next, values are not in declaration order. viewModel (56),
     * declared further down, fills the gap in this group's 53 to 67 range.
     */
    public static final int adapter = 54;//adapter
    public static final int groupName = 53;//groupName
    public static final int spanSizeLookup = 57;//spanSizeLookup
    public static final int model = 59;//model
    public static final int indicatorLength = 60;//indicatorLength
    public static final int cacheSize = 62;//cacheSize
    public static final int versionDesc = 61;//versionDesc
    public static final int isShowDeveloper = 64;//isShowDeveloper
    public static final int groupPosition = 55;//groupPosition
    public static final int childObservableList = 58;//childObservableList
    public static final int isLoadingView = 63;//isLoadingView
    public static final int isColorOS3 = 66;//isColorOS3
    public static final int replyComment = 65;//replyComment
    public static final int versionName = 67;//versionName


    public static final int viewModel = 56;//viewModel
    public static final int posterItem = 42;//posterItem
    public static final int darkWord = 27;//darkWord
    public static final int hotWords = 26;//hotWords
    public static final int loadingViewStatus = 25;//loadingViewStatus
    public static final int isSign = 23;//isSign
    public static final int isEnd = 22;//isEnd
    public static final int isVisible = 21;//isVisible
    public static final int historyDate = 18;//historyDate
    public static final int iconLeftUrl = 41;//iconLeftUrl
    public static final int isShow = 46;//isShow
    public static final int item = 38;//item
    public static final int loadingViewType = 47;//loadingViewType
    public static final int slideTopicItem = 48;//slideTopicItem
    public static final int viewCntTextView = 37;//viewCntTextView
    public static final int hisWords = 30;//hisWords
    public static final int searchStatus = 35;//searchStatus
    public static final int realTimeInfo = 31;//realTimeInfo
    public static final int isFirst = 29;//isFirst
    public static final int signText = 19;//signText

    public static final int annountInfo = 45;//annountInfo
    public static final int callback = 16;//callback
    public static final int channelDoodle = 49;//channelDoodle
    public static final int colorfulTheme = 39;//colorfulTheme
    public static final int hotSpotPic = 34;//hotSpotPic
    public static final int iconUrl = 51;//iconUrl
    public static final int imgview = 33;//imgview
    public static final int isFirstItem = 36;//isFirstItem
    public static final int isImmersion = 43;//isImmersion
    public static final int longVideo = 24;//longVideo
    public static final int pos = 32;//pos
    public static final int posterGroup = 50;//posterGroup
    public static final int publisherInfo = 40;//publisherInfo
    public static final int relationInfo = 52;//relationInfo
    public static final int replayBean = 15;//replayBean
    public static final int textColor = 44;//textColor
    public static final int uiStatus = 28;//uiStatus

    static {
        // Assigns the values 1 to 14. _all (0) is data binding's signal that every
        // property changed.
        activity = 1;
        // Assignments here are in alphabetical order, not by value. Example: anchorName gets 5 and
        // avatarUrl gets 3. Values 15 to 104 already belong to inline constants.
        anchorName = 5;
        avatarUrl = 3;
        context = 11;
        coverUrl = 7;
        fans = 6;
        info = 14;
        isFromChannel = 9;
        isLiving = 2;
        name = 10;
        operationLabelUrl = 8;
        position = 12;
        state = 13;
        tipsData = 4;
    }
}
