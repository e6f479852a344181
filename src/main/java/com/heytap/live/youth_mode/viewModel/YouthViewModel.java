/*
 * Gives access to youth-mode server calls. It sets or closes the youth password through
 * updateUserSetting with "open" or "close", checks a password through testVerificationCode, and
 * loads the user settings. The password methods return Singles that the caller subscribes to.
 * loadUserSetting subscribes itself, converts the protobuf setting list into UserSetting models
 * and posts them to userSettingLiveData.
 */
package com.heytap.live.youth_mode.viewModel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.live.youth_mode.base.ListUtils;
import com.heytap.live.youth_mode.setting.UserSetting;
import com.heytap.live.youth_mode.pb.PbBoolResult;
import com.heytap.yoli.youth_mode.pb.PbYouthUserSettings;
import com.heytap.live.youth_mode.repository.YouthRepository;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The user-setting subscription is kept in disposables and ends when the view model is cleared.
 */
@SuppressLint("CheckResult")
public class YouthViewModel extends AndroidViewModel {

    private static final String TAG = "YouthViewModel";
    YouthRepository repository = new YouthRepository();

    MutableLiveData<List<UserSetting>> userSettingLiveData = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    public YouthViewModel(Application application) {
        super(application);
    }

    /**
     * 设置启动密码
     *
     * @param pwd 密码
     */
    public Single<BaseResult<PbBoolResult.BoolResult>> setPwd2Server(String pwd) {
        // Type "youth" with action "open"; the password is passed on unchanged.
        return repository.updateUserSetting("youth", "open", pwd);
    }

    /**
     * 关闭启动密码
     *
     * @param pwd 密码
     */
    public Single<BaseResult<PbBoolResult.BoolResult>> closeYouth2Server(String pwd) {
        return repository.updateUserSetting("youth", "close", pwd);
    }

    /**
     * 校验童子密码
     *
     * @param pwd 密码
     */
    public static Single<BaseResult<PbBoolResult.BoolResult>> checkYouthPwd(String pwd) {
        // Static, so PreventDrownChecker can call it without a view model; each call builds a new
        // repository and checks under type "code" with "continue".
        return new YouthRepository().testVerificationCode("code", "continue", pwd);
    }

    public MutableLiveData<List<UserSetting>> getUserSetting() {
        return userSettingLiveData;
    }

    /**
     * Each call adds a separate subscription; every result posts to the same LiveData, and the
     * latest one wins.
     */
    public void loadUserSetting() {
        disposables.add(repository.getUserSetting().subscribe(this::processUserSetting, this::loadUserSettingError));
    }

    @Override
    protected void onCleared() {
        // clear() disposes every pending subscription, so no result is posted after the model is
        // gone.
        disposables.clear();
        super.onCleared();
    }

    private void processUserSetting(BaseResult<PbYouthUserSettings.UserSettingList> data) {
        // A null response, missing body or empty list is logged and posts nothing, so observers
        // keep the previous value.
        if (data == null
                || data.second == null
                || ListUtils.isListEmpty(data.second.getSettingList())) {
            LogFacade.e(TAG, "processUserSetting res empty");
            return;
        }
        List<PbYouthUserSettings.UserSetting> serverList = data.second.getSettingList();
        List<UserSetting> userSettingItems = new ArrayList<>();
        // Copies each field in server order into a plain UserSetting.
        for (PbYouthUserSettings.UserSetting item : serverList) {
            UserSetting model = new UserSetting();
            model.type = item.getType();
            model.value = item.getValue();
            model.attachment = item.getAttachment();
            model.status = item.getStatus();
            userSettingItems.add(model);
        }
        // postValue allows delivery from the repository's thread.
        userSettingLiveData.postValue(userSettingItems);
    }

    private void loadUserSettingError(Throwable e) {
        // Load errors are only printed; the LiveData is left unchanged.
        if (e != null) {
            e.printStackTrace();
        }
    }


}
