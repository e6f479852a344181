/*
 * Reads stored ad records for one or more positions and turns the first record that passes every
 * check into an AdEntity. Each public lookup queries AdDao and walks the rows in the order
 * returned, running isValidAdInfo on each. A row that passes is copied field by field into an
 * AdEntity by buildAdEntity. The multi-position lookups return a LinkedHashMap in the order of the
 * requested IDs, with null for any position that has no passing row.
 */
package com.ixtavio.acs.api;

import android.content.Context;

import com.ixtavio.acs.database.AdDao;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.entity.AdInfoEntity;
import com.ixtavio.acs.entity.TimeSecEntity;
import com.ixtavio.acs.listener.IAdEntityFilter;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;
import com.ixtavio.acs.util.ScheduleUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class AdEntityQueryImpl implements LocalAdSource {
    private static final String TAG = "b";
    private Context context;

    public AdEntityQueryImpl(Context context) {
        this.context = context;
    }

    /**
     * Adds a null entry for each requested ID not yet in the map, so callers get one key per
     * requested ID even when nothing was found; existing entries are left alone. A null or empty
     * ID list, or a null map, returns the map untouched.
     */
    private LinkedHashMap<String, AdEntity> putMissingKeys(List<String> posIds,
                                                           LinkedHashMap<String, AdEntity> result) {
        if (posIds != null && posIds.size() > 0 && result != null) {
            for (String posId : posIds) {
                if (!result.containsKey(posId)) {
                    result.put(posId, null);
                }
            }
        }
        return result;
    }

    private boolean isSdkVersionValid(AdInfoEntity adInfoEntity) {
        boolean isValidSdkVer = false;
        if (adInfoEntity != null) {
            AcsLog.debug(TAG, "BuildInfoUtil.SDK_VERSION=" + parseVersion("172") + ",adInfoEntity.getMinSdkVer()="
                    + parseVersion(adInfoEntity.getMinSdkVer()));
            // Both sides go through parseVersion, so a missing or non-numeric minimum becomes 0
            // and passes; for example a minimum of "150" gives 172 >= 150, valid, while "200"
            // fails.
            if (parseVersion("172") >= parseVersion(adInfoEntity.getMinSdkVer())) {
                isValidSdkVer = true;
            }
        }
        AcsLog.debug(TAG, "isValidSdkVer=" + isValidSdkVer);
        return isValidSdkVer;
    }

    /**
     * Checks run left to right and short-circuit, so a row rejected by the version or time check
     * never reaches the filter, target or file checks. The first picture URL is read once those
     * checks pass, so a passing record is expected to hold at least one picture URL.
     */
    private boolean isValidAdInfo(AdInfoEntity adInfoEntity, IAdEntityFilter iAdEntityFilter, boolean bCheck) {
        boolean isValidAdInfoEntity = false;
        if (adInfoEntity != null && isSdkVersionValid(adInfoEntity) && isValidTime(adInfoEntity)
                && AdUtils.filterAdEntity(adInfoEntity.getExt(), iAdEntityFilter)
                && AdUtils.isValidTargetUrl(context, adInfoEntity.getTypeCode(), adInfoEntity.getTargetPkgName(), adInfoEntity.getTargetMinAppVer(),
                adInfoEntity.getTargetMaxAppVer())) {
            // the material file is only looked up when bCheck is false
            if (bCheck || AdUtils.isMatInfoExists(AdUtils.getAdCachePath(adInfoEntity.getPicUrls().get(0)))) {
                AcsLog.debug(TAG, "mat file exists." + adInfoEntity.getPicUrls().get(0));
                isValidAdInfoEntity = true;
            } else {
                AcsLog.debug(TAG, "mat file not exists." + adInfoEntity.getPicUrls().get(0));
            }
        }
        AcsLog.debug(TAG, "isValidAdInfoEntity=" + isValidAdInfoEntity);
        return isValidAdInfoEntity;
    }

    /**
     * Maps null or non-numeric text to 0 instead of throwing; Integer.parseInt throws
     * NumberFormatException for null too, so null and "" both give 0.
     */
    private int parseVersion(String sdkVer) {
        int version;
        try {
            version = Integer.parseInt(sdkVer);
        } catch (NumberFormatException e) {
            version = 0;
            AcsLog.debug(TAG, "", e);
        }
        return version;
    }

    /**
     * Returns the first row in list order that passes isValidAdInfo, converted, and examines no
     * later rows; a null or empty list, or one with no passing row, gives null.
     */
    private AdEntity selectValidEntity(List<AdInfoEntity> adInfoEntityList, boolean bCheck, IAdEntityFilter iAdEntityFilter) {
        AdEntity adEntity;
        if (adInfoEntityList != null && adInfoEntityList.size() > 0) {
            for (AdInfoEntity adInfoEntity : adInfoEntityList) {
                if (isValidAdInfo(adInfoEntity, iAdEntityFilter, bCheck)) {
                    adEntity = toAdEntity(adInfoEntity);
                    return adEntity;
                }
            }
        }
        adEntity = null;
        return adEntity;
    }

    /**
     * A row is in time if at least one of its sections contains the current moment and that
     * section's timeSet passes the schedule check; a row with no sections is never in time.
     */
    private boolean isValidTime(AdInfoEntity adInfoEntity) {
        boolean isValidTimeSec = false;
        if (adInfoEntity != null) {
            List<TimeSecEntity> timeSecEntityList = adInfoEntity.getTimeSecEntities();
            if (timeSecEntityList != null && timeSecEntityList.size() > 0) {
                for (TimeSecEntity timeSec : timeSecEntityList) {
                    // Begin is inclusive and end exclusive: with begin 1000 and end 2000, a now of
                    // 1000 matches and 2000 does not. The loop does not stop at a match, so later
                    // sections are still checked and logged, but none can reset the flag to false.
                    if (timeSec.getBeginTime() <= AdUtils.currentTimeMillis()
                            && timeSec.getEndTime() > AdUtils.currentTimeMillis()) {
                        AcsLog.debug(TAG, "begin time=" + AdUtils.formatTime(timeSec.getBeginTime()));
                        AcsLog.debug(TAG, "now time=" + AdUtils.getCurrentDateTimeString());
                        AcsLog.debug(TAG, "end time=" + AdUtils.formatTime(timeSec.getEndTime()));
                        String timeSet = timeSec.getTimeSet();
                        AcsLog.debug(TAG, "timeSet=" + (timeSet == null ? "" : timeSet));
                        if (ScheduleUtils.isWithinAllowedWindow(timeSet)) {
                            AcsLog.debug(TAG, "timeSet check ok.");
                            isValidTimeSec = true;
                        } else {
                            AcsLog.debug(TAG, "timeSet check fail.");
                        }
                    }
                }
            }
        }
        AcsLog.debug(TAG, "isValidTimeSec=" + isValidTimeSec);
        return isValidTimeSec;

    }

    /**
     * Leaves a null record as a null result.
     */
    private AdEntity toAdEntity(AdInfoEntity adInfoEntity) {
        AdEntity adEntity = null;
        if (adInfoEntity != null) {
            adEntity = buildAdEntity(adInfoEntity);
        }
        return adEntity;
    }

    private AdEntity buildAdEntity(AdInfoEntity adInfoEntity) {
        AdEntity adEntity = null;
        if (adInfoEntity != null) {
            // A directory that fails isValidTemplateFolder is replaced with an empty string, so
            // templateStoreUri holds either a path that passed the check or "".
            String templateFileDir = AdUtils.getAdFileDir(adInfoEntity.getTemplateUrl());
            if (!AdUtils.isValidTemplateFolder(templateFileDir)) {
                templateFileDir = "";
            }
            // Both the picture URL and its cache path come from the first picture URL, the same
            // one whose file isValidAdInfo looks up.
            adEntity = new AdEntity.Builder()
                    .setPosId(adInfoEntity.getPosId())
                    .setAdId(adInfoEntity.getAdId())
                    .setPlanId(adInfoEntity.getPlanId())
                    .setTypeCode(adInfoEntity.getTypeCode())
                    .setCreativeCode(adInfoEntity.getCreativeCode())
                    .setTitle(adInfoEntity.getTitle())
                    .setDesc(adInfoEntity.getDesc())
                    .setTargetUrl(adInfoEntity.getTargetUrl())
                    .setPicUrl(adInfoEntity.getPicUrls().get(0))
                    .setStoreUri(AdUtils.getAdCachePath(adInfoEntity.getPicUrls().get(0)))
                    .setExposeBeginUrls(adInfoEntity.getExposeBeginUrls())
                    .setExposeEndUrls(adInfoEntity.getExposeEndUrls())
                    .setClickUrls(adInfoEntity.getClickUrls())
                    .setTransparent(adInfoEntity.getTransparent())
                    .setShowTime(adInfoEntity.getShowTime())
                    .setAdExpirationTime(adInfoEntity.getAdExpirationTime())
                    .setPlanExpirationTime(adInfoEntity.getPlanExpirationTime())
                    .setShowLogo(adInfoEntity.getShowLogo())
                    .setTemplateUrl(adInfoEntity.getTemplateUrl())
                    .setTemplateMd5(adInfoEntity.getTemplateMd5())
                    .setTemplateData(adInfoEntity.getTemplateData())
                    .setTemplateStoreUri(templateFileDir)
                    .setOrderType(adInfoEntity.getOrderType())
                    .setColorType(adInfoEntity.getColorType())
                    .setDeeplinkUrl(adInfoEntity.getDeeplinkUrl())
                    .build();
            AcsLog.debug(TAG, "adEntity=" + adEntity);
        }
        return adEntity;
    }

    /**
     * Uses the order-type query, with no filter and with the material file required on disk.
     */
    @Override
    public AdEntity getLocalAdEntity(String posId) {
        AdEntity adEntity = null;
        List<AdInfoEntity> adInfoEntityList = AdDao.queryAdInfoByPosIdAndOrderType(context, posId);
        if (adInfoEntityList != null) {
            AcsLog.debug(TAG, "queryAdInfoEntityByPosId=" + adInfoEntityList);
            // Exactly one passing row is converted directly; otherwise selectValidEntity scans the
            // rows, which for a single failing row checks it again and returns null. An empty list
            // also ends in null.
            if (1 == adInfoEntityList.size() && isValidAdInfo(adInfoEntityList.get(0), null, false)) {
                adEntity = toAdEntity(adInfoEntityList.get(0));
            } else {
                adEntity = selectValidEntity(adInfoEntityList, false, null);
            }
        }
        return adEntity;
    }

    /**
     * Same flow as getLocalAdEntity, but it uses the plain position query and the caller's filter,
     * and bCheckFile true skips the material-file lookup.
     */
    @Override
    public AdEntity getLocalAdEntityWithFilter(String posId, boolean bCheckFile, IAdEntityFilter iAdEntityFilter) {
        AdEntity adEntity = null;
        List<AdInfoEntity> adInfoEntityList = AdDao.queryAdInfoByPosId(context, posId);
        if (adInfoEntityList != null) {
            AcsLog.debug(TAG, "queryAdInfoEntityByPosId=" + adInfoEntityList);
            if (1 == adInfoEntityList.size() && isValidAdInfo(adInfoEntityList.get(0), iAdEntityFilter, bCheckFile)) {
                adEntity = toAdEntity(adInfoEntityList.get(0));
            } else {
                adEntity = selectValidEntity(adInfoEntityList, bCheckFile, iAdEntityFilter);
            }
        }
        return adEntity;
    }

    /**
     * One query fetches the rows for all IDs, and for each requested ID in order the first passing
     * row with that position ID is kept. For example, IDs [A, B] with rows [B1 valid, A1 failing,
     * A2 valid] give {A=A2, B=B1}. An ID requested twice keeps its first result, because
     * containsKey blocks a second put.
     */
    @Override
    public LinkedHashMap<String, AdEntity> getLocalAdEntities(List<String> posIdList) {
        LinkedHashMap<String, AdEntity> resultList = new LinkedHashMap<String, AdEntity>();
        List<AdInfoEntity> adInfoEntityList = AdDao.queryAdInfoByPosIdsAndOrderType(context, posIdList);
        AcsLog.debug(TAG, "queryAllAdInfoEntity=" + (adInfoEntityList != null ? adInfoEntityList : "null"));
        if (adInfoEntityList != null) {
            for (String posId : posIdList) {
                for (AdInfoEntity adInfoEntity : adInfoEntityList) {
                    if (adInfoEntity.getPosId().equals(posId)) {
                        if (isValidAdInfo(adInfoEntity, null, false)) {
                            // break is reached only after a put, so a failing row lets the scan
                            // move on to later rows for the same ID.
                            if (!resultList.containsKey(posId)) {
                                resultList.put(posId, toAdEntity(adInfoEntity));
                                break;
                            }
                        }
                    }
                }
                if (!resultList.containsKey(posId)) {
                    resultList.put(posId, null);
                }
            }
            return resultList;
        }
        // Reached only when the query returned null; every requested ID is then mapped to null.
        return putMissingKeys(posIdList, resultList);
    }

    /**
     * Same walk as getLocalAdEntities, using the plain position query, the caller's filter and
     * bCheckFile.
     */
    @Override
    public LinkedHashMap<String, AdEntity> getLocalAdEntitiesWithFilter(List<String> posIdList, boolean bCheckFile, IAdEntityFilter iAdEntityFilter) {
        LinkedHashMap<String, AdEntity> resultList = new LinkedHashMap<String, AdEntity>();
        List<AdInfoEntity> adInfoEntityList = AdDao.queryAdInfoByPosIds(context, posIdList);
        AcsLog.debug(TAG, "queryAllAdInfoEntity=" + (adInfoEntityList != null ? adInfoEntityList : "null"));
        // An empty result also goes to putMissingKeys, which yields the same all-null map the loop
        // would build.
        if (adInfoEntityList != null && adInfoEntityList.size() > 0) {
            for (String posId : posIdList) {
                for (AdInfoEntity adInfoEntity : adInfoEntityList) {
                    if (adInfoEntity.getPosId().equals(posId)) {
                        if (isValidAdInfo(adInfoEntity, iAdEntityFilter, bCheckFile)) {
                            if (!resultList.containsKey(posId)) {
                                resultList.put(posId, toAdEntity(adInfoEntity));
                                break;
                            }
                        }
                    }
                }
                if (!resultList.containsKey(posId)) {
                    resultList.put(posId, null);
                }
            }
            return resultList;
        }
        return putMissingKeys(posIdList, resultList);
    }
}
