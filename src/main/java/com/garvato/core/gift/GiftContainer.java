/*
 * Collects a live room's gift events into queues and maps for display. Large gifts, those whose
 * grade is above zero, go to two animation queues. Small grade-zero gifts are merged per sender,
 * type and slogan into two maps. Each pair keeps the current user's items apart from everyone
 * else's, and the big-gift and union polls take the user's own first. It also holds union and
 * combo broadcast items, recorded gift chat messages and free-gift state. Free gifts are built
 * from server maps against GiftConfigParser, cached while that config is empty, sorted, and paired
 * with a self-rescheduling countdown that posts IntValueEvent. Most methods synchronize on the
 * instance, and the free-gift list and caches also use the static LOCK.
 */
package com.garvato.core.gift;

import android.annotation.SuppressLint;

import com.duowan.mobile.entlive.events.IntValueEvent;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.gift.GiftConfigParser.BowknotFreeGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.FolwerFreeGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.FreeGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.PaidGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.PrePaidGiftConfigItem;
import com.garvato.core.mobilelive.MobileLiveUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 礼物容器，用于管理需要展示的礼物
 * <p>
 * 大礼物：需要播放的动画队列 小礼物：直接显示，在小队列中
 *
 */
@SuppressLint("UseSparseArrays")
public class GiftContainer extends AbstractBaseCore {
    /** 免费礼物查看时的最大倒计时间隔  */
    public static final int FREE_GIFT_MAX_COUNT_DOWN = 300;
    /**
     * Public log tag for callers, while TAG below is what this class logs under.
     */
    public static final String LOG_TAG = "GIFT";
    private static final String TAG = "GiftContainer";
    /** 不可用情况下免费礼物的值 */
    final static String FREE_GIFT_UNAVAILABLE_VALUE = "FFFF";
    /**
     * JSON field names read from each value of the map given to setFreeGift.
     */
    public final static String KEY_NUM = "num";
    public final static String KEY_DUE_DATE = "dueDate";
    /** 里面存储的key为礼物的等级，value为背景 */
    protected static final Map<Integer, Integer> GIFT_BG_BY_GRADE = new HashMap<Integer, Integer>();
    /** 里面存储的key为礼物的等级，value为背景 */
    protected static final Map<Integer, Integer> GIFT_COMBO_SPECIAL_BG_BY_GRADE = new HashMap<Integer, Integer>();
	/**
	 * Static, so one lock is shared by every instance. It guards rebuilds of freeGiftList and the
	 * free-gift caches. reset and setFreeGift take it while already holding the instance monitor,
	 * always in that order.
	 */
	static final Object LOCK = new Object();
	/**
	 * Static and zero until a GiftContainer is constructed; every construction writes them again
	 * with fixed values.
	 */
	public static int GIFT_TYPE_ID_1 = 0;
    public static int GIFT_TYPE_ID_2 = 0;
    public static int GIFT_TYPE_ID_3 = 0;
    public static int GIFT_TYPE_ID_4 = 0;
    public static int GIFT_TYPE_ID_5 = 0;
    public static int GIFT_TYPE_ID_6 = 0;
    public static int GIFT_TYPE_ID_7 = 0;
    static int GIFT_TYPE_ID_8 = 0;
    static int GIFT_TYPE_ID_9 = 0;
    
    protected static Map<Integer, Integer> gradeBgCache = new HashMap<Integer, Integer>();
    protected static Map<Integer, Integer> comboBgCache = new HashMap<Integer, Integer>();
    /** 进入频道后会重置 */
    protected LinkedList<GiftItem> bigGifts = new LimitedLinkedList<GiftItem>(1000L);
    /**
     * Unbounded queue of the current user's big gifts; pollFirstBigGiftItem drains it before
     * bigGifts.
     */
    protected LinkedList<GiftItem> myBigGifts = new LinkedList<GiftItem>();

    /**
     * Constructed with a limit argument of 100; read through pollFirstSmallGiftItem and
     * getSmallGiftSize.
     */
    protected LinkedList<GiftItem> smallGiftQueue = new LimitedLinkedList<GiftItem>(100L);
    /**
     * Other senders' small gifts, keyed by GiftItem.getCachedKey so a repeated send updates one
     * entry instead of adding another; getSmallGiftHashMap exposes it as a LinkedHashMap.
     */
    protected LimitPutLinkHashMap<String, GiftItem> smallGiftHashMap = new LimitPutLinkHashMap<String, GiftItem>(100L);
    /**
     * Current user's small gifts, merged by the same key rules as smallGiftHashMap but with no
     * size argument.
     */
    protected LinkedHashMap<String, GiftItem> smallGiftSelfHashMap = new LinkedHashMap<String, GiftItem>();

    /**
     * Union items whose fromId is the current uid; pollUnionGiftItem empties this before
     * unionGiftOtherQueue.
     */
    protected LinkedList<UnionGiftItem> unionGiftQueue = new LinkedList<UnionGiftItem>();
    protected LinkedList<UnionGiftItem> unionGiftOtherQueue = new LinkedList<UnionGiftItem>();
    protected LinkedList<ComboBcItem> comboBcQueue = new LinkedList<ComboBcItem>();
    /**
     * Messages from other uids, while myselfGiftMessages holds the current user's; both stay empty
     * until recordMyGiftMessage is set.
     */
    protected LinkedList<GiftChannelMessage> myGiftMessages = new LinkedList<GiftChannelMessage>();
    protected LinkedList<GiftChannelMessage> myselfGiftMessages = new LinkedList<GiftChannelMessage>();
    /**
     * False by default, so putMyGiftMessage drops everything until
     * setMyGiftMessageNeedRecord(true).
     */
    protected boolean recordMyGiftMessage = false;
    /**
     * False by default, so putSmallGiftInQueueIfNeed stores nothing until
     * setSmallGiftsNeedRecord(true).
     */
    protected boolean recordSmallGifts = false;
    /**
     * Copy-on-write, so the for-each loops over it never throw ConcurrentModificationException
     * while getFreeGift or setFreeGift rewrite it.
     */
    protected List<FreeGiftConfigItem> freeGiftList = new CopyOnWriteArrayList<FreeGiftConfigItem>();
    /**
     * Positive countdowns applied by the last setFreeGiftCountDown; their maximum becomes the
     * start value in startCountDown.
     */
    protected ArrayList<Integer> freeGiftCountDowns = new ArrayList<Integer>();
    /**
     * Current tick value, read by getFreeGiftAvailabelInterval and posted on each tick.
     */
    protected int freeGiftCountDown = FREE_GIFT_MAX_COUNT_DOWN;
    /**
     * Each run decrements first, then posts, then reschedules itself with a 1000 delay while the
     * value is above zero. From a start of 3 it posts 2, 1 and 0 and then stops.
     */
    protected Runnable countDownTask = new Runnable() {

        @Override
        public void run() {
            freeGiftCountDown--;
            PluginBus.INSTANCE.get().post(new IntValueEvent(freeGiftCountDown));
            if (freeGiftCountDown > 0) {
                YYTaskExecutor.execute(countDownTask, 1000L);
            }
        }
    };
    /**
     * Wraps preLoadGift so setFreeGift can hand it to the executor instead of loading icons
     * inline.
     */
    private Runnable preLoadTask = new Runnable() {

        @Override
        public void run() {
            preLoadGift();
        }
    };
    /**
     * Raw map from setFreeGift, held by reference while the parser has no free-props config;
     * checkFreeGiftUpdate replays it later.
     */
    private Map<String, String> freeGiftCache = new HashMap<String, String>();
    /**
     * Countdown map held back when it arrives before the free-gift list exists but after
     * freeGiftCache was filled.
     */
    private Map<String, String> freeGiftCountDownCache = new HashMap<String, String>();
    private Map<String, String> freezeMsgCache = new HashMap<String, String>(); //服务端提示免费礼物不可用文字
    /**
     * First non-null map given to setFreeGift since the last reset; updateFreeGift replays it.
     */
    private Map<String, String> freeGiftData = new HashMap<String, String>();
    /**
     * When false, the big-gift and small-map add methods return at once; the combo, union and
     * message queues are not affected.
     */
    private boolean isNeedPutGift = true;
    /**
     * May be null; every call on it is guarded by a null check.
     */
    private GiftFlashChangeListener onSmallGiftChangeListener;

    /**
     * Writes the static type ids on each construction, so their values stay zero until an instance
     * exists.
     */
    public GiftContainer() {
        GIFT_TYPE_ID_1 = 1156;
        GIFT_TYPE_ID_8 = 1155;
        GIFT_TYPE_ID_9 = 1163;
        GIFT_TYPE_ID_2 = 1158;
        GIFT_TYPE_ID_3 = 1160;
        GIFT_TYPE_ID_4 = 1159;
        GIFT_TYPE_ID_5 = 1161;
        GIFT_TYPE_ID_6 = 1162;
        GIFT_TYPE_ID_7 = 5060;
    }

    private Integer getColor(int colorId){
		return BasicConfig.getInstance().getAppContext().getResources().getColor(colorId);
	}

    /**
     * Any grade outside 0..6 is clamped to 0 before the lookup, e.g. 9 or -1 both read the grade-0
     * entry.
     */
    public int getGiftBgByGrade(int grade) {
        grade = grade < 0 || grade > 6 ? 0 : grade;
        return GIFT_BG_BY_GRADE.get(grade);
    }

    /**
     * Same clamping as getGiftBgByGrade, but reads the combo-special map.
     */
    public int getGiftComboSpecialBgByGrade(int grade) {
        grade = grade < 0 || grade > 6 ? 0 : grade;
        return GIFT_COMBO_SPECIAL_BG_BY_GRADE.get(grade);
    }

    /**
     * 依据类型和礼物数量返回礼物显示等级值。
     */
    public int getGradeByType(int type, int num) {
        // The gift's configured grade is combined with the send count through getGradeNO, which
        // treats num as its price argument.
        int giftGrade = GiftConfigParser.getInstance().getGiftGrade(type);
        return getGradeNO(giftGrade, num);
    }

    /**
     * Joining a channel drops every queue, map and free-gift cache and stops the countdown through
     * reset.
     */
    public void onChannelJoined() {
        // 进入频道需要清除这些记录数据
        reset();
    }

    /**
     * 免费礼物数量被获取或使用之后启动免费礼物的还原时间倒计时
     */
    public void startCountDown() {
        // Removing the pending task first keeps two tick chains from running at once; the
        // immediate run posts the first decremented value.
        freeGiftCountDown = getFreeGiftMaxCountDown();
        YYTaskExecutor.removeTask(countDownTask);
        YYTaskExecutor.execute(countDownTask, 0L);
    }

    /**
     * Adds a count bracket from getGradeByPrice to the gift grade, minus 3, floored at 0 but not
     * capped. Grade 2 with 100 gives 2+3-3=2, grade 0 with 20 gives -2 and then 0, grade 5 with
     * 2000 gives 8. A count under 10 always gives 0.
     */
    public int getGradeNO(int giftGrade, int price) {
        int otherGrade = getGradeByPrice(price);
        if (otherGrade == -1) {
            return 0;
        }
        int grade = giftGrade + otherGrade - 3;
        grade = grade < 0 ? 0 : grade;
        return grade;
    }

    public synchronized void putMyGiftMessage(GiftChannelMessage message) {
        // Null messages are ignored, and nothing is stored while recording is off.
        if (message == null || !recordMyGiftMessage) {
            return;
        }
        if (message.uid == LoginUtil.getUid()) {
            myselfGiftMessages.add(message);
        } else {
            myGiftMessages.add(message);
        }
    }

    /** 清空IM礼物记录 */
    public synchronized void clearMyGiftMessage() {
        myGiftMessages.clear();
        myselfGiftMessages.clear();
    }

    /**
     * @param need 是否需要记录自己的IM礼物
     */
    public void setMyGiftMessageNeedRecord(boolean need) {
        // Turning this off does not clear messages already stored; clearMyGiftMessage does that.
        recordMyGiftMessage = need;
    }

    /**
     * 加入到combo播放准备的队列中
     */
    public void putComboBCQueueIfNeed(String fromName, int type, int num, int comboCount,
                                      int level, int sid) {
        // Enqueues every call without any filter; isNeedPutGift is not consulted.
        ComboBcItem item = new ComboBcItem();
        item.fromName = fromName;
        item.type = type;
        item.num = num;
        item.comboCount = comboCount;
        item.level = level;
        item.sid = sid;
        addComboBc(item);
    }

    /**
     * Routes by sender: the current uid goes to unionGiftQueue and anyone else to
     * unionGiftOtherQueue.
     */
    public void putUnionQueueIfNeed(int unionId, long fromId, long toId, String fromName,
                                    String toName) {
        UnionGiftItem item = new UnionGiftItem();
        item.unionId = unionId;
        item.fromId = fromId;
        item.toId = toId;
        item.fromName = fromName;
        item.toName = toName;
        if (item.fromId == LoginUtil.getUid()) {
            addMyUnionGift(item);
        } else {
            addUnionGift(item);
        }
    }

    /**
     * 只处理等级为0的小礼物。
     * 与putGiftInQueueIfNeeded后面的参数名相同。
     */
    public void putSmallGiftInQueueIfNeed(String medalUrl, long fromUid, String fromName,
                                          long toUid, String toName, int num, int type, String giftName, String headUrl,
                                          boolean isFastSend, int fromNoble,
                                          int vulgarLevel, boolean isPaid, Map<String, String> additionInfo) {
        // Gifts whose config business is first_charge or first_send are flagged free (freeFlag 1)
        // and skip the "fcg" check below.
        boolean isFree = true;
        int freeFlag = 0;

        GiftConfigItemBase giftConfigItemBase = GiftConfigParser.getInstance()
                .getGiftConfigItemByType(type);
        if (giftConfigItemBase instanceof FreeGiftConfigItem) {
            FreeGiftConfigItem item = (FreeGiftConfigItem) giftConfigItemBase;
            if (item.business == FreeGiftConfigItem.Business.first_charge || item.business == FreeGiftConfigItem.Business.first_send) {
                isFree = false;
                freeFlag = 1;
            }

        }

        // 未付费的"fcg"礼物按免费礼物处理
        if (isFree && giftName.equals("fcg") && !isPaid) {
            // Only reached when the config did not already mark the gift; a paid "fcg" keeps
            // freeFlag 0.
            freeFlag = 1;
        }

        // Free gifts go straight to grade 0. The config-id type and an additionInfo "freegift"
        // value that parses true also force 0. Otherwise, for example, a count of 5 gets grade 0
        // from getGradeNO and stays here.
        int grade = freeFlag == 1 ? 0 : getGradeByType(type, num);
        if (type == MobileLiveUrls.configId) {
            grade = 0;
        }
        if (additionInfo != null) {
            final boolean isFreeGift = StringUtils.safeParseBoolean(additionInfo.get("freegift"));
            if (isFreeGift) {
                grade = 0;
            }
        }
        // Gifts with grade above 0 are dropped here; the big-gift path is putGiftInQueueIfNeeded,
        // which takes its grade from the caller.
        if (grade == 0) {
            if (recordSmallGifts) {
                GiftItem giftItem = new GiftItem();
                giftItem.fromUid = fromUid;
                giftItem.fromName = fromName;
                giftItem.toUid = toUid;
                giftItem.toName = toName;
                giftItem.num = num;
                giftItem.type = type;
                giftItem.giftName = giftName;
                giftItem.grade = grade;
                giftItem.medalUrl = medalUrl;
                giftItem.headUrl = headUrl;
                giftItem.isFastSend = isFastSend;
                giftItem.fromNoble = fromNoble;
                giftItem.vulgarLevel = vulgarLevel;
                giftItem.isPaid = isPaid;
                // Copies the entries into the item's own map, so later edits to the caller's map
                // do not reach the item.
                if (additionInfo != null && !additionInfo.isEmpty()) {
                    giftItem.additional.putAll(additionInfo);
                }
                giftItem.freeFlag = freeFlag;

                // Own gifts notify onGiftType(false, isFastSend) unless free, are tagged LEVEL_TWO
                // and merged into the self map. Others are tagged LEVEL_FOUR.
                if (giftItem.fromUid == LoginUtil.getUid()) {
                    if (giftItem.freeFlag != 1) {
                        // 礼物限制 免费礼物不走展示
                        if (onSmallGiftChangeListener != null) {
                            onSmallGiftChangeListener.onGiftType(false, isFastSend);
                        }
                    }
                    giftItem.flashLevel = GiftFlashLevel.LEVEL_TWO;
                    addSmallGiftSelfHashMap(giftItem);
                } else {
                    giftItem.flashLevel = GiftFlashLevel.LEVEL_FOUR;
                    addSmallGiftHashMap(giftItem);
                }
            }
        }
    }

    /**
     * Grade comes from the caller and is not computed here. An item with grade 0 or less is built
     * and then discarded, not sent to the small-gift maps.
     */
    public void putGiftInQueueIfNeeded(String medalUrl, long fromUid, String headUrl,
                                       String fromName, long toUid, String toName, int num, int type, String giftName, int combo,
                                       int fromNoble, int vulgarLevel, int actNobleType, int grade, String imageUri, String fromSex,
                                       boolean isPaid, Map<String, String> additionInfo) {
        GiftItem giftItem = new GiftItem();
        giftItem.fromUid = fromUid;
        giftItem.fromName = fromName;
        giftItem.toUid = toUid;
        giftItem.toName = toName;
        giftItem.num = num;
        giftItem.type = type;
        giftItem.giftName = giftName;
        giftItem.grade = grade;
        giftItem.combo = combo;
        giftItem.fromNoble = fromNoble;
        giftItem.vulgarLevel = vulgarLevel;
        giftItem.actNobleType = actNobleType;
        giftItem.medalUrl = medalUrl;
        giftItem.imageUri = imageUri;
        giftItem.fromSex = fromSex;
        giftItem.headUrl = headUrl;
        giftItem.isPaid = isPaid;
        if (additionInfo != null && !additionInfo.isEmpty()) {
            giftItem.additional.putAll(additionInfo);
        }
        if (giftItem.grade > 0) {
            // onGiftType fires before addMyBigGift checks isNeedPutGift, so it is reported even
            // when the item is then refused.
            if (giftItem.fromUid == LoginUtil.getUid()) {
                if (onSmallGiftChangeListener != null) {
                    onSmallGiftChangeListener.onGiftType(true, false);
                }
                giftItem.flashLevel = GiftFlashLevel.LEVEL_ONE;
                addMyBigGift(giftItem);
            } else {
                giftItem.flashLevel = GiftFlashLevel.LEVEL_THREE;
                addBigGift(giftItem);
            }

        }
    }

    /** 清理礼物容器 */
    public synchronized void reset() {
    	// Logs only when verbose logging is enabled.
    	if(!MLog.isLogLevelAboveVerbose()){
    		MLog.verbose(TAG, "reset");
    	}
        bigGifts.clear();
        myBigGifts.clear();
        smallGiftQueue.clear();
        // Free-gift state is cleared under LOCK as well, because getFreeGift and
        // setFreeGiftCountDown touch it holding only LOCK.
        synchronized (LOCK) {
            freeGiftList.clear();
            freeGiftCache.clear();
            freeGiftCountDownCache.clear();
            freezeMsgCache.clear();
        }
        unionGiftQueue.clear();
        myGiftMessages.clear();
        myselfGiftMessages.clear();
        freeGiftCountDowns.clear();
        smallGiftHashMap.clear();
        smallGiftSelfHashMap.clear();
        freeGiftData.clear();
        // Only cancels the pending tick; freeGiftCountDown keeps its last value until
        // startCountDown sets it again.
        free();
    }

    public void free() {
        // Cancels the next scheduled tick so no further IntValueEvent is posted.
        YYTaskExecutor.removeTask(countDownTask);
    }

    /** 不需要记录小礼物时同时清空小礼物队列 */
    public void setSmallGiftsNeedRecord(boolean need) {
        // Turning recording off clears smallGiftQueue only; the two small-gift maps keep their
        // entries.
        recordSmallGifts = need;
        if (!need) {
            clearSmallGifts();
        }
    }

    private synchronized void clearSmallGifts() {
        smallGiftQueue.clear();
    }

    /**
     * The empty-to-one check runs after the add, so a first gift produces onFlashHasData before
     * onFlashDataChange(LEVEL_THREE).
     */
    protected synchronized void addBigGift(GiftItem item) {
        if (!isNeedPutGift) {
            return;
        }
        bigGifts.add(item);
        isNeedNotifyFlashToShowSmallGift();
        if (onSmallGiftChangeListener != null) {
            onSmallGiftChangeListener.onFlashDataChange(GiftFlashLevel.LEVEL_THREE);
        }
    }

    /**
     * Same order as addBigGift, reporting LEVEL_ONE for the current user's big gifts.
     */
    protected synchronized void addMyBigGift(GiftItem item) {
        if (!isNeedPutGift) {
            return;
        }
        MLog.debug(TAG, "addMyBigGiftItem=" + item);
        myBigGifts.add(item);
        isNeedNotifyFlashToShowSmallGift();
        if (onSmallGiftChangeListener != null) {
            onSmallGiftChangeListener.onFlashDataChange(GiftFlashLevel.LEVEL_ONE);
        }
    }

    protected synchronized void addComboBc(ComboBcItem item) {
        comboBcQueue.add(item);
    }

    /**
     * Other senders' union gifts, polled only once the current user's queue is empty.
     */
    protected synchronized void addUnionGift(UnionGiftItem item) {
        unionGiftOtherQueue.add(item);
    }

    protected synchronized void addMyUnionGift(UnionGiftItem item) {
        unionGiftQueue.add(item);
    }

    /**
     * 将礼物插入到大礼物队列的最前面
     * @param item
     */
    @Deprecated
    protected synchronized void addBigGiftFirst(GiftItem item) {
        // Inserts at the head without checking isNeedPutGift and without any listener callback.
        bigGifts.addFirst(item);
    }


    /** 以下是暴露给外部的实时结果获取方法 */

    public synchronized ComboBcItem pollComboBCItem() {
        // Returns null when no combo items are queued.
        return comboBcQueue.poll();
    }

    /**
     * The current user's union gift comes first; null is returned only when both queues are empty.
     */
    public synchronized UnionGiftItem pollUnionGiftItem() {
        UnionGiftItem item = unionGiftQueue.poll();
        item = (item == null) ? unionGiftOtherQueue.poll() : item;
        return item;
    }

    /** 此方法用于礼物播放队列,优先我送出的礼物队列 */
    public synchronized GiftItem pollFirstBigGiftItem() {
        // With one own gift and three others queued, the own gift is returned first, and only then
        // bigGifts are drained in arrival order.
        GiftItem item = myBigGifts.poll();
        return (item == null) ? bigGifts.poll() : item;
    }

    public synchronized GiftChannelMessage pollMyGiftMessage() {
        // Returns null when empty; the list holds messages from uids other than the current one.
        return myGiftMessages.poll();
    }

    /**自己发送礼物读取*/
    public synchronized GiftChannelMessage pollMySelfGiftMessage() {
        return myselfGiftMessages.poll();
    }

    /**其他人送礼物读取*/
    public synchronized LinkedList<GiftChannelMessage> getMyGiftMessages() {
        // Returns the live list that putMyGiftMessage and the poll methods change under this
        // instance's monitor; no copy is made.
        return myGiftMessages;
    }

    public synchronized LinkedList<GiftChannelMessage> getMyselfGiftMessages() {
        return myselfGiftMessages;
    }

    /**
     * This has no null check, so msg must be non-null. The message is
     * pushed to the front so it is polled next.
     */
    public synchronized void addFirst(GiftChannelMessage msg) {
        // Split by uid like putMyGiftMessage, but recordMyGiftMessage is not checked here.
        if (msg.uid == LoginUtil.getUid()) {
            myselfGiftMessages.addFirst(msg);
        } else {
            myGiftMessages.addFirst(msg);
        }
    }

    public synchronized int getBigGiftSize() {
        // Counts only other senders' big gifts; myBigGifts is not included.
        return bigGifts.size();
    }

    private synchronized void addSmallGiftItem(GiftItem item) {
        smallGiftQueue.add(item);
    }

    private synchronized void addSmallGiftItemAtFirst(GiftItem item) {
        smallGiftQueue.addFirst(item);
    }

    /**
     * Merges repeat sends. If key "42_7" holds num 10 and comboTimes 1, another send of 10 raises
     * comboTimes to 2 with no history entry. A later send of 66 sets num 66 and comboTimes 3 and
     * records numHistory{3:66}.
     */
    private synchronized void addSmallGiftHashMap(GiftItem item) {
        if (!isNeedPutGift) {
            return;
        }
        String key = item.getCachedKey();
        MLog.debug(TAG, "addSmallGiftHashMap=" + item);
        if (smallGiftHashMap.containsKey(key)) {
            int oldNum = smallGiftHashMap.get(key).num;
            smallGiftHashMap.get(key).num = item.num;
            smallGiftHashMap.get(key).comboTimes++;
            if (oldNum != item.num) {
                // 数量变化时记录本次连送对应的数量
                int index = smallGiftHashMap.get(key).comboTimes;
                smallGiftHashMap.get(key).numHistory.put(index, item.num);
            }
        } else {
            smallGiftHashMap.put(key, item);
            // initialNum is set only when the entry can be read back after the put.
            if (smallGiftHashMap.get(key) != null) {
                smallGiftHashMap.get(key).initialNum = item.num;
            }
        }
        // This map never reports onFlashDataChange; only the empty-to-one check can notify for
        // other senders' small gifts.
        isNeedNotifyFlashToShowSmallGift();
    }

    /**
     * Same merging as addSmallGiftHashMap for the current user's gifts.
     */
    private synchronized void addSmallGiftSelfHashMap(GiftItem item) {
        if (!isNeedPutGift) {
            return;
        }
        String key = item.getCachedKey();
        if (smallGiftSelfHashMap.containsKey(key)) {
            int oldNum = smallGiftSelfHashMap.get(key).num;
            smallGiftSelfHashMap.get(key).num = item.num;
            smallGiftSelfHashMap.get(key).comboTimes++;
            if (oldNum != item.num) {
                // 数量变化时记录本次连送对应的数量
                int index = smallGiftSelfHashMap.get(key).comboTimes;
                smallGiftSelfHashMap.get(key).numHistory.put(index, item.num);
            }
        } else {
            // onFlashDataChange(LEVEL_TWO) fires only for a new key, not for a combo update of an
            // existing entry.
            smallGiftSelfHashMap.put(key, item);
            smallGiftSelfHashMap.get(key).initialNum = item.num;
            if (onSmallGiftChangeListener != null) {
                onSmallGiftChangeListener.onFlashDataChange(GiftFlashLevel.LEVEL_TWO);
            }
        }
        isNeedNotifyFlashToShowSmallGift();
    }

    /**
     * 从无到有的状态，需要通知显示
     */
    private void isNeedNotifyFlashToShowSmallGift() {
        int size = smallGiftHashMap.size() + smallGiftSelfHashMap.size() + bigGifts.size() + myBigGifts.size();
        if (size == 1) {
            if (onSmallGiftChangeListener != null) {
                onSmallGiftChangeListener.onFlashHasData();
            }
        }
    }

    public synchronized GiftItem pollFirstSmallGiftItem() {
        // Returns null when the queue is empty.
        return smallGiftQueue.poll();
    }

    public synchronized int getSmallGiftSize() {
        return smallGiftQueue.size();
    }

    /** 下面是控制倒计时还原件的部分代码 */
    /**
     * 返回免费礼物的个数
     * @return
     */
    public int getFreePropsCount() {
        // Counts list entries; getFreeGiftCount sums their num fields instead.
        return freeGiftList.size();
    }

    /**
     * 取得免费礼物可用的间隔时间
     * @return
     */
    public int getFreeGiftAvailabelInterval() {
        // Current value of the running countdown, not a configured interval.
        return freeGiftCountDown;
    }

    public int getFreeGiftMaxCountDown() {
        // With countdowns [30, 120] this returns 120; with none it falls back to 300.
        if (freeGiftCountDowns.size() == 0) {
            return getFreeGiftMaxInterval();
        } else {
            return Collections.max(freeGiftCountDowns);
        }
    }

    /** 取得免费礼物的最大间隔时间 */
    public int getFreeGiftMaxInterval() {
        return FREE_GIFT_MAX_COUNT_DOWN;
    }

    /**
     * 获得默认排序后的免费礼物列表
     * @return FreeGiftConfigItem list
     */
    public List<FreeGiftConfigItem> getFreeGift() {

        // Sorts a copy, then writes the order back into the shared list and returns that list, so
        // every call reorders freeGiftList in place.
        if (freeGiftList != null && freeGiftList.size() > 0) {
            List<FreeGiftConfigItem> temp = new ArrayList<FreeGiftConfigItem>();
            for (FreeGiftConfigItem c : freeGiftList) {
                temp.add(c);
            }
            // 可用且不在倒计时的排前面，其次预付费礼物，最后按orderId和type排序
            Collections.sort(temp, new Comparator<FreeGiftConfigItem>() {

                @Override
                public int compare(FreeGiftConfigItem lhs, FreeGiftConfigItem rhs) {

                    // Items with both isAvaliable and isCountDown true sort ahead of any item
                    // lacking either flag.
                    if (lhs.isAvaliable && lhs.isCountDown && !(rhs.isAvaliable && rhs.isCountDown)) {
                        return -1;
                    }

                    if (rhs.isAvaliable && rhs.isCountDown && !(lhs.isAvaliable && lhs.isCountDown)) {
                        return 1;
                    }

                    // Among the rest, prepaid items sort before non-prepaid ones.
                    if (lhs instanceof PrePaidGiftConfigItem) {
                        if (rhs instanceof PrePaidGiftConfigItem) {
                            return compareTo(lhs, rhs);
                        } else {
                            return -1;
                        }
                    }

                    if (rhs instanceof PrePaidGiftConfigItem) {
                        return 1;
                    }
                    return compareTo(lhs, rhs);
                }

                // Ascending by orderId, e.g. 3 before 5; equal orderIds fall back to comparing
                // type.
                private int compareTo(FreeGiftConfigItem lhs, FreeGiftConfigItem rhs) {
                    if (lhs.orderId == rhs.orderId) {
                        return lhs.type.compareTo(rhs.type);
                    } else {
                        return (lhs.orderId >= rhs.orderId ? 1 : -1);
                    }
                }
            });

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getFreeGift sorted tmep " + temp);
            }
            // Clear and addAll are two writes, so readers that skip LOCK can briefly see an empty
            // list.
            synchronized (LOCK) {
                freeGiftList.clear();
                freeGiftList.addAll(temp);
            }
        }

        return freeGiftList;
    }

    /**
     * 获取新版的免费礼物
     */
    public synchronized void setFreeGift(Map<String, String> typeAndNumArray) {
        MLog.info(TAG, "kaiwen, setFreeGift propsInfoArray = " + typeAndNumArray);
        if (typeAndNumArray == null) {
            return;
        }

        // 保存数据，供updateFreeGift重新设置
        if (freeGiftData.isEmpty()) {
            freeGiftData.putAll(typeAndNumArray);
        }
        // 缓存的情况
        if (GiftConfigParser.getInstance().getFreePropsList().size() == 0) {
            synchronized (LOCK) {
                freeGiftCache = typeAndNumArray;
            }
            return;
        }
        synchronized (LOCK) {
            freeGiftList.clear();
        }
        // 每项的value为包含num和dueDate的json
        for (Map.Entry<String, String> iterator : typeAndNumArray.entrySet()) {
            try {
                // A bad key parses to 0 through safeParseInt; a bad JSON value throws, and only
                // that entry is skipped by the catch.
                int typeId = safeParseInt(iterator.getKey());
                JSONObject propsDetail = new JSONObject(iterator.getValue());
                int num = safeParseInt(propsDetail.optString(KEY_NUM));
                if (num > 0) {
                    FreeGiftConfigItem item = GiftConfigParser.getInstance()
                            .getFreeGiftConfigByType(typeId);
                    if (item != null) {
                        item.num = num;
                        item.dueDate = propsDetail.optString(KEY_DUE_DATE);
                        synchronized (LOCK) {
                            freeGiftList.add(item);
                        }
                    }
                }
            } catch (Exception e) {
            	MLog.error(TAG, "kaiwen, setFreeGift: " + e);
            }
        }
        // Icon preloading runs on the executor after the list is rebuilt.
        YYTaskExecutor.execute(preLoadTask, 0L);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "kaiwen, setFreeGift: " + freeGiftList.toString());
        }
        // The parked data has now been applied, so the cache is emptied and checkFreeGiftUpdate
        // will not replay it.
        synchronized (LOCK) {
            freeGiftCache.clear();
        }
    }

    /**
     * 判断免费礼物是否存在的特定的免费礼物
     */
    public boolean isHaveFreeGift(int type) {
        // Linear scan by type over the current list contents.
        if (freeGiftList != null) {
            for (int i = 0; i < freeGiftList.size(); i++) {
                FreeGiftConfigItem tempitem = freeGiftList.get(i);
                if (null != tempitem && tempitem.type == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isExistPrepaidGiftItem(final int type) {
        if (freeGiftList != null) {

            // The first item of the matching type decides the answer: true only when the parser's
            // config for that type is a PrePaidGiftConfigItem.
            for (FreeGiftConfigItem item : freeGiftList) {
                if (item == null) {
                    continue;
                }

                if (item.type == type) {
                    FreeGiftConfigItem cacheItem = GiftConfigParser.getInstance().getFreeGiftConfigByType(type);
                    if (cacheItem instanceof PrePaidGiftConfigItem) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断是否有首次送出的免费礼物
     * @return
     */
    public boolean isHaveFirstSendGift() {
        if (freeGiftList != null) {

            // True as soon as any non-null item has business first_send.
            for (FreeGiftConfigItem item : freeGiftList) {
                if (item == null) {
                    continue;
                }

                if (item.business == FreeGiftConfigItem.Business.first_send) {
                    return true;
                }
            }
        }
        return false;
    }

    public FreeGiftConfigItem getFirstSendGift() {
        if (freeGiftList != null) {

            // Returns the first first_send item in list order, or null if none.
            for (FreeGiftConfigItem item : freeGiftList) {
                if (item == null) {
                    continue;
                }

                if (item.business == FreeGiftConfigItem.Business.first_send) {
                    return item;
                }
            }
        }
        return null;
    }

    private void preLoadGift() {
        // getFreeGift re-sorts and rewrites freeGiftList, so this task reorders the shared list as
        // a side effect.
        List<FreeGiftConfigItem> freeItems = getFreeGift();
        for (FreeGiftConfigItem item : freeItems) {
            ImageLoader2.preloadBitmap(item.iconPath, ImageConfigs.smallImageConfig(), 0);
        }

        // Preloads only the first paid item's icon, and only if the paid list is not empty.
        List<PaidGiftConfigItem> paidItems = GiftConfigParser.getInstance()
                .getPaidPropsList();
        if (paidItems.size() > 0) {
            ImageLoader2.preloadBitmap(paidItems.get(0).iconPath,
                    ImageConfigs.smallImageConfig(), 0);
        }

        int[] againstLevelType = {402, 1003, 1006};
        // Preloads these three fixed types only when the parser has config for them.
        for (int type : againstLevelType) {
            GiftConfigItemBase itemBase = GiftConfigParser.getInstance()
                    .getGiftConfigItemByType(type);
            if (itemBase != null) {
                ImageLoader2.preloadBitmap(itemBase.iconPath,
                        ImageConfigs.smallImageConfig(), 0);
            }
        }
    }

    /**
     * 接收倒计时消息
     * @param countDownArray
     */
    public void setFreeGiftCountDown(Map<String, String> countDownArray, Map<String, String> freezMsgArray) {
        // A null or empty map resets every item to available and not counting and clears the
        // countdowns, but does not restart the tick task.
        MLog.info(TAG, "kaiwen, setFreeGift countDownArray = " + countDownArray);
        if (countDownArray == null || countDownArray.size() == 0) {
            freeGiftCountDowns.clear();
            resetFreeGiftProperties();
            return;
        }

        // 缓存的情况
        if (freeGiftList.size() == 0) {
            // 在免费礼物有缓存的情况下才去缓存
            if (!StringUtils2.empty(freeGiftCache)) {
                synchronized (LOCK) {
                    freeGiftCountDownCache = countDownArray;
                    // The freeze messages are copied into a new map rather than held by reference.
                    freezeMsgCache = new HashMap<String, String>(freezMsgArray);
                }
            }
            return;
        }
        freeGiftCountDowns.clear();
        // Flags are reset first, so types missing from this map end up available with no
        // countdown.
        resetFreeGiftProperties();
        synchronized (LOCK) {
            // Iterator for { "90":"1364", "89":"0"}
            try {
                for (Map.Entry<String, String> iterator : countDownArray.entrySet()) {
                    int typeId = safeParseInt(iterator.getKey());
                    // An unavailable value flags the first item of that type and copies its freeze
                    // message.
                    if (FREE_GIFT_UNAVAILABLE_VALUE.equals(iterator.getValue())) {
                        // 不可用件
                        for (FreeGiftConfigItem item : freeGiftList) {
                            if (item != null && item.type != null && item.type == typeId) {
                                item.isAvaliable = false;
                                setFreeGiftFreezeMsg(freezMsgArray, item);
                                break;
                            }
                        }
                    } else {
                        // 可用件
                        int countDown = safeParseInt(iterator.getValue());
                        MLog.info(TAG, "kaiwen, get free gift: TYPE:" + typeId + ", NUM:" + countDown);
                        // With {"90":"1364","89":"0"}, type 90 gets countDown 1364 and isCountDown
                        // false and adds 1364 to freeGiftCountDowns. Type 89 is skipped and keeps
                        // its reset flags. The tick then starts from 1364.
                        if (countDown <= 0) {
                            continue;
                        }
                        for (FreeGiftConfigItem item : freeGiftList) {
                            if (item != null && item.type != null && item.type == typeId) {
                                item.countDown = countDown;
                                item.isCountDown = false;
                                item.isAvaliable = true;
                                freeGiftCountDowns.add(countDown);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            	// An exception stops the remaining entries, but the caches below are still cleared
            	// and the countdown still starts.
            	MLog.error(TAG, e);
            }
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "kaiwen, setFreeGift: " + freeGiftList.toString());
        }

        synchronized (LOCK) {
            freeGiftCountDownCache.clear();
            freezeMsgCache.clear();
        }

        // Restarts the tick from the largest countdown just applied, or from 300 if none was
        // positive.
        startCountDown();
    }

    /**
     * Restores the defaults: available, isCountDown true, countdown 0 and no freeze message.
     */
    private void resetFreeGiftProperties() {
        for (FreeGiftConfigItem item : freeGiftList) {
            if (item != null) {
                item.isCountDown = true;
                item.isAvaliable = true;
                item.countDown = 0;
                item.freezeMsg = "";
            }
        }
    }

    /**
     * 服务端下发是否可用表述， 该方法跟setFreeGiftCountDown 内容有点重叠
     * @param value eg:90-FFFF|88-1364|89-FFFF
     */
    public void setFreeGiftAvailable(String value, Map<String, String> freezMsgArray) {
        // Input like "90-FFFF|88-1364": every item is first set available with its freeze message
        // cleared. Then 90 becomes unavailable and takes its message, and 88 stays available.
        // Segments without '-' are ignored, and countdowns are never changed here.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "setFreeGiftAvailable countDownArray=" + value);
        }
        if (StringUtils.isEmpty(value)) {
            return;
        }
        try {
            // Nothing is applied or cached when the list is empty, unlike setFreeGiftCountDown.
            if (freeGiftList.size() == 0) {
                MLog.info(TAG, "setFreeGiftAvailable mFreeProps size=0");
                return;
            }
            for (FreeGiftConfigItem item : freeGiftList) {
                if (item != null) {
                    item.isAvaliable = true;
                    item.freezeMsg = "";
                }
            }
            String[] gifts = value.split("\\|");
            for (String st : gifts) {
                String[] split = st.split("-");
                if (split.length > 1) {
                    int giftId = safeParseInt(split[0]);
                    boolean isAvaliable = !FREE_GIFT_UNAVAILABLE_VALUE.equals(split[1]);
                    for (FreeGiftConfigItem item : freeGiftList) {
                        if (item == null || item.type == null) {
                            continue;
                        }
                        if (item.type == giftId) {
                            item.isAvaliable = isAvaliable;
                            if (!isAvaliable) {
                                setFreeGiftFreezeMsg(freezMsgArray, item);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        	MLog.error(TAG, "setFreeGiftAvailable error=" + e);
        }
    }

    /**
     * Looks up "freeze_" plus the type, e.g. "freeze_90"; a missing or empty message leaves
     * freezeMsg as it was.
     */
    private void setFreeGiftFreezeMsg(Map<String, String> freezMsgArray, FreeGiftConfigItem item) {
        String freezeMsg = freezMsgArray.get("freeze_" + item.type);
        if (!StringUtils.isEmpty(freezeMsg)) {
            item.freezeMsg = freezeMsg;
        }
    }

    /**
     * 返回免费礼物的总数量
     */
    public int getFreeGiftCount() {
        // Sums num under LOCK, skipping the flower and bowknot item classes; items of 3 and 2 plus
        // a flower of 5 give 5.
        int count = 0;
        synchronized (LOCK) {
            for (int i = 0; i < freeGiftList.size(); i++) {
                // 不算花环和蝴蝶结
                if (freeGiftList.get(i) instanceof FolwerFreeGiftConfigItem) {
                    continue;
                }
                if (freeGiftList.get(i) instanceof BowknotFreeGiftConfigItem) {
                    continue;
                }
                count = count + freeGiftList.get(i).num;
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "kaiwen, getFreeGiftCount count = " + count);
        }
        return count;
    }

    /**
     * Any failure, including null input, is logged and gives 0 instead of throwing.
     */
    private int safeParseInt(String value) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            MLog.error(TAG, "parseInt error! " + e);
        }
        return 0;
    }

    /**
     * 如果有缓存的免费礼物数据，重新设置免费礼物
     */
    public void checkFreeGiftUpdate() {
        // Replays parked free-gift data, and parked countdowns only in that case.
        if (!StringUtils2.empty(freeGiftCache)) {
            MLog.info(TAG, "checkFreeGiftUpdate mFreePropsCache is not empty");
            setFreeGift(freeGiftCache);
            if (!StringUtils2.empty(freeGiftCountDownCache)) {
                setFreeGiftCountDown(freeGiftCountDownCache, freezeMsgCache);
            }
        } else {
            MLog.info(TAG, "checkFreeGiftUpdate mFreePropsCache is empty");
        }
    }

    /**
     * 用保存的数据重新调用setFreeGift
     */
    public void updateFreeGift() {
        // Replays the earliest map given to setFreeGift since reset, because freeGiftData is
        // filled only while empty.
        if (!StringUtils2.empty(freeGiftData)) {
            MLog.info(TAG, "updateFreeGift mFreeGiftData is not empty");
            setFreeGift(freeGiftData);
            if (!StringUtils2.empty(freeGiftCountDownCache)) {
                setFreeGiftCountDown(freeGiftCountDownCache, freezeMsgCache);
            }
        } else {
            MLog.info(TAG, "updateFreeGift mFreeGiftData is empty");
        }
    }


    public void setOnSmallGiftChangeListener(GiftFlashChangeListener onSmallGiftChangeListener) {
        // Only one listener is kept; setting another replaces it.
        this.onSmallGiftChangeListener = onSmallGiftChangeListener;
    }

    public synchronized LinkedHashMap<String, GiftItem> getSmallGiftSelfHashMap() {
        // Returns the live map; runingStateChange and endStreamLight lock on this same object.
        return smallGiftSelfHashMap;
    }

    public synchronized LinkedHashMap<String, GiftItem> getSmallGiftHashMap() {
        return smallGiftHashMap;
    }

    public synchronized LinkedList<GiftItem> getMyBigGifts() {
        return myBigGifts;
    }

    public synchronized LinkedList<GiftItem> getBigGifts() {
        return bigGifts;
    }

    public synchronized void endStreamLight(String key, boolean isSelfSend) {
        // The key is expected to match GiftItem.getCachedKey for the entry being removed.
        if (isSelfSend) {
            // This locks the container as well as the map object, so it excludes both the
            // synchronized methods and runingStateChange.
            synchronized (smallGiftSelfHashMap) {
                smallGiftSelfHashMap.remove(key);
            }
        } else {
            synchronized (smallGiftHashMap) {
                smallGiftHashMap.remove(key);
            }
        }
    }

    public void runingStateChange(String key, boolean isSelfSend, boolean isRunning) {
        // Sets isRunning on the entry if present; an unknown key is ignored. Only the map object
        // is locked here, not the container.
        if (isSelfSend) {
            synchronized (smallGiftSelfHashMap) {
                GiftItem giftItem = smallGiftSelfHashMap.get(key);
                if (giftItem != null) {
                    giftItem.isRunning = isRunning;
                }
            }
        } else {
            synchronized (smallGiftHashMap) {
                GiftItem giftItem = smallGiftHashMap.get(key);
                if (giftItem != null) {
                    giftItem.isRunning = isRunning;
                }
            }
        }
    }

    public void destoryGiftFlashListener() {
        // Later callbacks are skipped by the existing null checks.
        onSmallGiftChangeListener = null;
    }

    /**
     * 当其他地方不需要接收礼物的时候将会被调用
     * @param needput
     */
    public synchronized void setIsNeedPutGift(boolean needput) {
        // Turning input off clears the four display collections; combo, union and message queues
        // are kept.
        isNeedPutGift = needput;
        if (!isNeedPutGift) {
            smallGiftHashMap.clear();
            smallGiftSelfHashMap.clear();
            bigGifts.clear();
            myBigGifts.clear();
        }
    }

    /**
     * 设置礼物是否需要接受，不清空已有礼物。
     * @param isNeed
     */
    public synchronized void setIsNeedPutGiftNoClear(boolean isNeed) {
        // Unlike setIsNeedPutGift, entries already queued stay in place.
        isNeedPutGift = isNeed;
    }

    /**
     * 根据礼物数量返回数量等级，数量小于10时返回-1
     */
    protected int getGradeByPrice(int price) {
        // Brackets by count: under 10 gives -1, 10–29 gives 1, 30–65 gives 2, 66–187 gives 3,
        // 188–519 gives 4, 520–1313 gives 5, and 1314 or more gives 6. So 188 gives 4 and 1313
        // gives 5.
        if (price < 10) {
            return -1;
        }
        if (10 <= price && price < 30) {
            return 1;
        }
        if (30 <= price && price < 66) {
            return 2;
        }
        if (66 <= price && price < 188) {
            return 3;
        }
        if (188 <= price && price < 520) {
            return 4;
        }
        if (520 <= price && price < 1314) {
            return 5;
        }
        if (1314 <= price) {
            return 6;
        }
        return -1;
    }


    //============================

    public static class ComboBcItem {

        /**
         * Fields filled one for one from putComboBCQueueIfNeed's arguments.
         */
        public int type;
        public int num;
        public int comboCount;
        public String fromName = "";
        public int level;
        public int sid;

    }

    public static class UnionGiftItem {

        /**
         * fromId decides which union queue the item joins.
         */
        public int unionId;
        public long fromId;
        public long toId;
        public String fromName = "";
        public String toName = "";

        @Override
        public String toString() {
            return "UnionGiftItem{" +
                    "unionId=" + unionId +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", fromName='" + fromName + '\'' +
                    ", toName='" + toName + '\'' +
                    '}';
        }
    }

    public static class GiftItem {

        /**
         * Keys for the additional map; the slogan suffix value also becomes part of the cache key.
         */
        public final static String KEY_SLOGAN_PREFIX = "slogan_prefix";
        public final static String KEY_SLOGAN_SUFFIX = "slogan_suffix";
        public final static String KEY_TO_NAME_SUBFIX = "to_name_subfix";
        public final static String KEY_GIFT_ICON_SUBFIX = "gift_icon_subfix";
        public final static String KEY_GIFT_TEMPLATE_TYPE = "gift_template_type";
        public final static String KEY_ARENAPK_SUPPORT = "arenapk_support";
        public final static String KEY_STREAM_TO_NAME = "KEY_STREAM_TO_NAME";
        public final static String KEY_STREAM_TO_NAME_PREFIX = "KEY_STREAM_TO_NAME_PREFIX";
        public final static String KEY_STREAM_TO_NAME_SUFFIX = "KEY_STREAM_TO_NAME_SUFFIX";
        public final static String KEY_FROM_NAME_COLOR = "KEY_FROM_NAME_COLOR";
        public final static String KEY_TO_NAME_COLOR = "KEY_TO_NAME_COLOR";
        public final static String KEY_DISPLAY_TYPE = "KEY_DISPLAY_TYPE";
        public static final String KEY_CLIENT_SHOW_STYLE_TAG = "client_show_style_tag";
        /** 是否免费的礼物的表示 是-1，否-0 */
        public final static int FLAG_ON = 1;
        /**
         * Value of freeFlag for a gift not treated as free; putSmallGiftInQueueIfNeed sets 1 for
         * free ones.
         */
        public final static int FLAG_OFF = 0;
        /**
         * Gson reads and writes these fields under the snake_case names given.
         */
        @SerializedName("from_uid")
        public long fromUid;

        @SerializedName("from_name")
        public String fromName = "";
        @SerializedName("to_uid")
        public long toUid;
        @SerializedName("to_name")
        public String toName = "";
        public int num;
        public int type;
        /**
         * Replaced with the first send's num when the item is first stored in a small-gift map.
         */
        public int initialNum = 1;
        public int sortOrder = 0;
        /**
         * Key is the comboTimes value at which num changed, and the value is the new num.
         */
        public LinkedHashMap<Integer, Integer> numHistory = new LinkedHashMap<Integer, Integer>();
        public String giftName = "";
        public int grade;
        public int combo;
        public String medalUrl;
        public String imageUri;
        public String headUrl;
        public String sloganText = "";
        public String fromSex;
        @SerializedName("from_noble")
        public int fromNoble;
        public int actNobleType;
        @SerializedName("vulgar_level")
        public int vulgarLevel;
        public boolean isFastSend = false;
        public int displayCount = 0;
        public boolean isPaid;
        public String key;
        /** 连送次数 */
        public int comboTimes = 1;
        /**
         * Flag kept up to date by runingStateChange.
         */
        public boolean isRunning = false;
        /** 免费字段参数 */
        public int freeFlag = 0;
        /** 礼物的自定义属性，可以供业务使用*/
        public Map<String, String> additional = new HashMap<String, String>();

        /** 分辨相同组合的字符串key */
        public String getCachedKey() {
            // fromUid 42 with type 7 gives "42_7", or "42_7_x" when the slogan suffix is "x". A
            // different suffix therefore keeps gifts of the same type as separate entries.
            String sloganSuffix = additional.get(KEY_SLOGAN_SUFFIX);
            if (!StringUtils2.empty(sloganSuffix)) {
                return String.format(Locale.getDefault(), "%d_%d_%s", fromUid, type, sloganSuffix);
            } else {
                return String.format(Locale.getDefault(), "%d_%d", fromUid, type);
            }
        }

        /**
         * 返回附加属性中的显示类型
         */
        public String getUnDisplayType() {
            // Returns null when KEY_DISPLAY_TYPE was never set.
            return additional.get(KEY_DISPLAY_TYPE);
        }

        /**
         * GIft的等级
         */
        public GiftFlashLevel flashLevel;

        @Override
        public String toString() {
            // Only the main fields are shown; additional, numHistory and comboTimes are left out.
            return "GiftItem{" +
                    "from_uid=" + fromUid +
                    ", from_name='" + fromName + '\'' +
                    ", to_uid=" + toUid +
                    ", to_name='" + toName + '\'' +
                    ", num=" + num +
                    ", type=" + type +
                    ", giftName='" + giftName + '\'' +
                    ", grade=" + grade +
                    ", combo=" + combo +
                    ",imageUri=" + imageUri +
                    ", headUrl=" + headUrl +
                    ",sex=" + fromSex +
                    ",isFastSend=" + isFastSend +
                    ",isPaid=" + isPaid +
                    '}';
        }
    }

    //============================================

    /**
     * 礼物展示变化的监听
     */
    public interface GiftFlashChangeListener {
        /**
         * 礼物数据从无到有
         */
        void onFlashHasData();

        /**
         * GIFT等级数据变化
         * @param giftFlashLevel
         */
        void onFlashDataChange(GiftFlashLevel giftFlashLevel);

        /**
         * 自己送出礼物时回调
         * @param isBigLevel  是否为大礼物
         * @param isBigExpressioned 是否为快速送礼
         */
        void onGiftType(final boolean isBigLevel, final boolean isBigExpressioned);


    }

    /**
     * 用于区别GIFT对应的等级.
     */
    public static enum GiftFlashLevel {
        /**
         * 自己的大礼物
         */
        LEVEL_ONE(1),
        /**
         * 自己的小礼物
         */
        LEVEL_TWO(2),
        /**
         * 其他人的大礼物
         */
        LEVEL_THREE(3),
        /**
         * 其他人的小礼物
         */
        LEVEL_FOUR(4);


        /**
         * Returns the number given to the constant, 1 to 4 in declaration order.
         */
        public int index() {
            return index;
        }

        private int index;

        GiftFlashLevel(int index) {
            this.index = index;
        }
    }


}
