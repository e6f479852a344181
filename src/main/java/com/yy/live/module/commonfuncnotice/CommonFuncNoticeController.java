/*
 * Turns channel notices into on-screen output. showCommonFuncNotice switches on the notice type to
 * send public chat text, post revenue chat events, show a dialog or toast, or play an effect
 * animation. For an animation, playAnimation takes the file name from the URL and caches downloads
 * under the comanimres folder. playAnim then routes by location: normal items wait in
 * mAnimationQueue, top items go to BroadCastQueue, and bottom items go to a big-gift queue
 * manager. Y2A archives are unpacked by unZipAndCheckY2ARes on an io thread before use. The normal
 * queue plays one item at a time under the isPlaying flag, with every finish or failure callback
 * calling start() to take the next one.
 */
package com.yy.live.module.commonfuncnotice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.duowan.mobile.entlive.events.PublicChatPriorityEvent;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.liveapi.pk.ChannelPkMessage;
import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.gift.BigGiftEntry;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.garvato.core.channel.userinterfaceQueue.QueueManager;
import com.garvato.core.channel.userinterfaceQueue.QueueManagerRegistry;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;
import com.garvato.core.comfunctionnotice.CommonAnimationMessage;
import com.garvato.core.comfunctionnotice.CommonRevenueMessage;
import com.garvato.core.comfunctionnotice.NoticeChatMessage;
import com.garvato.core.comfunctionnotice.NoticeTag;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.LimitedLinkedList;
import com.garvato.core.CoreManager;
import com.garvato.core.messagequeue.BroadCastItem;
import com.garvato.core.messagequeue.BroadCastQueue;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.statistic.StatisticReporter2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道内高级功能通用通知
 */
public class CommonFuncNoticeController extends AbstractViewController {

    /**
     * Key in a broadcast item's message map under which putSvgaToTopQueue stores the absolute path
     * of the local SVGA file.
     */
    public static String SVGA_URL_KEY = "ANIMATION_SVGA_URL";
    private EventBinder eventBinder;
    /**
     * Key for the absolute path of the unpacked .a2m entry that putY2aGitftToTopQueue sends to the
     * broadcast queue.
     */
    public static String Y2A_PATH_KEY = "ANIMATION_Y2A_PATH";
    /**
     * Key for the top banner's text background URL, put into the same map as Y2A_PATH_KEY.
     */
    public static String BANNER_BKG_URL_KEY = "KEY_BANNER_BKG_URL";
    public static final String TAG = "CommonFuncNoticeController";
    /**
     * Subfolder of FileUtils.getRootDir() that holds downloaded animation files and the folders
     * their archives are unpacked into.
     */
    public static final String ANIMATION_RES_DIR = "comanimres";
    // 正常队列
    public static final int MODE_NORMAL = 0;
    // 置顶优先级
    public static final int MODE_TOP = 1;
    // 置底优先级
    public static final int MODE_BOTTOM = 2;

    public static final int MODE_DEFAULT = MODE_NORMAL;
    /**
     * Type code for Y2A archives; SVGA items are marked with the literal 0 wherever a type is
     * compared.
     */
    public static final int TYPE_Y2A = 1;

    /**
     * Pending MODE_NORMAL animations: playAnim appends to it and start() polls from its head.
     */
    public Queue<AnimationItem> mAnimationQueue = new LimitedLinkedList<>(500L);
    /**
     * True while a normal-queue item is being unpacked, loaded or shown. playAnim calls start()
     * only when it is false, and the finish and failure callbacks clear it before calling start()
     * again.
     */
    private boolean isPlaying = false;
    /**
     * Created on the first Y2A play and added once to that call's root layout; later plays reuse
     * the same player with a new load().
     */
    private Y2APlayer mPlayer;
    /**
     * Created on the first successful SVGA load and added to that call's root layout; later
     * animations replace its drawable.
     */
    private SVGAImageView svgaImageView;
    /**
     * Full-size container returned by onCreateView; showCommonFuncNotice passes it as the root
     * layout for effect animations, so it is null until the view has been created.
     */
    private RelativeLayout contentLayout;
    private DialogLinkManager mDialogLinkManager;

    public CommonFuncNoticeController(DialogLinkManager dialogLinkManager) {
        mDialogLinkManager = dialogLinkManager;
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // The container is built in code and set to MATCH_PARENT both ways, so animation views
        // added later can cover the whole area.
        contentLayout = new RelativeLayout(getActivity());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return contentLayout;
    }

    /**
     * 显示toast提示
     */
    public void showNoticeToast(Context context, JSONObject jsonObject) {
        if (jsonObject == null) return;
        if (context == null) return;
        // A duration of 4 or more in the payload picks LENGTH_LONG. A missing duration reads as 0
        // through optInt and gives LENGTH_SHORT.
        if (jsonObject.optInt("duration") >= 4) {
            Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 显示弹窗
     */
    public void showCommonDialog(final Activity activity, DialogLinkManager dialogLinkManager, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        if (dialogLinkManager == null) {
            return;
        }

        // The number of entries in actions picks the dialog. None gives a plain dialog with a
        // fixed OK button. One gives a single button that runs that action. Two or more use only
        // the first two entries and ignore the rest.
        JSONArray actionsArray = jsonObject.optJSONArray("actions");
        try {
            if (actionsArray == null || actionsArray.length() == 0) {
                // No listener is passed, so pressing the button only closes the dialog and sends
                // no statistic.
                dialogLinkManager.showTitleAndMessageOkDialog(jsonObject.optString("title"), jsonObject.optString("message"), "确定", false, false, null);
            } else if (actionsArray.length() == 1) {
                final JSONObject actionItem = actionsArray.getJSONObject(0);
                dialogLinkManager.showTitleAndMessageOkDialog(jsonObject.optString("title"), jsonObject.optString("message"), actionItem.optString("title"), false, false, new DialogLinkManager.OkDialogListener() {
                    @Override
                    public void onOk() {
                        clickBtn(activity, actionItem.optString("action"), actionItem);
                    }
                });
            } else if (actionsArray.length() >= 2) {
                final JSONObject actionItem1 = actionsArray.getJSONObject(0);
                final JSONObject actionItem2 = actionsArray.getJSONObject(1);
                // The second action becomes the OK button and the first becomes the cancel button.
                // For actions [A, B], pressing cancel runs A and pressing OK runs B.
                dialogLinkManager.showTitleMessageOkCancelDialog(jsonObject.optString("title"), jsonObject.optString("message"), actionItem2.optString("title"), actionItem1.optString("title"), false, false, new DialogLinkManager.OkCancelDialogListener() {
                    @Override
                    public void onCancel() {
                        clickBtn(activity, actionItem1.optString("action"), actionItem1);
                    }

                    @Override
                    public void onOk() {
                        clickBtn(activity, actionItem2.optString("action"), actionItem2);
                    }
                });
            }

        } catch (JSONException e) {
            // getJSONObject throws when an element is not a JSON object; then no dialog is shown
            // and the error is only logged.
            MLog.info(TAG, "showCommonDialog = " + e);
        }
    }

    /**
     * Opens action as an ARouter URI when both it and activity are present. It then sends a
     * statistic event built from the eventID, eventLabel and property fields of actionItem, even
     * when navigation was skipped or threw.
     */
    public void clickBtn(final Activity activity, String action, JSONObject actionItem) {
        if (actionItem == null) return;
        if (!TextUtils.isEmpty(action) && activity != null) {
            try {
                MLog.info(TAG, "crash clickBtn = " + action);
                ARouter.getInstance().build(Uri.parse(action)).navigation(activity);
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
        Property hiidoProperty = new Property();
        JSONObject jsonObject = actionItem.optJSONObject("property");
        if (jsonObject != null) {
            // Every property value is copied as a string through optString, so {"level":3} becomes
            // level = "3".
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                hiidoProperty.putString(key, jsonObject.optString(key));
            }
        }
        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), actionItem.optString("eventID"), actionItem.optString("eventLabel"), hiidoProperty);
    }

    /**
     * Derives a cache file name from the URL and makes sure the comanimres folder exists. Non-SVGA
     * files are downloaded first unless already cached; then playAnim is called with the file. A
     * null message or empty URL does nothing.
     */
    public void playAnimation(final Activity activity, final CommonAnimationMessage message, final ViewGroup rootLayout) {
        if (message == null) return;
        final String url = message.url;
        final int location = message.location;
        if (StringUtils2.empty(url)) {
            return;
        } else {
            int i = url.lastIndexOf("/") + 1;
            if (i > url.length()) {
                MLog.info(TAG, "playAnimation start=" + i);
                return;
            }

            final String fileName = url.substring(i, url.length());

            final File dir = new File(FileUtils.getRootDir() + File.separator + ANIMATION_RES_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            final File file = new File(dir, fileName);
            // indexOf > 0 means ".svga" appears after the first character. SVGA skips the download
            // here because the later steps handle a missing file: playSvga falls back to the URL,
            // and putSvgaToTopQueue downloads it itself.
            if (fileName.indexOf(".svga") > 0) {
                playAnim(activity, rootLayout, url, fileName, file, dir, location, message);
            } else {
                // The cache is keyed by file name only, so two URLs ending in the same name share
                // one file and the second one is never downloaded.
                if (file.exists()) {
                    playAnim(activity, rootLayout, url, fileName, file, dir, location, message);
                } else {
                    HttpManager.instance().submitDownloadRequest(url, file.getAbsolutePath(), new ResponseListener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    MLog.info(TAG, "playAnimation onResponse＝" + response);
                                    // The file is checked again after the download reports
                                    // success; a failed download is only logged, and the notice is
                                    // dropped.
                                    if (file.exists()) {
                                        playAnim(activity, rootLayout, url, fileName, file, dir, location, message);
                                    }
                                }
                            }
                            , new ErrorListener() {
                                @Override
                                public void onErrorResponse(RequestError error) {
                                    MLog.error(TAG, "onErrorResponse download faile =" + error);
                                }
                            }
                            , new ProgressListener() {
                                @Override
                                public void onProgress(DownloadProgress progress) {
                                }
                            }
                            , false, true);
                }
            }
        }
    }


    /**
     * Stores the file, name and folder on the message and picks the animation type from the
     * extension, then routes by location. A location outside the three modes queues nothing but
     * still reaches start(). MODE_BOTTOM with SVGA returns before start().
     */
    public void playAnim(Activity activity, ViewGroup rootLayout, String url, String fileName, File file, File dir, int location, CommonAnimationMessage m) {
        m.path = file;
        m.fileName = fileName;
        m.dir = dir;
        int type;
        // ".y2a" is tested first, so "a.y2a.svga" counts as Y2A. A name with neither extension,
        // such as "boom.zip", is also treated as a Y2A archive.
        if (fileName.indexOf(".y2a") > 0) {
            type = TYPE_Y2A;
        } else if (fileName.indexOf(".svga") > 0) {
            type = 0;
        } else {
            type = TYPE_Y2A;
        }
        if (location == MODE_NORMAL) {
            // Captures the activity and root layout of this request so that start() can play the
            // item later, after earlier items finish.
            AnimationItem item = new AnimationItem();
            item.type = TYPE_Y2A;
            item.path = file;
            item.fileName = fileName;
            item.url = url;
            item.dir = dir;
            item.activity = activity;
            item.rootLayout = rootLayout;
            item.type = type;
            mAnimationQueue.add(item);
        } else if (location == MODE_TOP) {
            // The type is stored on the message for the top queue; 0 means SVGA and goes to
            // putSvgaToTopQueue.
            m.type = type;
            if (m.type == 0) {
                putSvgaToTopQueue(m);
            } else if (m.type == TYPE_Y2A) {
                putY2aGitftToTopQueue(m);
            }

        } else if (location == MODE_BOTTOM) {
            m.type = type;
            if (m.type == 0) {
                // not support
                return;
            } else if (m.type == TYPE_Y2A) {
                putY2aGitftToBottomQueue(m);
            }
        }
        // Top and bottom items use other queues, yet start() still runs so that any waiting normal
        // item can begin. While isPlaying is set, a new normal item waits for the current item's
        // callback.
        if (isPlaying) return;
        start();
    }

    /**
     * Hands the local SVGA path to the shared BroadCastQueue as an item with time 8000. When the
     * file is not cached it is downloaded first. A failed download reaches an empty error
     * listener, so nothing is queued and nothing is logged.
     */
    private void putSvgaToTopQueue(final CommonAnimationMessage m) {
        if (m.path.exists()) {
            Map<String, String> giftMsg = new HashMap<>();
            giftMsg.put(SVGA_URL_KEY, m.path.getAbsolutePath());
            // The same item is built again in the download callback below, so both branches must
            // be changed together.
            BroadCastItem item = new BroadCastItem(
                    "",
                    0,
                    0,
                    0,
                    0,
                    0L,
                    100,
                    "",
                    "",
                    giftMsg);
            item.time = 8 * 1000;
            MLog.info(TAG, "add to plane queue item" + item);
            BroadCastQueue.newInstance().addBroadCastEntity(item);
        } else {
            HttpManager.instance().submitDownloadRequest(m.url, m.path.getAbsolutePath(), new ResponseListener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MLog.info(TAG, response.toString());
                            Map<String, String> giftMsg = new HashMap<>();
                            giftMsg.put(SVGA_URL_KEY, m.path.getAbsolutePath());
                            BroadCastItem item = new BroadCastItem(
                                    "",
                                    0,
                                    0,
                                    0,
                                    0,
                                    0L,
                                    100,
                                    "",
                                    "",
                                    giftMsg);
                            item.time = 8 * 1000;
                            MLog.info(TAG, "add to plane queue item" + item);
                            BroadCastQueue.newInstance().addBroadCastEntity(item);
                        }
                    }
                    , new ErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                        }
                    }
                    , new ProgressListener() {
                        @Override
                        public void onProgress(DownloadProgress progress) {
                        }
                    }
                    , false, true);
        }
    }

    /**
     * Unpacks the archive off the main thread and, back on the main thread, queues a broadcast
     * item. The item holds the .a2m path, the banner background, and the channel id and text from
     * topBannerInfo, with time 8000. An archive with no .a2m entry is only logged.
     */
    private void putY2aGitftToTopQueue(final CommonAnimationMessage m) {
        // The extraction folder is the file name up to its first '.', for example "boom.y2a"
        // becomes dir/boom. A name with no '.' gets the folder dir/boom_res, as in start().
        final int dot = m.fileName.indexOf(".");
        final File dir2 = new File(m.dir, dot >= 0 ? m.fileName.substring(0, dot) : m.fileName + "_res");
        if (!dir2.exists()) {
            dir2.mkdirs();
        }

        // The first observeOn moves the map step, and with it the unzip, onto an io thread. The
        // second brings the result back to the main thread before the queue is touched.
        Observable.just(dir2)
                .observeOn(Schedulers.io())
                .map(new Function<File, String>() {

                    @Override
                    public String apply(@NonNull File file) throws Exception {
                        // unZipAndCheckY2ARes returns the name of the .a2m entry relative to the
                        // folder, or "" when there is none, so that case maps to "" here.
                        String fileName2 = unZipAndCheckY2ARes(m.path.getAbsolutePath(), file.getAbsolutePath());
                        if (!StringUtils2.empty(fileName2)) {
                            return dir2.getAbsolutePath() + File.separator + fileName2;
                        }
                        return "";
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String y2aPath) throws Exception {
                        if (!StringUtils2.empty(y2aPath)) {
                            Map<String, String> giftMsg = new HashMap<>();
                            giftMsg.put(Y2A_PATH_KEY, y2aPath);
                            // topBannerInfo must be set on the message. Its channel id and
                            // spannable text are also used below.
                            giftMsg.put(BANNER_BKG_URL_KEY, m.topBannerInfo.textBgUrl);
                            BroadCastItem item = new BroadCastItem(
                                    "",
                                    0,
                                    0,
                                    0,
                                    0,
                                    m.topBannerInfo.channelId,
                                    100,
                                    "",
                                    "",
                                    giftMsg);
                            item.spannableContent = m.topBannerInfo.spanText;
                            item.time = 8 * 1000;
                            MLog.info(TAG, "add to plane queue item" + item);
                            BroadCastQueue.newInstance().addBroadCastEntity(item);
                        } else {
                            MLog.error(TAG, "add to plane queue item failed" + y2aPath);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "playAnim accept error"));
    }

    /**
     * Uses the same unpacking as the top variant, but puts the result on the "ballon_biggift"
     * queue manager as a BigGiftEntry. The entry has a fixed frame value of 30 and duration 5,
     * giving a message delay of 5 * 1000 = 5000.
     */
    private void putY2aGitftToBottomQueue(final CommonAnimationMessage m) {
        final int dot = m.fileName.indexOf(".");
        final File dir2 = new File(m.dir, dot >= 0 ? m.fileName.substring(0, dot) : m.fileName + "_res");
        if (!dir2.exists()) {
            dir2.mkdirs();
        }
        Observable.just(dir2)
                .observeOn(Schedulers.io())
                .map(new Function<File, String>() {

                    @Override
                    public String apply(@NonNull File file) throws Exception {
                        String fileName2 = unZipAndCheckY2ARes(m.path.getAbsolutePath(), file.getAbsolutePath());
                        if (!StringUtils2.empty(fileName2)) {
                            return dir2.getAbsolutePath() + File.separator + fileName2;
                        }
                        return "";
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String localWebUrl) throws Exception {
                        if (!StringUtils2.empty(localWebUrl)) {
                            QueueManager mBigGiftQueueManager = QueueManagerRegistry
                                    .createQueueManager("ballon_biggift");

                            QueueMessage queueMessage = new QueueMessage();

                            GiftConfigParser.BigGiftInfo bigGiftInfo2 = new GiftConfigParser.BigGiftInfo();

                            bigGiftInfo2.flashUrl = m.url;
                            // flashUrl keeps the original remote URL, while webUrl carries the
                            // local path of the unpacked .a2m entry.
                            bigGiftInfo2.webUrl = localWebUrl;
                            bigGiftInfo2.frame = 30;
                            bigGiftInfo2.duration = 5;
                            queueMessage.delay = bigGiftInfo2.duration * 1000;
                            queueMessage.object = new BigGiftEntry(null, bigGiftInfo2, true);
                            mBigGiftQueueManager.add(queueMessage);
                        } else {
                            MLog.error(TAG, "add to biggift queue item failed" + localWebUrl);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "playAnim accept error"));

    }


    /**
     * One MODE_NORMAL request, holding everything start() needs to play it later, including the
     * activity and root layout captured when it arrived.
     */
    static class AnimationItem {
        int type;
        File path;
        String fileName;
        File dir;
        String url;
        Activity activity;
        ViewGroup rootLayout;
    }

    /**
     * Takes the next normal item. SVGA is handed straight to playSvga, which sets isPlaying
     * itself. Y2A is unpacked on an io thread and played on the main thread. An empty queue
     * returns without touching isPlaying.
     */
    private void start() {
        AnimationItem poll;
        if (mAnimationQueue.isEmpty()) return;
        poll = mAnimationQueue.poll();
        if (poll != null) {
            final AnimationItem item = poll;
            if (item.type == 0) {
                playSvga(item.activity, item.url, item.path, item.rootLayout);
            } else if (item.type == TYPE_Y2A) {
                // The folder name must match the rule used by the top and bottom queue paths, so
                // that one archive always unpacks into the same folder.
                final int dot = item.fileName.indexOf(".");
                final File dir2 = new File(item.dir, dot >= 0 ? item.fileName.substring(0, dot) : item.fileName + "_res");
                if (!dir2.exists()) {
                    dir2.mkdirs();
                }
                // Set before the asynchronous unzip so that a playAnim arriving in the meantime
                // only queues its item and does not start a second one.
                isPlaying = true;
                Observable.just(dir2)
                        .observeOn(Schedulers.io())
                        .map(new Function<File, String>() {

                            @Override
                            public String apply(@NonNull File file) throws Exception {
                                String fileName2 = unZipAndCheckY2ARes(item.path.getAbsolutePath(), file.getAbsolutePath());
                                if (!StringUtils2.empty(fileName2)) {
                                    return dir2.getAbsolutePath() + File.separator + fileName2;
                                }
                                return "";
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String fileName1) throws Exception {
                                if (!StringUtils2.empty(fileName1)) {
                                    playY2A(item.activity, item.rootLayout, fileName1);
                                } else {
                                    MLog.error(TAG, "->playAnim accept =" + fileName1);
                                    // An archive without an .a2m entry is skipped: the flag is
                                    // cleared and the next queued item is tried, so one bad file
                                    // does not stall the queue.
                                    isPlaying = false;
                                    start();

                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MLog.error(TAG, "->playAnim accept error" + throwable);
                                // Unzip or playback errors also clear the flag and move on to the
                                // next item.
                                isPlaying = false;
                                start();
                            }
                        });
            }
        }
    }


    /**
     * The player is created, given its listener and attached to rootLayout only once, so
     * rootLayout is unused on later calls. onLoaded starts playback and onStopped clears isPlaying
     * and calls start(), which is how Y2A items chain.
     */
    public void playY2A(Activity activity, ViewGroup rootLayout, String fileName) {
        if (mPlayer == null) {
            mPlayer = new Y2APlayer(activity);
            mPlayer.setListener(new Y2APlayerListener() {
                @Override
                public void onLoaded(int errorCode) {
                    MLog.info(TAG, "onLoaded =" + errorCode);
                    if (mPlayer != null) {
                        // Playback starts from the load callback whatever errorCode is reported,
                        // so a nonzero code still leads to play().
                        mPlayer.play(1f, 1);
                        isPlaying = true;
                    }
                }

                @Override
                public void onPlayed(int errorCode) {
                    MLog.info(TAG, "onPlayed =" + errorCode);
                    isPlaying = true;
                }

                @Override
                public void onStopped() {
                    // Stops the player before the next item so that the next load() starts from a
                    // stopped state.
                    if (mPlayer != null) {
                        mPlayer.stop();
                    }
                    isPlaying = false;
                    start();
                }

                @Override
                public void onDestroyed() {
                    // Only clears the flag; start() is not called, so queued items wait until the
                    // next playAnim.
                    isPlaying = false;
                }
            });
            rootLayout.addView(mPlayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mPlayer.load(fileName);
    }


    /**
     * Loads the cached file when it exists and is a regular file, otherwise the remote URL, both
     * through Glide decoded as SVGAVideoEntity. Both branches use the same view setup and
     * callbacks, and each finish or load failure clears isPlaying and calls start().
     */
    public void playSvga(Context context, String url2, File path1, ViewGroup rootLayout) {
        // Set before the Glide load begins so that requests arriving during loading are queued.
        isPlaying = true;
        if (path1.exists() && path1.isFile()) {
            Glide.with(context)
                    .as(SVGAVideoEntity.class)
                    .load(path1.getAbsolutePath())
                    .into(new SimpleTarget<SVGAVideoEntity>() {
                        @Override
                        public void onResourceReady(@NonNull SVGAVideoEntity resource, @Nullable Transition<? super SVGAVideoEntity> transition) {
                            MLog.info(TAG, "parseAndStartSvgaAnim complete");
                            // The view is made once and added to the first root layout it sees;
                            // later calls reuse it in that layout.
                            if (svgaImageView == null) {
                                svgaImageView = new SVGAImageView(context);
                                svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                rootLayout.addView(svgaImageView);
                                svgaImageView.setLayoutParams(params);
                            }
                            startSvgaAnim(resource, new SVGACallback() {
                                @Override
                                public void onPause() {
                                    MLog.info(TAG, "->playSvga onPause ");
                                }

                                @Override
                                public void onFinished() {
                                    isPlaying = false;
                                    start();
                                }

                                @Override
                                public void onRepeat() {
                                }

                                @Override
                                public void onStep(int i, double v) {
                                }
                            });

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            MLog.error(TAG, "playSvga error =");
                            isPlaying = false;
                            start();
                        }
                    });

        } else {
            // The URL branch is also used when the path exists but is a folder.
            Glide.with(context)
                    .as(SVGAVideoEntity.class)
                    .load(url2)

                    .into(new SimpleTarget<SVGAVideoEntity>() {
                        @Override
                        public void onResourceReady(@NonNull SVGAVideoEntity resource, @Nullable Transition<? super SVGAVideoEntity> transition) {
                            MLog.info(TAG, "parseAndStartSvgaAnim complete");
                            if (svgaImageView == null) {
                                svgaImageView = new SVGAImageView(context);
                                svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                rootLayout.addView(svgaImageView);
                                svgaImageView.setLayoutParams(params);
                            }
                            startSvgaAnim(resource, new SVGACallback() {
                                @Override
                                public void onPause() {
                                    MLog.info(TAG, "->playSvga onPause ");
                                }

                                @Override
                                public void onFinished() {
                                    isPlaying = false;
                                    start();
                                }

                                @Override
                                public void onRepeat() {
                                }

                                @Override
                                public void onStep(int i, double v) {
                                }
                            });

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            MLog.error(TAG, "error onLoadFailed");
                            isPlaying = false;
                            start();
                        }
                    });
        }
    }

    /**
     * svgaImageView must already exist; both onResourceReady paths create it before calling here.
     * Stopping first replaces the earlier run and its callback. setLoops(1) plays once, so
     * onFinished fires after a single pass.
     */
    public void startSvgaAnim(SVGAVideoEntity videoItem, SVGACallback callback) {
        svgaImageView.stopAnimation();
        svgaImageView.setCallback(callback);
        SVGADrawable drawable = new SVGADrawable(videoItem);
        svgaImageView.setImageDrawable(drawable);
        svgaImageView.setLoops(1);
        svgaImageView.startAnimation();
    }


    /**
     * Reads the zip file at path y2aName and writes its entries under the folder path y2aUrl. It
     * returns the name of the .a2m entry, or the last one if there are several. The result is ""
     * when there is none, or whatever name was found before an IOException.
     */
    public String unZipAndCheckY2ARes(String y2aName, String y2aUrl) {
        String fileName = "";
        ZipInputStream inZip = null;
        try {
            inZip = new ZipInputStream(new FileInputStream(y2aName));
            ZipEntry zipEntry;
            String szName = "";

            byte buffer[] = new byte[1024];
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();

                if (zipEntry.isDirectory()) {
                    // folder name without the trailing separator
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(y2aUrl + File.separator + szName);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                } else {
                    // skip entries that would be written outside the target folder
                    if (!new File(y2aUrl + File.separator + szName).getCanonicalPath()
                            .startsWith(new File(y2aUrl).getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    // The kept name includes any folder prefix, for example "res/boom.a2m", and
                    // callers join it onto the target folder.
                    if (szName.endsWith(".a2m")) {
                        fileName = szName;
                    }
                    File file = new File(y2aUrl + File.separator + szName);

                    FileInputStream is = null;
                    int available = 0;
                    // A file already on disk whose byte count equals the entry's declared size is
                    // kept, so unpacking the same archive again skips unchanged files. getSize()
                    // returns -1 when the size is unknown, which never matches and forces a
                    // rewrite.
                    if (file.exists()) {
                        is = new FileInputStream(file);
                        available = is.available();
                        is.close();
                    }

                    if (zipEntry.getSize() != available) {
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();

                        FileOutputStream out = new FileOutputStream(file);
                        int len;
                        try {
                            // read() returns -1 at the end of the current entry, not of the
                            // archive, so this loop copies exactly one entry in chunks of up to
                            // 1024 bytes.
                            while ((len = inZip.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                                out.flush();
                            }
                        } finally {
                            out.close();
                        }
                    }
                }
            }
            inZip.close();
            return fileName;
        } catch (IOException e) {
            MLog.error(TAG, "unY2ARes error!");
        } finally {
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException ignored) {
                }
            }
        }
        return fileName;
    }

    /**
     * Lets CommonRevenueMessage.build parse the payload. Its callback maps the payload priority to
     * a chat priority, can make the whole text clickable, and appends the message to the channel
     * chat.
     */
    public void sendToPublicChat(final JSONObject jsonObject, final Activity activity) {
        CommonRevenueMessage.MessageCallback publicChatMarqueeCallback = new CommonRevenueMessage.MessageCallback() {
            @Override
            public void onHandler(CommonRevenueMessage message) {
                NoticeChatMessage publicChatMessage = new NoticeChatMessage();
                // The payload priority is inverted onto 3 to 1: 0 to 2 (default 1) gives 3, 3
                // gives 2, and 4 gives 1. Any other value leaves the NoticeChatMessage default.
                int priority = jsonObject.optInt("priority", 1);
                String command = jsonObject.optString("command");
                if (priority <= 2 && priority >= 0) {
                    publicChatMessage.priority = 3;
                } else if (priority == 3) {
                    publicChatMessage.priority = 2;
                } else if (priority == 4) {
                    publicChatMessage.priority = 1;
                }
                publicChatMessage.spannable = message.spannable;
                // The span covers the whole text and calls clickBtn with the hiidoEvent object.
                // When hiidoEvent is absent, clickBtn returns at once, so the click does nothing.
                if (!StringUtils2.empty(command)) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            clickBtn(activity, command, jsonObject.optJSONObject("hiidoEvent"));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    };
                    publicChatMessage.spannable.setSpan(clickableSpan, 0, publicChatMessage.spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                CoreManager.getChannelLinkCore().appendChannelMsg(publicChatMessage);
            }
        };
        CommonRevenueMessage.build(jsonObject, publicChatMarqueeCallback);
    }


    /**
     * 接受高级功能通用消息通知
     */
    @BusEvent(sync = true)
    public void showCommonFuncNotice(NoticeTag noticeTag) {
        // Each branch reads noticeTag.payload and uses getActivity() at the moment the event
        // arrives. Types outside the listed ones, such as 3, are ignored.
        if (noticeTag == null) return;

        // 类型 1 公聊 2 公聊营收 4 弹窗 5 toast 6特效
        switch (noticeTag.type) {
            case 1:
                sendToPublicChat(noticeTag.payload, getActivity());
                break;
            case 2:
                CommonRevenueMessage.build(noticeTag.payload, new CommonRevenueMessage.MessageCallback() {
                    @Override
                    public void onHandler(CommonRevenueMessage message) {
                        if (message != null) {
                            // The message priority, computed with getMaxHighPriority() as the
                            // argument, is turned into a Priority value and posted on PluginBus
                            // inside a PublicChatPriorityEvent.
                            int priority = message.getPriority(PublicChatRevenueController.Priority.getMaxHighPriority());
                            PublicChatPriorityEvent event = new PublicChatPriorityEvent(message, PublicChatRevenueController.Priority.valueOf(priority));
                            PluginBus.INSTANCE.get().post(event);
                        }
                    }
                });
                break;
            case 4:
                showCommonDialog(getActivity(), mDialogLinkManager, noticeTag.payload);
                break;
            case 5:
                showNoticeToast(getActivity(), noticeTag.payload);
                break;
            case 6:
                // A null result is allowed, because playAnimation returns at once on null.
                CommonAnimationMessage m = CommonAnimationMessage.fromJsonObject(noticeTag.payload);
                playAnimation(getActivity(), m, contentLayout);
                break;
            default:
        }
    }

    /**
     * 收到频道PK跑马灯消息
     */
    @BusEvent
    public void reciveChannelPkMarqueeMsg(ChannelPkMessage pkMessage) {
        // In portrait the PK message goes to the channel chat. In landscape it goes to the chat
        // only when the logged-in user is broadcasting from mobile, and otherwise to the danmu
        // overlay.
        if (!isLandScape()) {
            CoreManager.getChannelLinkCore().appendChannelMsg(pkMessage);
        } else {
            if (CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                CoreManager.getChannelLinkCore().appendChannelMsg(pkMessage);
            } else {
                DanmuManager.getInstance().appendDanmu(pkMessage, getActivity());
            }
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and kept; its bindEvent ignores repeat calls while already
        // bound, so calling onEventBind twice does not register twice.
        if (eventBinder == null) {
            eventBinder = new CommonFuncNoticeController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Releases the bus subscriptions made in onEventBind; after this no notices or PK messages
        // reach this controller.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
