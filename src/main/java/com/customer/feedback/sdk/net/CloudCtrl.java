/*
 * Fetches the upload and download URLs from a remote cloud-config service and hands them to a
 * CloudCtrlListener. init maps the SDK's area code to a service region, builds a CloudConfigCtrl
 * with the product id, build info and UrlConfig as the default config, then subscribes to the
 * UrlConfig observable. The static setters setPkgChannel and setDev are only read inside init, so
 * they must be called before init to affect the request. destroyCloudControl disposes the
 * subscription that init stored.
 */
package com.customer.feedback.sdk.net;

import android.content.Context;

import com.customer.feedback.sdk.FeedbackHelper;
import com.customer.feedback.sdk.util.Logger2;
import com.heytap.common.LogLevel;
import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.anotation.Config;
import com.heytap.nearx.cloudconfig.anotation.FieldIndex;
import com.heytap.nearx.cloudconfig.api.AreaCode;
import com.heytap.nearx.cloudconfig.device.ApkBuildInfo;
import com.heytap.nearx.cloudconfig.observable.Disposable;
import com.heytap.nearx.cloudconfig.observable.Observable;
import com.heytap.nearx.cloudconfig.observable.Scheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CloudCtrl {

    private static final String TAG = "CloudCtrl";


    private Context mContext;

    private CloudConfigCtrl cloudConfigCtrl;

    private Disposable mDisposable;

    private static final long MODULE_ID = 151998664095834112L;

    private static final String PRODUCT_ID = "49448";

    private static final String Config_Code = "swithUrl";

    private AreaCode mCloudAreaCode;

    private static String devCountryCode; // 业务方传递的国家代码
    private static boolean isDev; // 业务方是否开启fake国家代码

    /**
     * Default channel placed in the build info unless setPkgChannel is called before init.
     */
    private static String mPkgChannel = "1";

    public static void setPkgChannel(String pkgChannel) {
        CloudCtrl.mPkgChannel = pkgChannel;
    }

    /**
     * When dev is true, code replaces the SDK area code as the country in the build info, even if
     * code is null; being static, it applies to every instance initialised afterwards.
     */
    public static void setDev(Boolean dev, String code) {
        isDev = dev;
        devCountryCode = code;
    }

    /**
     * The library supplies the implementation of this interface through create, and the annotation
     * binds it to the Config_Code configuration.
     */
    @Config(configCode = Config_Code, type = 1)
    interface UrlConfig
    {
        Observable<UrlEntity> getUrlByCountry();
    }

    /**
     * FieldIndex positions map the config record: index 1 becomes serverUrl, passed on as the
     * upload URL, and index 2 becomes restUrl, passed on as the download URL.
     */
    public static class UrlEntity {
        @FieldIndex(index = 1)
        public String serverUrl;

        @FieldIndex(index = 2)
        public String restUrl;
    }

    public interface CloudCtrlListener {
        void setUrlContent(String upLoadUrl, String downloadUrl);
    }

    public CloudCtrl(Context context) {
        this.mContext = context;
    }

    public void init(CloudCtrlListener callback) {
        Logger2.logDebug(TAG, "countryCode=" + FeedbackHelper.mAreaCode.toString());
        Logger2.logDebug(TAG, "mPkgChannel=" + mPkgChannel);
        // CN maps to CN, IN to SA, VN and SG to SEA, and FR to EU; any other area leaves
        // mCloudAreaCode unchanged, which is null on a first init, before it reaches the builder.
        switch (FeedbackHelper.mAreaCode) {
            case CN:
                mCloudAreaCode = AreaCode.CN;
                break;
            case IN:
                mCloudAreaCode = AreaCode.SA;
                break;
            case VN:
            case SG:
                mCloudAreaCode = AreaCode.SEA;
                break;
            case FR:
                mCloudAreaCode = AreaCode.EU;
                break;
            default:
                break;
        }
        CloudConfigCtrl.Builder builder = new CloudConfigCtrl.Builder()
                .productId(PRODUCT_ID)
                .areaCode(mCloudAreaCode)
                .setBuildInfo(new ApkBuildInfo(mPkgChannel,FeedbackHelper.getAppVersion(),
                        isDev? devCountryCode : FeedbackHelper.mAreaCode.toString()))
                .defaultConfigs(UrlConfig.class);
        if (Logger2.isDebug()) {
            builder.logLevel(LogLevel.LEVEL_VERBOSE);
        }
        // Each init call builds a new controller and overwrites mDisposable, so
        // destroyCloudControl can dispose only the latest subscription.
        cloudConfigCtrl = builder.build(mContext.getApplicationContext());
        mDisposable = cloudConfigCtrl.create(UrlConfig.class).getUrlByCountry()
                .subscribeOn(Scheduler.main())
                .subscribe(new Function1<UrlEntity, Unit>() {
                    @Override
                    public Unit invoke(UrlEntity urlEntity) {
                        Logger2.logDebug(TAG, urlEntity.serverUrl);
                        // Both handlers check callback, so init may be given null and the result
                        // is then only logged.
                        if (callback != null) {
                            callback.setUrlContent(urlEntity.serverUrl, urlEntity.restUrl);
                        }
                        return null;
                    }
                }, new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable t) {
                        Logger2.logError(TAG, "cloudctrl has no return:" + t);
                        if (callback != null) {
                            // On failure the listener receives the text "null" for both URLs
                            // rather than null references, so receivers must compare against that
                            // string.
                            callback.setUrlContent("null", "null");
                        }
                        return null;
                    }
                });
    }

    public void destroyCloudControl() {
        // Does nothing if init has not run yet.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
