/*
 * Wraps the youth-mode server calls. setPwd2Server and closeYouth2Server update the "youth"
 * setting to "open" or "close" with the password and return an unsubscribed Single. checkYouthPwd
 * verifies a password without needing an instance. loadUserSetting fetches the settings, copies
 * each protobuf entry into a UserSetting and posts the list to userSettings. The subscription is
 * held in disposables, which onCleared clears.
 */
package com.heytap.yoli.youth_mode.viewModel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.utils.ListUtils;
import com.heytap.yoli.youth_mode.repository.YouthModeRepository;
import com.heytap.yoli.youth_mode.pb.PbBoolResult;
import com.heytap.yoli.youth_mode.pb.PbYouthUserSettings;
import com.heytap.yoli.youth_mode.setting.UserSetting;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 青少年模式数据查询类
 */
@SuppressLint("CheckResult")
public class YouthViewModel extends AndroidViewModel {

    private static final String TAG = "YouthViewModel";

    YouthModeRepository repository = new YouthModeRepository();

    MutableLiveData<List<UserSetting>> userSettings = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    public YouthViewModel(Application application) {
        super(application);
    }

    /**
     * 服务器设置密码
     */
    public Single<BaseResult<PbBoolResult.BoolResult>> setPwd2Server(String pwd) {
        // Returns the Single without subscribing, so nothing is sent until the caller subscribes.
        return repository.updateUserSetting("youth", "open", pwd);
    }

    /**
     * 服务器关闭sz模式
     */
    public Single<BaseResult<PbBoolResult.BoolResult>> closeYouth2Server(String pwd) {
        return repository.updateUserSetting("youth", "close", pwd);
    }

    /**
     * 检查青少年密码
     */
    public static Single<BaseResult<PbBoolResult.BoolResult>> checkYouthPwd(String pwd) {
        // Static and builds its own repository, so callers need no ViewModel instance. It sends
        // "code" and "continue" together with the password.
        YouthModeRepository repository = new YouthModeRepository();
        return repository.testVerificationCode("code", "continue", pwd);
    }

    public MutableLiveData<List<UserSetting>> getUserSetting() {
        return userSettings;
    }

    public void loadUserSetting() {
        // Kept in disposables so that onCleared can cancel a load that is still in flight.
        disposables.add(repository.getUserSetting()
                .subscribe(this::processUserSetting, this::loadUserSettingError));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }

    private void processUserSetting(BaseResult<PbYouthUserSettings.UserSettingList> res) {
        // A null response, null payload or empty list logs an error and posts nothing, so
        // observers keep their previous value.
        if (res == null || res.second == null || ListUtils.isListEmpty(res.second.getSettingList())) {
            CommonLog.e(TAG, "processUserSetting res empty");
            return;
        }
        List<PbYouthUserSettings.UserSetting> settingList = res.second.getSettingList();
        List<UserSetting> list = new ArrayList<>();
        // Each protobuf entry is copied field by field into a UserSetting, keeping the server's
        // order.
        for (PbYouthUserSettings.UserSetting setting : settingList) {
            UserSetting userSetting = new UserSetting();
            userSetting.type = setting.getType();
            userSetting.value = setting.getValue();
            userSetting.attachment = setting.getAttachment();
            userSetting.status = setting.getStatus();
            list.add(userSetting);
        }
        // postValue lets the list be delivered from a background thread.
        userSettings.postValue(list);
    }

    private void loadUserSettingError(Throwable throwable) {
        // Errors are only printed; userSettings is not updated.
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
