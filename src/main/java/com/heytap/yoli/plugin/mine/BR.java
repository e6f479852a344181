/*
 * Gives each bindable property name a fixed int id that data binding code passes around instead of
 * the name, for example to say which variable to set or which property changed. The class holds
 * only constants and no behaviour. Each field is a static final int with a constant initializer,
 * so Java copies its value into every class that reads it at compile time. Renumbering a field
 * here without recompiling the classes that use it leaves them holding the old number.
 */
package com.heytap.yoli.plugin.mine;

public class BR {
  /**
   * Data binding treats 0 as every property at once, so a change notice carrying this id makes a
   * binding refresh all of its bound values rather than one.
   */
  public static final int _all = 0;

  /**
   * The fields are ordered by name, not by value; the 106 fields take each value from 0 to 105
   * exactly once, so no two names share an id.
   */
  public static final int activity = 1;

  public static final int adapter = 54;

  public static final int anchorName = 5;

  public static final int annountInfo = 45;

  public static final int avatarUrl = 3;

  public static final int backName = 103;

  /**
   * back_name (101) and backName (103) are distinct ids, so code must use the one whose spelling
   * matches the property it means.
   */
  public static final int back_name = 101;

  public static final int binding = 91;

  public static final int bitmapHeight = 79;

  public static final int bitmapWidth = 78;

  public static final int cacheSize = 62;

  public static final int callback = 16;

  public static final int channelDoodle = 49;

  public static final int checkCallback = 89;

  public static final int childObservableList = 58;

  public static final int clientPushModel = 82;

  public static final int colorfulTheme = 39;

  public static final int content = 92;

  public static final int context = 11;

  public static final int coverUrl = 7;

  public static final int darkWord = 27;

  public static final int errorCode = 73;

  public static final int errorCodeNum = 69;

  public static final int fans = 6;

  public static final int groupName = 53;

  public static final int groupPosition = 55;

  public static final int helper = 93;

  public static final int hisWords = 30;

  public static final int historyDate = 18;

  public static final int hotSpotPic = 34;

  public static final int hotWords = 26;

  public static final int iconLeftUrl = 41;

  public static final int iconUrl = 51;

  public static final int imgview = 33;

  public static final int indicatorLength = 60;

  public static final int info = 14;

  public static final int inputEditable = 95;

  public static final int isChoose = 88;

  public static final int isColorOS3 = 66;

  public static final int isEnd = 22;

  public static final int isFirst = 29;

  public static final int isFirstItem = 36;

  public static final int isFromChannel = 9;

  public static final int isImmersion = 43;

  public static final int isLast = 20;

  public static final int isLiving = 2;

  public static final int isLoading = 100;

  public static final int isLoadingView = 63;

  public static final int isShow = 46;

  public static final int isShowBackIcon = 80;

  public static final int isShowDeveloper = 64;

  public static final int isSign = 23;

  public static final int isVisible = 21;

  public static final int item = 38;

  public static final int listener = 90;

  public static final int loadingViewStatus = 25;

  public static final int loadingViewType = 47;

  public static final int longVideo = 24;

  public static final int metaData = 85;

  public static final int mode = 17;

  public static final int model = 59;

  public static final int name = 10;

  public static final int operationLabelUrl = 8;

  public static final int pageId = 83;

  public static final int pathLabels = 77;

  public static final int pisition = 68;

  public static final int pos = 32;

  public static final int position = 12;

  public static final int posterGroup = 50;

  public static final int posterItem = 42;

  public static final int publisherInfo = 40;

  public static final int realTimeInfo = 31;

  public static final int relationInfo = 52;

  public static final int replayBean = 15;

  public static final int replyComment = 65;

  public static final int reportInfo = 94;

  public static final int reportList = 98;

  public static final int searchStatus = 35;

  public static final int sharecallback = 104;

  public static final int signText = 19;

  public static final int size = 86;

  public static final int sizeByte = 87;

  public static final int slideTopicItem = 48;

  public static final int spanSizeLookup = 57;

  public static final int state = 13;

  public static final int task = 105;

  public static final int textColor = 44;

  public static final int timeLabelSelect = 72;

  public static final int timeLabels = 76;

  public static final int tipsData = 4;

  public static final int title = 74;

  /**
   * title (74) and title1 (99) are likewise unrelated ids despite the shared stem.
   */
  public static final int title1 = 99;

  public static final int titleId = 71;

  public static final int titleName = 102;

  public static final int titleResId = 75;

  public static final int typeLabelSelect = 70;

  public static final int uiStatus = 28;

  public static final int url = 84;

  public static final int versionDesc = 61;

  public static final int versionName = 67;

  public static final int videoInfo = 97;

  public static final int viewCntTextView = 37;

  public static final int viewModel = 56;

  /**
   * visibility (81), visible (96) and isVisible (21) are three separate properties with separate
   * ids.
   */
  public static final int visibility = 81;

  public static final int visible = 96;
}
