/*
 * Fetches and caches anchor tags over two paths. questAnchorTag and questAnchorTagInput send
 * protocol requests, and onReceive and onError match the replies by max and min type against the
 * pending context strings. requestLabelData and requestLiveLabelData issue HTTP queries whose
 * callbacks parse JSON. Both paths report results as EventBus posts. Received tags are split into
 * pages of eight, keyed from 1 in a SparseArray, which getAnchorTags cycles through. Protocol
 * events reach this class only after onEventBind attaches the generated binder.
 */
package com.garvato.core.anchortag;

import android.util.SparseArray;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.plugin.main.model.AnchorTagHolder;
import com.yy.mobile.plugin.main.events.AnchorTagErrorEvent;
import com.yy.mobile.plugin.main.events.AnchorTagInputErrorEvent;
import com.yy.mobile.plugin.main.events.AnchorTagInputResultEvent;
import com.yy.mobile.plugin.main.model.AnchorTagResult;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ResultUidArray;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.UriConfig;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.DefaultRetryPolicy;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = AnchorTagService.class)
public class AnchorTagImpl extends AbstractBaseCore implements EventCompat, AnchorTagService {
    public static final String TAG = "AnchorTagImpl";
    /**
     * Key of the last page handed out; 0 before any page has been returned.
     */
    private int tagPageIndex = 0;

    /**
     * Context returned by send for the pending label request; empty means no request is pending,
     * and a label reply that arrives then is dropped.
     */
    private String anchorTagContext = "";

    /**
     * Same role as anchorTagContext, but for the pending tag input request.
     */
    private String anchorTagInputContext = "";

    private List<String> userTags = new ArrayList<>();
    /**
     * Pages are keyed 1..n with no gaps, so size() equals the highest key.
     */
    private SparseArray<List<String>> anchorTagPages = new SparseArray<>();
    /**
     * Replaced only when an HTTP live label response with code 0 is handled.
     */
    private List<String> anchorLiveTags = new ArrayList<>();
    /**
     * onReceive passes this field back into setTagsData, so it keeps its earlier value; replies
     * report their total through AnchorTagInfo.limit instead.
     */
    private int limit = 0;

    private EventBinder eventBinder;

    private static final int TAG_PAGE_SIZE = 8;

    /**
     * Registers the protocol classes here, so they are registered before any request can be sent
     * from this instance.
     */
    public AnchorTagImpl() {
        CoreManager.addClient(this);
        AnchorTagProtocols.registerProtocols();
    }

    @Override
    public List<String> getAnchorTags() {
        // Advances to the next page and wraps past the last one, e.g. with 3 pages and index 3 the
        // index becomes 4, then wraps to 1. Returns null when there are no pages, or when the
        // index is already above the page count.
        if(anchorTagPages != null && anchorTagPages.size() > 0 && tagPageIndex <= anchorTagPages.size()) {

            tagPageIndex++;
            if(tagPageIndex > anchorTagPages.size())tagPageIndex = 1;

            return anchorTagPages.get(tagPageIndex);
        }

        return null;
    }

    /**
     * A null or empty anchorTags leaves the existing pages untouched, and a null userTags leaves
     * the existing user tags untouched. Null or empty strings are skipped, so a page can hold
     * fewer than eight tags.
     */
    public void setTagsData(List<String> anchorTags, List<String> userTags, int limit) {
        if(anchorTags != null && anchorTags.size() > 0) {
            anchorTagPages.clear();
            // Example: 19 tags give mapCount 2 and mapEnd 16, so pages 1 and 2 take indexes 0..15
            // and a third page takes the last 3.
            int mapCount = anchorTags.size() / TAG_PAGE_SIZE;
            int mapEnd = mapCount * TAG_PAGE_SIZE;
            int key = 1, index = 0;
            for (int i = 0; i < mapCount; i++) {
                List<String> tags = new ArrayList<>();
                for(int j = 0; j < TAG_PAGE_SIZE; j++, index++) {
                    String steText = anchorTags.get(index);
                    if(steText != null && !steText.isEmpty()) {
                        tags.add(steText);
                    } else {
                        MLog.info("setTagsData", "anchorTags steText = " + steText + ", i = " + index);
                    }
                }
                anchorTagPages.put(key++, tags);
            }

            // key was already advanced past the last full page, so the remainder page lands right
            // after it, or at key 1 when there are fewer than eight tags.
            if(anchorTags.size() % TAG_PAGE_SIZE > 0) {
                List<String> tags = new ArrayList<>();
                for (int i = mapEnd; i < anchorTags.size(); i++) {
                    String steText = anchorTags.get(i);
                    if(steText != null && !steText.isEmpty()) {
                        tags.add(steText);
                    } else {
                        MLog.info("setTagsData", "anchorTags steText = " + steText + ", i = " + i);
                    }
                }
                anchorTagPages.put(key, tags);
            }
        }

        if(userTags != null) {
            this.userTags.clear();
            for(int i = 0; i < userTags.size(); i++) {
                String steText = userTags.get(i);
                if(steText != null && !steText.isEmpty()) {
                    this.userTags.add(steText);
                } else {
                    MLog.info("setTagsData", "userTags steText = " + steText + ", i = " + i);
                }
            }
        }

        this.limit = limit;
    }

    //请求主播标签
    @Override
    public void questAnchorTag(long uid) {
        // Without the ent core no request is sent and no event is posted, so no result event
        // follows for this call.
        if(CoreManager.getEntCore() == null) {
            MLog.info("questAnchorTag", "CoreManager.getEntCore = null");

            return;
        }

        // Cancels the previous pending request, so that only the newest one has a live context.
        if (anchorTagContext != null && !anchorTagContext.isEmpty()) {
            CoreManager.getEntCore().cancel(anchorTagContext);
        }
        AnchorTagProtocols.GetLiveLabelDataReq req = new AnchorTagProtocols.GetLiveLabelDataReq();
        req.uid = Uint32.toUInt(uid);
        // The returned context marks the request as pending; onReceive and onError clear it.
        anchorTagContext = CoreManager.getEntCore().send(req, new DefaultRetryPolicy(3000, 2, 0.0F, false));
    }

    //请求添加主播标签
    @Override
    public void questAnchorTagInput(long uid, boolean add, List<String> tags) {
        if(CoreManager.getEntCore() == null) {
            MLog.info("questAnchorTagInput", "CoreManager.getEntCore = null");

            return;
        }

        if(anchorTagInputContext != null && !anchorTagInputContext.isEmpty()) {
            CoreManager.getEntCore().cancel(anchorTagInputContext);
        }

        AnchorTagProtocols.SetAnchorTagsReq req = new AnchorTagProtocols.SetAnchorTagsReq();
        req.uid = Uint32.toUInt(uid);
        // tagType is 1 when adding tags and 0 otherwise.
        req.tagType = add ? Uint32.toUInt(1) : Uint32.toUInt(0);
        req.tags = tags;
        anchorTagInputContext = CoreManager.getEntCore().send(req, new DefaultRetryPolicy(3000, 2, 0.0F, false));
    }

    // 回调
    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider entPro = event.getProtocol();
        // Only replies with the anchor tag max type are handled; the min type then picks the label
        // reply or the tag input reply.
        if (entPro.getMaxType().equals(AnchorTagProtocols.AnchorTagMaxTypes.anchorTagMaxType)){
            if (entPro.getMinType().equals(AnchorTagProtocols.AnchorTagMinTypes.getLabelRspMinType)){
                // A reply with no pending context, e.g. one already consumed, is ignored.
                if (StringUtils2.empty(anchorTagContext)) {
                    MLog.warn("onReceive", "ANCHOR_TAG_MIN_RSP requestAnchorTagContext empty");
                    return;
                }

                anchorTagContext = "";

                AnchorTagProtocols.GetLabelDataRsp pro = (AnchorTagProtocols.GetLabelDataRsp)entPro;

                // The reply's liveTagList fills userTags, and tagList becomes the pages.
                setTagsData(pro.tagList, pro.liveTagList, limit);
                // Page 1 goes out in this result, so the next getAnchorTags call returns page 2,
                // or page 1 again when there is only one page.
                tagPageIndex = 1; // 获取一次标签后更新翻页条数为1
                AnchorTagInfo data = new AnchorTagInfo();
                data.limit = pro.total.intValue();
                if (anchorTagPages != null && anchorTagPages.size() > 0) {
                    data.tags = anchorTagPages.get(tagPageIndex);
                }

                // When no user tags are stored, data keeps the empty list that AnchorTagInfo
                // starts with.
                if (userTags != null && userTags.size() > 0) {
                    data.userTags = userTags;
                }

                EventBus.getDefault().post(new AnchorTagResult(pro.result.intValue(), data));

            } else if (entPro.getMinType().equals(AnchorTagProtocols.AnchorTagMinTypes.getTagsRspMinType)) {
                if (StringUtils2.empty(anchorTagInputContext)) {
                    MLog.warn("onReceive", "ANCHOR_TAG_INPUT_MIN_RSP requestAnchorTagInputContext empty");
                    return;
                }

                anchorTagInputContext = "";

                AnchorTagProtocols.GetAnchorTagsRsp pro = (AnchorTagProtocols.GetAnchorTagsRsp)entPro;

                // The message comes from the extendInfo entry "msg" and is null when that key is
                // absent.
                EventBus.getDefault().post(new AnchorTagInputResultEvent(pro.result.intValue(), pro.extendInfo.get("msg")));
            }
        }
    }

    @BusEvent(sync = true)
    public void onError(ProtocolErrorEvent entError) {
        TypeRangeProvider entPro = entError.getProtocol();
        EntError error = entError.getError();

        if (entPro.getMaxType().equals(AnchorTagProtocols.AnchorTagMaxTypes.anchorTagMaxType)){
            if (entPro.getMinType().equals(AnchorTagProtocols.AnchorTagMinTypes.getLabelRspMinType)){
                anchorTagContext = "";
                AnchorTagProtocols.GetLabelDataRsp pro = (AnchorTagProtocols.GetLabelDataRsp)entPro;
                EventBus.getDefault().post(new AnchorTagErrorEvent(pro.result.intValue()));
                MLog.info("onError", "ANCHOR_TAG_MIN_RSP error =  " + error);
            } else if (entPro.getMinType().equals(AnchorTagProtocols.AnchorTagMinTypes.getTagsRspMinType)) {
                anchorTagInputContext = "";
                AnchorTagProtocols.GetAnchorTagsRsp pro = (AnchorTagProtocols.GetAnchorTagsRsp)entPro;
                EventBus.getDefault().post(new AnchorTagInputErrorEvent(pro.result.intValue()));
                MLog.info("onError", "ANCHOR_TAG_INPUT_MIN_RSP error =  " + error);
            }
        }
    }

    @Override
    public void requestLabelData(long uid) {
        AnchorLabelCallback callback = new AnchorLabelCallback();
        callback.uid = uid;

        String url = UriConfig.ANCHOR_TAGS_URL;

        RequestParams params = com.garvato.core.utils.CommonParamUtil.fillCommonParam();

        params.put("aid", String.valueOf(uid));

        // The uid goes in as the "aid" query parameter, next to the common parameters.
        HttpManager.instance().submitStringQueryRequest(url, params, callback, callback, true);
    }

    @Override
    public void requestLiveLabelData(long uid) {
        // For uid 0 the method returns without a request and without posting an event.
        if (uid == 0) {
            return;
        }

        AnchorLiveLabelCallback callback = new AnchorLiveLabelCallback();

        // The uid is appended directly to the base URL, not sent as a parameter.
        String url = UriConfig.ANCHOR_IMPRESS_URL + uid;
        if (!MLog.isLogLevelAboveVerbose()){
            MLog.verbose("TAG","requestLiveLabelData " +url);
        }

        RequestParams params = com.garvato.core.utils.CommonParamUtil.fillCommonParam();

        HttpManager.instance().submitStringQueryRequest(url, params, callback, callback, true);
    }

    /**
     * On failure this callback only logs and posts nothing, so no ResultUidArray follows a failed
     * request.
     */
    private class AnchorLabelCallback implements ErrorListener, ResponseListener<String> {
        long uid = 0;
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }

            // responseData can be null, e.g. when no response arrived, so the status code is
            // logged only when it is present.
            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }
        }

        @Override
        public void onResponse(String response) {
            try {
                if (!MLog.isLogLevelAboveVerbose()){
                    MLog.verbose("hsj", "AnchorLabelResponse " + response);
                }

                JSONObject obj = new JSONObject(response);
                // optInt gives 0 for a missing "code", and optJSONArray gives null for a missing
                // or non-array "data"; both values are posted unchanged.
                int errCode = obj.optInt("code");
                JSONArray data = obj.optJSONArray("data");
                EventBus.getDefault().post(new ResultUidArray(errCode, uid, data));

                if (!MLog.isLogLevelAboveVerbose()){
                    MLog.verbose("hsj", "AnchorLabelResponse resultCode is " + errCode);
                }
            } catch (Exception e) {
                MLog.info("hsj", "AnchorLabelResponse Exception:" + e);
            }
        }
    }

    @Override
    public List<String> getAnchorLiveTags(){
        return anchorLiveTags;
    }

    /**
     * Error and non-zero code paths post an AnchorTagHolder with id 0 and an empty AnchorTagInfo;
     * the success path posts the parsed uid and tags.
     */
    private class AnchorLiveLabelCallback implements ErrorListener, ResponseListener<String> {
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                MLog.warn(TAG, "request time out.");
            }

            if (error.responseData != null) {
                MLog.warn(TAG, "request fail. code:%d", error.responseData.statusCode);
            }

            // A holder is posted even on failure, so listeners always get a reply for each request
            // that reaches this callback.
            EventBus.getDefault().post(new AnchorTagHolder(0, new AnchorTagInfo()));
        }

        @Override
        public void onResponse(String response) {
            try {
                if (!MLog.isLogLevelAboveVerbose()){
                    MLog.verbose(TAG, "AnchorLiveLabelResponse " + response);
                }

                AnchorTagInfo data = new AnchorTagInfo();
                JSONObject obj = new JSONObject(response);
                int errCode = obj.optInt("code");
                // On a non-zero code the cached anchorLiveTags are left as they were.
                if (errCode != 0) {
                    EventBus.getDefault().post(new AnchorTagHolder(0, data));
                    return;
                }

                JSONObject json = obj.optJSONObject("data");
                long aid = 0;
                if (json != null) {
                    aid = json.optLong("uid");
                    JSONArray tags = json.optJSONArray("tags");
                    if (tags != null) {
                        for (int i = 0; i < tags.length(); i++) {
                            // optString turns non-string elements into their string form.
                            data.tags.add(tags.optString(i));
                        }
                    }
                }

                // Copies into the cached list rather than sharing data.tags; a success reply
                // without a "data" object clears the cache and posts id 0.
                anchorLiveTags.clear();
                anchorLiveTags.addAll(data.tags);

                EventBus.getDefault().post(new AnchorTagHolder(aid, data));
            } catch (Throwable e) {
                // Parse errors post the same empty holder as the error paths.
                EventBus.getDefault().post(new AnchorTagHolder(0, new AnchorTagInfo()));
                MLog.info(TAG, "AnchorLiveLabelResponse Exception:" + e);
            }
        }
   }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new AnchorTagImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Before onEventBind has run there is no binder, so there is nothing to unbind.
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
