package com.heytap.upgrade.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What the upgrade check returned: the new version, the full apk and, when the server offers one,
 * a patch against the installed apk. Stored and read back by UpgradePrefs.
 */
public class UpgradeInfo implements Serializable {
    public int upgradeFlag;
    public int versionCode;
    public String versionName;
    public String upgradeComment;
    public String apkUrl;
    public long apkFileSize;
    public String apkFileMD5;
    public String patchUrl;
    public long patchSize;
    public String patchMD5;

    /**
     * The bytes that the download will fetch: the patch when there is one, else the whole apk.
     */
    public long getDownloadFileSize() {
        if (!TextUtils.isEmpty(patchUrl) && patchSize > 0) {
            return patchSize;
        }
        return apkFileSize;
    }

    @Override
    public String toString() {
        return "UpgradeInfo{upgradeFlag=" + upgradeFlag + ", versionCode=" + versionCode
                + ", versionName='" + versionName + "', upgradeComment='" + upgradeComment
                + "', apkUrl='" + apkUrl + "', apkFileSize=" + apkFileSize + ", apkFileMD5='" + apkFileMD5
                + "', patchUrl='" + patchUrl + "', patchSize=" + patchSize + ", patchMD5='" + patchMD5 + "'}";
    }

    /**
     * The offered version, added to the context of every later upgrade stat event.
     */
    public Map<String, String> toStatMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("upgrade_flag", String.valueOf(upgradeFlag));
        map.put("version_code", String.valueOf(versionCode));
        map.put("version_name", versionName == null ? "" : versionName);
        return map;
    }
}
