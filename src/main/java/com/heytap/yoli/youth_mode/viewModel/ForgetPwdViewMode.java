/*
 * Runs the forgot-password SMS flow. requestMsg asks the repository to send a verification code,
 * and testCode submits the phone number with the received code. Each successful result is posted
 * to its own LiveData, which observers reach through getRequestMsg and getTestCode. Errors go only
 * to the consumer the caller supplies.
 */
package com.heytap.yoli.youth_mode.viewModel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.youth_mode.repository.YouthModeRepository;
import com.heytap.yoli.youth_mode.pb.PbBoolResult;

import io.reactivex.functions.Consumer;

/**
 * 忘记密码信息类
 */
public class ForgetPwdViewMode extends AndroidViewModel {

    private String TAG = ForgetPwdViewMode.class.getSimpleName();

    YouthModeRepository repository = new YouthModeRepository();

    /**
     * Holds the latest response to requestMsg; observers read it through getRequestMsg.
     */
    MutableLiveData<BaseResult<PbBoolResult.BoolResult>> requestMsgResult = new MutableLiveData<>();

    MutableLiveData<BaseResult<PbBoolResult.BoolResult>> testCodeResult = new MutableLiveData<>();

    @SuppressLint("CheckResult")
    public ForgetPwdViewMode(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取短信验证码
     */
    @SuppressLint("CheckResult")
    public void requestMsg(String phoneNumber, Consumer<Throwable> errorConsumer) {
        // Successful results are delivered with postValue, which may be called from any thread.
        // Failures go only to errorConsumer and leave the LiveData unchanged.
        repository.getVerificationCode(phoneNumber)
                .subscribe(requestMsgResult::postValue, errorConsumer);
    }

    public MutableLiveData<BaseResult<PbBoolResult.BoolResult>> getRequestMsg() {
        return requestMsgResult;
    }

    /**
     * 上报手机号及短信验证码
     */
    @SuppressLint("CheckResult")
    public void testCode(String phoneNumber, String code, Consumer<Throwable> errorConsumer) {
        // The phone number and code are sent with the fixed type "identify", and the result goes
        // to testCodeResult.
        repository.testVerificationCode("identify", phoneNumber, code)
                .subscribe(testCodeResult::postValue, errorConsumer);
    }

    public MutableLiveData<BaseResult<PbBoolResult.BoolResult>> getTestCode() {
        return testCodeResult;
    }
}
