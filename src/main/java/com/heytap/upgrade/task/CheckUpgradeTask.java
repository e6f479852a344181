/*
 * Runs one upgrade check as an AsyncTask. onPreExecute tells the listener the check has started.
 * doInBackground queries the upgrade server and parses the JSON reply into an UpgradeInfo.
 * onPostExecute then reports either that result or the error on the main thread. The background
 * step reads the installed package, hashes its APK, builds a query from PhoneInfo and system
 * values, and sends it through NetUtil with the imei and openId. The response and UpgradeInfo
 * fields are written in the background and read afterwards in onPostExecute, and failures are
 * handed to a RetryPolicy while the request loop repeats.
 */
package com.heytap.upgrade.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.upgrade.a.NoRetryPolicy;
import com.heytap.upgrade.a.RetryPolicy;
import com.heytap.upgrade.OpenIdProvider;
import com.heytap.upgrade.exception.PackageInfoNotFoundException;
import com.heytap.upgrade.exception.ResponseCodeException;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.PhoneInfo;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.AppUtils;
import com.heytap.upgrade.util.UpgradeConfig;
import com.heytap.upgrade.util.NetUtil;
import com.heytap.upgrade.util.net.UpgradeResponse;

import java.io.File;
import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * @description 检查是否有升级任务
 */
public class CheckUpgradeTask extends AsyncTask<Boolean, Integer, UpgradeException> {

    private Context mContext = null;
    private PhoneInfo m_phoneInfo;
    /**
     * Filled during parsing and passed to onResult. The same object is reused on every pass of the
     * loop, so a later pass overwrites the fields of an earlier one.
     */
    private UpgradeInfo m_upgradeInfo = new UpgradeInfo();
    private CheckUpgradeListener m_listenerCheckUpgrade;
    private OpenIdProvider mOpenIdProvider;
    /**
     * Set by the background request. A non-null value together with a null exception is what
     * onPostExecute treats as success, and its code field carries the upgrade decision.
     */
    private UpgradeResponse response;

    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Starts as NoRetryPolicy and is replaced only when a constructor receives a non-null policy.
     */
    private RetryPolicy mCheckExceptionHandler = new NoRetryPolicy();

    public CheckUpgradeTask(Context context, PhoneInfo phoneInfo, CheckUpgradeListener listenerCheckUpgrade, RetryPolicy checkExceptionHandler) {
        // Delegates with no OpenIdProvider, so openId is sent as whatever PhoneInfo already holds.
        this(context, phoneInfo, listenerCheckUpgrade, checkExceptionHandler, null);
    }

    public CheckUpgradeTask(Context context, PhoneInfo phoneInfo, CheckUpgradeListener listenerCheckUpgrade, RetryPolicy checkExceptionHandler, OpenIdProvider openIdProvider) {
        mContext = context;
        m_phoneInfo = phoneInfo;
        m_listenerCheckUpgrade = listenerCheckUpgrade;
        mOpenIdProvider = openIdProvider;

        if (checkExceptionHandler != null) {
            mCheckExceptionHandler = checkExceptionHandler;
        }
    }

    /**
     * 升级检查回调
     */
    public interface CheckUpgradeListener {

        void onStart();

        void onError(UpgradeException exception);

        /**
         * @param bNeedUpgrade  标记是否有升级任务
         * @param upgradeInfo
         */
        void onResult(boolean bNeedUpgrade, UpgradeInfo upgradeInfo);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (m_listenerCheckUpgrade != null) {
            m_listenerCheckUpgrade.onStart();
        }
    }

    @Override
    public UpgradeException doInBackground(Boolean... params) {
        UpgradeException exception = null;
        try {
            // Any UpgradeException reaching here is returned rather than thrown, so onPostExecute
            // can route it to onError.
            realRequestCheckUpgrade();
        } catch (UpgradeException e) {
            exception = e;
        }
        return exception;
    }

    private void realRequestCheckUpgrade() throws UpgradeException {
        String requestUrl;
        // Every Exception raised in the body is caught below, so the loop ends only at the break
        // after a parsed reply or when the retry policy throws from shouldRetry.
        while (true) {
            PackageInfo packageInfo = null;
            try {
                PackageManager packageManager = mContext.getPackageManager();
                if (packageManager != null) {
                    packageInfo = packageManager.getPackageInfo(AppUtils.getPackageName(mContext), 0);
                }

                if (packageInfo == null) {
                    throw new PackageInfoNotFoundException(AppUtils.getPackageName(mContext));
                }

                // Writes into the caller's PhoneInfo, so the installed versionCode, for example
                // 812, becomes "812" and stays set for later passes and later uses of that object.
                if (TextUtils.isEmpty(m_phoneInfo.preVersionCode)) {
                    m_phoneInfo.preVersionCode = String.valueOf(packageInfo.versionCode);
                }

                // Hashes the installed APK file itself, so the server receives the md5 of the
                // exact build on the device.
                String md5 = AppUtils.getMD5(new File(packageInfo.applicationInfo.sourceDir));

                StringBuilder query = new StringBuilder();
                query.append("code=" + m_phoneInfo.productCode);
                query.append("&brand=" + m_phoneInfo.brand);
                query.append("&mobile=" + m_phoneInfo.mobileName);
                query.append("&os=" + Build.VERSION.SDK_INT);
                query.append("&versionCode=" + m_phoneInfo.preVersionCode);
                query.append("&md5=" + md5);
                query.append("&region=" + AppUtils.getRegion(mContext));
                query.append("&lang=" + AppUtils.getSystemLanguage());

                // Adds u=1 only for this one package name, and only when its sharedUserId ends
                // with "uid.gc".
                if ("com.nearme.gamecenter".equals(AppUtils.getPackageName(mContext))
                        && packageInfo.sharedUserId != null && packageInfo.sharedUserId.endsWith("uid.gc")) {
                    query.append("&u=1");
                }

                requestUrl = UpgradeConfig.getRequestUrl(mContext);

                // Asks the provider only while openId is empty. The result is stored in PhoneInfo,
                // so later passes reuse it instead of asking again.
                if (TextUtils.isEmpty(m_phoneInfo.openId) && mOpenIdProvider != null) {
                    m_phoneInfo.openId = mOpenIdProvider.getOpenIdSync();
                }

                response = NetUtil.request(requestUrl, query.toString(), m_phoneInfo.imei, m_phoneInfo.openId);

                if (response == null) {
                    throw new UpgradeException("response is null");
                }

                // Any status other than 200 goes to the catch below as a ResponseCodeException
                // carrying that status.
                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                    throw new ResponseCodeException(response.statusCode);
                }

                JSONObject jSonObject = new JSONObject(response.content);

                m_upgradeInfo.versionCode = jSonObject.optInt("versionCode");
                m_upgradeInfo.versionName = jSonObject.optString("versionName");
                m_upgradeInfo.apkUrl = jSonObject.optString("apkUrl");
                m_upgradeInfo.upgradeComment = jSonObject.optString("updateComment");
                m_upgradeInfo.upgradeFlag = jSonObject.optInt("upgradeFlag");
                m_upgradeInfo.apkFileSize = jSonObject.optLong("apkSize");
                m_upgradeInfo.patchSize = jSonObject.optLong("patchSize");
                // isNull is true for a missing key or a JSON null, so either case stores an empty
                // string.
                String patchUrl = jSonObject.isNull("patchUrl") ? "" : jSonObject.optString("patchUrl");
                m_upgradeInfo.patchUrl = TextUtils.isEmpty(patchUrl) ? "" : patchUrl;

                String patchMd5 = jSonObject.isNull("patchMd5") ? "" : jSonObject.optString("patchMd5");
                m_upgradeInfo.patchMD5 = TextUtils.isEmpty(patchMd5) ? "" : patchMd5;

                String fileMd5 = jSonObject.isNull("md5") ? "" : jSonObject.optString("md5");
                m_upgradeInfo.apkFileMD5 = TextUtils.isEmpty(fileMd5) ? "" : fileMd5;

                // 检查到升级
                if (null != m_upgradeInfo.versionName && m_upgradeInfo.upgradeFlag != 1) {
                    response.code = 0;
                } else {
                    response.code = HttpURLConnection.HTTP_NOT_MODIFIED;
                }

                break;

            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof UpgradeException) {
                    // Exceptions that are not UpgradeException are wrapped first, so the policy
                    // always receives an UpgradeException.
                    mCheckExceptionHandler.shouldRetry((UpgradeException) e);
                } else {
                    mCheckExceptionHandler.shouldRetry(new UpgradeException(e));
                }
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onPostExecute(UpgradeException result) {
        super.onPostExecute(result);
        // A cancelled task calls neither listener method.
        if (isCancelled()) {
            return;
        }

        if (null == result && null != response) {
            // 返回检查结果
            if (null != m_listenerCheckUpgrade) {
                // bNeedUpgrade is true exactly when the parsing step set code to 0.
                m_listenerCheckUpgrade.onResult(response.code == 0, m_upgradeInfo);
            }
        } else {
            if (null != m_listenerCheckUpgrade) {
                // Reached when the background step returned an exception, or when it returned null
                // but no response was stored.
                m_listenerCheckUpgrade.onError(result);
            }
        }
    }
}
