/*
 * Answers string commands through the PluginProxy interface by routing each known command name to
 * a core obtained from CoreManager. object2string returns data as a string: medal image URLs
 * packed into a JSON array, a date string, a vulgar tag, a URL or a parents-mode flag. It falls
 * back to an empty string for unknown commands, missing data or any exception. operatorByCmd
 * starts queries or posts EventBus events and returns true whatever the command. Callers must pass
 * exactly the command strings held in the fields, with the parameter types each branch casts to.
 */
package com.garvato.core.Proxy;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ShowToggleEvent;
import com.yy.mobile.plugin.main.events.UserExtendsInfo;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.cavalier.TaskProtocol;
import com.garvato.core.cavalier.UserMedalInfo;
import com.garvato.core.cavalier.CavalierManager;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.noble.bean.NobleTypeBean;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.parentsmode.ParentsModeCore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DartsRegister(dependent = PluginProxy.class)
public class LivePluginProxy extends AbstractBaseCore implements PluginProxy {

    private static final String TAG = "LivePluginProxy";

    /**
     * Command names matched by equals in the two dispatch methods; changing a value breaks every
     * caller that sends the old string.
     */
    private String medalWallConfigCmd = "cmdGetMedalWallMedalConfig";
    private String userMedalWallInfoCmd = "cmdGetUserMedalWallInfo";
    private String queryMedalWallInfoCmd = "cmdQueryMedalWallInfo";
    private String medalUrlByMedalIdCmd = "cmdGetMedalUrlByMedalId";
    private String cuRedDotStateCmd = "cmdQueryCURedDotState";
    private String cavalierOtherInfoCmd = "cmdQueryCavalierOtherInfo";
    private String taskRewardListCmd = "cmdQueryTaskRewardList";
    private String taskDateStrCmd = "cmdTaskDateStr";
    private String userPaoSaoGroupInfoCmd = "cmdUserPaoSaoGroupInfo";
    private String userNobleInfoCmd = "cmdQueryUserNobleInfo";
    private String vulgarTagCmd = "cmdGetVulgarTag";
    private String notifyCrNobleTypeInfoCmd = "cmdNotifyCRUserNobleTypeInfo";
    private String noblePersonCenterUrlCmd = "cmdNoblePersonCenterUrl";
    //连麦
    private String applyForSpeakingCmd = "cmdApplyForSpeaking";
    private String cancelWaittingCmd = "cmdCancelWaitting";
    private String showYourselfCmd = "cmdShowYourself";
    private String hideYourselfCmd = "cmdHideYourself";
    private String endSpeakingCmd = "cmdEndSpeaking";

    private String hideRevenueModuleCmd = "cmdHideRevenueModule";

    private String isParentsModeCmd = "cmdIsParentsMode";
    private String queryParentsModeStateCmd = "cmdQueryParentsModeState";


    @Override
    public String object2string(String cmd, Object... params) {
        try {
            // Unlike the later branches, this calls equals on cmd itself, so a null cmd throws
            // here and is caught below, returning an empty string.
            if (cmd.equals(userMedalWallInfoCmd)) {
                UserMedalInfo userMedalInfo = CoreManager.getCore(CavalierService.class).getCurrentUserMedalInfo();
                if (userMedalInfo != null) {
                    JSONArray userMedalArray = new JSONArray();
                    // params[0] is a medal type key; a key matching none of the three known ones
                    // leaves the default MOB_MEDAL_WALL.
                    String urlType = (String) params[0];
                    TaskProtocol.MEDAL_TYPE medalType = TaskProtocol.MEDAL_TYPE.MOB_MEDAL_WALL;
                    if (urlType.equals(TaskProtocol.MEDAL_TYPE.MOB_DATA_PAGE.getKey())) {
                        medalType = TaskProtocol.MEDAL_TYPE.MOB_DATA_PAGE;
                    } else if (urlType.equals(TaskProtocol.MEDAL_TYPE.MOB_MEDAL_WALL.getKey())) {
                        medalType = TaskProtocol.MEDAL_TYPE.MOB_MEDAL_WALL;
                    } else if (urlType.equals(TaskProtocol.MEDAL_TYPE.MOB_PERSONAL_CENTER.getKey())) {
                        medalType = TaskProtocol.MEDAL_TYPE.MOB_PERSONAL_CENTER;
                    }
                    // Builds one single-entry object per medal, mapping id to URL, giving for
                    // example [{"12":"url12"},{"30":"url30"}]. If count is larger than
                    // medalIdList, the get throws and the whole result becomes an empty string.
                    for (int i = 0; i < userMedalInfo.count; i++) {
                        int mediaId = userMedalInfo.medalIdList.get(i).intValue();
                        JSONObject object = new JSONObject();
                        String url = CoreManager.getCore(CavalierService.class).getMedalIdUrl(mediaId,medalType);
                        object.put(String.valueOf(mediaId), url);
                        userMedalArray.put(object);
                    }
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "wwd object2String=>" + userMedalArray.toString());
                    }
                    return userMedalArray.toString();
                }
            }else if(cmd.equals(medalUrlByMedalIdCmd)){
                // Casting params[0] to int requires an Integer; any other boxed type throws
                // ClassCastException, which the catch turns into an empty string.
                int medalId = (int)params[0];
                String urlType = (String) params[1];
                TaskProtocol.MEDAL_TYPE medalType = TaskProtocol.MEDAL_TYPE.MOB_MEDAL_WALL;
                if (urlType.equals(TaskProtocol.MEDAL_TYPE.MOB_DATA_PAGE.getKey())) {
                    medalType = TaskProtocol.MEDAL_TYPE.MOB_DATA_PAGE;
                } else if (urlType.equals(TaskProtocol.MEDAL_TYPE.MOB_MEDAL_WALL.getKey())) {
                    medalType = TaskProtocol.MEDAL_TYPE.MOB_MEDAL_WALL;
                } else if (urlType.equals(TaskProtocol.MEDAL_TYPE.MOB_PERSONAL_CENTER.getKey())) {
                    medalType = TaskProtocol.MEDAL_TYPE.MOB_PERSONAL_CENTER;
                }
                String result = CoreManager.getCore(CavalierService.class).getMedalIdUrl(medalId,medalType);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd object2String=>" + result);
                }
                return result;
            }else if(taskDateStrCmd.equals(cmd)){
                return CoreManager.getCore(CavalierManager.class).getDateStr();
            }else if(vulgarTagCmd.equals(cmd)){
                return String.valueOf(CoreManager.getCore(NobleStateManager.class).getVulgarTag());
            }else if(noblePersonCenterUrlCmd.equals(cmd)){
                return MobileLiveUrls.nobleUserUrl;
            }else if(isParentsModeCmd.equals(cmd)){
                // Encodes the boolean as the literal text true or false for string-only callers.
                return CoreManager.getCore(ParentsModeCore.class).isParentMode() ? "true" : "false";
            }
        } catch (Exception e) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "wwd LivePluginProxy object2string e=" + e.toString());
            }
        }
        // Reached for unknown commands, a null medal info, or any caught exception.
        return "";
    }

    @Override
    public boolean operatorByCmd(String cmd, Object... params) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd operatorByCmd " + cmd);
        }
        // None of the casts below are guarded by a try, so a wrong parameter type or an empty
        // params array throws to the caller instead of returning false.
        if (medalWallConfigCmd.equals(cmd)) {
            CoreManager.getCore(CavalierService.class).queryMedalConfig(new Uint32(1));
        } else if (queryMedalWallInfoCmd.equals(cmd)) {
            Object o = params[0];
            List<Uint32> queryTids = new ArrayList<>();
            // params[0] must be a boxed Long; the single id is wrapped in a list because the query
            // takes a list of Uint32.
            queryTids.add(new Uint32((Long) o));
            CoreManager.getCore(CavalierService.class).queryUserMedalInfo(queryTids, TaskProtocol.MEDAL_TYPE.MOB_DATA_ALL);
        }
        else if (cuRedDotStateCmd.equals(cmd)) {
            CoreManager.getCore(CavalierService.class).queryMedalUpdateInfo(LoginUtil.getUid());
        } else if (cavalierOtherInfoCmd.equals(cmd)) {
            Object o = params[0];
            // The Long is wrapped in Uint32 and unwrapped again with longValue before the call.
            Uint32 anchorId = new Uint32((Long) o);
            CoreManager.getCore(CavalierManager.class).queryCavalierOtherInfo(anchorId.longValue());
        } else if (taskRewardListCmd.equals(cmd)) {
            CoreManager.getCore(CavalierManager.class).queryTaskRewardList();
        }  else if (userNobleInfoCmd.equals(cmd)) {
            // Casting Object to long unboxes, so params[0] must be a Long; an Integer throws
            // ClassCastException.
            long uid = (long) params[0];
            CoreManager.getCore(NobleStateManager.class).reqNobleV2Type(uid);
        } else if (notifyCrNobleTypeInfoCmd.equals(cmd)) {
            NobleTypeBean bean = CoreManager.getCore(NobleStateManager.class).getNobleTypeBean();
            if(bean != null){
                // Zero status fields are written into extendInfo as the string "0" before the bean
                // is posted, so listeners of UserExtendsInfo see them there; nonzero values add
                // nothing.
                if (bean.oldNobleStatus == 0 ) {
                    bean.extendInfo.put("oldNobleStatus", "0");
                }
                if(bean.isOldNoble == 0){
                    bean.extendInfo.put("isOldNobleKey", "0");
                }
                EventBus.getDefault().post(new UserExtendsInfo(bean.uid,bean.type,bean.level,bean.extendInfo));
            }else{
                if(LoginUtil.isLogined()){
                    CoreManager.getCore(NobleStateManager.class).reqNobleV2Type(LoginUtil.getUid());
                }
            }
        } else if(applyForSpeakingCmd.equals(cmd)){

        }else if(cancelWaittingCmd.equals(cmd)){

        }else if(showYourselfCmd.equals(cmd)){

        }else if(hideYourselfCmd.equals(cmd)){

        }else if(endSpeakingCmd.equals(cmd)){

        }else if(hideRevenueModuleCmd.equals(cmd)){
            // 0 posts ShowToggleEvent(false); any other value, for example 1 or 2, posts
            // ShowToggleEvent(true).
            int isHide = (int)params[0] ;
            if(isHide ==0){
                EventBus.getDefault().post(new ShowToggleEvent(false));
            }else{
                EventBus.getDefault().post(new ShowToggleEvent(true));
            }
        }else if(queryParentsModeStateCmd.equals(cmd)){
            String info = "";
            // params may be absent or empty; then info stays empty and the branch does nothing.
            if(params != null && params.length > 0){
                info = (String) params[0];
            }
            if(!StringUtils2.empty(info)){
                MLog.info(TAG,"info = " + info);
                try {
                    JSONObject infoJson = new JSONObject(info);
                    // code is read as text with a default of -1, so a missing code never passes
                    // the check. For example, {"code":0,"token":"t"} queries with t, while
                    // {"code":1} does nothing.
                    int code = StringUtils.safeParseInt(infoJson.optString("code", "-1"));
                    if (code == 0) {
                        String token = infoJson.optString("token");
                        CoreManager.getCore(ParentsModeCore.class).queryParentsModeState(token);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the method still returns true.
                    MLog.info(TAG,"json error");
                }
            }
        }
        // true is returned for every command, including unknown ones, so the result does not
        // signal whether anything ran.
        return true;
    }
}
