/*
 * Shared base for ad-response parsers. It checks parsed AdEntity objects against picture,
 * app-version and sky-fall layout rules, and writes an error code and message into a NetResult
 * when a check fails. It also schedules downloads of ad materials along one path:
 * preFetchMaterials calls collectDLFileEntities, which builds one DLFileEntity per picture URL/MD5
 * pair and passes the set to filterMissingFiles to keep only materials not yet on disk. Each
 * remaining entity then goes through toDLInfoEntity and onto MatDownloadMgr. Subclasses share the
 * context and a main-thread Handler set up in the constructor, and readStream is a static helper
 * that drains a response stream into bytes.
 */
package com.ixtavio.acs.base.core.adparse;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.base.ad.api.entity.DLFileEntity;
import com.ixtavio.acs.base.ad.api.entity.DLInfoEntity;
import com.ixtavio.acs.base.ad.api.utils.Utils;
import com.ixtavio.acs.base.core.download.MatDownloadMgr;
import com.ixtavio.acs.base.core.model.NetResult;
import com.ixtavio.acs.proto.AdInfo;
import com.ixtavio.acs.proto.SdkAdConfig;
import com.ixtavio.cmn.an.io.file.SdCardUtil;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.syssvc.pkg.PkgUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class AdBaseParseData {
    private static final String TAG = "AdBaseParseData";

    /**
     * Handler bound to the main looper, so subclasses can post work to the UI thread.
     */
    protected Handler mainHandler = null;
    protected Context context;

    public AdBaseParseData(Context context) {
        this.context = context;
        // context must be non-null here, because getMainLooper is called on it straight away.
        this.mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * True only when the cover picture URL is non-empty and every playback and video geometry
     * field is zero or more; for example, a videoPlayStartX of -1 rejects the ad, while 0 passes.
     */
    private boolean isValidSkyFullAd(AdEntity adEntity) {
        boolean ret = !TextUtils.isEmpty(adEntity.coverPicUrl) && adEntity.videoPlayStartX >= 0
                && adEntity.videoPlayStartY >= 0 && adEntity.videoPlayWidth >= 0
                && adEntity.videoPlayHeight >= 0 && adEntity.videoWidth >= 0
                && adEntity.videoHeight >= 0;
        if (ret) {
            CmnLogger.d(AdBaseParseData.TAG, "isValidSkyFullAd=" + ret);
        }
        return ret;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: an empty picUrl gives code 10013,
     * a failed app-version range check gives 10015, and a bad sky-fall layout gives 10016.
     * netResult may be null, and then only the boolean is returned; a null adEntity returns false
     * without touching netResult.
     */
    protected boolean validateEntity(NetResult netResult,
            AdEntity adEntity) {
        if (adEntity == null) {
            return false;
        } else {
            boolean isValidSkyFullAd;
            if (TextUtils.isEmpty(adEntity.picUrl)) {
                if (netResult != null) {
                    netResult.code = 10013;
                    netResult.message = "pic url or md5 is null";
                }

                return false;
            } else if (!isValidTargetUrl(this.context, adEntity.typeCode, adEntity.targetMinAppVer, adEntity.targetMaxAppVer)) {
                if (netResult != null) {
                    netResult.code = 10015;
                    netResult.message = "app version is invalid";
                }

                return false;
            } else {
                // Ads not flagged isSkyFallAd skip the layout checks and pass.
                if (!adEntity.isSkyFallAd) {
                    isValidSkyFullAd = true;
                } else {
                    isValidSkyFullAd = this.isValidSkyFullAd(adEntity);
                }

                if (!isValidSkyFullAd && netResult != null) {
                    netResult.code = 10016;
                    netResult.message = "sky full ad data is error";
                }

                return isValidSkyFullAd;
            }
        }
    }

    /**
     * False for a null entity or when no file exists at storeUri; the result is logged either way.
     */
    protected boolean isValidAdFile(AdEntity adEntity) {
        boolean ret;
        if (adEntity != null && SdCardUtil.isFileExists(adEntity.storeUri)) {
            ret = true;
        } else {
            ret = false;
        }

        CmnLogger.d(AdBaseParseData.TAG, "isValidAdFile=" + ret);
        return ret;
    }

    /**
     * 检查跳转本应用页面的广告（typeCode为"24"）要求的应用版本范围是否包含当前应用版本，其他情况视为有效。
     *
     * @param context 上下文
     * @param typeCode 广告跳转类型
     * @param targetAppMinVer 最低应用版本
     * @param targetAppMaxVer 最高应用版本
     * @return true有效，false无效
     */
    public static boolean isValidTargetUrl(Context context, String typeCode, int targetAppMinVer,
            int targetAppMaxVer) {
        // Defaults to valid: a null context, an empty typeCode or any typeCode other than "24"
        // returns true unchanged.
        boolean ret = true;
        if (context != null && !TextUtils.isEmpty(typeCode)) {
            if ("24".equals(typeCode)) {
                CmnLogger.d(AdBaseParseData.TAG, "TYPE_CODE_JUMP_PAGE_IN_SELF_APP");
                String targetPkgName = context.getPackageName();
                CmnLogger.d(AdBaseParseData.TAG, "target pkg name=" + (targetPkgName == null ? "null" : targetPkgName));
                if (!TextUtils.isEmpty(targetPkgName)) {
                    int appVer = PkgUtils.getAppVerCode(context, targetPkgName);
                    CmnLogger.d(AdBaseParseData.TAG, "minAppVer=" + targetAppMinVer + ",appVer=" + appVer + ",maxAppVer=" + targetAppMaxVer);
                    // Both bounds are inclusive: with min 100 and max 200, an installed version
                    // code of 100 or 200 passes and 201 fails.
                    if (targetAppMinVer <= appVer && appVer <= targetAppMaxVer) {
                        ret = true;
                    } else {
                        ret = false;
                    }
                } else {
                    ret = false;
                }
            } else {
                CmnLogger.d(AdBaseParseData.TAG, "not TYPE_CODE_JUMP_PAGE_IN_SELF_APP,valid target url.");
            }
        }

        CmnLogger.d(AdBaseParseData.TAG, "isValidTargetUrl=" + ret);
        return ret;
    }

    /**
     * Reads the stream into memory in 1024-byte chunks until read returns -1. Returns null for a
     * null stream or when any read throws; the stream is not closed here, so closing it stays with
     * the caller.
     */
    protected static byte[] readStream(InputStream inStream) {
        if (inStream != null) {
            try {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();

                byte[] buffer = new byte[1024];
                int len;
                while (-1 != (len = inStream.read(buffer))) {
                    outStream.write(buffer, 0, len);
                }

                byte[] data = outStream.toByteArray();
                return data;
            } catch (Exception e) {
                CmnLogger.w(AdBaseParseData.TAG, "", e);
            }
        }

        return null;
    }

    /**
     * Nothing is queued for a null or empty ad list, or when collectDLFileEntities returns null
     * because every material is already on disk.
     */
    protected void preFetchMaterials(List<AdInfo> adInfoList, int preFetchPicCnt) {
        if (adInfoList != null && adInfoList.size() > 0) {
            CmnLogger.d(AdBaseParseData.TAG, "downloadAdMatList adInfoList.size() " + adInfoList.size() + " preFetchPicCnt=" + preFetchPicCnt);
            List<DLFileEntity> dlFileEntityList = collectDLFileEntities(adInfoList);
            if (dlFileEntityList != null && dlFileEntityList.size() > 0) {
                // A non-negative preFetchPicCnt caps how many missing files are queued and keeps
                // the earliest in collection order; any negative count, including the -1 default
                // from AdListParseData, queues them all. For example, 5 missing files with a count
                // of 2 queue the first two, and a count of 0 queues none.
                if (-1 != preFetchPicCnt && preFetchPicCnt >= 0 && dlFileEntityList.size() > preFetchPicCnt) {
                    dlFileEntityList = dlFileEntityList.subList(0, preFetchPicCnt);
                }
                for (DLFileEntity dlFileEntity : dlFileEntityList) {
                    // Each entity becomes a GET download descriptor with its save path before it
                    // is handed to the shared MatDownloadMgr instance.
                    DLInfoEntity dlInfoEntity = toDLInfoEntity(dlFileEntity);
                    MatDownloadMgr.getInstance(context).addDownloadTask(dlInfoEntity);
                }
            }
        }
    }

    protected List<DLFileEntity> collectDLFileEntities(List<AdInfo> adInfoList) {
        // LinkedHashSet keeps insertion order, and the prefetch cap in preFetchMaterials relies on
        // that order.
        LinkedHashSet<DLFileEntity> newSetSet = new LinkedHashSet<DLFileEntity>();
        if (adInfoList != null && adInfoList.size() > 0) {
            for (AdInfo adInfo : adInfoList) {
                if (adInfo != null) {
                    CmnLogger.d(AdBaseParseData.TAG, "adInfo=" + adInfo.toString());
                    List<String> picUrls = adInfo.picUrls;
                    List<String> picMd5s = adInfo.picMd5s;
                    List<Integer> picIds = adInfo.picIds;
                    // An ad adds pictures only when it has at least one URL and its URL and MD5
                    // lists are the same length, because the two are paired by index; an ad whose
                    // lengths differ is skipped entirely.
                    if (picUrls != null && picUrls.size() > 0 && picMd5s != null && picMd5s.size() > 0 && picUrls.size() == picMd5s.size()) {
                        for (int i = 0; i < picUrls.size(); i++) {
                            DLFileEntity dlFileEntity = new DLFileEntity();
                            dlFileEntity.setUrl(picUrls.get(i));
                            dlFileEntity.setMd5(picMd5s.get(i));
                            // picIds may be shorter than picUrls or hold nulls, and such pictures
                            // get picId 0; for example, URLs [a, b] with picIds [7] give a picId 7
                            // and b picId 0.
                            if (picIds != null && i < picIds.size() && picIds.get(i) != null) {
                                dlFileEntity.setPicId(picIds.get(i));
                            } else {
                                dlFileEntity.setPicId(0);
                            }
                            SdkAdConfig sdkAdConfig = adInfo.sdkAdConfig;
                            Integer videoLteCacheable = null;
                            // videoLteCacheable comes from the ad's sdkAdConfig and falls back to
                            // 0 when the config or the value is absent.
                            if (sdkAdConfig != null && (videoLteCacheable = sdkAdConfig.videoLteCacheable) != null) {
                                dlFileEntity.setVideoLteCacheable(videoLteCacheable);
                            } else {
                                dlFileEntity.setVideoLteCacheable(0);
                            }

                            newSetSet.add(dlFileEntity);
                        }
                    }
                }
            }
        }

        return filterMissingFiles(newSetSet);
    }

    /**
     * Sorts the candidates by whether Utils.isMatFileExists finds their material. The list of
     * missing ones is created lazily, so the result is null rather than empty when nothing is
     * missing. The set argument must not be null, since its size is read directly.
     */
    protected List<DLFileEntity> filterMissingFiles(LinkedHashSet<DLFileEntity> downloadfileEntity) {
        CmnLogger.d(AdBaseParseData.TAG, "picDLFileEntitySet.size=" + (downloadfileEntity == null ? "null" : downloadfileEntity.size()));
        List<DLFileEntity> allMatDlFileEntities = null;
        if (downloadfileEntity.size() > 0) {
            for (DLFileEntity dlFileEntity : downloadfileEntity) {
                if (!Utils.isMatFileExists(dlFileEntity)) {
                    CmnLogger.d(AdBaseParseData.TAG, "pic file not exists=" + dlFileEntity.getUrl() + " " + dlFileEntity.getPicId());
                    if (allMatDlFileEntities == null) {
                        allMatDlFileEntities = new ArrayList<>();
                    }

                    if (!allMatDlFileEntities.contains(dlFileEntity)) {
                        allMatDlFileEntities.add(dlFileEntity);
                    }
                } else {
                    CmnLogger.d(AdBaseParseData.TAG, "pic file exists=" + dlFileEntity.getUrl() + " " + dlFileEntity.getPicId());
                    if (dlFileEntity != null) {
                        try {
                            // For a material already on disk, its modification time is set to now;
                            // a failure here is logged and does not stop the loop.
                            String matPath = Utils.getMaterialSavePath(dlFileEntity.getUrl(), dlFileEntity.getPicId());
                            File f = new File(matPath);
                            if (f.exists()) {
                                f.setLastModified(System.currentTimeMillis());
                            }
                        } catch (Exception e) {
                            CmnLogger.w(AdBaseParseData.TAG, "", e);
                        }
                    }
                }
            }
        }

        CmnLogger.d(AdBaseParseData.TAG, "all matDlFileEntities size=" + (allMatDlFileEntities != null ? allMatDlFileEntities.size() : 0));
        return allMatDlFileEntities;
    }

    /**
     * Copies url, picId, md5 and videoLteCacheable into a download descriptor. The save path comes
     * from Utils.getMaterialSavePath with the same url and picId that filterMissingFiles uses when
     * touching existing files. Returns null for null input.
     */
    protected DLInfoEntity toDLInfoEntity(DLFileEntity dlFileEntity) {
        if (dlFileEntity != null) {
            DLInfoEntity dlInfoEntity = new DLInfoEntity();
            dlInfoEntity.setUrl(dlFileEntity.getUrl());
            dlInfoEntity.setPicId(dlFileEntity.getPicId());
            dlInfoEntity.setMd5(dlFileEntity.getMd5());
            dlInfoEntity.setVideoLteCacheable(dlFileEntity.getVideoLteCacheable());
            dlInfoEntity.setSavePath(Utils.getMaterialSavePath(dlFileEntity.getUrl(), dlFileEntity.getPicId()));
            dlInfoEntity.setHttpMethod("GET");
            return dlInfoEntity;
        } else {
            return null;
        }
    }
}
